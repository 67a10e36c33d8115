// Stand-in for the com.bytedance.msdk mediation host (not the real SDK): an error with a code and a message; code -1 when none is given.
package com.bytedance.msdk.api;

public class AdError {
    private final int code;
    private final String message;

    public AdError() {
        this(-1, "unknown error");
    }

    public AdError(String message) {
        this(-1, message);
    }

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
