// Stand-in for the com.sigmob ad SDK (not the real SDK): native ad interaction listener.
package com.sigmob.sdk.nativead;

public interface n {
    void onAdClicked(s ad);

    void onAdError(int code, String message, s ad);

    void onAdShow(s ad);

    void onAdDetailShow(s ad);

    void onAdDetailDismiss(s ad);

    default void onAdCtaChanged(String cta, s ad) {
    }
}
