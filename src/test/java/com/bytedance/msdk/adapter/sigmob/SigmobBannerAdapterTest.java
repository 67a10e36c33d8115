/*
 * Tests SigmobBannerAdapter against two entries seeded under the banner placement. A load yields
 * only the first entry, and its show and click reach ITTAdapterBannerAdListener. renderTypeRules
 * shows that only sub type 4 with origin type 2 loads. The error message depends on which of the
 * two is off.
 */
package com.bytedance.msdk.adapter.sigmob;

import android.app.Activity;
import android.widget.ImageView;

import com.bytedance.msdk.adapter.ad.GMBaseAdapter;
import com.bytedance.msdk.adapter.listener.ITTAdapterBannerAdListener;
import com.bytedance.msdk.api.format.TTNativeAdView;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;
import com.bytedance.msdk.base.TTBaseAd;
import com.sigmob.sdk.nativead.m;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import testing.Calls;
import testing.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SigmobBannerAdapterTest {
    private Activity activity;
    private Calls load;

    @Before
    public void setUp() throws Exception {
        Host.stopSdk();
        activity = Host.activity();
        Host.startSdk(activity);
        // Two entries are seeded so the test can see that only the first becomes the banner.
        m.INVENTORY.put("banner", Arrays.asList(Host.creative("first", "go", 2), Host.creative("second", "go", 2)));
    }

    /**
     * Values are put as given, null included, so the tests exercise the adapter's own type checks.
     */
    private void load(Object subType, Object originType) {
        Map<String, Object> slot = Host.slot("banner", 3, 0);
        slot.put("tt_ad_sub_type", subType);
        slot.put("tt_ad_origin_type", originType);
        load = new Calls();
        SigmobBannerAdapter adapter = new SigmobBannerAdapter();
        adapter.setLoadListener(load.as(GMBaseAdapter.LoadListener.class));
        adapter.loadAd(activity, slot);
    }

    @Test
    public void loadsOneAdAndForwardsShowAndClick() {
        load(4, 2);
        assertEquals(Collections.singletonList("onAdLoaded"), load.names);
        TTBaseAd ad = load.args(TTBaseAd.class).get(0);
        assertEquals("first", ad.getTitle());

        Calls listener = new Calls();
        ad.setAdapterCallback(listener.as(ITTAdapterBannerAdListener.class));
        TTNativeAdView adView = new TTNativeAdView(activity);
        ImageView creative = new ImageView(activity);
        adView.addView(creative);
        Host.root(activity).addView(adView);
        // Registering reports the show, and the click on the clickable creative follows in that
        // order.
        ad.registerViewForInteraction(adView, new ArrayList<>(), Collections.singletonList(creative), new GMViewBinder());
        creative.performClick();
        assertEquals(Arrays.asList("onAdShow", "onAdClicked"), listener.names);
    }

    @Test
    public void renderTypeRules() {
        load(3, 2);
        assertEquals("渲染类型错误: sigmob不支持banner", load.errorMessage());
        load(null, 2);
        assertEquals("渲染类型错误: sigmob不支持banner", load.errorMessage());
        load(4, 1);
        assertEquals("渲染类型错误: sigmob不支持信息流模版", load.errorMessage());
        load(4, 3);
        assertEquals("渲染类型错误", load.errorMessage());
        load(4, null);
        assertEquals("渲染类型错误", load.errorMessage());
        // A String sub type leaves loadAd as a ClassCastException rather than a load failure, so
        // the listener records no call at all.
        try {
            load("4", 2);
            throw new AssertionError("a sub type that is not an Integer is cast");
        } catch (ClassCastException expected) {
            assertTrue(load.names.isEmpty());
        }
    }
}
