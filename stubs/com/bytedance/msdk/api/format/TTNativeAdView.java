// Stand-in for the com.bytedance.msdk mediation host (not the real SDK): the container an app puts a native ad in.
package com.bytedance.msdk.api.format;

import android.content.Context;
import android.widget.FrameLayout;

public class TTNativeAdView extends FrameLayout {
    public TTNativeAdView(Context context) {
        super(context);
    }
}
