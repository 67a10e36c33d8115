/*
 * Reports the Sigmob adapter's metadata to the mediation layer and starts the Sigmob SDK from the
 * app_id and app_key found in the init extras. initAdn holds a class-wide lock and does nothing
 * once a successful init has been recorded. The personalization and adult settings kept by
 * setPrivacyConfig are pushed into the shared WindAds instance just before startWithOptions, so a
 * config set before initAdn takes effect at startup. A config set after a successful init is
 * applied to WindAds at once.
 */
package com.bytedance.msdk.adapter.sigmob;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bytedance.msdk.adapter.config.IGMInitAdnResult;
import com.bytedance.msdk.adapter.config.TTBaseAdapterConfiguration;
import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;

import java.util.Map;

public class SigmobAdapterConfiguration extends TTBaseAdapterConfiguration {

    /**
     * Starts as a default config; personalized ads stay on unless a non-null config reports
     * isLimitPersonalAds as true.
     */
    private GMPrivacyConfig privacyConfig = new GMPrivacyConfig();
    /**
     * Starts true and is read by both initSdk and setPrivacyConfig when they configure WindAds.
     */
    private boolean adult = true;

    @Override
    public String getAdNetworkName() {
        return "sigmob";
    }

    @Override
    public String getAdapterVersion() {
        return "3.5.9.3";
    }

    @Override
    public String getNetworkSdkVersion() {
        // Any exception from the SDK version query is reported as "0.0" instead of propagating.
        try {
            return WindAds.getVersion();
        } catch (Exception e) {
            return "0.0";
        }
    }

    @Override
    public String getGroMoreSdkVersion() {
        return BuildConfig.VERSION_NAME;
    }

    /**
     * This adapter supplies no bidding token map and no bidding token; both methods return null.
     */
    @Override
    public Map<String, Object> getBiddingTokenMap(Context context, Map<String, Object> extra) {
        return null;
    }

    @Override
    public String getBiddingToken(Context context, Map<String, Object> extra) {
        return null;
    }

    @Override
    public boolean isNewInitFunction() {
        return true;
    }

    @Override
    public void initAdn(@NonNull Context context, @NonNull Map<String, Object> extra, @NonNull IGMInitAdnResult initListener) {
        // Locking on the class object serializes initAdn across all adapter instances, so the
        // isInitedSuccess check and setInitedSuccess cannot interleave.
        synchronized (SigmobAdapterConfiguration.class){
            if (!isInitedSuccess()) {
                // Null or empty extras leave the SDK unstarted, and the listener is not called.
                if (null != extra && !extra.isEmpty()) {

                    // A missing app_id yields null, which initSdk rejects by returning false, so
                    // the listener receives fail.
                    String appId = (String) extra.get("app_id");
                    String appKey = (String) extra.get("app_key");

                    boolean initResult = initSdk(context, appId, appKey);
                    if (null != initListener) {
                        // Init is recorded as successful before success is reported, so later
                        // calls skip startup; a failure leaves the flag false, so the next initAdn
                        // call tries again.
                        if (initResult) {
                            setInitedSuccess(true);
                            initListener.success();
                        } else {
                            initListener.fail(new AdError("sigmob init fail"));
                        }
                    }

                }
            }
        }

    }

    /**
     * Returns false for a null context or appId, or when any Throwable is thrown during setup;
     * otherwise returns the result of startWithOptions. appKey may be null.
     */
    private boolean initSdk(Context context, String appID, String appKey) {
        Logger.i("TTMediationSDK_SDK_Init", "init Sigmob SDK start.....appId=" + appID);

        if (context != null && appID != null) {
            try {
                WindAds ads = WindAds.sharedAds();

                // Evaluates to true when the config is null or does not limit personalized ads,
                // e.g. a null privacyConfig turns personalization on.
                ads.setPersonalizedAdvertisingOn(privacyConfig == null || !privacyConfig.isLimitPersonalAds()
                );
                ads.setAdult(adult);
                WindAdOptions options = new WindAdOptions(appID, appKey, false);
                return ads.startWithOptions(context, options);
            } catch (Throwable e) {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Stores the privacy settings and, if the SDK is already initialized, applies them right away.
     * Adult mode is only switched off here, never back on.
     */
    @Override
    public void setPrivacyConfig(GMPrivacyConfig privacyConfig) {
        this.privacyConfig = privacyConfig;
        // Adult is cleared when the age group is not AGE_ADULT or isAdult is false; e.g. AGE_ADULT
        // with isAdult true keeps the current value. A null config leaves adult as it is and turns
        // personalization on.
        if (privacyConfig != null && (privacyConfig.getAgeGroup() != GMAdConstant.ADULT_STATE.AGE_ADULT || !privacyConfig.isAdult())) {
            this.adult = false;
        }
        // Before a successful init, the values are only stored here; initSdk picks them up later.
        if (isInitedSuccess()) {
            WindAds ads = WindAds.sharedAds();
            ads.setPersonalizedAdvertisingOn(privacyConfig == null || !privacyConfig.isLimitPersonalAds()
            );
            ads.setAdult(adult);
        }
    }
}
