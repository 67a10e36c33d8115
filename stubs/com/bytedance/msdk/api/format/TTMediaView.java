// Stand-in for the com.bytedance.msdk mediation host (not the real SDK): the view an ad's video is shown in.
package com.bytedance.msdk.api.format;

import android.content.Context;
import android.widget.FrameLayout;

public class TTMediaView extends FrameLayout {
    public TTMediaView(Context context) {
        super(context);
    }
}
