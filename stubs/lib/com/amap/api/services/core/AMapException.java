/*
 * Stand-in for the AMap search SDK's com.amap.api.services.core.AMapException: a failed search, with
 * its error code.
 */
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int ERROR_NO_CONTEXT = 1;
    public static final int ERROR_NO_SERVICE = 2;

    private final int errorCode;

    public AMapException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
