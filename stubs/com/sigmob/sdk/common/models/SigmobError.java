// Stand-in for the com.sigmob ad SDK's core (not the real SDK): the errors it reports.
package com.sigmob.sdk.common.models;

public class SigmobError {
    public static final SigmobError ERROR_SIGMOB_REQUEST = new SigmobError(600100, "request error");
    public static final SigmobError ERROR_SIGMOB_NOT_INIT = new SigmobError(600902, "sdk not initialized");

    private final int errorCode;
    private final String message;

    public SigmobError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "SigmobError{errorCode=" + errorCode + ", message='" + message + "'}";
    }
}
