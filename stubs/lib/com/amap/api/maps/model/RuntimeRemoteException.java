/*
 * Stand-in for the AMap SDK's com.amap.api.maps.model.RuntimeRemoteException: the unchecked wrapper
 * the SDK's Circle in this tree throws for a RemoteException from its delegate.
 */
package com.amap.api.maps.model;

import android.os.RemoteException;

public final class RuntimeRemoteException extends RuntimeException {
    public RuntimeRemoteException(RemoteException cause) {
        super(cause);
    }
}
