/*
 * Carries the routes of one route plan and the RouteQuery copy that RouteManager.searchRoute
 * attaches, moving both through a Parcel after the RouteSearchBase fields. The Parcel constructor
 * reads the base fields, the route list and the query in exactly the order writeToParcel writes
 * them.
 */
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 线路规划结果
 */
public class RouteSearchResult extends RouteSearchBase implements Parcelable {

    private List<RouteSegmentsResult> routes;
    /**
     * Null unless setQuery is called. searchRoute sets it only on a non-null result.
     */
    private RouteManager.RouteQuery query;

    public List<RouteSegmentsResult> getRoutes() {
        return routes;
    }

    public void setRoutes(List<RouteSegmentsResult> routeSegmentsResults) {
        this.routes = routeSegmentsResults;
    }

    public RouteManager.RouteQuery getQuery() {
        return query;
    }

    public void setQuery(RouteManager.RouteQuery query) {
        this.query = query;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The base fields must be written first because RouteSearchResult(Parcel) calls super(in)
        // before reading routes.
        super.writeToParcel(out, flags);

        out.writeTypedList(routes);
        // writeParcelable accepts a null query and records it, so the Parcel constructor reads
        // back null.
        out.writeParcelable(query, flags);
    }

    public static final Creator<RouteSearchResult> CREATOR = new Creator() {
        public RouteSearchResult createFromParcel(Parcel parcel) {
            return (RouteSearchResult) readFromParcel(parcel);
        }

        public RouteSearchResult[] newArray(int size) {
            return (RouteSearchResult[]) createArray(size);
        }

        public RouteSearchResult readFromParcel(Parcel parcel) {
            RouteSearchResult routeSearchResult = new RouteSearchResult(
                    parcel);

            return routeSearchResult;
        }

        public RouteSearchResult[] createArray(int size) {
            return new RouteSearchResult[size];
        }
    };

    public RouteSearchResult(Parcel in) {
        super(in);

        this.routes = in
                .createTypedArrayList(RouteSegmentsResult.CREATOR);
        // Uses RouteQuery's class loader so the nested class can be resolved when it is read back.
        this.query = ((RouteManager.RouteQuery) in.readParcelable(RouteManager.RouteQuery.class
                .getClassLoader()));
    }

    public RouteSearchResult() {
    }

}
