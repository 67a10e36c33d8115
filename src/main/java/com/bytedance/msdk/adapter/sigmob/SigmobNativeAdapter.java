/*
 * Loads native ads from the Sigmob SDK for the mediation layer and wraps each returned
 * NativeADData in an inner SigmobNativeAd. loadAd checks the native slot and the origin type in
 * serverExtra, then loadNativeAd sends a WindNativeUnifiedAd request whose listener reports either
 * the wrapped list or an AdError. The context saved by loadAd and the nativeUnifiedAd field are
 * shared with every wrapped ad, which uses them to bind views, draw the logo and release SDK
 * objects, so loadAd must run before any wrapped ad is registered or destroyed. Each wrapped ad
 * forwards exposure, click, video and dislike events from the SDK to mTTNativeAdListener,
 * mTTVideoListener and the caller's dislike callback.
 */
package com.bytedance.msdk.adapter.sigmob;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bytedance.JProtect;
import com.bytedance.msdk.adapter.ad.GMNativeBaseAdapter;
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

public class SigmobNativeAdapter extends GMNativeBaseAdapter {
    /**
     * Tag given to Logger for every SDK event message in this file.
     */
    public static final String TAG = "SigmobNativeAdapter";
    /**
     * Set by loadAd and read by loadNativeAd and by each SigmobNativeAd for view binding and the
     * logo ImageView, so it is null until loadAd has run.
     */
    private Context context;

    /**
     * Holds the loader from the latest loadNativeAd call; onFeedAdLoad reads its ad list, and
     * onDestroy of any wrapped ad destroys it.
     */
    private WindNativeUnifiedAd nativeUnifiedAd;

    @Override
    public void destroy() {

    }

    @Override
    public String getAdNetWorkName() {
        return "sigmob";
    }

    @Override
    public String getSdkVersion() {
        // Any exception from the SDK version lookup is reported as version "0.0" instead of being
        // thrown.
        try {
            return WindAds.getVersion();
        } catch (Exception exception) {
            return "0.0";
        }
    }

    @JProtect
    @Override
    public void loadAd(Context context, Map<String, Object> serverExtra) {
        super.loadAd(context, serverExtra);
        this.context = context;
        if (mGMAdSlotNative != null) {
            // The origin type must be an Integer; a missing key or a value of another type, such
            // as the String "2", goes to the else branch and fails with a render-type error.
            Object originType = serverExtra.get("tt_ad_origin_type");
            if (originType instanceof Integer) {
                // Example: origin type 2 always loads, origin type 0 loads only when the ad style
                // type is 2, and any other integer such as 1 fails.
                switch ((Integer) originType) {
                    case 0:
                        // only ad style type 2 is supported for this origin type
                        if (mGMAdSlotNative.getAdStyleType() == 2) {
                            loadNativeAd();
                            return;
                        } else {
                            notifyAdFailed(new AdError("渲染类型错误"));
                            return;
                        }
                    case 2:
                        loadNativeAd();
                        return;
                    default:
                        notifyAdFailed(new AdError("渲染类型错误"));
                }
            } else {
                notifyAdFailed(new AdError("渲染类型错误"));
            }

        } else {
            // Without a native slot no request is sent to Sigmob.
            notifyLoadFailBecauseGMAdSlotIsNull();
        }
    }


    @JProtect
    private void loadNativeAd() {
        // Built from the slot id, the user id of the native slot and the requested ad count;
        // mGMAdSlotNative is non-null here because loadAd checks it before calling this method.
        WindNativeAdRequest request = new WindNativeAdRequest(getAdSlotId(),
                mGMAdSlotNative.getUserID(),
                getAdLoadCount(),
                null);
        nativeUnifiedAd = new WindNativeUnifiedAd(context, request);
        // The listener reads the nativeUnifiedAd field rather than a local, so it sees whichever
        // loader is stored when it fires.
        nativeUnifiedAd.loadAd(new WindNativeUnifiedAd.NativeAdLoadListener() {

            @Override
            public void onFeedAdLoad(String placementId) {
                // Null entries are skipped, so a list of [a, null, b] yields two ads, and a list
                // holding only nulls is reported through notifyAdLoaded as an empty list.
                List<NativeADData> nativeADDataList = nativeUnifiedAd.getNativeADDataList();
                if (nativeADDataList != null && !nativeADDataList.isEmpty()) {
                    List<TTBaseAd> ads = new ArrayList<>();
                    for (NativeADData nativeADData : nativeADDataList) {
                        if (nativeADData != null) {
                            ads.add(new SigmobNativeAd(nativeADData));
                        }
                    }
                    notifyAdLoaded(ads);
                } else {
                    // A null or empty list counts as a failed load even though the request itself
                    // succeeded.
                    notifyAdFailed(new AdError("请求成功，但无广告可用"));
                }
            }


            @Override
            public void onError(WindAdError windAdError, String placementId) {
                // The SDK error code and message are carried into the AdError; a null SDK error
                // gives a default AdError.
                if (windAdError != null) {
                    notifyAdFailed(new AdError(windAdError.getErrorCode(), windAdError.getMessage()));
                } else {
                    notifyAdFailed(new AdError());
                }
            }
        });
    }

    /**
     * Wraps one NativeADData, copying its texts and deriving image mode and interaction type in
     * the constructor; as an inner class it uses the outer context and nativeUnifiedAd.
     */
    class SigmobNativeAd extends TTBaseAd {
        NativeADData nativeAdData;
        /**
         * Volatile so the write in onDestroy is visible to hasDestroyed callers on other threads.
         */
        private volatile boolean destroyed = false;


        public SigmobNativeAd(final NativeADData nativeAdData) {
            this.nativeAdData = nativeAdData;

            setAdDescription(nativeAdData.getDesc());
            setIconUrl(nativeAdData.getIconUrl());
            setTitle(nativeAdData.getTitle());
            setActionText(nativeAdData.getCTAText());
            setSource(nativeAdData.getTitle());

            // map the Sigmob ad pattern type to the image mode
            switch (nativeAdData.getAdPatternType()) {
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
                // Pattern type 4 becomes image mode 5, the only mode for which
                // registerViewForInteraction binds a TTMediaView; pattern types outside 0 to 4
                // never call setImageMode.
                case 4:
                    setImageMode(5);
                    break;
            }

            String ctaText = nativeAdData.getCTAText();

            // The first matching word wins: CTA text containing both 下载 and 详情 gives type 4
            // because the download check runs first, and text with none of the three words gives
            // type 3.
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
            return destroyed;
        }

        @Override
        public void onDestroy() {
            // Set before the UI-thread task is posted, so hasDestroyed returns true at once even
            // though the SDK objects are released later.
            destroyed = true;
            // The release runs on the UI thread; nativeUnifiedAd belongs to the outer adapter, so
            // destroying one wrapped ad also destroys the loader shared by all ads from that load.
            ThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (nativeAdData != null) {
                        nativeAdData.destroy();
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
            // Pause and resume forward to the SDK's video playback only when ad data is present.
            if (nativeAdData != null) {
                nativeAdData.pauseVideo();
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            if (nativeAdData != null) {
                nativeAdData.resumeVideo();
            }
        }

        @JProtect
        @Override
        public void registerViewForInteraction(@NonNull ViewGroup container, List<View> clickViews,
                                               List<View> creativeViews,
                                               GMViewBinder viewBinder) {
            // The base registration always runs, but SDK binding, logo and media setup happen only
            // when the container is a TTNativeAdView.
            super.registerViewForInteraction(container, clickViews, creativeViews, viewBinder);

            if (container instanceof TTNativeAdView) {
                if (nativeAdData != null) {
                    // Click and creative views pass straight to the SDK; exposure and clicks reach
                    // mTTNativeAdListener when it is set, while errors and status changes are only
                    // logged.
                    nativeAdData.bindViewForInteraction(context,
                            container,
                            clickViews,
                            creativeViews,
                            null,
                            new NativeADEventListener() {
                                @Override
                                public void onADExposed() {
                                    if (mTTNativeAdListener != null) {
                                        mTTNativeAdListener.onAdShow();
                                    }
                                    Logger.d(TAG, "onADExposed: ");
                                }

                                @Override
                                public void onADClicked() {
                                    if (mTTNativeAdListener != null) {
                                        mTTNativeAdListener.onAdClick();
                                    }
                                    Logger.d(TAG, "onADClicked: ");
                                }

                                @Override
                                public void onADError(WindAdError error) {
                                    Logger.d(TAG, "onADError error code :" + error.toString());
                                }

                                @Override
                                public void onADStatusChanged(String status) {
                                    Logger.d(TAG, "onADStatusChanged: " + status);
                                }
                            });
                }
                // The logo is shown only when the SDK supplies a bitmap and the view at
                // logoLayoutId exists.
                if (nativeAdData != null && nativeAdData.getAdLogo() != null) {
                    View logoView = container.findViewById(viewBinder.logoLayoutId);
                    if (logoView != null) {
                        logoView.setVisibility(View.VISIBLE);
                        // A ViewGroup is emptied, given a new ImageView that fills it, and resized
                        // to 38dp square; a plain ImageView just receives the bitmap and keeps its
                        // size.
                        if (logoView instanceof ViewGroup) {
                            ViewGroup logoLayout = (ViewGroup) logoView;
                            logoLayout.removeAllViews();
                            ImageView logoImage = new ImageView(context);
                            logoImage.setImageBitmap(nativeAdData.getAdLogo());
                            logoImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            ViewGroup.LayoutParams layoutParams = logoView.getLayoutParams();
                            layoutParams.width = UIUtils.dp2px(context, 38.0F);
                            layoutParams.height = UIUtils.dp2px(context, 38.0F);
                            logoView.setLayoutParams(layoutParams);
                            logoLayout.addView(logoImage, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        } else if (logoView instanceof ImageView) {
                            ImageView logoImage = (ImageView) logoView;
                            logoImage.setImageBitmap(nativeAdData.getAdLogo());
                        }
                    }
                }

                // Media binding follows the image mode set in the constructor: 5 binds video to a
                // TTMediaView, 2 or 3 bind one main image, 4 binds up to three group images, and
                // other modes such as -1 bind no media.
                if (getImageMode() == 5) {
                    // The view at mediaViewId must be a TTMediaView, otherwise this cast throws.
                    TTMediaView mediaView = (TTMediaView) container.findViewById(viewBinder.mediaViewId);
                    if (mediaView != null) {
                        if (nativeAdData == null) {
                            return;
                        }
                        nativeAdData.bindMediaView(context, mediaView, new NativeADData.NativeADMediaListener() {
                            @Override
                            public void onVideoLoad() {
                                Logger.d(TAG, "onVideoLoad: ");
                            }

                            @Override
                            public void onVideoError(WindAdError windAdError) {
                                // Video events reach mTTVideoListener only when it is set; the
                                // error passes on the SDK code with the error's toString text.
                                if (mTTVideoListener != null) {
                                    mTTVideoListener.onVideoError(new AdError(windAdError.getErrorCode(), windAdError.toString()));
                                }
                                Logger.d(TAG, "onVideoError: " + windAdError.toString());
                            }

                            @Override
                            public void onVideoStart() {
                                if (mTTVideoListener != null) {
                                    mTTVideoListener.onVideoStart();
                                }
                                Logger.d(TAG, "onVideoStart: ");
                            }

                            @Override
                            public void onVideoPause() {
                                if (mTTVideoListener != null) {
                                    mTTVideoListener.onVideoPause();
                                }
                                Logger.d(TAG, "onVideoPause: ");
                            }

                            @Override
                            public void onVideoResume() {
                                if (mTTVideoListener != null) {
                                    mTTVideoListener.onVideoResume();
                                }
                                Logger.d(TAG, "onVideoResume: ");
                            }

                            @Override
                            public void onVideoCompleted() {
                                if (mTTVideoListener != null) {
                                    mTTVideoListener.onVideoCompleted();
                                }
                                Logger.d(TAG, "onVideoCompleted: ");
                            }
                        });
                    }
                } else if (getImageMode() == 2 || getImageMode() == 3) {
                    if (nativeAdData != null) {
                        View mainImage = container.findViewById(viewBinder.mainImageId);
                        if (mainImage instanceof ImageView) {
                            List<ImageView> imageViews = new ArrayList<>();
                            imageViews.add((ImageView) mainImage);
                            // A one-element list holding the main image is passed with start index
                            // 0.
                            nativeAdData.bindImageViews(context, imageViews, 0);
                        }
                    }
                } else if (getImageMode() == 4) {
                    if (nativeAdData != null) {
                        View groupImage1 = container.findViewById(viewBinder.groupImage1Id);
                        View groupImage2 = container.findViewById(viewBinder.groupImage2Id);
                        View groupImage3 = container.findViewById(viewBinder.groupImage3Id);

                        // Only ids that resolve to ImageViews are added, in order, so if
                        // groupImage2 is missing the SDK receives two views, image1 and image3.
                        List<ImageView> imageViews = new ArrayList<>();
                        if (groupImage1 instanceof ImageView) {
                            imageViews.add((ImageView) groupImage1);
                        }
                        if (groupImage2 instanceof ImageView) {
                            imageViews.add((ImageView) groupImage2);
                        }
                        if (groupImage3 instanceof ImageView) {
                            imageViews.add((ImageView) groupImage3);
                        }

                        nativeAdData.bindImageViews(context, imageViews, 0);
                    }
                }
            }
        }

        @Override
        public void setDislikeCallback(Activity activity, final GMDislikeCallback dislikeCallback) {
            // The base class gets the callback first; the SDK dislike hook is wired only when ad
            // data is present.
            super.setDislikeCallback(activity, dislikeCallback);
            if (nativeAdData != null) {
                nativeAdData.setDislikeInteractionCallback(activity, new NativeADData.DislikeInteractionCallback() {

                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        // The selection is reported to the adapter through nativeDislikeClick with
                        // this ad and the chosen value before the caller's callback runs; the
                        // enforce flag is not passed on.
                        SigmobNativeAdapter.this.nativeDislikeClick(SigmobNativeAd.this, value, null);
                        dislikeCallback.onSelected(position, value);
                    }

                    @Override
                    public void onShow() {
                        dislikeCallback.onShow();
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
    }
}
