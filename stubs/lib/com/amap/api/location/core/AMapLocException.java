/*
 * Stand-in for the AMap location SDK's com.amap.api.location.core.AMapLocException: the error of a
 * fix, 0 when there is none.
 */
package com.amap.api.location.core;

public class AMapLocException extends Exception {
    private final int errorCode;

    public AMapLocException(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
