// Stand-in for the com.tencent.klevin ad SDK (not the real SDK): loads a splash ad whose view reports
// show, click, skip and a five-second countdown close to the registered listener.
package com.tencent.klevin.ads.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SplashAd {
    private static final long COUNTDOWN_MS = 5000;

    public interface SplashAdLoadListener {
        void onAdLoaded(SplashAd ad);

        void onAdLoadError(int code, String message);

        void onTimeOut();
    }

    public interface SplashAdListener {
        void onAdShow();

        void onAdSkip();

        void onAdClosed();

        void onAdError(int code, String message);

        void onAdDetailClosed(int code);

        void onAdClick();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable countdown = this::close;
    private boolean valid = true;
    private boolean shown;
    private Activity activity;
    private SplashAdListener listener;
    private FrameLayout view;

    // Reports synchronously, on the caller's thread.
    public static void load(SplashAdRequest request, SplashAdLoadListener listener) {
        // No ad is fetched here, unlike the SDK, which requests one from its server; the outcome
        // rests only on the request, so timeOut 0 reports a time-out and timeOut 3000 with posId 0
        // reports error -1.
        if (request.timeOut <= 0) {
            listener.onTimeOut();
        } else if (request.posId > 0) {
            listener.onAdLoaded(new SplashAd());
        } else {
            listener.onAdLoadError(-1, "invalid pos id " + request.posId);
        }
    }

    public boolean isValid() {
        return valid;
    }

    public void registerAdInteractionListener(Activity activity, SplashAdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    // Built on first call from the registered activity; null before registration.
    public View getSplashView() {
        if (view == null && activity != null) {
            view = new FrameLayout(activity);
            TextView skip = new TextView(activity);
            skip.setText("skip");
            view.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            view.setOnClickListener(v -> {
                if (valid) {
                    listener.onAdClick();
                }
            });
            skip.setOnClickListener(v -> {
                if (valid) {
                    listener.onAdSkip();
                    close();
                }
            });
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (valid && !shown) {
                        shown = true;
                        listener.onAdShow();
                        handler.postDelayed(countdown, COUNTDOWN_MS);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return view;
    }

    private void close() {
        if (valid) {
            valid = false;
            handler.removeCallbacks(countdown);
            listener.onAdClosed();
        }
    }
}
