/*
 * Holds the RouteSegment list for one route on top of the RouteSegmentsBase fields.
 * RouteSearchResult parcels a list of these as its routes.
 */
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 线路Segments规划结果
 */
public class RouteSegmentsResult extends RouteSegmentsBase implements Parcelable {

    /**
     * Kept as the caller's list, not a copy, and may be null.
     */
    private List<RouteSegment> segments;

    public List<RouteSegment> getSegments() {
        return segments;
    }

    public void setSegments(List<RouteSegment> segments) {
        this.segments = segments;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The base fields must be written first because RouteSegmentsResult(Parcel) calls
        // super(in) before reading segments.
        super.writeToParcel(out, flags);

        out.writeTypedList(segments);
    }

    public static final Creator<RouteSegmentsResult> CREATOR = new Creator() {
        public RouteSegmentsResult createFromParcel(Parcel parcel) {
            return (RouteSegmentsResult) readFromParcel(parcel);
        }

        public RouteSegmentsResult[] newArray(int size) {
            return (RouteSegmentsResult[]) createArray(size);
        }

        public RouteSegmentsResult readFromParcel(Parcel parcel) {
            RouteSegmentsResult routeSegmentsResult = new RouteSegmentsResult(
                    parcel);

            return routeSegmentsResult;
        }

        public RouteSegmentsResult[] createArray(int size) {
            return new RouteSegmentsResult[size];
        }
    };

    public RouteSegmentsResult(Parcel in) {
        super(in);

        // Reads each element with RouteSegment.CREATOR. A null list written as -1 comes back as
        // null.
        this.segments = in
                .createTypedArrayList(RouteSegment.CREATOR);
    }

    public RouteSegmentsResult() {
    }

}
