// Stand-in for the com.sigmob ad SDK (not the real SDK): an ad request; each one gets its own load id.
package com.sigmob.windad;

import java.util.Map;
import java.util.UUID;

public class WindAdRequest {
    private final String placementId;
    private final String userId;
    private final Map<String, Object> options;
    private final String loadId = UUID.randomUUID().toString();
    protected int adCount = 1;

    public WindAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
        this.userId = userId;
        this.options = options;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getUserId() {
        return userId;
    }

    public Map<String, Object> getOptions() {
        return options;
    }

    public String getLoadId() {
        return loadId;
    }

    public int getAdCount() {
        return adCount;
    }
}
