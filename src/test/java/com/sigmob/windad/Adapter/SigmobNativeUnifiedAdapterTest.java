/*
 * Robolectric tests that drive SigmobNativeUnifiedAdapter and check what it reports to its
 * connector, which is a recording proxy built by Calls. Each test starts from a stopped SDK and an
 * empty inventory through Host.stopSdk, builds a shown Activity, binds the adapter to the
 * recorder, and seeds three entries under "native". A load runs initializeSdk and then loadAd. The
 * tests then compare the connector's method names in order, pull typed arguments out of the flat
 * argument list, and check isReady or isInit.
 */
package com.sigmob.windad.Adapter;

import android.app.Activity;

import com.sigmob.sdk.common.models.ADStrategy;
import com.sigmob.sdk.nativead.m;
import com.sigmob.windad.base.WindAdNativeConnector;
import com.sigmob.windad.natives.WindNativeAdRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import testing.Calls;
import testing.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SigmobNativeUnifiedAdapterTest {
    /**
     * The placement "native" is the key setUp seeds the inventory under, and it is the placement
     * every request in load names.
     */
    private final ADStrategy strategy = new ADStrategy("native", "load-1", new HashMap<>());
    private final SigmobNativeUnifiedAdapter adapter = new SigmobNativeUnifiedAdapter();
    private final Calls connector = new Calls();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Every test begins with the SDK stopped. Tests that need a running SDK call Host.startSdk
        // themselves, and loadBeforeTheSdkStartedFails depends on this reset.
        Host.stopSdk();
        activity = Host.activity();
        adapter.initWithAdConnector(connector.as(WindAdNativeConnector.class));
        // Three entries are seeded and load's request passes 2.
        // handsTheConnectorOneAdDataPerCreative expects exactly "first" and "second" back, in
        // seeded order, so "third" is left out.
        m.INVENTORY.put("native", Arrays.asList(Host.creative("first", "go", 2), Host.creative("second", "go", 3),
                Host.creative("third", "go", 2)));
    }

    /**
     * Neither step starts the SDK: a test wanting a successful load must call Host.startSdk before
     * this.
     */
    private void load() {
        adapter.initializeSdk(activity, strategy);
        adapter.loadAd(activity, null, new WindNativeAdRequest("native", "user", 2, null), strategy);
    }

    @Test
    public void handsTheConnectorOneAdDataPerCreative() {
        Host.startSdk(activity);
        load();
        assertEquals(Collections.singletonList("adapterDidLoadNativeAdSuccessAd"), connector.names);
        // args(List.class) collects every List argument recorded. Only one call was made, so index
        // 0 is the list passed with adapterDidLoadNativeAdSuccessAd.
        List<?> ads = connector.args(List.class).get(0);
        assertEquals(2, ads.size());
        assertEquals("first", ((SigmobNativeAdData) ads.get(0)).getTitle());
        assertEquals("second", ((SigmobNativeAdData) ads.get(1)).getTitle());
        assertTrue(adapter.isReady(strategy));
    }

    @Test
    public void anEmptyInventoryFailsWithCodeZero() {
        Host.startSdk(activity);
        // This clears the entries setUp just seeded, so the SDK is running but has nothing to
        // return. That path reports error code 0, unlike the 600902 of an unstarted SDK.
        m.INVENTORY.clear();
        load();
        assertEquals(Collections.singletonList("adapterDidFailToLoadAd"), connector.names);
        assertEquals(0, connector.errorCode());
        assertFalse(adapter.isReady(strategy));
    }

    @Test
    public void loadBeforeTheSdkStartedFails() {
        // loadAd is called without initializeSdk or startSdk. The adapter still reports one
        // failure and stays uninitialised.
        adapter.loadAd(activity, null, new WindNativeAdRequest("native", "user", 2, null), strategy);
        assertEquals(Collections.singletonList("adapterDidFailToLoadAd"), connector.names);
        assertEquals(600902, connector.errorCode());
        assertFalse(adapter.isInit());
    }
}
