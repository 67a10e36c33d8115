// Stand-in for the com.bytedance.msdk mediation host (not the real SDK): an adapter's load request and its report to the host.
package com.bytedance.msdk.adapter.ad;

import android.content.Context;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMAdSlot;
import com.bytedance.msdk.base.TTBaseAd;

import java.util.List;
import java.util.Map;

public abstract class GMBaseAdapter {
    /** Map key for the GMAdSlot the host hands to loadAd. */
    public static final String KEY_AD_SLOT = "gm_ad_slot";
    /** Map key for the network's slot id (a String). */
    public static final String KEY_AD_SLOT_ID = "ad_slot_id";

    public interface LoadListener {
        void onAdLoaded(TTBaseAd ad);

        void onAdLoaded(List<TTBaseAd> ads);

        void onAdFailed(AdError error);
    }

    protected GMAdSlot mAdSlot;
    private String adSlotId;
    private LoadListener loadListener;

    public void setLoadListener(LoadListener listener) {
        loadListener = listener;
    }

    public abstract String getAdNetWorkName();

    public abstract String getSdkVersion();

    public abstract void destroy();

    public void loadAd(Context context, Map<String, Object> map) {
        mAdSlot = map == null ? null : (GMAdSlot) map.get(KEY_AD_SLOT);
        adSlotId = map == null ? null : (String) map.get(KEY_AD_SLOT_ID);
    }

    protected String getAdSlotId() {
        return adSlotId;
    }

    protected int getAdLoadCount() {
        return mAdSlot.getAdCount();
    }

    protected void notifyAdLoaded(TTBaseAd ad) {
        loadListener.onAdLoaded(ad);
    }

    protected void notifyAdLoaded(List<TTBaseAd> ads) {
        loadListener.onAdLoaded(ads);
    }

    protected void notifyAdFailed(AdError error) {
        loadListener.onAdFailed(error);
    }

    protected void notifyLoadFailBecauseGMAdSlotIsNull() {
        notifyAdFailed(new AdError("GMAdSlot is missing"));
    }
}
