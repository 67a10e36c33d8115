// Stand-in for the com.sigmob ad SDK (not the real SDK): loads reward video ads by placement id and
// plays a ready one through synchronously; after destroy() nothing is reported.
package com.sigmob.sdk.rewardVideoAd;

import android.app.Activity;

import com.sigmob.sdk.SdkCore;
import com.sigmob.sdk.base.models.LoadAdRequest;
import com.sigmob.sdk.common.models.SigmobError;

import java.util.HashSet;
import java.util.Set;

public class RewardVideoAdManager {
    private final Set<String> ready = new HashSet<>();
    private RewardVideoAdListener listener;

    public void setListener(RewardVideoAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    public void loadAd(LoadAdRequest request) {
        if (listener == null) return;
        String id = request.getPlacementId();
        SigmobError error = SdkCore.getInstance().checkLoadAdError();
        if (error != null) {
            listener.onVideoAdLoadError(error.getErrorCode(), error.getMessage(), id);
            return;
        }
        ready.add(id);
        listener.onVideoAdPreLoadSuccess(id);
        listener.onVideoAdLoadSuccess(id);
    }

    /**
     * This stub ignores the activity and reports start, completion and a rewarded close within
     * this call; the real SDK plays the ad in its own activity and reports them later.
     */
    public void showAd(Activity activity, LoadAdRequest request) {
        if (listener == null) return;
        String id = request.getPlacementId();
        if (!ready.remove(id)) {
            listener.onVideoAdPlayError(SigmobError.ERROR_SIGMOB_REQUEST.getErrorCode(), "ad not ready", id);
            return;
        }
        listener.onVideoAdPlayStart(id);
        listener.onVideoAdPlayComplete(id);
        listener.onVideoAdPlayEnd(id);
        listener.onVideoAdClosed(new AdCloseInfo(true), id);
    }

    public void destroy() {
        listener = null;
        ready.clear();
    }
}
