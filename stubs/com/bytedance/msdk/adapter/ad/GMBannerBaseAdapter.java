// Stand-in for the com.bytedance.msdk mediation host (not the real SDK): base of a banner ad adapter.
package com.bytedance.msdk.adapter.ad;

import android.content.Context;

import com.bytedance.msdk.api.v2.GMAdSlot;

import java.util.Map;

public abstract class GMBannerBaseAdapter extends GMBaseAdapter {
    protected GMAdSlot mGMAdSlotBanner;

    @Override
    public void loadAd(Context context, Map<String, Object> map) {
        super.loadAd(context, map);
        mGMAdSlotBanner = mAdSlot;
    }
}
