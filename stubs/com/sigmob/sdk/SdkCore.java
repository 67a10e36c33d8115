// Stand-in for the com.sigmob ad SDK's core (not the real SDK): it only records that it was started.
package com.sigmob.sdk;

import android.content.Context;

import com.sigmob.sdk.common.models.SigmobError;

public class SdkCore {
    private static final SdkCore INSTANCE = new SdkCore();
    private static Context context;

    public static SdkCore getInstance() {
        return INSTANCE;
    }

    public static void init(Context ctx) {
        if (ctx != null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }

    public static boolean isInitialized() {
        return context != null;
    }

    public SigmobError checkLoadAdError() {
        return isInitialized() ? null : SigmobError.ERROR_SIGMOB_NOT_INIT;
    }
}
