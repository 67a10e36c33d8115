/*
 * Robolectric tests for SigmobSplashAdAdapter covering load, present into a container, clicks,
 * destroy and failure paths. setUp attaches a FrameLayout to the Activity's content root, so views
 * the adapter adds during present are on a window and can take clicks. The load helper builds a
 * new strategy for each placement, while isReady and presentVideoAd use the "splash" field
 * strategy. The tests compare connector method names in order.
 */
package com.sigmob.windad.Adapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sigmob.sdk.common.models.ADStrategy;
import com.sigmob.windad.WindAdRequest;
import com.sigmob.windad.base.WindAdConnector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import testing.Calls;
import testing.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SigmobSplashAdAdapterTest {
    private final ADStrategy strategy = new ADStrategy("splash", "load-1", new HashMap<>());
    private final SigmobSplashAdAdapter adapter = new SigmobSplashAdAdapter();
    private final Calls connector = new Calls();
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() throws Exception {
        Host.stopSdk();
        activity = Host.activity();
        container = new FrameLayout(activity);
        // Host.root is the FrameLayout that Host.activity set as content view. Adding the
        // container there puts it in the shown window.
        Host.root(activity).addView(container);
        adapter.initWithAdConnector(connector.as(WindAdConnector.class));
    }

    private void load(String placementId) {
        // Unlike the native and reward helpers, this does not call initializeSdk.
        // destroyStopsTheCountdown still loads successfully without it.
        adapter.loadAd(activity, null, new WindAdRequest(placementId, "user", null), new ADStrategy(placementId, "load-1", new HashMap<>()));
    }

    @Test
    public void loadsAndPresentsIntoAContainer() {
        Host.startSdk(activity);
        adapter.initializeSdk(activity, strategy);
        load("splash");
        assertTrue(adapter.isReady(strategy));
        adapter.presentVideoAd(activity, container, strategy);
        // The adapter must have added the splash view as the container's first child. The cast
        // fails if it is not a ViewGroup.
        ViewGroup splash = (ViewGroup) container.getChildAt(0);
        // From the expected list below, this click is reported as adapterDidAdClick. The click on
        // the splash view's first child is then reported as adapterDidSkipAd followed by
        // adapterDidCloseAd.
        splash.performClick();
        splash.getChildAt(0).performClick();

        assertEquals(Arrays.asList("adapterDidLoadAdSuccessAd", "adapterDidStartPlayingAd", "adapterDidAdClick",
                "adapterDidSkipAd", "adapterDidCloseAd"), connector.names);
        assertEquals(true, connector.args.get(connector.args.size() - 1));
    }

    @Test
    public void destroyStopsTheCountdown() {
        Host.startSdk(activity);
        load("splash");
        adapter.presentVideoAd(activity, container, strategy);
        adapter.onDestroy(activity);
        // Advancing the main looper ten seconds runs any timed callbacks due by then. The expected
        // list shows that none reached the connector after onDestroy.
        Host.idle(10);
        assertEquals(Arrays.asList("adapterDidLoadAdSuccessAd", "adapterDidStartPlayingAd"), connector.names);
    }

    @Test
    public void loadBeforeTheSdkStartedFailsAndBuildsNoManager() {
        // The SDK was never started, so the load fails with 600902 and nothing is ready to
        // present.
        load("splash");
        assertEquals(Collections.singletonList("adapterDidFailToLoadAd"), connector.names);
        assertEquals(600902, connector.errorCode());
        assertFalse(adapter.isReady(strategy));
    }

    @Test
    public void presentFailures() {
        // Trace: presenting before any load gives adapterDidFailToPlayingAd. After the start,
        // load("") gives adapterDidFailToLoadAd and load("splash") succeeds. Presenting with a
        // null container then fails to play again. errorCode scans from the end, so the 0 checked
        // is that last failure's code.
        adapter.presentVideoAd(activity, container, strategy);
        Host.startSdk(activity);
        load("");
        load("splash");
        adapter.presentVideoAd(activity, null, strategy);
        assertEquals(Arrays.asList("adapterDidFailToPlayingAd", "adapterDidFailToLoadAd", "adapterDidLoadAdSuccessAd",
                "adapterDidFailToPlayingAd"), connector.names);
        assertEquals(0, connector.errorCode());
    }
}
