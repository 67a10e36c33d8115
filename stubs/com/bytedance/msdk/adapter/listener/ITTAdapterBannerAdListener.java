// Stand-in for the com.bytedance.msdk mediation host (not the real SDK): the host's listener for a banner ad's events.
package com.bytedance.msdk.adapter.listener;

public interface ITTAdapterBannerAdListener {
    void onAdShow();

    void onAdClicked();

    void onAdClosed();
}
