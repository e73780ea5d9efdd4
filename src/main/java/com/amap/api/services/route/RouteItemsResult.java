/*
 * Holds a list of RouteItem entries on top of the RouteItemsBase state and carries both through an
 * Android Parcel. writeToParcel lets the base class write first and then appends the typed list.
 * The Parcel constructor reads in that same order, so the two must change together.
 */
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 线路Items规划结果
 */
public class RouteItemsResult extends RouteItemsBase implements Parcelable {

    /**
     * Package-private and may be null. setItems keeps the caller's list itself rather than a copy.
     */
    List<RouteItem> items;

    public List<RouteItem> getItems() {
        return items;
    }

    public void setItems(List<RouteItem> routeItems) {
        this.items = routeItems;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);

        // A null list is written as -1, which createTypedArrayList in the Parcel constructor reads
        // back as null.
        out.writeTypedList(items);
    }

    public static final Creator<RouteItemsResult> CREATOR = new Creator() {
        public RouteItemsResult createFromParcel(Parcel parcel) {
            return (RouteItemsResult) readFromParcel(parcel);
        }

        public RouteItemsResult[] newArray(int size) {
            return (RouteItemsResult[]) createArray(size);
        }

        public RouteItemsResult readFromParcel(Parcel parcel) {
            RouteItemsResult result = new RouteItemsResult(
                    parcel);

            return result;
        }

        public RouteItemsResult[] createArray(int size) {
            return new RouteItemsResult[size];
        }
    };

    public RouteItemsResult(Parcel in) {
        super(in);

        this.items = in.createTypedArrayList(RouteItem.CREATOR);
    }

    public RouteItemsResult() {
    }

}
