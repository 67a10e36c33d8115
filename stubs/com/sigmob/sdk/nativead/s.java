// Stand-in for the com.sigmob ad SDK (not the real SDK): one native ad (creative type 1 video,
// 2 single image, 3 group image); a video plays 15 s on the main looper once its player view is on a window.
package com.sigmob.sdk.nativead;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sigmob.sdk.common.models.SigmobError;

import java.util.List;

public class s {
    private static final long PLAY_MS = 15000;

    final String title;
    final String description;
    final String cta;
    final String iconUrl;
    final int type;
    final Bitmap logo;
    final Bitmap[] images;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable complete = this::complete;
    private boolean destroyed;
    private g video;
    private boolean playing;
    private boolean paused;
    private long left;
    private long startedAt;

    public s(String title, String description, String cta, String iconUrl, int type, Bitmap logo, Bitmap... images) {
        this.title = title;
        this.description = description;
        this.cta = cta;
        this.iconUrl = iconUrl;
        this.type = type;
        this.logo = logo;
        this.images = images;
    }

    public String a() {
        return cta;
    }

    public Bitmap b() {
        return logo;
    }

    public String c() {
        return title;
    }

    public String d() {
        return description;
    }

    public String e() {
        return iconUrl;
    }

    public int g() {
        return type;
    }

    public void a(ViewGroup container, List<View> creativeViews, n listener) {
        if (destroyed) {
            listener.onAdError(SigmobError.ERROR_SIGMOB_REQUEST.getErrorCode(), "ad destroyed", this);
            return;
        }
        if (creativeViews != null) {
            for (View v : creativeViews) {
                v.setOnClickListener(view -> {
                    if (!destroyed) {
                        listener.onAdClicked(this);
                        listener.onAdDetailShow(this);
                    }
                });
            }
        }
        onAttached(container, () -> listener.onAdShow(this));
    }

    public void a(ViewGroup container, g listener) {
        if (type != 1) {
            listener.onVideoError(SigmobError.ERROR_SIGMOB_REQUEST.getErrorCode(), type);
            return;
        }
        video = listener;
        FrameLayout player = new FrameLayout(container.getContext());
        player.setBackgroundColor(Color.BLACK);
        container.addView(player, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onVideoLoad();
        onAttached(player, this::i);
    }

    private static void onAttached(View view, Runnable action) {
        if (view.isAttachedToWindow()) {
            action.run();
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                action.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void a(List<ImageView> imageViews, int errorResId) {
        for (int i = 0; i < imageViews.size(); i++) {
            if (images != null && i < images.length && images[i] != null) {
                imageViews.get(i).setImageBitmap(images[i]);
            } else {
                imageViews.get(i).setImageResource(errorResId);
            }
        }
    }

    public k a(Activity activity) {
        return new k(activity);
    }

    public void h() {
        l();
        destroyed = true;
    }

    public void i() {
        if (video == null || destroyed || playing || paused) return;
        // This stub only runs a fixed 15 s timer over a black frame, while the real SDK plays the
        // creative's own video.
        left = PLAY_MS;
        play();
        video.onVideoAdStartPlay();
    }

    public void j() {
        if (!playing) return;
        handler.removeCallbacks(complete);
        left -= SystemClock.uptimeMillis() - startedAt;
        playing = false;
        paused = true;
        video.onVideoAdPaused();
    }

    public void k() {
        if (!paused) return;
        paused = false;
        play();
        video.onVideoAdResume();
    }

    public void l() {
        handler.removeCallbacks(complete);
        playing = false;
        paused = false;
    }

    private void play() {
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        handler.postDelayed(complete, left);
    }

    private void complete() {
        playing = false;
        video.onVideoAdComplete();
    }
}
