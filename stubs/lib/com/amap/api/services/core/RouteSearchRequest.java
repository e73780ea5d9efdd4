/*
 * Stand-in for the AMap search SDK's com.amap.api.services.core.RouteSearchRequest, a route request of the SDK's
 * RouteManager in this tree. No app job searches routes and no AMap route server stands behind the
 * stand-in, so execute() fails with AMapException.ERROR_NO_SERVICE.
 */
package com.amap.api.services.core;

import com.amap.api.services.route.RouteManager;

import java.net.Proxy;

public class RouteSearchRequest {
    private final RouteManager.RouteQuery query;
    private final Proxy proxy;

    public RouteSearchRequest(RouteManager.RouteQuery query, Proxy proxy) {
        this.query = query;
        this.proxy = proxy;
    }

    public Object execute() throws AMapException {
        throw new AMapException("no route service", AMapException.ERROR_NO_SERVICE);
    }
}
