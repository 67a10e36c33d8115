// Stand-in for the com.sigmob ad SDK (not the real SDK): the layout a native ad view is placed in.
package com.sigmob.windad.natives;

import android.content.Context;
import android.widget.FrameLayout;

public class WindNativeAdContainer extends FrameLayout {
    public WindNativeAdContainer(Context context) {
        super(context);
    }
}
