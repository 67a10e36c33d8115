// Stand-in for the com.bytedance.msdk mediation host (not the real SDK): the host's listener for a splash ad's events.
package com.bytedance.msdk.adapter.listener;

import com.bytedance.msdk.api.AdError;

public interface ITTAdapterSplashAdListener {
    void onAdShow();

    void onAdClicked();

    void onAdSkip();

    void onAdDismiss();

    void onAdShowFail(AdError error);
}
