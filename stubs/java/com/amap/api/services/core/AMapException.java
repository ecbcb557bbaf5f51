// Stand-in for AMap's com.amap.api.services.core.AMapException: search error with the result
// codes the stand-ins report.
package com.amap.api.services.core;

public class AMapException extends Exception {
    private static final long serialVersionUID = 1L;

    /** Request succeeded. */
    public static final int CODE_AMAP_SUCCESS = 1000;
    /** The user key is wrong or expired. */
    public static final int CODE_AMAP_INVALID_USER_KEY = 1002;
    /** Invalid parameter (e.g. a missing start or end point). */
    public static final int CODE_AMAP_CLIENT_INVALID_PARAMETER = 1901;

    private final int errorCode;

    public AMapException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
