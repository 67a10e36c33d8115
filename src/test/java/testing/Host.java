/*
 * Static helpers the tests use to play the host app and the ad server. They reset and start the
 * SDK, build a shown Activity and find its root, make creatives and slot maps, and advance the
 * main looper. stopSdk belongs at the start of every test, before any startSdk. startSdk goes
 * through SigmobAdapterConfiguration.initAdn with the ids from appIds.
 */
package testing;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.FrameLayout;

import com.bytedance.msdk.adapter.ad.GMBaseAdapter;
import com.bytedance.msdk.adapter.config.IGMInitAdnResult;
import com.bytedance.msdk.adapter.sigmob.SigmobAdapterConfiguration;
import com.bytedance.msdk.api.v2.GMAdSlot;
import com.sigmob.sdk.SdkCore;
import com.sigmob.sdk.nativead.m;
import com.sigmob.sdk.nativead.s;
import com.sigmob.windad.WindAds;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** What the tests do as the host and the app: a shown Activity, the network's start, the ad server's inventory. */
public class Host {
    /**
     * One 4x4 bitmap shared by every creative for all three of its images.
     */
    public static final Bitmap IMAGE = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);

    /** The stand-in SDK keeps its state in statics, which Robolectric keeps from test to test: start each test stopped. */
    public static void stopSdk() throws Exception {
        // Both context fields are cleared by reflection, the one on WindAds through its shared
        // instance. A renamed field makes getDeclaredField throw NoSuchFieldException, which each
        // setUp declares. The adult and personalised-ads flags go back to true, and the inventory
        // is emptied so each test seeds its own.
        Field core = SdkCore.class.getDeclaredField("context");
        core.setAccessible(true);
        core.set(null, null);
        Field ads = WindAds.class.getDeclaredField("context");
        ads.setAccessible(true);
        ads.set(WindAds.sharedAds(), null);
        WindAds.sharedAds().setAdult(true);
        WindAds.sharedAds().setPersonalizedAdvertisingOn(true);
        m.INVENTORY.clear();
    }

    /**
     * The keys initAdn receives: "app_id" takes the given id, and "app_key" is always "key".
     */
    public static Map<String, Object> appIds(String appId) {
        Map<String, Object> ids = new HashMap<>();
        ids.put("app_id", appId);
        ids.put("app_key", "key");
        return ids;
    }

    public static void startSdk(Activity activity) {
        // The start-up result goes to a fresh Calls that nothing reads. Whether start-up worked
        // shows only in later adapter calls.
        new SigmobAdapterConfiguration().initAdn(activity, appIds("app"), new Calls().as(IGMInitAdnResult.class));
    }

    /** A shown Activity whose content is an empty FrameLayout, so views added to it are on a window. */
    public static Activity activity() {
        // setup() takes the Activity through create, start, resume and visible, so its window
        // exists before content is set.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(new FrameLayout(activity));
        return activity;
    }

    public static FrameLayout root(Activity activity) {
        // android.R.id.content is the window's content frame, and its first child is the
        // FrameLayout set in activity(). The cast holds only for Activities built there.
        return (FrameLayout) ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    public static s creative(String title, String cta, int type) {
        // The description and image URL are derived from the title: creative("first", "go", 2)
        // gets "first description" and a URL ending "first.png".
        return new s(title, title + " description", cta, "https://example.com/" + title + ".png", type, IMAGE, IMAGE, IMAGE);
    }

    public static Map<String, Object> slot(String slotId, int adCount, int styleType) {
        Map<String, Object> map = new HashMap<>();
        // slot takes adCount before styleType, but GMAdSlot's constructor takes styleType first.
        // The arguments are swapped here to match.
        map.put(GMBaseAdapter.KEY_AD_SLOT, new GMAdSlot("user", styleType, adCount));
        map.put(GMBaseAdapter.KEY_AD_SLOT_ID, slotId);
        return map;
    }

    public static void idle(long seconds) {
        // Advances Robolectric's main-looper clock and runs every task that comes due within the
        // given seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
