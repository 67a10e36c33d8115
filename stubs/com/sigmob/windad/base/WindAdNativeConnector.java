// Stand-in for the com.sigmob ad SDK (not the real SDK): the adapter callbacks of native ads.
package com.sigmob.windad.base;

import com.sigmob.sdk.common.models.ADStrategy;
import com.sigmob.windad.Adapter.SigmobNativeAdData;

import java.util.List;

public interface WindAdNativeConnector extends WindAdBaseConnector {
    void adapterDidLoadNativeAdSuccessAd(WindAdAdapter adapter, ADStrategy strategy, List<SigmobNativeAdData> ads);

    void adapterDidShowLangPageAd(WindAdAdapter adapter, ADStrategy strategy);
}
