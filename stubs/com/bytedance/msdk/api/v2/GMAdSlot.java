// Stand-in for the com.bytedance.msdk mediation host (not the real SDK): the ad request the host hands to an adapter.
package com.bytedance.msdk.api.v2;

public class GMAdSlot {
    private final String userId;
    private final int adStyleType;
    private final int adCount;

    public GMAdSlot(String userId, int adStyleType, int adCount) {
        this.userId = userId;
        this.adStyleType = adStyleType;
        this.adCount = adCount;
    }

    public String getUserID() {
        return userId;
    }

    public int getAdStyleType() {
        return adStyleType;
    }

    public int getAdCount() {
        return adCount;
    }
}
