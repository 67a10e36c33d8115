/*
 * Serves Sigmob native ads through a mediation banner slot. loadAd checks the server extras, and
 * only sub type 4 with origin type 2 goes on to request a native ad through WindNativeUnifiedAd.
 * When the feed loads, the first non-null NativeADData is wrapped in SigmobNativeAd and reported
 * as loaded. The wrapper copies the text fields, maps the Sigmob pattern type to an image mode and
 * the CTA text to an interaction type. On registerViewForInteraction it binds click and exposure
 * tracking, the logo, and either a video view or image views according to the image mode,
 * forwarding SDK events to the banner and video listeners. The context and unified ad fields are
 * shared between the loading code and the wrapper.
 */
package com.bytedance.msdk.adapter.sigmob;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bytedance.JProtect;
import com.bytedance.msdk.adapter.ad.GMBannerBaseAdapter;
import com.bytedance.msdk.adapter.listener.ITTAdapterBannerAdListener;
import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.adapter.util.ThreadHelper;
import com.bytedance.msdk.adapter.util.UIUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.format.TTMediaView;
import com.bytedance.msdk.api.format.TTNativeAdView;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;
import com.bytedance.msdk.base.TTBaseAd;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.natives.NativeADData;
import com.sigmob.windad.natives.NativeADEventListener;
import com.sigmob.windad.natives.WindNativeAdRequest;
import com.sigmob.windad.natives.WindNativeUnifiedAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SigmobBannerAdapter extends GMBannerBaseAdapter {

    /**
     * Holds the latest request. The load callback reads its data list from here, and both destroy
     * and SigmobNativeAd.onDestroy release it.
     */
    private WindNativeUnifiedAd nativeUnifiedAd;
    /**
     * Saved by loadAd and reused to build the request and, inside the wrapper, for view binding,
     * the logo ImageView and dp conversion.
     */
    private Context context;

    @Override
    public String getAdNetWorkName() {
        return "sigmob";
    }

    @Override
    public String getSdkVersion() {
        try {
            return WindAds.getVersion();
        } catch (Exception e) {
            return "0.0";
        }
    }

    @Override
    public void loadAd(Context context, Map<String, Object> serverExtra) {
        super.loadAd(context, serverExtra);
        this.context = context;
        // A missing banner slot fails the load at once.
        if (null == mGMAdSlotBanner) {
            notifyLoadFailBecauseGMAdSlotIsNull();
            return;
        } else if (serverExtra != null) {
            Object subType = serverExtra.get("tt_ad_sub_type");
            // The sub type must be exactly 4; a missing key or any other value fails the load. The
            // (int) cast unboxes the stored Integer.
            if (subType == null || (int) subType != 4) {
                notifyAdFailed(new AdError("渲染类型错误: sigmob不支持banner"));
                return;
            }
            Object originTypeObject = serverExtra.get("tt_ad_origin_type");
            // A missing origin type fails the load as a render type error.
            if (null == originTypeObject) {
                notifyAdFailed(new AdError("渲染类型错误"));
                return;
            }
            int originType = (int) originTypeObject;
            // Origin type 1 is rejected, 2 loads a native ad, and any other value fails; e.g.
            // origin type 2 calls loadNativeAd.
            if (originType == 1) {
                notifyAdFailed(new AdError("渲染类型错误: sigmob不支持信息流模版"));
            } else if (originType == 2) {
                loadNativeAd();
            } else {
                notifyAdFailed(new AdError("渲染类型错误"));
            }
        }
    }

    @Override
    public void destroy() {
        // Releases the unified ad. A SigmobNativeAd that was already delivered also releases it in
        // its own onDestroy.
        if (nativeUnifiedAd != null) {
            nativeUnifiedAd.destroy();
        }
    }

    private void loadNativeAd() {
        // Built from the slot id and the banner slot's user id.
        WindNativeAdRequest request = new WindNativeAdRequest(getAdSlotId(), mGMAdSlotBanner.getUserID(), 1, null);

        // Kept in a field so onFeedAdLoad can read the results and SigmobNativeAd.onDestroy or
        // destroy can release it. A new load replaces the previous instance.
        nativeUnifiedAd = new WindNativeUnifiedAd(context, request);
        nativeUnifiedAd.loadAd(new WindNativeUnifiedAd.NativeAdLoadListener() {
            @Override
            public void onError(WindAdError error, String adsourceId) {
                // Passes on the SDK error code and message; a null error becomes a default
                // AdError.
                if (error != null) {
                    notifyAdFailed(new AdError(error.getErrorCode(), error.getMessage()));
                } else {
                    notifyAdFailed(new AdError());
                }
            }

            @Override
            public void onFeedAdLoad(String adsourceId) {
                // Results are read back through the field that started this load.
                List<NativeADData> adDatas = nativeUnifiedAd.getNativeADDataList();
                if (adDatas != null && !adDatas.isEmpty()) {
                    // Only the first non-null entry is wrapped and reported; the break stops any
                    // further ads in the list.
                    for (NativeADData nativeAd : adDatas) {
                        if (nativeAd != null) {
                            notifyAdLoaded(new SigmobNativeAd(nativeAd));
                            break;
                        }
                    }
                } else {
                    // A null or empty list is reported as a no-fill failure.
                    notifyAdFailed(new AdError("请求成功，但无广告可用"));
                }
            }
        });

    }

    /**
     * Non-static, so it can reach the adapter's context, nativeUnifiedAd and listener fields.
     */
    class SigmobNativeAd extends TTBaseAd {
        NativeADData nativeAd;
        /**
         * volatile so that hasDestroyed, called from any thread, sees the flag that onDestroy
         * sets.
         */
        private volatile boolean destroyed = false;

        public SigmobNativeAd(NativeADData nativeAd) {
            this.nativeAd = nativeAd;
            setAdDescription(nativeAd.getDesc());
            setIconUrl(nativeAd.getIconUrl());
            setTitle(nativeAd.getTitle());
            setActionText(nativeAd.getCTAText());
            // The source is filled with the title as well.
            setSource(nativeAd.getTitle());
            int adTypePattern = nativeAd.getAdPatternType();
            // Maps the Sigmob pattern type onto the mediation image mode
            switch (adTypePattern) {
                case 0:
                    setImageMode(-1);
                    break;
                case 1:
                    setImageMode(2);
                    break;
                case 2:
                    setImageMode(3);
                    break;
                case 3:
                    setImageMode(4);
                    break;
                case 4:
                    setImageMode(5);
                    break;
                default:
                    break;
            }
            // Keywords are checked in order: "download" gives 4, "details" gives 3, "dial" gives
            // 5, and anything else gives 3. E.g. a CTA containing both download and details gives
            // 4.
            String ctaText = nativeAd.getCTAText();
            if (ctaText.contains("下载")) {
                setInteractionType(4);
            } else if (ctaText.contains("详情")) {
                setInteractionType(3);
            } else if (ctaText.contains("拨打")) {
                setInteractionType(5);
            } else {
                setInteractionType(3);
            }
        }

        @Override
        public boolean hasDestroyed() {
            return this.destroyed;
        }

        @Override
        public void onDestroy() {
            // The flag is set first so hasDestroyed returns true at once, while the SDK release
            // runs later on the UI thread.
            this.destroyed = true;
            // Releases both this ad's data and the adapter's shared unified ad on the UI thread.
            ThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (null != nativeAd) {
                        nativeAd.destroy();
                    }
                    if (nativeUnifiedAd != null) {
                        nativeUnifiedAd.destroy();
                    }
                }
            });
            super.onDestroy();

        }

        @Override
        public void onPause() {
            super.onPause();
            if (null != nativeAd) {
                // Pause and resume are forwarded to SDK video playback.
                nativeAd.pauseVideo();
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            if (null != nativeAd) {
                nativeAd.resumeVideo();
            }
        }

        @JProtect
        @Override
        public void registerViewForInteraction(@NonNull ViewGroup viewGroup, List<View> clickViews, List<View> creativeViews, GMViewBinder viewBinder) {
            super.registerViewForInteraction(viewGroup, clickViews, creativeViews, viewBinder);

            // Sigmob binding only happens when the container is a TTNativeAdView; for any other
            // container only the base registration runs.
            if (viewGroup instanceof TTNativeAdView) {
                if (null != nativeAd) {
                    // Exposure and click are forwarded only when the adapter callback is a banner
                    // listener; errors and status changes are only logged.
                    nativeAd.bindViewForInteraction(context, viewGroup, clickViews, creativeViews, null, new NativeADEventListener() {
                        @Override
                        public void onADExposed() {
                            if (mTTAdatperCallback instanceof ITTAdapterBannerAdListener) {
                                getBannerAdListener().onAdShow();
                            }
                            Logger.d("TTMediationSDK", "banner混出 sigmob native onADExposed: ");
                        }

                        @Override
                        public void onADError(WindAdError error) {
                            Logger.d("TTMediationSDK", "banner混出 sigmob native onADError error code :" + error.toString());
                        }

                        @Override
                        public void onADClicked() {
                            if (mTTAdatperCallback instanceof ITTAdapterBannerAdListener) {
                                getBannerAdListener().onAdClicked();
                            }

                            Logger.d("TTMediationSDK", "banner混出 sigmob native onADClicked: ");
                        }

                        @Override
                        public void onADStatusChanged(String status) {
                            Logger.d("TTMediationSDK", "banner混出 sigmob native onADStatusChanged: " + status);
                        }
                    });
                }

                //设置Logo布局
                if (null != nativeAd && null != nativeAd.getAdLogo()) {
                    View logoView = viewGroup.findViewById(viewBinder.logoLayoutId);
                    if (null != logoView) {
                        logoView.setVisibility(View.VISIBLE);
                        if (logoView instanceof ViewGroup) {
                            ViewGroup logoViewGroup = (ViewGroup) logoView;
                            logoViewGroup.removeAllViews();
                            ImageView img = new ImageView(context);
                            img.setImageBitmap(nativeAd.getAdLogo());
                            img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            ViewGroup.LayoutParams layoutParams = logoView.getLayoutParams();
                            layoutParams.width = UIUtils.dp2px(context, 38);
                            layoutParams.height = UIUtils.dp2px(context, 38);
                            logoView.setLayoutParams(layoutParams);
                            // The logo fills the 38 dp container.
                            logoViewGroup.addView(img, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        } else if (logoView instanceof ImageView) {
                            ((ImageView) logoView).setImageBitmap(nativeAd.getAdLogo());
                        }
                    }
                }

                //渲染视频视图
                if (getImageMode() == 5) {
                    TTMediaView video = (TTMediaView) viewGroup.findViewById(viewBinder.mediaViewId);
                    if (null != video) {
                        if (nativeAd == null) {
                            return;
                        }
                        nativeAd.bindMediaView(context, video, new NativeADData.NativeADMediaListener() {
                            @Override
                            public void onVideoLoad() {
                                Logger.d("TTMediationSDK", "onVideoLoad: ");
                            }

                            @Override
                            public void onVideoError(WindAdError error) {
                                // Each video event reaches the video listener only when one has
                                // been set.
                                if (mTTVideoListener != null) {
                                    mTTVideoListener.onVideoError(new AdError(error.getErrorCode(), error.toString()));
                                }

                                Logger.d("TTMediationSDK", "banner混出 sigmob native onVideoError: " + error.toString());
                            }

                            @Override
                            public void onVideoStart() {
                                if (mTTVideoListener != null) {
                                    mTTVideoListener.onVideoStart();
                                }

                                Logger.d("TTMediationSDK", "banner混出 sigmob native onVideoStart: ");
                            }

                            @Override
                            public void onVideoPause() {
                                if (mTTVideoListener != null) {
                                    mTTVideoListener.onVideoPause();
                                }

                                Logger.d("TTMediationSDK", "banner混出 sigmob native onVideoPause: ");
                            }

                            @Override
                            public void onVideoResume() {
                                if (mTTVideoListener != null) {
                                    mTTVideoListener.onVideoResume();
                                }

                                Logger.d("TTMediationSDK", "banner混出 sigmob native onVideoResume: ");
                            }

                            @Override
                            public void onVideoCompleted() {
                                if (mTTVideoListener != null) {
                                    mTTVideoListener.onVideoCompleted();
                                }

                                Logger.d("TTMediationSDK", "banner混出 sigmob native onVideoCompleted: ");
                            }
                        });
                    }

                } else if (getImageMode() == 2 || getImageMode() == 3) {
                    if (nativeAd == null) {
                        return;
                    }

                    View mainImageView = viewGroup.findViewById(viewBinder.mainImageId);
                    if (!(mainImageView instanceof ImageView)) {
                        return;
                    }
                    List<ImageView> imageViews = new ArrayList<>();
                    imageViews.add((ImageView) mainImageView);
                    nativeAd.bindImageViews(context, imageViews, 0);

                } else if (getImageMode() == 4) {
                    if (nativeAd == null) {
                        return;
                    }
                    View image1 = viewGroup.findViewById(viewBinder.groupImage1Id);
                    View image2 = viewGroup.findViewById(viewBinder.groupImage2Id);
                    View image3 = viewGroup.findViewById(viewBinder.groupImage3Id);
                    List<ImageView> imageViews = new ArrayList<>();
                    if (image1 instanceof ImageView) {
                        imageViews.add((ImageView) image1);
                    }
                    if (image2 instanceof ImageView) {
                        imageViews.add((ImageView) image2);
                    }
                    if (image3 instanceof ImageView) {
                        imageViews.add((ImageView) image3);
                    }
                    nativeAd.bindImageViews(context, imageViews, 0);
                }
            }

        }

        @Override
        public void setDislikeCallback(Activity activity, GMDislikeCallback dislikeCallback) {
            super.setDislikeCallback(activity, dislikeCallback);
            if (nativeAd != null) {
                nativeAd.setDislikeInteractionCallback(activity, new NativeADData.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {
                        dislikeCallback.onShow();
                    }

                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        // Forwards the position and value but not the enforce flag.
                        dislikeCallback.onSelected(position, value);
                        if (mTTAdatperCallback instanceof ITTAdapterBannerAdListener) {
                            getBannerAdListener().onAdClosed();
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (dislikeCallback != null) {
                            dislikeCallback.onCancel();
                        }
                    }
                });
            }
        }

        @JProtect
        private ITTAdapterBannerAdListener getBannerAdListener() {
            return (ITTAdapterBannerAdListener) mTTAdatperCallback;
        }

    }
}
