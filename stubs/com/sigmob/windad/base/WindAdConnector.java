// Stand-in for the com.sigmob ad SDK (not the real SDK): the adapter callbacks of video, interstitial and splash ads.
package com.sigmob.windad.base;

import com.sigmob.sdk.common.models.ADStrategy;

public interface WindAdConnector extends WindAdBaseConnector {
    void adapterDidPreLoadSuccessAd(WindAdAdapter adapter, ADStrategy strategy);

    void adapterDidPreLoadFailAd(WindAdAdapter adapter, ADStrategy strategy);

    void adapterDidLoadAdSuccessAd(WindAdAdapter adapter, ADStrategy strategy);

    void adapterDidPlayEndAd(WindAdAdapter adapter, ADStrategy strategy);

    void adapterDidCloseAd(WindAdAdapter adapter, ADStrategy strategy, boolean rewarded);

    void adapterDidRewardAd(WindAdAdapter adapter, ADStrategy strategy);

    void adapterDidSkipAd(WindAdAdapter adapter, ADStrategy strategy);
}
