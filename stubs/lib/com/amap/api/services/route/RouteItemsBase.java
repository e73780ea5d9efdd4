/*
 * Stand-in for the AMap search SDK's com.amap.api.services.route.RouteItemsBase, the base class of one of the
 * SDK's route results in this tree. It holds nothing of its own, so it parcels nothing.
 */
package com.amap.api.services.route;

import android.os.Parcel;

public class RouteItemsBase {
    public RouteItemsBase() {
    }

    public RouteItemsBase(Parcel in) {
    }

    public void writeToParcel(Parcel out, int flags) {
    }
}
