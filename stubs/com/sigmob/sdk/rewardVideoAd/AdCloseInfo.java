// Stand-in for the com.sigmob ad SDK (not the real SDK): how a reward video ad was closed.
package com.sigmob.sdk.rewardVideoAd;

public class AdCloseInfo {
    private final boolean rewarded;

    public AdCloseInfo(boolean rewarded) {
        this.rewarded = rewarded;
    }

    public boolean isRewarded() {
        return rewarded;
    }
}
