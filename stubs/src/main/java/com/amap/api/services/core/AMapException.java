// Stand-in for com.amap.api.services.core.AMapException (the map search service's status): the
// error code of a search, 1000 when it succeeded.
package com.amap.api.services.core;

public class AMapException extends Exception {

    public static final int CODE_AMAP_SUCCESS = 1000;

    private final int errorCode;

    public AMapException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
