// Stand-in for the com.sigmob ad SDK (not the real SDK): native ad load listener.
package com.sigmob.sdk.nativead;

import java.util.List;

public interface p {
    void onNativeAdLoadFail(int code, String message);

    void onNativeAdLoaded(List<s> ads);
}
