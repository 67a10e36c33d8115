// Stand-in for the com.sigmob ad SDK (not the real SDK): its entry point, which keeps the settings and starts the core.
package com.sigmob.windad;

import android.content.Context;
import android.text.TextUtils;

import com.sigmob.sdk.SdkCore;

public class WindAds {
    private static final String VERSION = "3.5.9";
    private static final WindAds INSTANCE = new WindAds();

    private Context context;
    private boolean personalizedAdvertisingOn = true;
    private boolean adult = true;

    public static WindAds sharedAds() {
        return INSTANCE;
    }

    public static String getVersion() {
        return VERSION;
    }

    public Context getContext() {
        return context;
    }

    public boolean isPersonalizedAdvertisingOn() {
        return personalizedAdvertisingOn;
    }

    public void setPersonalizedAdvertisingOn(boolean personalizedAdvertisingOn) {
        this.personalizedAdvertisingOn = personalizedAdvertisingOn;
    }

    public boolean isAdult() {
        return adult;
    }

    public void setAdult(boolean adult) {
        this.adult = adult;
    }

    // Starts only with a context and a non-empty app id; the context is what getContext returns afterwards.
    public boolean startWithOptions(Context context, WindAdOptions options) {
        if (context == null || options == null || TextUtils.isEmpty(options.getAppId())) {
            return false;
        }
        this.context = context;
        SdkCore.init(context);
        return true;
    }
}
