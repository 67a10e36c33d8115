// Stand-in for the com.sigmob ad SDK (not the real SDK): reward video ad events, by placement id.
package com.sigmob.sdk.rewardVideoAd;

public interface RewardVideoAdListener {
    void onVideoAdClicked(String placementId);

    void onVideoAdClosed(AdCloseInfo closeInfo, String placementId);

    void onVideoAdLoadError(int code, String message, String placementId);

    void onVideoAdLoadSuccess(String placementId);

    void onVideoAdPlayComplete(String placementId);

    void onVideoAdPlayEnd(String placementId);

    void onVideoAdPlayError(int code, String message, String placementId);

    void onVideoAdPlayStart(String placementId);

    void onVideoAdPreLoadFail(int code, String message, String placementId);

    void onVideoAdPreLoadSuccess(String placementId);
}
