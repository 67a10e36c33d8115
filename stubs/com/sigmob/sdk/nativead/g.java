// Stand-in for the com.sigmob ad SDK (not the real SDK): native video ad listener.
package com.sigmob.sdk.nativead;

public interface g {
    void onVideoLoad();

    void onVideoError(int errorCode, int extraCode);

    void onVideoAdStartPlay();

    void onVideoAdPaused();

    void onVideoAdComplete();

    void onVideoAdResume();

    void onProgressUpdate(long current, long duration);
}
