/*
 * Wraps one loaded native ad as a NativeADData so the WindAd side can bind views, media and
 * dislike handling to it and read its texts, icon, logo and pattern type. The bind methods pass
 * the given views to the wrapped ad together with anonymous listeners. These listeners forward
 * each event to the caller's listener and, for clicks, errors, exposure and detail pages, also to
 * the connector with the adapter and strategy given at construction. bindViewForInteraction stores
 * the close view that setDislikeInteractionCallback needs later, so it has to run first. The
 * accessors and video controls handle a null ad by returning an empty value or doing nothing.
 */
package com.sigmob.windad.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sigmob.sdk.common.models.ADStrategy;
import com.sigmob.sdk.nativead.g;
import com.sigmob.sdk.nativead.k;
import com.sigmob.sdk.nativead.n;
import com.sigmob.sdk.nativead.s;
import com.sigmob.windad.WindAdAdapterError;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.base.WindAdAdapter;
import com.sigmob.windad.base.WindAdNativeConnector;
import com.sigmob.windad.natives.NativeADData;
import com.sigmob.windad.natives.NativeADEventListener;
import com.sigmob.windad.natives.WindNativeAdContainer;
import com.sigmob.windad.natives.WindNativeAdRender;

import java.util.List;

public class SigmobNativeAdData implements NativeADData {


    private ADStrategy strategy;
    private s nativeAd;
    private NativeADEventListener listener;
    /**
     * Remembered from bindViewForInteraction; setDislikeInteractionCallback does nothing while it
     * is null.
     */
    private View closeView;
    private WindAdAdapter adapter;
    private WindAdNativeConnector connector;

    public SigmobNativeAdData(s ad, WindAdAdapter adapter, ADStrategy strategy, WindAdNativeConnector connector) {
        this.nativeAd = ad;
        this.adapter = adapter;
        this.strategy = strategy;
        this.connector = connector;
        // The offer id becomes the wrapped ad's hash code as text, e.g. a hash of 12345 gives
        // "12345". When several instances share one strategy object, the last one constructed sets
        // the value.
        if (this.strategy != null && this.nativeAd != null) {
            this.strategy.setOffer_id(String.valueOf(this.nativeAd.hashCode()));
        }
    }

    @Override
    public void bindViewForInteraction(Context context, View container, List<View> clickableViews,
                                       List<View> creativeViews, View closeView,
                                       NativeADEventListener eventListener) {

        // Both fields are read only when events fire, so a later bind replaces the listener that
        // callbacks from an earlier bind report to.
        this.listener = eventListener;
        this.closeView = closeView;

        if (nativeAd != null) {

            // container must be a ViewGroup, or this cast throws ClassCastException.
            nativeAd.a((ViewGroup) container, creativeViews, new n() {

                @Override
                public void onAdClicked(s nativeAdDataRef) {
                    if (listener != null) {
                        listener.onADClicked();
                    }
                    if (connector != null) {
                        connector.adapterDidAdClick(adapter, strategy);
                    }
                }

                @Override
                public void onAdError(int errorCode, String message, s nativeAdDataRef) {
                    // The caller's listener gets WindAdError.ERROR_SIGMOB_REQUEST with this
                    // message set on it, while the connector gets the SDK's own code and message.
                    if (listener != null) {
                        WindAdError error = WindAdError.ERROR_SIGMOB_REQUEST;
                        error.setMessage(message);
                        listener.onADError(error);
                    }
                    if (connector != null) {
                        connector.adapterDidFailToPlayingAd(adapter, strategy, new WindAdAdapterError(errorCode, message));
                    }
                }

                @Override
                public void onAdShow(s nativeAdDataRef) {

                    if (listener != null) {
                        listener.onADExposed();
                    }
                    if (connector != null) {
                        connector.adapterDidStartPlayingAd(adapter, strategy);
                    }
                }

                // A detail page being shown is reported only to the connector; its dismissal is
                // not reported anywhere.
                @Override
                public void onAdDetailShow(s nativeAdDataRef) {
                    if (connector != null) {
                        connector.adapterDidShowLangPageAd(adapter, strategy);
                    }
                }

                @Override
                public void onAdDetailDismiss(s nativeAdDataRef) {
                }

                // Call-to-action text changes go only to the caller's listener, as a status
                // string.
                public void onAdCtaChanged(String ctaStr, s nativeAdDataRef) {
                    if (listener != null) {
                        listener.onADStatusChanged(ctaStr);
                    }
                }

            });
        }
    }

    @Override
    public void bindMediaView(Context context, ViewGroup container, NativeADMediaListener mediaListener) {
        if (nativeAd != null) {
            // Events here go only to the media listener given to this call; the connector hears
            // nothing from playback.
            nativeAd.a(container, new g() {
                @Override
                public void onVideoLoad() {
                    if (mediaListener != null) {
                        mediaListener.onVideoLoad();
                    }
                }

                @Override
                public void onVideoError(int errorCode, int extraCode) {
                    if (mediaListener != null) {
                        WindAdError error = WindAdError.ERROR_SIGMOB_AD_PLAY;
                        // Both codes are folded into the message, e.g. errorCode 1 and extraCode 2
                        // give "onVideoError errorCode 1 extraCode  2".
                        error.setMessage("onVideoError errorCode " + errorCode + " extraCode  " + extraCode);
                        mediaListener.onVideoError(error);
                    }
                }

                @Override
                public void onVideoAdStartPlay() {
                    if (mediaListener != null) {
                        mediaListener.onVideoStart();
                    }
                }

                @Override
                public void onVideoAdPaused() {
                    if (mediaListener != null) {
                        mediaListener.onVideoPause();
                    }
                }

                @Override
                public void onVideoAdComplete() {
                    if (mediaListener != null) {
                        mediaListener.onVideoCompleted();
                    }
                }

                @Override
                public void onVideoAdResume() {
                    if (mediaListener != null) {
                        mediaListener.onVideoResume();
                    }
                }

                // Progress updates are ignored.
                @Override
                public void onProgressUpdate(long l, long l1) {

                }
            });
        }
    }

    @Override
    public void bindImageViews(Context context, List<ImageView> imageViews, int errorResId) {

        // An empty list skips the call; a null list with an ad present throws
        // NullPointerException.
        if (nativeAd != null && !imageViews.isEmpty()) {
            nativeAd.a(imageViews, errorResId);
        }
    }

    @Override
    public void connectAdToView(Activity activity, WindNativeAdContainer container, WindNativeAdRender render) {

        if (render != null) {
            // The render picks its layout from getAdPatternType and then fills the view from this
            // object.
            View adView = render.createView(activity, getAdPatternType());
            render.renderAdView(adView, this);
            if (container != null) {
                // Existing children are removed so that only this ad's view remains, added at full
                // width and wrapped height. Without a container, the view is rendered but never
                // attached.
                container.removeAllViews();
                container.addView(adView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    @Override
    public String getTitle() {

        // Title, description and icon URL fall back to an empty string only when no ad is held.
        return nativeAd != null ? nativeAd.c() : "";
    }

    @Override
    public String getDesc() {

        return nativeAd != null ? nativeAd.d() : "";
    }

    @Override
    public String getCTAText() {
        // Null and empty text both yield an empty string.
        return nativeAd != null && !TextUtils.isEmpty(nativeAd.a()) ? nativeAd.a() : "";
    }

    @Override
    public String getIconUrl() {
        return nativeAd != null ? nativeAd.e() : "";
    }

    @Override
    public int getAdPatternType() {

        // Maps the SDK's creative type to the ad pattern type.
        if (nativeAd != null) {
            // A value of 1 gives 4, 2 and 3 pass through unchanged, and any other value gives 0,
            // the same as when no ad is held.
            switch (nativeAd.g()) {
                case 1:
                    return 4;
                case 2:
                    return 2;
                case 3:
                    return 3;
                default:
                    return 0;
            }

        }
        return 0;
    }

    @Override
    public Bitmap getAdLogo() {
        if (nativeAd != null) {
            return nativeAd.b();
        }
        return null;
    }

    @Override
    public void setDislikeInteractionCallback(Activity activity, DislikeInteractionCallback dislikeCallback) {

        // Needs a close view from an earlier bindViewForInteraction; without one, nothing is
        // wired.
        if (closeView != null && nativeAd != null) {
            final k dislikeView = nativeAd.a(activity);
            if (dislikeView != null) {
                // Each dislike event is relayed unchanged to the caller's callback when one was
                // given.
                dislikeView.a(new k.a_2() {
                    @Override
                    public void onShow() {
                        if (dislikeCallback != null) {
                            dislikeCallback.onShow();
                        }
                    }

                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        if (dislikeCallback != null) {
                            dislikeCallback.onSelected(position, value, enforce);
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
            // Replaces any click listener already on the close view; if no object was obtained
            // above, clicks do nothing.
            this.closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dislikeView != null) {
                        dislikeView.a();
                    }
                }
            });
        }

    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.h();
        }
    }

    public void resume() {

    }

    /**
     * Each video control forwards to the wrapped ad only when one is held.
     */
    @Override
    public void startVideo() {
        if (nativeAd != null) {
            nativeAd.i();
        }
    }

    @Override
    public void pauseVideo() {
        if (nativeAd != null) {
            nativeAd.j();
        }
    }

    @Override
    public void resumeVideo() {
        if (nativeAd != null) {
            nativeAd.k();
        }
    }

    @Override
    public void stopVideo() {
        if (nativeAd != null) {
            nativeAd.l();
        }
    }

    /**
     * Resizes only views whose parent is a FrameLayout, RelativeLayout or LinearLayout; any other
     * parent, or no parent, returns with nothing changed. For example, a LinearLayout child given
     * setViewSize(v, 200, 100) gets width 200 and height 100, and a layout pass is requested. A
     * view with no layout params throws NullPointerException.
     */
    public static void setViewSize(View view, int width, int height) {
        ViewGroup.LayoutParams layoutParams;
        if (view.getParent() instanceof FrameLayout) {
            layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
        } else if (view.getParent() instanceof RelativeLayout) {
            layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
        } else if (view.getParent() instanceof LinearLayout) {
            layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
        } else {
            return;
        }
        view.setLayoutParams(layoutParams);
        view.requestLayout();
    }

}
