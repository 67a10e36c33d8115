// Stand-in for the com.bytedance.msdk mediation host (not the real SDK): a network's configuration and start-up.
package com.bytedance.msdk.adapter.config;

import android.content.Context;

import com.bytedance.msdk.api.v2.GMPrivacyConfig;

import java.util.Map;

public abstract class TTBaseAdapterConfiguration {
    private volatile boolean initedSuccess;

    public abstract String getAdNetworkName();

    public abstract String getAdapterVersion();

    public abstract String getNetworkSdkVersion();

    public abstract String getGroMoreSdkVersion();

    public abstract Map<String, Object> getBiddingTokenMap(Context context, Map<String, Object> extra);

    public abstract String getBiddingToken(Context context, Map<String, Object> extra);

    public abstract boolean isNewInitFunction();

    public abstract void initAdn(Context context, Map<String, Object> extra, IGMInitAdnResult initListener);

    public abstract void setPrivacyConfig(GMPrivacyConfig privacyConfig);

    public boolean isInitedSuccess() {
        return initedSuccess;
    }

    public void setInitedSuccess(boolean initedSuccess) {
        this.initedSuccess = initedSuccess;
    }
}
