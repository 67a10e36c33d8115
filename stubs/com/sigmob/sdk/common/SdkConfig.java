// Stand-in for the com.sigmob ad SDK's core (not the real SDK): its global settings.
package com.sigmob.sdk.common;

public class SdkConfig {
    private static final SdkConfig INSTANCE = new SdkConfig();
    private boolean showDownloadDialog;

    public static SdkConfig getInstance() {
        return INSTANCE;
    }

    public boolean isShowDownloadDialog() {
        return showDownloadDialog;
    }

    public void setShowDownloadDialog(boolean showDownloadDialog) {
        this.showDownloadDialog = showDownloadDialog;
    }
}
