/*
 * Runs every adapter once on a single activity and prints what each one reports, without asserting
 * anything. run() first starts the Sigmob network through SigmobAdapterConfiguration. It then
 * seeds the INVENTORY map of m under the placement ids that the later slot maps carry, so the
 * native and banner loads find entries there. load() drives the host adapters through
 * GMBaseAdapter, and mediation() drives the com.sigmob adapters through WindAdAdapter. Both pass
 * every callback interface to listener(). The activity and root fields are set only in run(), so
 * the helpers work only after run() has set them.
 */
package com.bytedance.msdk.adapter.example;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.msdk.adapter.ad.GMBaseAdapter;
import com.bytedance.msdk.adapter.config.IGMInitAdnResult;
import com.bytedance.msdk.adapter.klevin.KlevinSplashAdapter;
import com.bytedance.msdk.adapter.listener.ITTAdapterBannerAdListener;
import com.bytedance.msdk.adapter.listener.ITTAdapterSplashAdListener;
import com.bytedance.msdk.adapter.sigmob.SigmobAdapterConfiguration;
import com.bytedance.msdk.adapter.sigmob.SigmobBannerAdapter;
import com.bytedance.msdk.adapter.sigmob.SigmobNativeAdapter;
import com.bytedance.msdk.adapter.sigmob.SigmobNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.format.TTNativeAdView;
import com.bytedance.msdk.api.v2.GMAdSlot;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;
import com.bytedance.msdk.base.TTBaseAd;
import com.sigmob.sdk.common.models.ADStrategy;
import com.sigmob.sdk.nativead.m;
import com.sigmob.sdk.nativead.s;
import com.sigmob.windad.Adapter.SigmobInterstitialAdapter;
import com.sigmob.windad.Adapter.SigmobRewardAdAdapter;
import com.sigmob.windad.Adapter.SigmobSplashAdAdapter;
import com.sigmob.windad.WindAdRequest;
import com.sigmob.windad.base.WindAdAdapter;
import com.sigmob.windad.base.WindAdConnector;
import com.sigmob.windad.interstitial.WindInterstitialAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: plays the hosts' part for every adapter on an Activity (Robolectric stands in for Android) and prints each
 * callback as it happens. Run with `mvn -B test -Dtest=AdapterExample`.
 */
@RunWith(RobolectricTestRunner.class)
public class AdapterExample {
    /**
     * Set at the start of run(); every view made and every adapter call in this class uses this
     * one activity.
     */
    private Activity activity;
    /**
     * Content view of the activity; each ad view or splash container is added here before it is
     * clicked.
     */
    private FrameLayout root;

    @Test
    public void run() {
        // setup() takes the activity through create, start and resume, so views added later sit in
        // a resumed activity.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new FrameLayout(activity);
        activity.setContentView(root);

        Map<String, Object> appIds = new HashMap<>();
        appIds.put("app_id", "demo_app");
        appIds.put("app_key", "demo_app_key");
        // Initialisation comes before any load, because the loads below expect a started SDK; the
        // native adapter test shows a load against a stopped SDK failing. The proxy prints whether
        // init reported success or fail.
        new SigmobAdapterConfiguration().initAdn(activity, appIds, listener(IGMInitAdnResult.class, "init"));

        // One small bitmap is passed for every Bitmap argument of the seeded entries.
        Bitmap image = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        // Entries are keyed by the same string the slot map carries under KEY_AD_SLOT_ID, and that
        // shared key is how each load finds its entries. The second entry passes four bitmaps
        // where the first passes two.
        m.INVENTORY.put("native_placement", Arrays.asList(
                new s("Puzzle Quest", "A puzzle a day", "立即下载", "https://example.com/icon1.png", 2, image, image),
                new s("City Guide", "Where to eat tonight", "查看详情", "https://example.com/icon2.png", 3, image, image, image, image)));
        m.INVENTORY.put("banner_placement", Collections.singletonList(
                new s("Call a Cab", "A cab in five minutes", "拨打电话", "https://example.com/icon3.png", 2, image, image)));

        // The origin type key is put on top of the two shared entries; without an accepted origin
        // type, the native adapter fails the load with a render type error.
        Map<String, Object> nativeSlot = slot(new GMAdSlot("user-1", 0, 2), "native_placement");
        nativeSlot.put("tt_ad_origin_type", 2);
        load("native", new SigmobNativeAdapter(), nativeSlot);

        // Both keys must be Integers. Sub type 4 with origin type 2 is the only pairing the banner
        // test shows loading. A String sub type throws ClassCastException out of loadAd.
        Map<String, Object> bannerSlot = slot(new GMAdSlot("user-1", 0, 1), "banner_placement");
        bannerSlot.put("tt_ad_sub_type", 4);
        bannerSlot.put("tt_ad_origin_type", 2);
        load("banner", new SigmobBannerAdapter(), bannerSlot);

        // The Klevin splash adapter reads this slot id as a number, so it is numeric here; a
        // non-numeric or negative id fails the load.
        Map<String, Object> splashSlot = slot(new GMAdSlot("user-1", 0, 1), "1001");
        // The Klevin test shows a timeout of 0 failing at once with a timeout error, while 3000
        // still loads.
        splashSlot.put("ad_load_timeout", 3000);
        load("klevin splash", new KlevinSplashAdapter(), splashSlot);

        // These three adapters take a WindAdRequest rather than a slot map, so they go through
        // mediation() instead of load().
        mediation("reward", new SigmobRewardAdAdapter(), new WindRewardAdRequest("reward_placement", "user-1", null));
        mediation("interstitial", new SigmobInterstitialAdapter(), new WindInterstitialAdRequest("interstitial_placement", "user-1", null));
        mediation("sigmob splash", new SigmobSplashAdAdapter(), new WindAdRequest("splash_placement", "user-1", null));

        // Built from the same app id, key and native placement used above; the print echoes them
        // with the network id the object reports.
        SigmobNetworkRequestInfo info = new SigmobNetworkRequestInfo("demo_app", "demo_app_key", "native_placement");
        System.out.println("request info: network " + info.getAdNetworkFlatFromId() + ", app " + info.getAppId()
                + ", key " + info.getAppKey() + ", slot " + info.getAdNetworkSlotId());
    }

    /**
     * Builds the two entries every host adapter reads: the GMAdSlot and the network's own slot id.
     * The map is mutable so callers can add adapter-specific keys.
     */
    private static Map<String, Object> slot(GMAdSlot slot, String slotId) {
        Map<String, Object> map = new HashMap<>();
        map.put(GMBaseAdapter.KEY_AD_SLOT, slot);
        map.put(GMBaseAdapter.KEY_AD_SLOT_ID, slotId);
        return map;
    }

    /** Loads through a host adapter, then shows each ad it returns. */
    private void load(String name, GMBaseAdapter adapter, Map<String, Object> map) {
        // Filled by the listener while loadAd runs. The count printed right after loadAd depends
        // on these adapters reporting before loadAd returns, as the adapter tests also expect.
        List<TTBaseAd> ads = new ArrayList<>();
        adapter.setLoadListener(new GMBaseAdapter.LoadListener() {
            @Override
            public void onAdLoaded(TTBaseAd ad) {
                ads.add(ad);
            }

            // The native adapter reports its whole batch through this list overload; the banner
            // and splash adapters report through the single-ad overload.
            @Override
            public void onAdLoaded(List<TTBaseAd> list) {
                ads.addAll(list);
            }

            @Override
            public void onAdFailed(AdError error) {
                // A failure leaves ads empty, so the loop below shows nothing for this adapter.
                System.out.println(name + " load failed: " + error.getCode() + " " + error.getMessage());
            }
        });
        adapter.loadAd(activity, map);
        System.out.println(name + " loaded " + ads.size() + " ad(s)");
        for (TTBaseAd ad : ads) {
            // Splash ads bind no native views. The ad draws into an empty container, so child 0 is
            // the splash, and the click goes there. Idling then lets the splash run on until its
            // dismiss is printed.
            if (adapter instanceof KlevinSplashAdapter) {
                ad.setAdapterCallback(listener(ITTAdapterSplashAdListener.class, name));
                FrameLayout container = new FrameLayout(activity);
                root.addView(container);
                ad.showSplashAd(container);
                container.getChildAt(0).performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
                continue;
            }
            System.out.println(name + " ad '" + ad.getTitle() + "': image mode " + ad.getImageMode()
                    + ", interaction type " + ad.getInteractionType());
            // Both listeners are set: native ads report through NativeAdListener and banner ads
            // through ITTAdapterBannerAdListener, and the proxy prints whichever one is called.
            ad.setNativeAdListener(listener(TTBaseAd.NativeAdListener.class, name));
            ad.setAdapterCallback(listener(ITTAdapterBannerAdListener.class, name));
            TTNativeAdView adView = new TTNativeAdView(activity);
            ImageView creative = new ImageView(activity);
            // The creative needs an id so that the binder's mainImageId can point at it.
            creative.setId(View.generateViewId());
            adView.addView(creative);
            GMViewBinder binder = new GMViewBinder();
            binder.mainImageId = creative.getId();
            // Added to the root before registering, in the same order the adapter tests use.
            root.addView(adView);
            // The creative is the one clickable view, so the click on the next line reaches the
            // ad's click callback after the show.
            ad.registerViewForInteraction(adView, new ArrayList<>(), Collections.singletonList(creative), binder);
            creative.performClick();
        }
    }

    /** Drives one of the com.sigmob SDK's own adapters as its mediation does. */
    private void mediation(String name, WindAdAdapter adapter, WindAdRequest request) {
        // The strategy reuses the request's placement and load ids with an empty options map; the
        // interstitial test shows that a null map fails the load.
        ADStrategy strategy = new ADStrategy(request.getPlacementId(), request.getLoadId(), new HashMap<>());
        // The connector is set first because every load and play callback of these adapters goes
        // to it.
        adapter.initWithAdConnector(listener(WindAdConnector.class, name));
        adapter.initializeSdk(activity, strategy);
        adapter.loadAd(activity, null, request, strategy);
        // isReady is asked with the same strategy object that the load used.
        System.out.println(name + " ready: " + adapter.isReady(strategy));
        FrameLayout container = new FrameLayout(activity);
        root.addView(container);
        // The interstitial test passes null in place of this container, so not every adapter draws
        // into it.
        adapter.presentVideoAd(activity, container, strategy);
        // Idling lets callbacks that are posted with a delay fire before the next adapter starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /** A listener of any callback interface that prints each call it gets. */
    private static <T> T listener(Class<T> type, String name) {
        // The handler returns null for every method, so listener() suits only interfaces whose
        // methods return void or an object type. Any method with a primitive return type would
        // throw when called through the proxy.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            StringBuilder line = new StringBuilder(name + ": " + method.getName());
            // args is null for a method with no parameters, hence the empty array. Only AdError
            // and Boolean arguments are printed; ads, views and other arguments are left out, so
            // each call prints one short line.
            for (Object arg : args == null ? new Object[0] : args) {
                if (arg instanceof AdError) {
                    line.append(" ").append(((AdError) arg).getCode()).append(" ").append(((AdError) arg).getMessage());
                } else if (arg instanceof Boolean) {
                    line.append(" ").append(arg);
                }
            }
            System.out.println(line);
            return null;
        }));
    }
}
