// Stand-in for the com.sigmob ad SDK's core (not the real SDK): an error record, logged on commit.
package com.sigmob.sdk.common.mta;

import com.sigmob.logger.SigmobLog;

public class PointEntitySigmobError {
    private final String category;
    private final int errorCode;
    private final String message;

    private PointEntitySigmobError(String category, int errorCode, String message) {
        this.category = category;
        this.errorCode = errorCode;
        this.message = message;
    }

    public static PointEntitySigmobError SigmobError(String category, int errorCode, String message) {
        return new PointEntitySigmobError(category, errorCode, message);
    }

    public void commit() {
        SigmobLog.e("point error category=" + category + " code=" + errorCode + " message=" + message);
    }
}
