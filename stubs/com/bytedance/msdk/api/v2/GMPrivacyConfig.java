// Stand-in for the com.bytedance.msdk mediation host (not the real SDK): privacy settings; an app subclasses it to change the defaults.
package com.bytedance.msdk.api.v2;

public class GMPrivacyConfig {
    public boolean isLimitPersonalAds() {
        return false;
    }

    public boolean isAdult() {
        return true;
    }

    public GMAdConstant.ADULT_STATE getAgeGroup() {
        return GMAdConstant.ADULT_STATE.AGE_ADULT;
    }
}
