/*
 * Stand-in for the AMap search SDK's com.amap.api.services.route.RouteResult: the answer to a route
 * query, with the route attached by the SDK's RouteManager in this tree.
 */
package com.amap.api.services.route;

public class RouteResult {
    private RouteManager.RouteInfo routeInfo;

    public void setRouteInfo(RouteManager.RouteInfo routeInfo) {
        this.routeInfo = routeInfo;
    }
}
