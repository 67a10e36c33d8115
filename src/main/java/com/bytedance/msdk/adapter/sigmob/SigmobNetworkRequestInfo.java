/*
 * Builds Sigmob request info by storing app id, app key and slot id in inherited fields, with
 * mAdNetworkFlatFromId fixed at 8.
 */
package com.bytedance.msdk.adapter.sigmob;

import com.bytedance.msdk.api.TTNetworkRequestInfo;

public class SigmobNetworkRequestInfo extends TTNetworkRequestInfo {

    public SigmobNetworkRequestInfo(String mAppId, String mAppKey, String mAdNetworkSlotId) {
        mAdNetworkFlatFromId = 8;
        this.mAppId = mAppId;
        this.mAppKey = mAppKey;
        this.mAdNetworkSlotId = mAdNetworkSlotId;
    }
}
