/*
 * Bridges one placement of the rewarded-video ad manager into the WindAd connector model.
 * initWithAdConnector stores the connector and creates the manager, loadAd builds a LoadAdRequest
 * from the strategy and request and starts loading with this object as listener, and
 * presentVideoAd reuses that request to show the ad. Every listener callback is relayed to the
 * connector along with the strategy field, which holds whichever strategy loadAd or presentVideoAd
 * received last. Calls must go initWithAdConnector, then loadAd, then presentVideoAd; showing
 * before any load fails with error code 0 because no request exists yet. The lifecycle hooks only
 * track whether an AdActivity is alive.
 */
package com.sigmob.windad.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.sigmob.logger.SigmobLog;
import com.sigmob.sdk.SdkCore;
import com.sigmob.sdk.base.common.AdActivity;
import com.sigmob.sdk.base.models.LoadAdRequest;
import com.sigmob.sdk.common.models.ADStrategy;
import com.sigmob.sdk.common.models.SigmobError;
import com.sigmob.sdk.rewardVideoAd.AdCloseInfo;
import com.sigmob.sdk.rewardVideoAd.RewardVideoAdManager;
import com.sigmob.sdk.rewardVideoAd.RewardVideoAdListener;
import com.sigmob.windad.WindAdAdapterError;
import com.sigmob.windad.WindAdRequest;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.base.WindAdAdapter;
import com.sigmob.windad.base.WindAdBaseConnector;
import com.sigmob.windad.base.WindAdConnector;
import com.sigmob.windad.interstitial.WindInterstitialAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;

public class SigmobInterstitialAdapter extends WindAdAdapter implements RewardVideoAdListener {


    /**
     * Set by initWithAdConnector; every use checks it for null, so without it events are dropped
     * rather than failing.
     */
    private WindAdConnector connector;
    /**
     * Created in initWithAdConnector; without it isReady returns false, and loadAd or
     * presentVideoAd end in a caught exception that is reported as a failure.
     */
    private RewardVideoAdManager videoAd;
    /**
     * Overwritten by initializeSdk, loadAd and presentVideoAd; callbacks report with the latest
     * one, not the one in force when the load began.
     */
    private ADStrategy strategy;
    /**
     * Built by loadAd and reused by presentVideoAd, which only updates its load id and scene
     * before showing.
     */
    private LoadAdRequest loadAdRequest;
    private int adapterVersion = 3100;
    /**
     * Holds an activity only between an AdActivity's onCreate and onDestroy.
     */
    private Activity activity;

    public SigmobInterstitialAdapter() {
    }

    @Override
    public void initWithAdConnector(WindAdBaseConnector connector) {
        // The cast throws ClassCastException for any other connector type, and then the manager is
        // not created.
        this.connector = (WindAdConnector) connector;
        this.videoAd = new RewardVideoAdManager();

    }

    private WindAdAdapterError createError(int code, String info) {
        return new WindAdAdapterError(code, info);
    }

    @Override
    public void initializeSdk(Context context, ADStrategy strategy) {
        this.strategy = strategy;
        // Initializes with the context from WindAds.sharedAds(), not the context argument; the
        // strategy is only stored.
        SdkCore.init(WindAds.sharedAds().getContext());
        SigmobLog.i(getClass().getName() + "initializeSdk Success");
    }

    @Override
    public int getAdapterVersion() {
        return adapterVersion;
    }

    @Override
    public boolean isInit() {
        return SdkCore.isInitialized();
    }

    @Override
    public boolean isReady(ADStrategy strategy) {

        // Readiness is checked for the placement id of the strategy passed in, not the stored
        // strategy.
        return videoAd != null && videoAd.isReady(strategy.getPlacement_id());
    }

    @Override
    public void loadAd(Activity activity, ViewGroup containerView, WindAdRequest request, ADStrategy strategy) {

        this.strategy = strategy;
        // Both flags default to false and stay false for request types other than the two checked
        // below.
        boolean enableKeepOn = false;
        boolean enableScreenLockDisPlayAd = false;

        if (request instanceof WindInterstitialAdRequest) {
            enableKeepOn = ((WindInterstitialAdRequest) request).isEnableKeepOn();
            enableScreenLockDisPlayAd = ((WindInterstitialAdRequest) request).isEnableScreenLockDisPlayAd();
        } else if (request instanceof WindRewardAdRequest) {
            enableKeepOn = ((WindRewardAdRequest) request).isEnableKeepOn();
            enableScreenLockDisPlayAd = ((WindRewardAdRequest) request).isEnableScreenLockDisPlayAd();
        }


        // Built outside the try block, so a null request or strategy throws to the caller here
        // instead of being reported through the connector.
        this.loadAdRequest = new LoadAdRequest(strategy.isUseMediation(), strategy.getBidToken(),
                request.getUserId(), strategy.getPlacement_id(), strategy.getAdType(),
                strategy.getSig_load_id(), request.getOptions());

        this.loadAdRequest.setEnable_keep_on(enableKeepOn);
        this.loadAdRequest.setEnable_screen_lock_displayad(enableScreenLockDisPlayAd);

        try {

            // Only the String "1" turns the dialog on; an Integer 1, "true" or a missing key all
            // turn it off. The setting goes to SdkConfig.getInstance() rather than to this
            // request, so each load overwrites the one before.
            Object showDownloadDialog = strategy.getOptions().get("showDownloadDialog");
            if (showDownloadDialog != null && showDownloadDialog.equals("1")) {
                com.sigmob.sdk.common.SdkConfig.getInstance().setShowDownloadDialog(true);
            } else {
                com.sigmob.sdk.common.SdkConfig.getInstance().setShowDownloadDialog(false);
            }

            // The listener is set before loading so that the results of this load reach the
            // callbacks below.
            videoAd.setListener(this);
            videoAd.loadAd(loadAdRequest);
        } catch (Throwable throwable) {
            if (connector != null) {
                connector.adapterDidFailToLoadAd(this, strategy,
                        createError(SigmobError.ERROR_SIGMOB_REQUEST.getErrorCode(), throwable.getMessage()));
            }
        }

    }
    /**
     *  Activity lifecycle callbacks; only the AdActivity is tracked.
     */
    @Override
    public void onCreate(Activity activity) {
        // Only AdActivity instances are kept; other activities passing through the lifecycle hooks
        // leave the field alone.
        if (activity instanceof AdActivity) {
            this.activity = activity;
        }
    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {
        if (activity instanceof AdActivity) {
            this.activity = null;
        }
    }

    @Override
    public void presentVideoAd(Activity activity, ViewGroup containerView, ADStrategy strategy) {

        try {
            this.strategy = strategy;
            // Requires a prior loadAd: with no request this throws, and the catch below reports a
            // play failure with code 0. The new strategy's load id and scene replace the ones from
            // load time.
            loadAdRequest.setLoadId(strategy.getSig_load_id());
            loadAdRequest.setAdScene(strategy.getAdScene());
            // Shows in the activity passed in, not in the tracked AdActivity field.
            videoAd.showAd(activity, loadAdRequest);
        } catch (Throwable throwable) {
            if (connector != null) {
                connector.adapterDidFailToPlayingAd(this, strategy, createError(0, throwable.getMessage()));
            }
        }
    }

    @Override
    public void destroy() {
        // Does nothing if initWithAdConnector never ran; the connector and strategy are kept.
        if (videoAd != null) {
            videoAd.destroy();
        }
    }

    @Override
    public void onVideoAdPreLoadSuccess(String placementId) {
        SigmobLog.i("onVideoAdPreLoadSuccess() called with: placementId = [" + placementId + "]");
        if (connector != null) {
            connector.adapterDidPreLoadSuccessAd(this, strategy);
        }
    }

    /**
     * A preload failure passes on neither the error code nor the message; only the strategy
     * reaches the connector.
     */
    @Override
    public void onVideoAdPreLoadFail(int error, String message, String placementId) {
        SigmobLog.i("onVideoAdPreLoadFail() called with: placementId = [" + placementId + "]");
        if (connector != null) {
            connector.adapterDidPreLoadFailAd(this, strategy);
        }
    }

    @Override
    public void onVideoAdLoadSuccess(String placementId) {
        SigmobLog.i("onVideoAdLoadSuccess() called with: placementId = [" + placementId + "]");
        if (connector != null) {
            connector.adapterDidLoadAdSuccessAd(this, strategy);
        }
    }

    @Override
    public void onVideoAdPlayStart(String placementId) {
        SigmobLog.i("onVideoAdPlayStart() called with: placementId = [" + placementId + "]");
        if (connector != null) {
            connector.adapterDidStartPlayingAd(this, strategy);
        }
    }

    @Override
    public void onVideoAdPlayEnd(String placementId) {
        SigmobLog.i("onVideoAdPlayEnd() called with: placementId = [" + placementId + "]");
        if (connector != null) {
            connector.adapterDidPlayEndAd(this, strategy);
        }
    }

    /**
     * Play errors keep the SDK's own code and message, unlike the catch in presentVideoAd, which
     * uses code 0.
     */
    @Override
    public void onVideoAdPlayError(int error, String message, String placementId) {
        SigmobLog.e("onVideoAdPlayError() called with: error = [" + error + "], placementId = [" + placementId + "]");

        if (connector != null) {
            connector.adapterDidFailToPlayingAd(this, strategy, createError(error, message));
        }
    }

    @Override
    public void onVideoAdLoadError(int error, String message, String placementId) {
        SigmobLog.e("onVideoAdLoadError() called with: error = [" + error + "], placementId = [" + placementId + "]");
        if (connector != null) {
            connector.adapterDidFailToLoadAd(this, strategy, createError(error, message));
        }
    }

    @Override
    public void onVideoAdClicked(String placementId) {
        SigmobLog.i("onVideoAdClicked() called with: placementId = [" + placementId + "]");
        if (connector != null) {
            connector.adapterDidAdClick(this, strategy);
        }
    }

    @Override
    public void onVideoAdClosed(AdCloseInfo info, String placementId) {
        SigmobLog.i("onVideoAdClosedWithInfo() called with: info = [" + info + "], placementId = [" + placementId + "]");
        if (connector != null) {
            // info must be non-null here. Its isRewarded() value goes to the connector unchanged.
            connector.adapterDidCloseAd(this, strategy, info.isRewarded());
        }
    }

    /**
     * Completion of playback is reported as a reward, separately from onVideoAdPlayEnd and from
     * the rewarded flag sent on close.
     */
    @Override
    public void onVideoAdPlayComplete(String placementId) {
        SigmobLog.i("onVideoAdPlayComplete() called with: placementId = [" + placementId + "]");
        if (connector != null) {
            connector.adapterDidRewardAd(this, strategy);
        }
    }
}
