// Stand-in for the com.sigmob ad SDK (not the real SDK): splash ad events.
package com.sigmob.sdk.splash;

public interface SplashAdListener {
    void onSplashAdClicked();

    void onSplashAdFailToPresent(int code, String message);

    void onSplashAdLoadFail(int code, String message);

    void onSplashAdLoadSuccess();

    void onSplashAdSkip();

    void onSplashAdSuccessPresentScreen();

    void onSplashClosed();
}
