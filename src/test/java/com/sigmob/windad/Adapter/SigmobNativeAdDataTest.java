/*
 * Tests SigmobNativeAdData, the ad object that SigmobNativeUnifiedAdapter hands to its
 * WindAdNativeConnector. bindViewForInteraction sends show and click both to the app's
 * NativeADEventListener and to the connector. connectAdToView fills a container through the app's
 * render. The dislike dialog, destroy, media binding, a null ad and setViewSize are each checked.
 * Every test uses one creative ImageView inside a container already in the activity, and the
 * recorders are fields, so each test sees only its own calls.
 */
package com.sigmob.windad.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sigmob.sdk.common.models.ADStrategy;
import com.sigmob.sdk.nativead.m;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.base.WindAdNativeConnector;
import com.sigmob.windad.natives.NativeADData;
import com.sigmob.windad.natives.NativeADEventListener;
import com.sigmob.windad.natives.WindNativeAdContainer;
import com.sigmob.windad.natives.WindNativeAdRender;
import com.sigmob.windad.natives.WindNativeAdRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import testing.Calls;
import testing.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SigmobNativeAdDataTest {
    private final Calls connector = new Calls();
    private final Calls listener = new Calls();
    private Activity activity;
    private FrameLayout container;
    private ImageView creative;

    @Before
    public void setUp() throws Exception {
        Host.stopSdk();
        activity = Host.activity();
        Host.startSdk(activity);
        container = new FrameLayout(activity);
        creative = new ImageView(activity);
        container.addView(creative);
        Host.root(activity).addView(container);
    }

    /** One ad of the given creative type, as SigmobNativeUnifiedAdapter builds it for its connector. */
    private SigmobNativeAdData ad(int type) {
        m.INVENTORY.put("native", Collections.singletonList(Host.creative("title", "go", type)));
        SigmobNativeUnifiedAdapter adapter = new SigmobNativeUnifiedAdapter();
        adapter.initWithAdConnector(connector.as(WindAdNativeConnector.class));
        adapter.initializeSdk(activity, null);
        adapter.loadAd(activity, null, new WindNativeAdRequest("native", "user", 1, null), new ADStrategy("native", "load-1", new HashMap<>()));
        // The load reports a list to the connector, and its first element is cast back. Clearing
        // the names means later assertions see only what the bind causes.
        SigmobNativeAdData ad = (SigmobNativeAdData) connector.args(List.class).get(0).get(0);
        connector.names.clear();
        return ad;
    }

    /**
     * Only a close view passed here gets its click wired to the dislike dialog, as the dislike
     * test shows.
     */
    private void bind(SigmobNativeAdData ad, View closeView) {
        ad.bindViewForInteraction(activity, container, null, Collections.singletonList(creative), closeView,
                listener.as(NativeADEventListener.class));
    }

    @Test
    public void showAndClickReachTheListenerAndTheConnector() {
        bind(ad(2), null);
        creative.performClick();
        assertEquals(Arrays.asList("onADExposed", "onADClicked"), listener.names);
        // The connector gets three calls for the two events, because the click is followed by
        // adapterDidShowLangPageAd.
        assertEquals(Arrays.asList("adapterDidStartPlayingAd", "adapterDidAdClick", "adapterDidShowLangPageAd"), connector.names);
    }

    @Test
    public void connectAdToViewFillsTheContainerThroughTheAppsRender() {
        SigmobNativeAdData ad = ad(3);
        int[] patternType = new int[1];
        WindNativeAdContainer adContainer = new WindNativeAdContainer(activity);
        adContainer.addView(new View(activity));
        // The render is first asked for a view of the ad's pattern type and then asked to fill it.
        // That view replaces what the container held.
        ad.connectAdToView(activity, adContainer, new WindNativeAdRender() {
            @Override
            public View createView(Context context, int type) {
                patternType[0] = type;
                return new TextView(context);
            }

            @Override
            public void renderAdView(View view, NativeADData data) {
                ((TextView) view).setText(data.getTitle());
            }
        });
        assertEquals(3, patternType[0]);
        assertEquals(1, adContainer.getChildCount());
        assertEquals("title", ((TextView) adContainer.getChildAt(0)).getText().toString());
    }

    @Test
    public void aClickOnTheCloseViewShowsTheDislikeDialogAndAPickedReasonReachesTheApp() {
        SigmobNativeAdData ad = ad(2);
        View close = new View(activity);
        Calls dislike = new Calls();
        ad.setDislikeInteractionCallback(activity, dislike.as(NativeADData.DislikeInteractionCallback.class));
        // A callback set before binding does nothing for the close view; the test sets it again
        // after binding.
        close.performClick();
        assertTrue("nothing is wired before a close view is bound", dislike.names.isEmpty());

        bind(ad, close);
        ad.setDislikeInteractionCallback(activity, dislike.as(NativeADData.DislikeInteractionCallback.class));
        close.performClick();
        // Picking item 1 passes that index, the reason text and false to onSelected.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(Arrays.asList("onShow", "onSelected"), dislike.names);
        assertEquals(Arrays.asList(1, "Seen too often", false), dislike.args);
    }

    @Test
    public void aDestroyedAdReportsAnErrorWhenBound() {
        SigmobNativeAdData ad = ad(2);
        // Binding a destroyed ad reports ERROR_SIGMOB_REQUEST to the listener and a play failure
        // to the connector, with no show.
        ad.destroy();
        bind(ad, null);
        assertEquals(Collections.singletonList("onADError"), listener.names);
        assertSame(WindAdError.ERROR_SIGMOB_REQUEST, listener.args.get(0));
        assertEquals("ad destroyed", WindAdError.ERROR_SIGMOB_REQUEST.getMessage());
        assertEquals(Collections.singletonList("adapterDidFailToPlayingAd"), connector.names);
    }

    @Test
    public void mediaViewOfAnImageAdReportsAVideoError() {
        Calls media = new Calls();
        // An image ad has no video, so binding a media view reports ERROR_SIGMOB_AD_PLAY at once.
        ad(2).bindMediaView(activity, container, media.as(NativeADData.NativeADMediaListener.class));
        assertEquals(Collections.singletonList("onVideoError"), media.names);
        assertEquals(WindAdError.ERROR_SIGMOB_AD_PLAY.getErrorCode(), ((WindAdError) media.args.get(0)).getErrorCode());
    }

    @Test
    public void withANullAdEverythingIsEmpty() {
        // With a null ad, the getters return empty strings, zero and null, and binding neither
        // draws an image nor reports an event.
        SigmobNativeAdData ad = new SigmobNativeAdData(null, null, null, null);
        bind(ad, null);
        ad.bindImageViews(activity, Collections.singletonList(creative), 0);
        assertEquals("", ad.getTitle());
        assertEquals("", ad.getCTAText());
        assertEquals(0, ad.getAdPatternType());
        assertNull(ad.getAdLogo());
        assertNull(creative.getDrawable());
        assertTrue(listener.names.isEmpty());
    }

    @Test
    public void setViewSizeResizesOnlyUnderKnownParents() {
        View inFrame = new View(activity);
        new FrameLayout(activity).addView(inFrame, new FrameLayout.LayoutParams(1, 1));
        View inLinear = new View(activity);
        new LinearLayout(activity).addView(inLinear, new LinearLayout.LayoutParams(1, 1));
        View alone = new View(activity);
        alone.setLayoutParams(new FrameLayout.LayoutParams(1, 1));

        // A view under a FrameLayout or a LinearLayout is resized to 20 by 30. A view with no
        // parent keeps its params even though they are FrameLayout params, so the parent decides,
        // not the type of the params.
        for (View view : new View[]{inFrame, inLinear, alone}) {
            SigmobNativeAdData.setViewSize(view, 20, 30);
        }
        assertEquals(20, inFrame.getLayoutParams().width);
        assertEquals(30, inLinear.getLayoutParams().height);
        assertEquals(1, alone.getLayoutParams().width);
    }
}
