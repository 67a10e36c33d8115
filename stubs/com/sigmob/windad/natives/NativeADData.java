// Stand-in for the com.sigmob ad SDK (not the real SDK): one loaded native ad as the app sees it.
package com.sigmob.windad.natives;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sigmob.windad.WindAdError;

import java.util.List;

public interface NativeADData {
    void bindViewForInteraction(Context context, View container, List<View> clickableViews, List<View> creativeViews,
                                View closeView, NativeADEventListener eventListener);

    void bindMediaView(Context context, ViewGroup container, NativeADMediaListener mediaListener);

    void bindImageViews(Context context, List<ImageView> imageViews, int errorResId);

    void connectAdToView(Activity activity, WindNativeAdContainer container, WindNativeAdRender render);

    String getTitle();

    String getDesc();

    String getCTAText();

    String getIconUrl();

    int getAdPatternType();

    Bitmap getAdLogo();

    void setDislikeInteractionCallback(Activity activity, DislikeInteractionCallback dislikeCallback);

    void startVideo();

    void pauseVideo();

    void resumeVideo();

    void stopVideo();

    void destroy();

    interface NativeADMediaListener {
        void onVideoLoad();

        void onVideoError(WindAdError error);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();
    }

    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
