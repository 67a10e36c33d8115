// Stand-in for the com.tencent.klevin ad SDK (not the real SDK): reports the SDK version.
package com.tencent.klevin;

public class KlevinManager {
    public static String getVersion() {
        // Always 1.0.0 in this stub, unlike the SDK, which reports the version of the SDK in use.
        return "1.0.0";
    }
}
