// Stand-in for the com.bytedance.msdk mediation host (not the real SDK): an ad handed to the host, with the listeners the host sets on it.
package com.bytedance.msdk.base;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;

import java.util.List;

public class TTBaseAd {
    public interface VideoListener {
        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();

        void onVideoError(AdError error);
    }

    public interface NativeAdListener {
        void onAdShow();

        void onAdClick();
    }

    /** A splash or banner listener of the host (ITTAdapterSplashAdListener / ITTAdapterBannerAdListener). */
    protected Object mTTAdatperCallback;
    protected VideoListener mTTVideoListener;
    protected NativeAdListener mTTNativeAdListener;
    protected GMDislikeCallback mDislikeCallback;
    private boolean destroyed;
    private String title;
    private String adDescription;
    private String iconUrl;
    private String actionText;
    private String source;
    private int imageMode;
    private int interactionType;

    public void setAdapterCallback(Object callback) {
        mTTAdatperCallback = callback;
    }

    public void setVideoListener(VideoListener listener) {
        mTTVideoListener = listener;
    }

    public void setNativeAdListener(NativeAdListener listener) {
        mTTNativeAdListener = listener;
    }

    public boolean hasDestroyed() {
        return destroyed;
    }

    public void onDestroy() {
        destroyed = true;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public GMAdConstant.AdIsReadyStatus isReadyStatus() {
        return hasDestroyed() ? GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY : GMAdConstant.AdIsReadyStatus.AD_IS_READY;
    }

    public void showSplashAd(ViewGroup container) {
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, GMViewBinder viewBinder) {
    }

    public void setDislikeCallback(Activity activity, GMDislikeCallback dislikeCallback) {
        mDislikeCallback = dislikeCallback;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAdDescription() {
        return adDescription;
    }

    public void setAdDescription(String adDescription) {
        this.adDescription = adDescription;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getActionText() {
        return actionText;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getImageMode() {
        return imageMode;
    }

    public void setImageMode(int imageMode) {
        this.imageMode = imageMode;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public void setInteractionType(int interactionType) {
        this.interactionType = interactionType;
    }
}
