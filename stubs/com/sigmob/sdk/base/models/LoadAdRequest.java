// Stand-in for the com.sigmob ad SDK's core (not the real SDK): one ad request.
package com.sigmob.sdk.base.models;

import java.util.Map;

public class LoadAdRequest {
    private final boolean useMediation;
    private final String bidToken;
    private final String userId;
    private final String placementId;
    private final int adType;
    private final Map<String, Object> options;
    private String loadId;
    private String adScene;
    private int adCount = 1;
    private boolean enable_keep_on;
    private boolean enable_screen_lock_displayad;

    public LoadAdRequest(boolean useMediation, String bidToken, String userId, String placementId, int adType,
                         String loadId, Map<String, Object> options) {
        this.useMediation = useMediation;
        this.bidToken = bidToken;
        this.userId = userId;
        this.placementId = placementId;
        this.adType = adType;
        this.loadId = loadId;
        this.options = options;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getLoadId() {
        return loadId;
    }

    public void setLoadId(String loadId) {
        this.loadId = loadId;
    }

    public String getAdScene() {
        return adScene;
    }

    public void setAdScene(String adScene) {
        this.adScene = adScene;
    }

    public int getAdCount() {
        return adCount;
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public void setEnable_keep_on(boolean enable_keep_on) {
        this.enable_keep_on = enable_keep_on;
    }

    public void setEnable_screen_lock_displayad(boolean enable_screen_lock_displayad) {
        this.enable_screen_lock_displayad = enable_screen_lock_displayad;
    }
}
