/*
 * Bridges the WindAd mediation layer to the Sigmob rewarded-video manager. initWithAdConnector
 * must run first, because it stores the connector and creates the manager. loadAd and
 * presentVideoAd use the manager without a null check, so an exception there is caught and turned
 * into a failure report. loadAd builds a LoadAdRequest and registers this object as the manager's
 * listener, and presentVideoAd reuses that same request with a fresh load id and scene. Every
 * listener callback is passed to the connector with the most recently stored strategy; the
 * placement id it receives is only logged.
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

public class SigmobRewardAdAdapter extends WindAdAdapter implements RewardVideoAdListener {

    private WindAdConnector connector;
    private RewardVideoAdManager rewardAdManager;
    /**
     * Last strategy given to initializeSdk, loadAd or presentVideoAd. All callbacks report against
     * it, so overlapping loads of different placements share one value.
     */
    private ADStrategy strategy;
    private Activity activity;
    /**
     * Built by loadAd and kept so presentVideoAd can reuse it; it stays null until the first
     * loadAd.
     */
    private LoadAdRequest loadAdRequest;

    private int adapterVersion = 3100;


    private WindAdAdapterError createError(int error, String message) {
        return new WindAdAdapterError(error, message);
    }

    @Override
    public void destroy() {
        // Does nothing when initWithAdConnector has not yet created the manager.
        if (rewardAdManager != null)
            rewardAdManager.destroy();
    }

    @Override
    public int getAdapterVersion() {
        return adapterVersion;
    }

    @Override
    public void initWithAdConnector(WindAdBaseConnector baseConnector) {
        this.connector = (WindAdConnector) baseConnector;
        this.rewardAdManager = new RewardVideoAdManager();
    }

    @Override
    public void initializeSdk(Context context, ADStrategy adStrategy) {
        this.strategy = adStrategy;

        // The context argument is not used: the SDK is initialised with the shared WindAds context
        // on every call, with no isInitialized check first.
        SdkCore.init(WindAds.sharedAds().getContext());
        SigmobLog.i(getClass().getName() + " initializeSdk Success");
    }

    @Override
    public boolean isInit() {
        return SdkCore.isInitialized();
    }

    @Override
    public boolean isReady(ADStrategy adStrategy) {
        // Readiness is looked up by the strategy's placement id; before initWithAdConnector the
        // result is false.
        if (rewardAdManager != null)
            return rewardAdManager.isReady(adStrategy.getPlacement_id());
        return false;
    }

    @Override
    public void loadAd(Activity activity, ViewGroup viewGroup, WindAdRequest windAdRequest, ADStrategy adStrategy) {

        this.strategy = adStrategy;

        boolean enableKeepOn = false;
        boolean enableScreenLockDisPlayAd = false;

        // Only interstitial and rewarded requests carry the keep-on and lock-screen flags; any
        // other request type leaves both false.
        if (windAdRequest instanceof WindInterstitialAdRequest) {
            enableKeepOn = ((WindInterstitialAdRequest) windAdRequest).isEnableKeepOn();
            enableScreenLockDisPlayAd = ((WindInterstitialAdRequest) windAdRequest).isEnableScreenLockDisPlayAd();
        } else if (windAdRequest instanceof WindRewardAdRequest) {
            enableKeepOn = ((WindRewardAdRequest) windAdRequest).isEnableKeepOn();
            enableScreenLockDisPlayAd = ((WindRewardAdRequest) windAdRequest).isEnableScreenLockDisPlayAd();
        }

        // The load id here comes from the strategy, and presentVideoAd later overwrites it with
        // the load id of the strategy it receives.
        loadAdRequest = new LoadAdRequest(adStrategy.isUseMediation(),
                adStrategy.getBidToken(),
                windAdRequest.getUserId(), adStrategy.getPlacement_id(),
                adStrategy.getAdType(),
                adStrategy.getSig_load_id(),
                windAdRequest.getOptions());
        loadAdRequest.setEnable_keep_on(enableKeepOn);
        loadAdRequest.setEnable_screen_lock_displayad(enableScreenLockDisPlayAd);

        try {
            Object isShowDownloadDialog = adStrategy.getOptions().get("showDownloadDialog");
            // Only the string "1" turns the dialog on; an absent key, "0", or a non-string 1 such
            // as an Integer fails equals and turns it off. The flag lives on the shared SdkConfig
            // instance, so each load overwrites the value set by the previous one.
            if (isShowDownloadDialog != null && isShowDownloadDialog.equals("1")) {
                com.sigmob.sdk.common.SdkConfig.getInstance().setShowDownloadDialog(true);
            } else {
                com.sigmob.sdk.common.SdkConfig.getInstance().setShowDownloadDialog(false);
            }
            // The listener is registered before loading starts so that load callbacks reach this
            // adapter.
            rewardAdManager.setListener(this);
            rewardAdManager.loadAd(loadAdRequest);
        } catch (Throwable throwable) {
            // Any throwable, including a null options map or a missing manager, is reported as a
            // load failure with the SDK request error code and the throwable's message.
            if (connector != null) {
                connector.adapterDidFailToLoadAd(this, adStrategy, createError(SigmobError.ERROR_SIGMOB_REQUEST.getErrorCode(), throwable.getMessage()));
            }
        }
    }

    @Override
    public void onCreate(Activity activity) {
        // Only the SDK's own AdActivity is tracked; lifecycle events from other activities leave
        // the field as it is.
        if (activity instanceof AdActivity) {
            this.activity = activity;
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        if (activity instanceof AdActivity) {
            this.activity = null;
        }
    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onVideoAdClicked(final String placementId) {
        SigmobLog.i("onVideoAdClicked() called with: placementId = [" + placementId + "]");
        if (connector != null) {
            connector.adapterDidAdClick(this, strategy);
        }

    }

    @Override
    public void onVideoAdClosed(AdCloseInfo closeInfo, final String placementId) {
        SigmobLog.i("onVideoAdClosedWithInfo() called with: info = [" + closeInfo + "], placementId = [" + placementId + "]");
        if (connector != null) {
            // Whether the user earned the reward is read from the close info and passed on with
            // the close event.
            connector.adapterDidCloseAd(this, strategy, closeInfo.isRewarded());
        }
    }

    @Override
    public void onVideoAdLoadError(final int error, final String message, final String placementId) {
        SigmobLog.e("onVideoAdLoadError() called with: error = [" + error + "], placementId = [" + placementId + "]");
        if (connector != null) {
            connector.adapterDidFailToLoadAd(this, strategy, createError(error, message));
        }
    }

    @Override
    public void onVideoAdLoadSuccess(final String placementId) {
        SigmobLog.i("onVideoAdLoadSuccess() called with: placementId = [" + placementId + "]");
        if (connector != null) {
            connector.adapterDidLoadAdSuccessAd(this, strategy);
        }
    }

    @Override
    public void onVideoAdPlayComplete(final String placementId) {
        SigmobLog.i("onVideoAdPlayComplete() called with: placementId = [" + placementId + "]");
        // Completing playback is what triggers the connector's reward callback, separately from
        // the close event.
        if (connector != null) {
            connector.adapterDidRewardAd(this, strategy);
        }
    }

    @Override
    public void onVideoAdPlayEnd(final String placementId) {
        SigmobLog.i("onVideoAdPlayEnd() called with: placementId = [" + placementId + "]");
        if (connector != null) {
            connector.adapterDidPlayEndAd(this, strategy);
        }
    }

    @Override
    public void onVideoAdPlayError(final int error, final String message, final String placementId) {
        SigmobLog.e("onVideoAdPlayError() called with: error = [" + error + "], placementId = [" + placementId + "]");

        if (connector != null) {
            connector.adapterDidFailToPlayingAd(this, strategy, createError(error, message));
        }
    }

    @Override
    public void onVideoAdPlayStart(final String placementId) {
        SigmobLog.i("onVideoAdPlayStart() called with: placementId = [" + placementId + "]");
        if (connector != null) {
            connector.adapterDidStartPlayingAd(this, strategy);
        }
    }

    @Override
    public void onVideoAdPreLoadFail(final int error, final String message, final String placementId) {
        // The preload failure's code and message are not forwarded.
        SigmobLog.i("onVideoAdPreLoadFail() called with: placementId = [" + placementId + "]");
        if (connector != null) {
            connector.adapterDidPreLoadFailAd(this, strategy);
        }
    }

    @Override
    public void onVideoAdPreLoadSuccess(final String placementId) {
        SigmobLog.i("onVideoAdPreLoadSuccess() called with: placementId = [" + placementId + "]");
        if (connector != null) {
            connector.adapterDidPreLoadSuccessAd(this, strategy);
        }
    }

    @Override
    public void presentVideoAd(Activity activity, ViewGroup viewGroup, ADStrategy adStrategy) {

        try {
            // The strategy is replaced before showing, so callbacks during playback report against
            // the show strategy.
            strategy = adStrategy;
            // Needs the request that loadAd stored. If loadAd never ran, the exception from the
            // null request lands in the catch below.
            loadAdRequest.setLoadId(adStrategy.getSig_load_id());
            loadAdRequest.setAdScene(adStrategy.getAdScene());
            rewardAdManager.showAd(activity, loadAdRequest);
        } catch (Throwable throwable) {
            SigmobLog.e(throwable.getMessage());
            // A show failure is reported through the playing-failure callback with code 0.
            if (connector != null) {
                connector.adapterDidFailToPlayingAd(this, adStrategy, createError(0, throwable.getMessage()));
            }
        }
    }
}
