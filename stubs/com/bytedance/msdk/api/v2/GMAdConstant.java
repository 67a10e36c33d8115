// Stand-in for the com.bytedance.msdk mediation host (not the real SDK): shared constants.
package com.bytedance.msdk.api.v2;

public class GMAdConstant {
    public enum ADULT_STATE { AGE_ADULT, AGE_NOT_ADULT }

    public enum AdIsReadyStatus { AD_IS_READY, AD_IS_NOT_READY }
}
