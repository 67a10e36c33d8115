// Stand-in for the com.sigmob ad SDK (not the real SDK): native ad loader. INVENTORY is the stand-in ad
// server (placement id -> creatives), filled by the app side; each load hands out fresh copies.
package com.sigmob.sdk.nativead;

import android.content.Context;

import com.sigmob.sdk.SdkCore;
import com.sigmob.sdk.base.models.LoadAdRequest;
import com.sigmob.sdk.common.models.SigmobError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class m {
    public static final Map<String, List<s>> INVENTORY = new HashMap<>();

    private final LoadAdRequest request;
    private final p listener;

    public m(Context context, LoadAdRequest request, p listener) {
        this.request = request;
        this.listener = listener;
    }

    public void a() {
        SigmobError error = SdkCore.getInstance().checkLoadAdError();
        if (error != null) {
            listener.onNativeAdLoadFail(error.getErrorCode(), error.getMessage());
            return;
        }
        List<s> ads = new ArrayList<>();
        List<s> creatives = INVENTORY.get(request.getPlacementId());
        for (int i = 0; creatives != null && i < creatives.size() && i < request.getAdCount(); i++) {
            s c = creatives.get(i);
            ads.add(new s(c.title, c.description, c.cta, c.iconUrl, c.type, c.logo, c.images));
        }
        listener.onNativeAdLoaded(ads);
    }
}
