/*
 * Stand-in for the AMap search SDK's com.amap.api.services.route.RouteItem, an entry of one of the SDK's
 * route results in this tree. No app job searches routes and nothing reads an entry, so it holds
 * nothing.
 */
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

public class RouteItem implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }

    public static final Parcelable.Creator<RouteItem> CREATOR = new Parcelable.Creator<RouteItem>() {
        public RouteItem createFromParcel(Parcel in) {
            return new RouteItem();
        }

        public RouteItem[] newArray(int size) {
            return new RouteItem[size];
        }
    };
}
