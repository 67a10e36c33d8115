// Stand-in for the com.sigmob ad SDK (not the real SDK): the options WindAds is started with.
package com.sigmob.windad;

public class WindAdOptions {
    private final String appId;
    private final String appKey;
    private final boolean useMediation;

    public WindAdOptions(String appId, String appKey, boolean useMediation) {
        this.appId = appId;
        this.appKey = appKey;
        this.useMediation = useMediation;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public boolean isUseMediation() {
        return useMediation;
    }
}
