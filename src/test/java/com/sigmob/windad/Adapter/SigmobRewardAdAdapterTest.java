/*
 * Robolectric tests for SigmobRewardAdAdapter, checking the sequence of connector calls it makes
 * through load, play, failure and destroy. setUp resets the SDK and binds the adapter to a Calls
 * recorder, and load runs initializeSdk before loadAd. The tests read the recorded method names in
 * order and the last error code.
 */
package com.sigmob.windad.Adapter;

import android.app.Activity;

import com.sigmob.sdk.common.models.ADStrategy;
import com.sigmob.windad.base.WindAdConnector;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;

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
public class SigmobRewardAdAdapterTest {
    private final ADStrategy strategy = new ADStrategy("reward", "load-1", new HashMap<>());
    private final SigmobRewardAdAdapter adapter = new SigmobRewardAdAdapter();
    private final Calls connector = new Calls();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        Host.stopSdk();
        activity = Host.activity();
        adapter.initWithAdConnector(connector.as(WindAdConnector.class));
    }

    private void load() {
        adapter.initializeSdk(activity, strategy);
        adapter.loadAd(activity, null, new WindRewardAdRequest("reward", "user", null), strategy);
    }

    @Test
    public void loadsAndPlaysThroughWithTheRewardedFlag() {
        Host.startSdk(activity);
        load();
        assertTrue(adapter.isInit());
        assertTrue(adapter.isReady(strategy));
        // No Host.idle follows, so the whole play sequence below must reach the connector before
        // presentVideoAd returns.
        adapter.presentVideoAd(activity, null, strategy);

        assertEquals(Arrays.asList("adapterDidPreLoadSuccessAd", "adapterDidLoadAdSuccessAd", "adapterDidStartPlayingAd",
                "adapterDidRewardAd", "adapterDidPlayEndAd", "adapterDidCloseAd"), connector.names);
        // args is one flat list over all calls. This checks only that the very last argument
        // recorded by any call is Boolean true.
        assertEquals(true, connector.args.get(connector.args.size() - 1));
        // A played ad is used up: the adapter is no longer ready after the close.
        assertFalse(adapter.isReady(strategy));
    }

    @Test
    public void loadBeforeTheSdkStartedFails() {
        load();
        assertEquals(Collections.singletonList("adapterDidFailToLoadAd"), connector.names);
        assertEquals(600902, connector.errorCode());
    }

    @Test
    public void presentBeforeAnyLoadIsAPlayingFailureWithCodeZero() {
        // No SDK start and no load. Presenting still reaches the connector, as a playing failure
        // with code 0.
        adapter.presentVideoAd(activity, null, strategy);
        assertEquals(Collections.singletonList("adapterDidFailToPlayingAd"), connector.names);
        assertEquals(0, connector.errorCode());
    }

    @Test
    public void destroyDropsTheLoadedAd() {
        Host.startSdk(activity);
        load();
        // After destroy, presenting makes no connector call at all. By contrast, the never-loaded
        // case in presentBeforeAnyLoadIsAPlayingFailureWithCodeZero reports
        // adapterDidFailToPlayingAd.
        adapter.destroy();
        assertFalse(adapter.isReady(strategy));
        // The load's calls are cleared so the check below sees only what presentVideoAd records.
        connector.names.clear();
        adapter.presentVideoAd(activity, null, strategy);
        assertTrue(connector.names.isEmpty());
    }
}
