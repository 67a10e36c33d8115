// Stand-in for the com.sigmob ad SDK (not the real SDK): the app's builder of native ad views.
package com.sigmob.windad.natives;

import android.content.Context;
import android.view.View;

public interface WindNativeAdRender {
    View createView(Context context, int patternType);

    void renderAdView(View view, NativeADData adData);
}
