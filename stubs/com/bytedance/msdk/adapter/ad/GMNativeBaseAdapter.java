// Stand-in for the com.bytedance.msdk mediation host (not the real SDK): base of a native ad adapter.
package com.bytedance.msdk.adapter.ad;

import android.content.Context;

import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.api.v2.GMAdSlot;
import com.bytedance.msdk.base.TTBaseAd;

import java.util.Map;

public abstract class GMNativeBaseAdapter extends GMBaseAdapter {
    protected GMAdSlot mGMAdSlotNative;

    @Override
    public void loadAd(Context context, Map<String, Object> map) {
        super.loadAd(context, map);
        mGMAdSlotNative = mAdSlot;
    }

    protected void nativeDislikeClick(TTBaseAd ad, String reason, Map<String, Object> extra) {
        Logger.d("GMNativeBaseAdapter", "native ad disliked: " + reason);
    }
}
