// Stand-in for the com.sigmob ad SDK (not the real SDK): its native ad mediation, which runs the project's
// SigmobNativeUnifiedAdapter for each load and is that adapter's connector.
package com.sigmob.windad.natives;

import android.app.Activity;
import android.content.Context;

import com.sigmob.sdk.common.models.ADStrategy;
import com.sigmob.windad.Adapter.SigmobNativeAdData;
import com.sigmob.windad.Adapter.SigmobNativeUnifiedAdapter;
import com.sigmob.windad.WindAdAdapterError;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.base.WindAdAdapter;
import com.sigmob.windad.base.WindAdNativeConnector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class WindNativeUnifiedAd implements WindAdNativeConnector {
    private final Context context;
    private final WindNativeAdRequest request;
    private NativeAdLoadListener listener;
    private WindAdAdapter adapter;
    private List<NativeADData> adList;

    public interface NativeAdLoadListener {
        void onError(WindAdError error, String placementId);

        void onFeedAdLoad(String placementId);
    }

    public WindNativeUnifiedAd(Context context, WindNativeAdRequest request) {
        this.context = context;
        this.request = request;
    }

    public void loadAd(NativeAdLoadListener listener) {
        this.listener = listener;
        if (WindAds.sharedAds().getContext() == null) {
            listener.onError(WindAdError.ERROR_SIGMOB_NOT_INIT, request.getPlacementId());
            return;
        }
        ADStrategy strategy = new ADStrategy(request.getPlacementId(), UUID.randomUUID().toString(),
                request.getOptions() != null ? request.getOptions() : new HashMap<>());
        adapter = new SigmobNativeUnifiedAdapter();
        adapter.initWithAdConnector(this);
        adapter.initializeSdk(context, strategy);
        adapter.loadAd(context instanceof Activity ? (Activity) context : null, null, request, strategy);
    }

    public List<NativeADData> getNativeADDataList() {
        return adList;
    }

    public void destroy() {
        if (adapter != null) {
            adapter.destroy();
        }
    }

    @Override
    public void adapterDidLoadNativeAdSuccessAd(WindAdAdapter adapter, ADStrategy strategy, List<SigmobNativeAdData> ads) {
        adList = new ArrayList<>(ads);
        listener.onFeedAdLoad(request.getPlacementId());
    }

    @Override
    public void adapterDidFailToLoadAd(WindAdAdapter adapter, ADStrategy strategy, WindAdAdapterError error) {
        listener.onError(new WindAdError(error.getErrorCode(), error.getMessage()), request.getPlacementId());
    }

    @Override
    public void adapterDidShowLangPageAd(WindAdAdapter adapter, ADStrategy strategy) {
    }

    @Override
    public void adapterDidStartPlayingAd(WindAdAdapter adapter, ADStrategy strategy) {
    }

    @Override
    public void adapterDidFailToPlayingAd(WindAdAdapter adapter, ADStrategy strategy, WindAdAdapterError error) {
    }

    @Override
    public void adapterDidAdClick(WindAdAdapter adapter, ADStrategy strategy) {
    }
}
