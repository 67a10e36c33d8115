/*
 * Tests SigmobInterstitialAdapter the way the com.sigmob mediation drives it. setUp sets the
 * connector recorder. Each load() builds a new ADStrategy from an options map, initialises the SDK
 * with it and loads. Callbacks reach the connector in a fixed order from preload through close.
 * The options map both gates the load and sets the download-dialog flag.
 */
package com.sigmob.windad.Adapter;

import android.app.Activity;

import com.sigmob.sdk.common.SdkConfig;
import com.sigmob.sdk.common.models.ADStrategy;
import com.sigmob.windad.base.WindAdConnector;
import com.sigmob.windad.interstitial.WindInterstitialAdRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import testing.Calls;
import testing.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SigmobInterstitialAdapterTest {
    private final SigmobInterstitialAdapter adapter = new SigmobInterstitialAdapter();
    private final Calls connector = new Calls();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        Host.stopSdk();
        activity = Host.activity();
        Host.startSdk(activity);
        adapter.initWithAdConnector(connector.as(WindAdConnector.class));
    }

    /**
     * The options map goes into the strategy as is, so null reaches the adapter.
     */
    private ADStrategy load(Map<String, Object> options) {
        ADStrategy strategy = new ADStrategy("interstitial", "load-1", options);
        adapter.initializeSdk(activity, strategy);
        adapter.loadAd(activity, null, new WindInterstitialAdRequest("interstitial", "user", null), strategy);
        return strategy;
    }

    @Test
    public void loadsAndPlaysThroughToTheConnector() {
        ADStrategy strategy = load(new HashMap<>());
        assertTrue(adapter.isReady(strategy));
        adapter.presentVideoAd(activity, null, strategy);

        assertEquals(Arrays.asList("adapterDidPreLoadSuccessAd", "adapterDidLoadAdSuccessAd", "adapterDidStartPlayingAd",
                "adapterDidRewardAd", "adapterDidPlayEndAd", "adapterDidCloseAd"), connector.names);
        // Presenting runs through to close without idling, and the last recorded argument, from
        // the close callback, is true.
        assertEquals(true, connector.args.get(connector.args.size() - 1));
    }

    @Test
    public void onlyTheStringOneShowsTheDownloadDialog() {
        Map<String, Object> options = new HashMap<>();
        // Only the String "1" turns the dialog on, and the Integer 1 turns it off again. Each load
        // rewrites the flag in the shared SdkConfig.
        options.put("showDownloadDialog", "1");
        load(options);
        assertTrue(SdkConfig.getInstance().isShowDownloadDialog());
        options.put("showDownloadDialog", 1);
        load(options);
        assertFalse(SdkConfig.getInstance().isShowDownloadDialog());
    }

    @Test
    public void aMissingOptionsMapFailsTheLoad() {
        // A null options map fails the load before any preload callback, with code 600100.
        load(null);
        assertEquals(Arrays.asList("adapterDidFailToLoadAd"), connector.names);
        assertEquals(600100, connector.errorCode());
    }
}
