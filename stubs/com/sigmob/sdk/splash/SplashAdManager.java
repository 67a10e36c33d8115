// Stand-in for the com.sigmob ad SDK (not the real SDK): loads a splash ad and shows a view with a skip
// view inside that closes itself after a five-second countdown on the main looper.
package com.sigmob.sdk.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sigmob.sdk.SdkCore;
import com.sigmob.sdk.base.models.LoadAdRequest;
import com.sigmob.sdk.common.models.SigmobError;

public class SplashAdManager {
    private static final long COUNTDOWN_MS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable countdown = this::close;
    private final LoadAdRequest request;
    private final SplashAdListener listener;
    private boolean ready;
    private boolean closed;

    public SplashAdManager(Activity activity, LoadAdRequest request, SplashAdListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public boolean loadAd() {
        if (TextUtils.isEmpty(request.getPlacementId())) return false;
        SigmobError error = SdkCore.getInstance().checkLoadAdError();
        if (error != null) {
            listener.onSplashAdLoadFail(error.getErrorCode(), error.getMessage());
        } else {
            ready = true;
            listener.onSplashAdLoadSuccess();
        }
        return true;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean showAd(ViewGroup container) {
        if (!ready || container == null) return false;
        ready = false;
        FrameLayout view = new FrameLayout(container.getContext());
        TextView skip = new TextView(container.getContext());
        skip.setText("skip");
        view.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        view.setOnClickListener(v -> listener.onSplashAdClicked());
        skip.setOnClickListener(v -> {
            if (!closed) {
                listener.onSplashAdSkip();
                close();
            }
        });
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onSplashAdSuccessPresentScreen();
        handler.postDelayed(countdown, COUNTDOWN_MS);
        return true;
    }

    private void close() {
        if (closed) return;
        closed = true;
        handler.removeCallbacks(countdown);
        listener.onSplashClosed();
    }

    public void onDestroy(Activity activity) {
        handler.removeCallbacks(countdown);
    }

    public void onPause(Activity activity) {
    }

    public void onResume(Activity activity) {
    }
}
