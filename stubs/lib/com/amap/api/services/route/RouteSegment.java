/*
 * Stand-in for the AMap search SDK's com.amap.api.services.route.RouteSegment, an entry of one of the SDK's
 * route results in this tree. No app job searches routes and nothing reads an entry, so it holds
 * nothing.
 */
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

public class RouteSegment implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }

    public static final Parcelable.Creator<RouteSegment> CREATOR = new Parcelable.Creator<RouteSegment>() {
        public RouteSegment createFromParcel(Parcel in) {
            return new RouteSegment();
        }

        public RouteSegment[] newArray(int size) {
            return new RouteSegment[size];
        }
    };
}
