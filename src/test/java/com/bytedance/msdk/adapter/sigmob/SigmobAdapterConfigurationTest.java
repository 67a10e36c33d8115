/*
 * Checks SigmobAdapterConfiguration against the shared WindAds instance. initAdn starts the SDK
 * and reports to its listener only once. A missing or empty app id fails and leaves the SDK
 * stopped. Privacy settings are stored before the start and applied at it or right away after it.
 * setUp stops the SDK first because its started state carries across tests.
 */
package com.bytedance.msdk.adapter.sigmob;

import android.app.Activity;

import com.bytedance.msdk.adapter.config.IGMInitAdnResult;
import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;
import com.sigmob.sdk.SdkCore;
import com.sigmob.windad.WindAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import testing.Calls;
import testing.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SigmobAdapterConfigurationTest {
    /**
     * A new configuration for each test, while ads is the process-wide WindAds instance read back
     * to see what the configuration applied.
     */
    private final SigmobAdapterConfiguration config = new SigmobAdapterConfiguration();
    private final WindAds ads = WindAds.sharedAds();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        Host.stopSdk();
        activity = Host.activity();
    }

    @Test
    public void initStartsTheSdkAndReportsSuccessOnce() {
        Calls first = new Calls();
        Calls second = new Calls();
        config.initAdn(activity, Host.appIds("app"), first.as(IGMInitAdnResult.class));
        config.initAdn(activity, Host.appIds("app"), second.as(IGMInitAdnResult.class));

        // The second call, made after the SDK has started, reports neither success nor fail.
        assertEquals(Collections.singletonList("success"), first.names);
        assertTrue(second.names.isEmpty());
        assertTrue(SdkCore.isInitialized());
        // WindAds keeps the activity passed to initAdn as its context.
        assertSame(activity, ads.getContext());
    }

    @Test
    public void initWithoutAppIdFailsAndCanBeRetried() {
        Calls calls = new Calls();
        Map<String, Object> noAppId = Host.appIds("app");
        noAppId.remove("app_id");
        config.initAdn(activity, noAppId, calls.as(IGMInitAdnResult.class));
        // An empty app id is refused just like a missing one, and neither leaves the SDK started,
        // so a later valid call still reports success.
        config.initAdn(activity, Host.appIds(""), calls.as(IGMInitAdnResult.class));
        assertFalse(SdkCore.isInitialized());

        config.initAdn(activity, Host.appIds("app"), calls.as(IGMInitAdnResult.class));
        assertEquals(Arrays.asList("fail", "fail", "success"), calls.names);
        assertEquals("sigmob init fail", calls.errorMessage());
    }

    @Test
    public void privacySettingsApplyAtStartAndAfterIt() {
        // Set before the start, the config is only stored: WindAds keeps personalised ads on until
        // initAdn applies it.
        config.setPrivacyConfig(new GMPrivacyConfig() {
            @Override
            public boolean isLimitPersonalAds() {
                return true;
            }
        });
        assertTrue("only stored before the start", ads.isPersonalizedAdvertisingOn());
        config.initAdn(activity, Host.appIds("app"), new Calls().as(IGMInitAdnResult.class));
        assertFalse(ads.isPersonalizedAdvertisingOn());
        assertTrue(ads.isAdult());

        // Once started, each new config takes effect at once. Here the default limit flag turns
        // personalised ads back on, and the not-adult age group turns adult mode off.
        config.setPrivacyConfig(new GMPrivacyConfig() {
            @Override
            public GMAdConstant.ADULT_STATE getAgeGroup() {
                return GMAdConstant.ADULT_STATE.AGE_NOT_ADULT;
            }
        });
        assertTrue(ads.isPersonalizedAdvertisingOn());
        assertFalse(ads.isAdult());

        config.setPrivacyConfig(new GMPrivacyConfig());
        assertFalse("adult mode is never switched back on", ads.isAdult());
    }
}
