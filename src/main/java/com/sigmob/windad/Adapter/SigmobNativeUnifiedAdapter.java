/*
 * Loads native ads for a placement and hands them to the native connector as SigmobNativeAdData
 * wrappers. initializeSdk stores the context that loadAd later gives the loader, and
 * initWithAdConnector supplies the connector, so both must come before loadAd. loadAd resets the
 * loaded flag, builds a LoadAdRequest that carries the requested ad count, and starts a loader
 * whose listener either wraps each returned ad and reports success or reports a failure. isReady
 * simply returns that flag, and presentVideoAd and the lifecycle hooks do nothing.
 */
package com.sigmob.windad.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.sigmob.logger.SigmobLog;
import com.sigmob.sdk.SdkCore;
import com.sigmob.sdk.base.models.LoadAdRequest;
import com.sigmob.sdk.common.models.ADStrategy;
import com.sigmob.sdk.nativead.m;
import com.sigmob.sdk.nativead.p;
import com.sigmob.sdk.nativead.s;
import com.sigmob.windad.WindAdAdapterError;
import com.sigmob.windad.WindAdRequest;
import com.sigmob.windad.base.WindAdAdapter;
import com.sigmob.windad.base.WindAdBaseConnector;
import com.sigmob.windad.base.WindAdNativeConnector;

import java.util.ArrayList;
import java.util.List;

public class SigmobNativeUnifiedAdapter extends WindAdAdapter {

    /**
     * Kept so the anonymous listener in loadAd can pass this adapter, since inside that listener
     * `this` means the listener itself.
     */
    private WindAdAdapter adapter = this;

    private WindAdNativeConnector connector;
    private Context context;
    private m loader;
    private int adapterVersion = 3400;
    private boolean loaded = false;
    /**
     * One list is reused across loads, and the connector receives this same object, so a later
     * successful load clears and refills the list it was given.
     */
    private List<SigmobNativeAdData> nativeAds = new ArrayList<>();
    private LoadAdRequest loadAdRequest;

    public SigmobNativeUnifiedAdapter() {
    }

    @Override
    public void initWithAdConnector(WindAdBaseConnector connector) {
        // Throws ClassCastException for any connector that is not a WindAdNativeConnector.
        this.connector = (WindAdNativeConnector) connector;
    }


    @Override
    public void initializeSdk(Context context, ADStrategy strategy) {

        this.context = context;
        SdkCore.init(context);

    }

    @Override
    public void onCreate(Activity activity) {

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

        // Ignores the strategy: true only after a load delivered a non-empty list, and false again
        // as soon as a new load starts.
        return this.loaded;
    }

    @Override
    public void loadAd(Activity activity, ViewGroup containerView, WindAdRequest request, ADStrategy strategy) {

        try {
            this.loaded = false;
            final String placementId = strategy.getPlacement_id();
            SigmobLog.i(getClass().getSimpleName() + " loadAd " + placementId);

            // Only the String "1" enables the download dialog; any other value or a missing key
            // disables it, through SdkConfig rather than per request.
            Object showDownloadDialog = strategy.getOptions().get("showDownloadDialog");
            if (showDownloadDialog != null && showDownloadDialog.equals("1")) {
                com.sigmob.sdk.common.SdkConfig.getInstance().setShowDownloadDialog(true);
            } else {
                com.sigmob.sdk.common.SdkConfig.getInstance().setShowDownloadDialog(false);
            }

            this.loadAdRequest = new LoadAdRequest(strategy.isUseMediation(), strategy.getBidToken(),
                    request.getUserId(), strategy.getPlacement_id(), strategy.getAdType(),
                    strategy.getSig_load_id(), request.getOptions());

            // The request asks for request.getAdCount() ads; however many come back, each one is
            // wrapped below.
            this.loadAdRequest.setAdCount(request.getAdCount());

            loader = new m(context, loadAdRequest, new p() {
                @Override
                public void onNativeAdLoadFail(int errorCode, String message) {
                    SigmobLog.i(adapter.getClass().getSimpleName() + " onNativeAdLoadFail " +
                            errorCode + ":" + message);
                    if (connector != null) {
                        connector.adapterDidFailToLoadAd(adapter, strategy, new WindAdAdapterError(errorCode, message));
                    }
                }

                @Override
                public void onNativeAdLoaded(List<s> list) {
                    SigmobLog.i(adapter.getClass().getSimpleName() + " onNativeAdLoaded()");
                    // A null or empty list is reported as a load failure with code 0, e.g.
                    // placement "p1" yields the message "list is null or size be 0 p1", and loaded
                    // stays false.
                    if (list != null && !list.isEmpty()) {
                        loaded = true;
                        nativeAds.clear();
                        for (int i = 0; i < list.size(); i++) {
                            final s nativeAd = list.get(i);
                            nativeAds.add(new SigmobNativeAdData(nativeAd, adapter, strategy, connector));
                        }
                        if (connector != null) {
                            connector.adapterDidLoadNativeAdSuccessAd(adapter, strategy, nativeAds);
                        }
                    } else {
                        if (connector != null) {
                            connector.adapterDidFailToLoadAd(adapter, strategy, new WindAdAdapterError(0, "list is null or size be 0 " + placementId));
                        }
                    }
                }
            });
            loader.a();

        } catch (Throwable throwable) {
            // Any throwable during setup, including a null strategy or options map, is reported
            // with code 0 and its message, and loaded stays false.
            SigmobLog.i(getClass().getSimpleName() + " catch throwable " + throwable);
            if (connector != null) {
                connector.adapterDidFailToLoadAd(adapter, strategy, new WindAdAdapterError(0, throwable.getMessage()));
            }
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
    }

    @Override
    public void presentVideoAd(Activity activity, ViewGroup containerView, ADStrategy strategy) {

    }

    @Override
    public void destroy() {
        // Only drops the loader reference; the wrapped ads and the loaded flag are left as they
        // are.
        if (loader != null) {
            this.loader = null;
        }
    }


}
