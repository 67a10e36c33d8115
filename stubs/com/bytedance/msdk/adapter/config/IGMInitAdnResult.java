// Stand-in for the com.bytedance.msdk mediation host (not the real SDK): the result of a network's start-up.
package com.bytedance.msdk.adapter.config;

import com.bytedance.msdk.api.AdError;

public interface IGMInitAdnResult {
    void success();

    void fail(AdError error);
}
