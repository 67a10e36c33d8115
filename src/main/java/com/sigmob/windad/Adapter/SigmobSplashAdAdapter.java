/*
 * Bridges the WindAd mediation layer to the Sigmob splash manager. loadAd builds a fresh
 * SplashAdManager for each request, with this object as its listener. presentVideoAd then shows
 * whichever manager the last load created inside the given ViewGroup. Pause, resume and destroy
 * lifecycle events go to that same manager. Every splash callback is passed to the connector with
 * the most recently stored strategy.
 */
package com.sigmob.windad.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.sigmob.logger.SigmobLog;
import com.sigmob.sdk.SdkCore;
import com.sigmob.sdk.base.models.LoadAdRequest;
import com.sigmob.sdk.common.models.ADStrategy;
import com.sigmob.sdk.common.models.SigmobError;
import com.sigmob.sdk.common.mta.PointEntitySigmobError;
import com.sigmob.sdk.splash.SplashAdListener;
import com.sigmob.sdk.splash.SplashAdManager;
import com.sigmob.windad.WindAdAdapterError;
import com.sigmob.windad.WindAdRequest;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.base.WindAdAdapter;
import com.sigmob.windad.base.WindAdBaseConnector;
import com.sigmob.windad.base.WindAdConnector;

public class SigmobSplashAdAdapter extends WindAdAdapter implements SplashAdListener {

    private WindAdConnector connector;
    /**
     * Set by initializeSdk and loadAd; all callbacks report against the latest value.
     */
    private ADStrategy strategy;
    /**
     * Replaced on each loadAd and null until the first one, which makes isReady false and
     * presentVideoAd report a failure.
     */
    private SplashAdManager splashAdManager;

    private int adapterVersion = 3100;

    private WindAdAdapterError createError(int error, String message) {
        return new WindAdAdapterError(error, message);
    }

    @Override
    public void destroy() {

    }

    @Override
    public int getAdapterVersion() {
        return adapterVersion;
    }


    @Override
    public void initWithAdConnector(WindAdBaseConnector baseConnector) {
        this.connector = (WindAdConnector) baseConnector;
    }

    @Override
    public void initializeSdk(Context context, ADStrategy adStrategy) {
        this.strategy = adStrategy;

        // The SDK is initialised only when it is not yet initialised, using the shared WindAds
        // context rather than the context argument.
        if (!SdkCore.isInitialized()) {

            SdkCore.init(WindAds.sharedAds().getContext());
        }
        SigmobLog.i(getClass().getName() + "initializeSdk Success");
    }

    @Override
    public boolean isInit() {
        return SdkCore.isInitialized();
    }

    @Override
    public boolean isReady(ADStrategy adStrategy) {
        if (splashAdManager != null) {
            // Readiness ignores the strategy argument and reports on the manager from the latest
            // load.
            return splashAdManager.isReady();
        }
        return false;
    }

    @Override
    public void loadAd(Activity activity, ViewGroup viewGroup, WindAdRequest windAdRequest, ADStrategy adStrategy) {
        try {
            this.strategy = adStrategy;

            // The SDK load-error check runs only when an activity is given; with a null activity,
            // loading goes straight to the options step.
            if (activity != null) {

                SigmobError error = SdkCore.getInstance().checkLoadAdError();

                if (error != null) {
                    SigmobLog.e("check loadAd error " + error.toString());

                    // The error is committed as a load point event before it is reported to the
                    // connector, and then loading stops.
                    PointEntitySigmobError.SigmobError("load", error.getErrorCode(), error.getMessage()).commit();

                    if (connector != null) {
                        connector.adapterDidFailToLoadAd(this, adStrategy, createError(error.getErrorCode(), error.getMessage()));
                    }
                    return;
                }
            }

            Object isShowDownloadDialog = adStrategy.getOptions().get("showDownloadDialog");
            // Only the string "1" enables the download dialog on the shared SdkConfig; anything
            // else, including a missing key, disables it.
            if (isShowDownloadDialog != null && isShowDownloadDialog.equals("1")) {
                com.sigmob.sdk.common.SdkConfig.getInstance().setShowDownloadDialog(true);
            } else {
                com.sigmob.sdk.common.SdkConfig.getInstance().setShowDownloadDialog(false);
            }
        } catch (Exception e) {
            // Any exception in the check or the options lookup is only printed, and loading
            // continues with the request below.
            e.printStackTrace();
        }
        SigmobLog.i(getClass().getName() + "loadAd: " + adStrategy.getPlacement_id());

        // The load id here is taken from the WindAd request.
        LoadAdRequest loadAdRequest = new LoadAdRequest(adStrategy.isUseMediation(),
                adStrategy.getBidToken(),
                windAdRequest.getUserId(), adStrategy.getPlacement_id(),
                adStrategy.getAdType(),
                windAdRequest.getLoadId(),
                windAdRequest.getOptions());

        splashAdManager = new SplashAdManager(activity, loadAdRequest, this);
        // A false return is reported as a load failure with code 0; otherwise the outcome arrives
        // later through onSplashAdLoadSuccess or onSplashAdLoadFail.
        if (!splashAdManager.loadAd()) {
            if (connector != null) {
                connector.adapterDidFailToLoadAd(this, adStrategy, createError(0, "sigmob load adManager is null"));
            }
        }

    }

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {
        if (splashAdManager != null) {
            // Only the manager from the latest load receives lifecycle events; before any load
            // these calls do nothing.
            splashAdManager.onDestroy(activity);
        }
    }

    @Override
    public void onPause(Activity activity) {
        if (splashAdManager != null) {
            splashAdManager.onPause(activity);
        }

    }

    @Override
    public void onResume(Activity activity) {
        if (splashAdManager != null) {
            splashAdManager.onResume(activity);
        }

    }

    @Override
    public void onSplashAdClicked() {
        if (connector != null) {
            connector.adapterDidAdClick(this, strategy);
        }
    }

    @Override
    public void onSplashAdFailToPresent(int error, String message) {
        if (connector != null) {
            connector.adapterDidFailToPlayingAd(this, strategy, createError(error, message));
        }
    }

    @Override
    public void onSplashAdLoadFail(int error, String message) {
        if (connector != null) {
            connector.adapterDidFailToLoadAd(this, strategy, createError(error, message));
        }
    }

    @Override
    public void onSplashAdLoadSuccess() {
        if (connector != null) {
            connector.adapterDidLoadAdSuccessAd(this, strategy);
        }
    }

    @Override
    public void onSplashAdSkip() {
        if (connector != null) {
            connector.adapterDidSkipAd(this, strategy);
        }
    }

    @Override
    public void onSplashAdSuccessPresentScreen() {
        if (connector != null) {
            connector.adapterDidStartPlayingAd(this, strategy);
        }
    }

    @Override
    public void onSplashClosed() {
        if (connector != null) {
            // A closed splash always reports the rewarded flag as true.
            connector.adapterDidCloseAd(this, strategy, true);
        }
    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void presentVideoAd(Activity activity, ViewGroup viewGroup, ADStrategy adStrategy) {
        SigmobLog.i(getClass().getName() + " show");
        if (splashAdManager != null) {
            // A successful show returns without a callback here, since the start is reported
            // through onSplashAdSuccessPresentScreen; a false return becomes a play failure with
            // code 0.
            if (splashAdManager.showAd(viewGroup)) {
                return;
            } else {
                if (connector == null) return;
                connector.adapterDidFailToPlayingAd(this, adStrategy, createError(0, "sigmob show adManager is null"));
                return;
            }
        }

        if (connector != null) {
            // Reached only when no load has created a manager yet.
            connector.adapterDidFailToPlayingAd(this, adStrategy, createError(0, "mSplashAd is null"));
        }

    }

}
