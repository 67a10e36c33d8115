/*
 * Tests KlevinSplashAdapter from load through dismiss. A numeric slot id and an optional timeout
 * go in through the slot map. The single loaded ad comes back through a recording load listener,
 * and showing it in a container drives ITTAdapterSplashAdListener callbacks. The load field is
 * replaced by each call to load(), so assertions on load.names see only the latest load.
 */
package com.bytedance.msdk.adapter.klevin;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.adapter.ad.GMBaseAdapter;
import com.bytedance.msdk.adapter.listener.ITTAdapterSplashAdListener;
import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.base.TTBaseAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import testing.Calls;
import testing.Host;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class KlevinSplashAdapterTest {
    private Activity activity;
    private Calls load;

    @Before
    public void setUp() {
        activity = Host.activity();
    }

    /**
     * Returns the first ad the listener received, or null when the load failed. A null timeout
     * leaves the key out of the map rather than storing null.
     */
    private TTBaseAd load(Context context, String slotId, Integer timeout) {
        Map<String, Object> slot = Host.slot(slotId, 1, 0);
        if (timeout != null) {
            slot.put("ad_load_timeout", timeout);
        }
        load = new Calls();
        KlevinSplashAdapter adapter = new KlevinSplashAdapter();
        adapter.setLoadListener(load.as(GMBaseAdapter.LoadListener.class));
        adapter.loadAd(context, slot);
        return load.args(TTBaseAd.class).isEmpty() ? null : load.args(TTBaseAd.class).get(0);
    }

    @Test
    public void loadsAndShowsIntoAContainer() {
        TTBaseAd ad = load(activity, "1001", null);
        // A loaded ad starts out ready and becomes not ready once it has been dismissed, as
        // checked at the end of the test.
        assertEquals(GMAdConstant.AdIsReadyStatus.AD_IS_READY, ad.isReadyStatus());
        Calls listener = new Calls();
        ad.setAdapterCallback(listener.as(ITTAdapterSplashAdListener.class));
        FrameLayout container = new FrameLayout(activity);
        // A view is already in the container, yet after showing there is exactly one child, the
        // splash, so showing replaces what the container held.
        container.addView(new View(activity));
        Host.root(activity).addView(container);

        ad.showSplashAd(container);
        assertEquals(1, container.getChildCount());
        ViewGroup splash = (ViewGroup) container.getChildAt(0);
        splash.performClick();
        // The click alone does not dismiss; the dismiss arrives only after idling lets the splash
        // run out.
        Host.idle(5);
        assertEquals(Arrays.asList("onAdShow", "onAdClicked", "onAdDismiss"), listener.names);
        assertEquals(GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY, ad.isReadyStatus());
    }

    @Test
    public void skipIsForwardedThenTheDismiss() {
        TTBaseAd ad = load(activity, "1001", 3000);
        Calls listener = new Calls();
        ad.setAdapterCallback(listener.as(ITTAdapterSplashAdListener.class));
        FrameLayout container = new FrameLayout(activity);
        Host.root(activity).addView(container);
        ad.showSplashAd(container);
        ((ViewGroup) container.getChildAt(0)).getChildAt(0).performClick();
        // A click on the splash's own first child is reported as a skip, and the dismiss follows
        // without any idling.
        assertEquals(Arrays.asList("onAdShow", "onAdSkip", "onAdDismiss"), listener.names);
    }

    @Test
    public void slotIdMustBeANumberAndTheMapGivesTheTimeout() {
        // Each load fails on its own: a non-numeric id, a negative id and a zero timeout each give
        // a single onAdFailed. The zero timeout gives a different message from the two id errors.
        load(activity, "abc", null);
        assertEquals(Collections.singletonList("onAdFailed"), load.names);
        assertEquals("代码位ID不合法", load.errorMessage());
        load(activity, "-5", null);
        assertEquals(Collections.singletonList("onAdFailed"), load.names);
        load(activity, "1001", 0);
        assertEquals(Collections.singletonList("onAdFailed"), load.names);
        assertEquals("广告加载超时", load.errorMessage());
    }

    @Test
    public void showFailsOnEachMissingPrecondition() {
        Calls listener = new Calls();
        TTBaseAd ad = load(activity, "1001", null);
        ad.setAdapterCallback(listener.as(ITTAdapterSplashAdListener.class));
        // Three show attempts fail in turn: a null container, an ad loaded with the application
        // context instead of an activity, and an ad that has been destroyed. Each reports
        // onAdShowFail and adds no view.
        ad.showSplashAd(null);

        TTBaseAd notInActivity = load(RuntimeEnvironment.getApplication(), "1001", null);
        notInActivity.setAdapterCallback(listener.as(ITTAdapterSplashAdListener.class));
        FrameLayout container = new FrameLayout(activity);
        notInActivity.showSplashAd(container);

        ad.onDestroy();
        ad.showSplashAd(container);
        assertEquals(Arrays.asList("onAdShowFail", "onAdShowFail", "onAdShowFail"), listener.names);
        assertEquals("广告对象无效", listener.errorMessage());
        assertEquals(0, container.getChildCount());
    }
}
