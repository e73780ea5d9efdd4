/*
 * Stand-in for the AMap search SDK's com.amap.api.services.route.RouteInfoResult: the answer to a route
 * information query, with the query attached by the SDK's RouteManager in this tree.
 */
package com.amap.api.services.route;

public class RouteInfoResult {
    private RouteManager.RouteInfoQuery query;

    public void setQuery(RouteManager.RouteInfoQuery query) {
        this.query = query;
    }
}
