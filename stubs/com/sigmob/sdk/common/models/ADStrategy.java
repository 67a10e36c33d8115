// Stand-in for the com.sigmob ad SDK's core (not the real SDK): the strategy its mediation hands an adapter.
package com.sigmob.sdk.common.models;

import java.util.Map;

public class ADStrategy {
    private final String placement_id;
    private final String sig_load_id;
    private final Map<String, Object> options;
    private int adType;
    private String bidToken;
    private boolean useMediation;
    private String adScene;
    private String offer_id;

    public ADStrategy(String placement_id, String sig_load_id, Map<String, Object> options) {
        this.placement_id = placement_id;
        this.sig_load_id = sig_load_id;
        this.options = options;
    }

    public String getPlacement_id() {
        return placement_id;
    }

    public String getSig_load_id() {
        return sig_load_id;
    }

    public Map<String, Object> getOptions() {
        return options;
    }

    public int getAdType() {
        return adType;
    }

    public String getBidToken() {
        return bidToken;
    }

    public boolean isUseMediation() {
        return useMediation;
    }

    public String getAdScene() {
        return adScene;
    }

    public void setOffer_id(String offer_id) {
        this.offer_id = offer_id;
    }
}
