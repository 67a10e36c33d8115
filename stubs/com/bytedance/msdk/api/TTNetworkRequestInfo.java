// Stand-in for the com.bytedance.msdk mediation host (not the real SDK): a network's app and slot ids, as the host reads them.
package com.bytedance.msdk.api;

public class TTNetworkRequestInfo {
    protected int mAdNetworkFlatFromId;
    protected String mAppId;
    protected String mAppKey;
    protected String mAdNetworkSlotId;

    public int getAdNetworkFlatFromId() {
        return mAdNetworkFlatFromId;
    }

    public String getAppId() {
        return mAppId;
    }

    public String getAppKey() {
        return mAppKey;
    }

    public String getAdNetworkSlotId() {
        return mAdNetworkSlotId;
    }
}
