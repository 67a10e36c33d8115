/*
 * Tests SigmobNativeAdapter, which turns every entry seeded under the native placement into a
 * TTBaseAd and reports them all in one onAdLoaded list. The tests cover field mapping and the
 * origin and style types a load accepts. They check how the creative's pattern type sets image
 * mode and its action text sets interaction type, and how GMViewBinder ids pick the views for
 * images and logo. They also cover video callbacks around pause, resume and destroy, and load
 * failures. Each test seeds the INVENTORY map itself, and setUp restarts the SDK so no started
 * state carries over.
 */
package com.bytedance.msdk.adapter.sigmob;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.msdk.adapter.ad.GMBaseAdapter;
import com.bytedance.msdk.api.format.TTMediaView;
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
import java.util.List;
import java.util.Map;

import testing.Calls;
import testing.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SigmobNativeAdapterTest {
    private Activity activity;
    private Calls load;

    @Before
    public void setUp() throws Exception {
        Host.stopSdk();
        activity = Host.activity();
        Host.startSdk(activity);
    }

    /**
     * Flattens every list reported through onAdLoaded into one list; a failed load reports no
     * list, so the result is empty.
     */
    private List<TTBaseAd> load(Map<String, Object> slot) {
        load = new Calls();
        SigmobNativeAdapter adapter = new SigmobNativeAdapter();
        adapter.setLoadListener(load.as(GMBaseAdapter.LoadListener.class));
        adapter.loadAd(activity, slot);
        List<TTBaseAd> ads = new ArrayList<>();
        for (List<?> list : load.args(List.class)) {
            for (Object ad : list) ads.add((TTBaseAd) ad);
        }
        return ads;
    }

    /**
     * A slot on the native placement with the given style type. The origin is put as given, so
     * null and a String both reach the adapter.
     */
    private List<TTBaseAd> load(Object originType, int styleType) {
        Map<String, Object> slot = Host.slot("native", 3, styleType);
        slot.put("tt_ad_origin_type", originType);
        return load(slot);
    }

    /**
     * An id is needed on any view that a GMViewBinder field must point at.
     */
    private static <V extends View> V withId(V view) {
        view.setId(View.generateViewId());
        return view;
    }

    /** Registers the ad on a TTNativeAdView on the window that holds the views; the first is the creative view. */
    private void register(TTBaseAd ad, GMViewBinder binder, View... views) {
        TTNativeAdView adView = new TTNativeAdView(activity);
        for (View view : views) {
            adView.addView(view);
        }
        Host.root(activity).addView(adView);
        // Only views[0] is clickable; the other views are there for the binder to find by id.
        ad.registerViewForInteraction(adView, new ArrayList<>(), Collections.singletonList(views[0]), binder);
    }

    @Test
    public void loadsTheInventorysAdsAndForwardsShowAndClick() {
        m.INVENTORY.put("native", Arrays.asList(Host.creative("first", "下载", 2), Host.creative("second", "详情", 3)));
        List<TTBaseAd> ads = load(2, 0);

        assertEquals(Collections.singletonList("onAdLoaded"), load.names);
        assertEquals(2, ads.size());
        TTBaseAd ad = ads.get(0);
        assertEquals("first", ad.getTitle());
        // For these entries the source carries the same value as the title.
        assertEquals("first", ad.getSource());
        assertEquals("first description", ad.getAdDescription());
        assertEquals("https://example.com/first.png", ad.getIconUrl());
        assertEquals("下载", ad.getActionText());
        assertEquals("second", ads.get(1).getTitle());

        Calls listener = new Calls();
        ad.setNativeAdListener(listener.as(TTBaseAd.NativeAdListener.class));
        ImageView creative = new ImageView(activity);
        register(ad, new GMViewBinder(), creative);
        creative.performClick();
        assertEquals(Arrays.asList("onAdShow", "onAdClick"), listener.names);
    }

    @Test
    public void renderTypeRules() {
        m.INVENTORY.put("native", Collections.singletonList(Host.creative("ad", "go", 2)));
        // Origin 0 loads when the style is 2. With style 1, every origin tried fails with the
        // render type error, whatever its value or type.
        assertEquals("origin 0 loads for style 2", 1, load(0, 2).size());
        for (Object origin : new Object[]{0, 1, null, "2"}) {
            assertTrue(load(origin, 1).isEmpty());
            assertEquals(Collections.singletonList("onAdFailed"), load.names);
            assertEquals("渲染类型错误", load.errorMessage());
        }
    }

    @Test
    public void patternTypeGivesImageModeAndCtaTextGivesInteractionType() {
        m.INVENTORY.put("native", Arrays.asList(Host.creative("video", "立即下载", 1),
                Host.creative("image", "查看详情", 2), Host.creative("group", "拨打电话", 3), Host.creative("other", "下载并拨打", 9)));
        int[] modes = new int[4];
        int[] interactions = new int[4];
        Map<String, Object> slot = Host.slot("native", 4, 0);
        slot.put("tt_ad_origin_type", 2);
        List<TTBaseAd> ads = load(slot);
        for (int i = 0; i < 4; i++) {
            modes[i] = ads.get(i).getImageMode();
            interactions[i] = ads.get(i).getInteractionType();
        }
        // Pattern types 1, 2, 3 and 9 give image modes 5, 3, 4 and -1, and the four action texts
        // give interaction types 4, 3, 5 and 4.
        assertEquals("[5, 3, 4, -1]", Arrays.toString(modes));
        assertEquals("[4, 3, 5, 4]", Arrays.toString(interactions));
    }

    @Test
    public void imagesAndLogoAreBoundByImageMode() {
        m.INVENTORY.put("native", Arrays.asList(Host.creative("image", "go", 2), Host.creative("group", "go", 3)));
        List<TTBaseAd> ads = load(2, 0);

        GMViewBinder binder = new GMViewBinder();
        ImageView main = withId(new ImageView(activity));
        FrameLayout logo = withId(new FrameLayout(activity));
        logo.setLayoutParams(new FrameLayout.LayoutParams(1, 1));
        binder.mainImageId = main.getId();
        binder.logoLayoutId = logo.getId();
        register(ads.get(0), binder, main, logo);
        assertNotNull(main.getDrawable());
        assertTrue(logo.getChildAt(0) instanceof ImageView);
        // The logo view is resized to 38 dp, turned into pixels with the display density, and gets
        // an ImageView child.
        assertEquals(Math.round(38 * activity.getResources().getDisplayMetrics().density), logo.getLayoutParams().width);

        ImageView[] group = {withId(new ImageView(activity)), withId(new ImageView(activity)),
                withId(new ImageView(activity)), withId(new ImageView(activity))};
        binder = new GMViewBinder();
        binder.groupImage1Id = group[0].getId();
        binder.groupImage2Id = group[1].getId();
        // group[2] and group[3] are swapped against the field names so that the assertions can
        // tell the main image from the third group image. For mode 4, only the first two group
        // images get drawables.
        binder.groupImage3Id = group[3].getId();
        binder.mainImageId = group[2].getId();
        register(ads.get(1), binder, group);
        assertNotNull(group[0].getDrawable());
        assertNotNull(group[1].getDrawable());
        assertNull("mode 4 binds no main image", group[2].getDrawable());
        assertNull("a view left without an image gets the error resource", group[3].getDrawable());
    }

    /** A video ad registered with a media view on the window. */
    private TTBaseAd videoAd(Calls video) {
        m.INVENTORY.put("native", Collections.singletonList(Host.creative("video", "go", 1)));
        // Pattern type 1 gives image mode 5, the mode of this video ad; the media view is found
        // through mediaViewId.
        TTBaseAd ad = load(2, 0).get(0);
        ad.setVideoListener(video.as(TTBaseAd.VideoListener.class));
        GMViewBinder binder = new GMViewBinder();
        TTMediaView media = withId(new TTMediaView(activity));
        binder.mediaViewId = media.getId();
        register(ad, binder, new ImageView(activity), media);
        return ad;
    }

    @Test
    public void videoAdReportsItsMediaCallbacksAndPausesWithTheAd() {
        Calls video = new Calls();
        TTBaseAd ad = videoAd(video);

        // Registering starts playback straight away, before any idling.
        assertEquals(Collections.singletonList("onVideoStart"), video.names);
        Host.idle(10);
        ad.onPause();
        Host.idle(30);
        ad.onResume();
        Host.idle(5);
        // Completion comes only after resume: 30 idle seconds while paused do not finish the
        // video, but 5 more after resume do.
        assertEquals(Arrays.asList("onVideoStart", "onVideoPause", "onVideoResume", "onVideoCompleted"), video.names);
    }

    @Test
    public void destroyStopsTheVideo() {
        Calls video = new Calls();
        TTBaseAd ad = videoAd(video);

        ad.onDestroy();
        assertTrue(ad.hasDestroyed());
        Host.idle(20);
        // After destroy, no further video callback arrives, even across 20 idle seconds.
        assertEquals(Collections.singletonList("onVideoStart"), video.names);
    }

    @Test
    public void loadFailures() throws Exception {
        load(2, 0);
        assertEquals(Collections.singletonList("onAdFailed"), load.names);
        // An empty placement fails the load with error code 0.
        assertEquals("an empty inventory", 0, load.errorCode());

        Map<String, Object> noSlot = Host.slot("native", 1, 0);
        noSlot.remove(GMBaseAdapter.KEY_AD_SLOT);
        load(noSlot);
        assertEquals("GMAdSlot is missing", load.errorMessage());

        // With the SDK stopped, a seeded placement still fails, with code 600902, so a started SDK
        // is needed for any native load.
        Host.stopSdk();
        m.INVENTORY.put("native", Collections.singletonList(Host.creative("ad", "go", 2)));
        load(2, 0);
        assertEquals(Collections.singletonList("onAdFailed"), load.names);
        assertEquals(600902, load.errorCode());
    }
}
