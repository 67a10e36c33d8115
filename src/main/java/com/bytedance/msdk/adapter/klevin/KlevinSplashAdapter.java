/*
 * Loads and shows a Klevin splash ad through the mediation splash adapter. loadAd checks the slot
 * and parses a numeric position id, then builds a one-ad request whose timeout defaults to 3000
 * and can be replaced by the "ad_load_timeout" map entry. It hands the request to an inner
 * KlevinSplash wrapper, whose load listener stores the returned SplashAd and reports success or
 * failure to the outer adapter. showSplashAd later registers an interaction listener against the
 * Activity saved by loadAd and places the ad's view into the caller's container. The wrapper's
 * splashAd field also serves as its destroyed flag.
 */
package com.bytedance.msdk.adapter.klevin;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.JProtect;
import com.bytedance.msdk.adapter.ad.GMSplashBaseAdapter;
import com.bytedance.msdk.adapter.listener.ITTAdapterSplashAdListener;
import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.base.TTBaseAd;
import com.tencent.klevin.KlevinManager;
import com.tencent.klevin.ads.ad.SplashAd;
import com.tencent.klevin.ads.ad.SplashAdRequest;

import java.util.Map;

public class KlevinSplashAdapter extends GMSplashBaseAdapter {
    /**
     * Set by loadAd and read by showSplashAd, which only shows when this is an Activity.
     */
    private Context context;

    /**
     * Passed to the request as its timeout. A map override replaces the field itself, so it
     * carries over to later loads on the same adapter instance.
     */
    private int adLoadTimeout = 3000;

    @Override
    public String getAdNetWorkName() {
        return "klevin";
    }

    @Override
    public String getSdkVersion() {
        try {
            return KlevinManager.getVersion();
        } catch (Exception e) {
            return "0.0";
        }
    }

    @JProtect
    @Override
    public void loadAd(Context context, Map<String, Object> map) {
        super.loadAd(context, map);
        this.context = context;
        // Checked first, so a missing slot fails the load before the position id is parsed.
        if (mGMAdSlotSplash == null) {
            notifyLoadFailBecauseGMAdSlotIsNull();
            return;
        }
        long posidValue = 0L;
        // The slot id must parse as a long, e.g. "123456" gives 123456; any parse exception ends
        // the load with a failure before a request is built.
        try {
            posidValue = Long.valueOf(getAdSlotId());
        } catch (Exception e) {
            notifyAdFailed(new AdError("代码位ID不合法"));
            return;
        }
        if (map != null) {
            // The timeout is only replaced when the key is present, e.g. {"ad_load_timeout": 5000}
            // sets 5000; without the key, the current value is kept.
            adLoadTimeout = map.containsKey("ad_load_timeout") ? ((Integer) map.get("ad_load_timeout")).intValue() : adLoadTimeout;
            SplashAdRequest.Builder builder = new SplashAdRequest.Builder();
            builder.setTimeOut(adLoadTimeout)
                    .setAdCount(1)
                    .setPosId(posidValue);
            // Each load creates a fresh wrapper, and that wrapper is the object later passed to
            // notifyAdLoaded.
            new KlevinSplash().loadSplashAd(builder);
        }
    }

    class KlevinSplash extends TTBaseAd {
        private SplashAd splashAd;

        @JProtect
        private ITTAdapterSplashAdListener getAdListener() {
            // Unchecked cast of the inherited adapter callback to the splash listener type.
            return (ITTAdapterSplashAdListener) mTTAdatperCallback;
        }

        @JProtect
        void loadSplashAd(SplashAdRequest.Builder builder) {
            SplashAd.load(builder.build(), new SplashAd.SplashAdLoadListener() {
                @Override
                public void onAdLoaded(SplashAd ad) {
                    Logger.d("TTMediationSDK", "klevin_splash ad load success");
                    // A null ad is reported as a failure even though the load-success callback
                    // fired.
                    if (ad != null) {
                        splashAd = ad;
                        KlevinSplashAdapter.this.notifyAdLoaded(KlevinSplash.this);
                    } else {
                        KlevinSplashAdapter.this.notifyAdFailed(new AdError("请求成功，但无广告可用"));
                    }
                }

                @Override
                public void onAdLoadError(int code, String message) {
                    Logger.d("TTMediationSDK", "klevin_splash ad load error");
                    KlevinSplashAdapter.this.notifyAdFailed(new AdError(code, message));
                }

                @Override
                public void onTimeOut() {
                    Logger.d("TTMediationSDK", "klevin_splash ad timeout");
                    KlevinSplashAdapter.this.notifyAdFailed(new AdError("广告加载超时"));
                }
            });
        }

        /**
         * Derived only from splashAd, so a wrapper whose load has not completed also reports
         * itself destroyed.
         */
        @Override
        public boolean hasDestroyed() {
            return splashAd == null;
        }

        @Override
        public GMAdConstant.AdIsReadyStatus isReadyStatus() {
            // Ready needs both a stored ad and the SDK's own isValid check.
            boolean isReady = splashAd != null && splashAd.isValid();
            return isReady ? GMAdConstant.AdIsReadyStatus.AD_IS_READY : GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Dropping the reference makes hasDestroyed true and causes isReadyStatus and
            // showSplashAd to treat the ad as unavailable.
            splashAd = null;
        }

        @JProtect
        @Override
        public void showSplashAd(ViewGroup container) {
            // Any one of four conditions fails the show: no container, no stored ad, an ad the SDK
            // reports invalid, or a loadAd context that is not an Activity.
            if (container == null || splashAd == null || !splashAd.isValid() || !(KlevinSplashAdapter.this.context instanceof Activity)) {
                getAdListener().onAdShowFail(new AdError("广告对象无效"));
                return;
            }
            // The listener is registered before the view is attached. onAdClosed is forwarded as
            // onAdDismiss and onAdError as onAdShowFail; skip and click are forwarded under
            // matching names.
            splashAd.registerAdInteractionListener((Activity) KlevinSplashAdapter.this.context, new SplashAd.SplashAdListener() {
                @Override
                public void onAdShow() {
                    Logger.d("TTMediationSDK", "klevin_splash ad onAdShow");
                    if (mTTAdatperCallback instanceof ITTAdapterSplashAdListener) {
                        getAdListener().onAdShow();
                    }
                }

                @Override
                public void onAdSkip() {
                    Logger.d("TTMediationSDK", "klevin_splash ad onAdSkip");
                    if (mTTAdatperCallback instanceof ITTAdapterSplashAdListener) {
                        getAdListener().onAdSkip();
                    }
                }

                @Override
                public void onAdClosed() {
                    Logger.d("TTMediationSDK", "klevin_splash ad onAdClosed");
                    if (mTTAdatperCallback instanceof ITTAdapterSplashAdListener) {
                        getAdListener().onAdDismiss();
                    }
                }

                @Override
                public void onAdError(int code, String message) {
                    Logger.d("TTMediationSDK", "klevin_splash ad onAdError");
                    if (mTTAdatperCallback instanceof ITTAdapterSplashAdListener) {
                        getAdListener().onAdShowFail(new AdError(code, message));
                    }
                }

                @Override
                public void onAdDetailClosed(int i) {
                    // Only logged; no mediation callback is raised.
                    Logger.d("TTMediationSDK", "klevin_splash ad onAdDetailClosed");
                }

                @Override
                public void onAdClick() {
                    Logger.d("TTMediationSDK", "klevin_splash ad onAdClick");
                    if (mTTAdatperCallback instanceof ITTAdapterSplashAdListener) {
                        getAdListener().onAdClicked();
                    }
                }
            });

            View splashView = splashAd.getSplashView();
            if (null == splashView) {
                return;
            }
            // Detach the splash view from any previous parent before adding it to the container
            ViewParent parent = splashView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(splashView);
            }

            // The splash fills the container in both dimensions.
            splashView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Clearing the container first leaves the splash view as its only child.
            container.removeAllViews();
            container.addView(splashView);
        }
    }

    @Override
    public void destroy() {

    }
}
