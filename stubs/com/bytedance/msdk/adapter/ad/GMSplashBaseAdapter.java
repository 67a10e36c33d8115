// Stand-in for the com.bytedance.msdk mediation host (not the real SDK): base of a splash ad adapter.
package com.bytedance.msdk.adapter.ad;

import android.content.Context;

import com.bytedance.msdk.api.v2.GMAdSlot;

import java.util.Map;

public abstract class GMSplashBaseAdapter extends GMBaseAdapter {
    protected GMAdSlot mGMAdSlotSplash;

    @Override
    public void loadAd(Context context, Map<String, Object> map) {
        super.loadAd(context, map);
        mGMAdSlotSplash = mAdSlot;
    }
}
