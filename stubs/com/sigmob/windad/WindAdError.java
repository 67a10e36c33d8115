// Stand-in for the com.sigmob ad SDK (not the real SDK): an error reported to the app. The shared ones are mutable.
package com.sigmob.windad;

public class WindAdError {
    public static final WindAdError ERROR_SIGMOB_REQUEST = new WindAdError(600100, "request error");
    public static final WindAdError ERROR_SIGMOB_AD_PLAY = new WindAdError(600104, "ad play error");
    public static final WindAdError ERROR_SIGMOB_NOT_INIT = new WindAdError(600902, "sdk not initialized");

    private final int errorCode;
    private String message;

    public WindAdError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "WindAdError{errorCode=" + errorCode + ", message='" + message + "'}";
    }
}
