/*
 * Runs three kinds of route lookup: a route plan from a RouteQuery, route info from a
 * RouteInfoQuery, and a route result from a RouteInfo. Each lookup can block the caller's thread
 * or run on a new thread. Every blocking method copies its argument, builds a request from the
 * copy and a proxy taken from the stored context, executes it, and attaches the copy to a non-null
 * result. Each async variant wraps the matching blocking call and posts the result and an error
 * code to the handler, which calls the matching RouteListener method. For each nested Parcelable
 * class, equals, hashCode and the parcel order cover the same fields.
 */
package com.amap.api.services.route;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.ContextUtil;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.NetworkUtil;
import com.amap.api.services.core.RouteInfoRequest;
import com.amap.api.services.core.RouteResultRequest;
import com.amap.api.services.core.RouteSearchRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 路线规划
 */
public class RouteManager {
    /**
     * The handler invokes these callbacks on its own thread, and each async method reaches exactly
     * one of them. errorCode is 0 on success. Otherwise it is the code from the thrown
     * AMapException, and the result argument is then null.
     */
    public interface RouteListener {
        public void onRouteSearch(RouteSearchResult result, int errorCode);

        public void onRouteInfo(RouteInfoResult result, int errorCode);

        public void onRouteResult(RouteResult result, int errorCode);
    }

    /**
     * Nothing in this class reads these constants. Each is an offset from TYPE_DEFAULT, so
     * TYPE_AVOID_HIGHWAY is 0 + 5 = 5.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_LEAST_TIME = TYPE_DEFAULT + 1;
    public static final int TYPE_LEAST_FEE = TYPE_DEFAULT + 2;
    public static final int TYPE_LEAST_TRANSFER = TYPE_DEFAULT + 3;
    public static final int TYPE_LEAST_WALK = TYPE_DEFAULT + 4;
    public static final int TYPE_AVOID_HIGHWAY = TYPE_DEFAULT + 5;

    /**
     * Candidate values for the mode field of RouteQuery, RouteInfoQuery and RouteInfo. Those
     * constructors store any int as given, without checking it against this range of 0 to 9.
     */
    public static final int MODE_WALK = 0;
    public static final int MODE_BUS = 1;
    public static final int MODE_DRIVE = 2;
    public static final int MODE_TRUCK = 3;
    public static final int MODE_BIKE = 4;
    public static final int MODE_TAXI = 5;
    public static final int MODE_SHARED = 6;
    public static final int MODE_RAIL = 7;
    public static final int MODE_FLIGHT = 8;
    public static final int MODE_FERRY = 9;

    /**
     * Two path kinds, 0 and 1. No method in this class refers to them.
     */
    public static final int PATH_TYPE_NORMAL = 0;
    public static final int PATH_TYPE_DETOUR = 1;

    /**
     * Set once in the constructor. Every blocking lookup passes it to ContextUtil.check and
     * NetworkUtil.getProxy.
     */
    private Context context;
    /**
     * Read on the handler's thread when each message arrives, not when the async call starts. A
     * listener set or cleared in between is the one that counts.
     */
    private RouteListener listener;

    /**
     * A null context throws NullPointerException here because getApplicationContext is called on
     * it. Only the application context is kept, not the Activity or Service passed in.
     */
    public RouteManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setListener(RouteListener listener) {
        this.listener = listener;
    }

    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * constructs the RouteManager. That thread needs a Looper, and every listener callback runs on
     * it.
     */
    Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            // With no listener the message is dropped, so the async result is lost rather than
            // kept for a listener set later.
            if (listener == null) {
                return;
            }

            // The codes 10, 11 and 12 are set by searchRouteInfoAsync, searchRouteResultAsync and
            // searchRouteAsync. Each branch casts obj to the result type that its sender stores.
            if (msg.what == 10) { // 路线信息查询结果
                Bundle bundle = msg.getData();

                if (bundle != null) {
                    int errorCode = bundle.getInt("errorCode");
                    listener
                            .onRouteInfo((RouteInfoResult) msg.obj, errorCode);
                }
            } else if (msg.what == 11) { // 路线结果查询结果
                Bundle bundle = msg.getData();

                if (bundle != null) {
                    int errorCode = bundle.getInt("errorCode");
                    listener.onRouteResult((RouteResult) msg.obj,
                            errorCode);
                }
            } else if (msg.what == 12) { // 线路规划结果
                Bundle bundle = msg.getData();

                if (bundle != null) {
                    int errorCode = bundle.getInt("errorCode");
                    listener.onRouteSearch((RouteSearchResult) msg.obj,
                            errorCode);
                }
            }
        }
    };

    /**
     * 线路规划
     *
     * @throws AMapException
     */
    public RouteSearchResult searchRoute(final RouteQuery query)
            throws AMapException {
        ContextUtil.check(context);
        // The request and the returned result use a copy, so they do not depend on the caller's
        // RouteQuery instance. The copy still shares the caller's RouteEndpoints object, so later
        // label changes on that object show through. A null query throws NullPointerException
        // here.
        RouteQuery routeQuery = query.copy();
        // The proxy is looked up again on every call from the stored context rather than cached.
        RouteSearchRequest request = new RouteSearchRequest(routeQuery,
                NetworkUtil.getProxy(context));
        // The method returns only after execute returns its result, so the caller's thread is
        // occupied for the whole request. Use searchRouteAsync to keep that work off the caller's
        // thread.
        RouteSearchResult searchResult = (RouteSearchResult) request.execute();

        // A null result goes straight back to the caller with no query attached. Otherwise the
        // result carries the same copy that was sent.
        if (searchResult != null) {
            searchResult.setQuery(routeQuery);
        }

        return searchResult;
    }

    /**
     * 异步线路规划，结果通过监听器返回
     */
    public void searchRouteAsync(final RouteQuery query) {
        // Every call starts a new, unpooled thread. Concurrent calls run in parallel, and their
        // messages can reach the listener in any order.
        new Thread() {
            public void run() {
                Message msg = new Message();
                // 12 routes this message to onRouteSearch in the handler.
                msg.what = 12;
                Bundle bundle = new Bundle();
                RouteSearchResult result = null;

                try {
                    result = null;
                    result = searchRoute(query);
                    // Code 0 is put only after searchRoute returns. A thrown AMapException skips
                    // this line, and the catch puts the exception's own code instead.
                    bundle.putInt("errorCode", 0);
                } catch (AMapException e) {
                    int errorCode = e.getErrorCode();
                    bundle.putInt("errorCode", errorCode);
                } finally {
                    // The finally block posts on both the success path and the AMapException path.
                    // After an exception, result is still null, so the listener receives null
                    // together with the exception's code.
                    msg.obj = result;
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                }
            }
        }

                .start();
    }

    /**
     * 路线信息查询
     *
     * @throws AMapException
     */
    public RouteInfoResult searchRouteInfo(RouteInfoQuery query)
            throws AMapException {
        ContextUtil.check(context);
        // The copy is rebuilt from the same endpoints, mode, city and offset. Its RouteEndpoints
        // object is the one held by the caller's query.
        RouteInfoQuery m = query.copy();
        RouteInfoRequest request = new RouteInfoRequest(m, NetworkUtil
                .getProxy(context));
        RouteInfoResult searchResult = (RouteInfoResult) request.execute();

        if (searchResult != null) {
            // Only a non-null result gets the copy attached, so getQuery on it returns the query
            // that was actually sent.
            searchResult.setQuery(m);
        }

        return searchResult;
    }

    /**
     * 异步路线信息查询，结果通过监听器返回
     */
    public void searchRouteInfoAsync(final RouteInfoQuery query) {
        // Same pattern as searchRouteAsync, but tagged 10, so the handler calls onRouteInfo with
        // the result or with null and the exception's code.
        new Thread() {
            public void run() {
                Message msg = new Message();
                msg.what = 10;
                Bundle bundle = new Bundle();
                RouteInfoResult result = null;

                try {
                    result = null;
                    result = searchRouteInfo(query);
                    bundle.putInt("errorCode", 0);
                } catch (AMapException e) {
                    int errorCode = e.getErrorCode();
                    bundle.putInt("errorCode", errorCode);
                } finally {
                    msg.obj = result;
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                }
            }
        }

                .start();
    }

    /**
     * 路线结果查询
     *
     * @throws AMapException
     */
    public RouteResult searchRouteResult(RouteInfo route) throws AMapException {
        ContextUtil.check(context);
        // The copy shares the caller's points and pointGroups lists and endpoints, because
        // RouteInfo.copy passes those references through unchanged.
        RouteInfo r = route.copy();
        RouteResultRequest request = new RouteResultRequest(r, NetworkUtil
                .getProxy(context));
        RouteResult searchResult = (RouteResult) request.execute();

        if (searchResult != null) {
            // A non-null result receives the copy through setRouteInfo, not the caller's RouteInfo
            // object.
            searchResult.setRouteInfo(r);
        }

        return searchResult;
    }

    /**
     * 异步路线结果查询，结果通过监听器返回
     */
    public void searchRouteResultAsync(final RouteInfo route) {
        // Tagged 11, so the handler calls onRouteResult. Success and error codes follow the same
        // rules as in searchRouteAsync.
        new Thread() {
            public void run() {
                Message msg = new Message();
                msg.what = 11;
                Bundle bundle = new Bundle();
                RouteResult result = null;

                try {
                    result = null;
                    result = searchRouteResult(route);
                    bundle.putInt("errorCode", 0);
                } catch (AMapException e) {
                    int errorCode = e.getErrorCode();
                    bundle.putInt("errorCode", errorCode);
                } finally {
                    msg.obj = result;
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                }
            }
        }

                .start();
    }

    /**
     * 查询参数
     *
     */
    public static class RouteQuery implements Parcelable, Cloneable {
        /**
         * createFromParcel and newArray delegate to readFromParcel and createArray, which wrap the
         * Parcel constructor and the array allocation.
         */
        public static final Parcelable.Creator<RouteQuery> CREATOR = new Parcelable.Creator() {
            public RouteQuery createFromParcel(Parcel parcel) {
                return (RouteQuery) readFromParcel(parcel);
            }

            public RouteQuery[] newArray(int size) {
                return (RouteQuery[]) createArray(size);
            }

            public RouteQuery readFromParcel(Parcel parcel) {
                RouteManager.RouteQuery routeQuery = new RouteManager.RouteQuery(
                        parcel);
                return routeQuery;
            }

            public RouteQuery[] createArray(int size) {
                return new RouteQuery[size];
            }
        };
        /**
         * May be null. equals, hashCode and writeToParcel all accept a null endpoints.
         */
        private RouteEndpoints endpoints;

        /**
         * Stored as given and never checked against the MODE constants.
         */
        private int mode;

        public RouteQuery(RouteEndpoints endpoints, int mode) {
            this.endpoints = endpoints;
            this.mode = mode;
        }

        public RouteEndpoints getEndpoints() {
            return endpoints;
        }

        public int getMode() {
            return mode;
        }

        public int describeContents() {
            return 0;
        }

        /**
         * Writes endpoints, then mode. RouteQuery(Parcel) must read them back in exactly this
         * order.
         */
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeParcelable(endpoints, flags);
            parcel.writeInt(mode);
        }

        public RouteQuery(Parcel parcel) {
            // Reads with RouteEndpoints' own class loader so the nested class can be resolved. A
            // null written by writeParcelable reads back as null.
            endpoints = ((RouteEndpoints) parcel
                    .readParcelable(RouteEndpoints.class.getClassLoader()));
            mode = parcel.readInt();
        }

        /**
         * Leaves endpoints null and mode 0.
         */
        public RouteQuery() {
        }

        /**
         * Folds the two fields that equals compares. Example: null endpoints and mode 2 give i =
         * 0, then 31 * (0 + 31) + 2 = 963.
         */
        public int hashCode() {
            int i = (endpoints == null ? 0 : endpoints.hashCode());
            i = 31 * (i + 31) + mode;
            return i;
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            // Requires an exact class match, so an instance of a subclass never equals a plain
            // RouteQuery.
            if ((object == null) || (getClass() != object.getClass())) {
                return false;
            }
            RouteQuery routeQuery = (RouteQuery) object;
            if (endpoints == null) {
                if (routeQuery.endpoints != null) {
                    return false;
                }
            } else if (!endpoints.equals(routeQuery.endpoints)) {
                return false;
            }
            return mode == routeQuery.mode;
        }

        /**
         * Returns copy(), a new RouteQuery built through the constructor.
         */
        public Object clone() throws CloneNotSupportedException {
            return copy();
        }

        /**
         * The result is equal to this query but shares its RouteEndpoints object rather than
         * duplicating it.
         */
        public RouteQuery copy() {
            try {
                super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }

            RouteQuery routeQuery = new RouteQuery(endpoints, mode);
            return routeQuery;
        }
    }

    /**
     * 起点和终点
     *
     */
    public static class RouteEndpoints implements Parcelable, Cloneable {
        /**
         * Each point may be null. Parceling, equals and hashCode handle null for all four fields.
         */
        private LatLonPoint start;
        private LatLonPoint end;
        /**
         * Optional labels set only through their setters. The constructor taking two points leaves
         * both null.
         */
        private String startLabel;
        private String endLabel;
        public static final Parcelable.Creator<RouteEndpoints> CREATOR = new Parcelable.Creator() {
            public RouteEndpoints createFromParcel(Parcel parcel) {
                return (RouteEndpoints) readFromParcel(parcel);
            }

            public RouteEndpoints[] newArray(int size) {
                return (RouteEndpoints[]) createArray(size);
            }

            public RouteEndpoints readFromParcel(Parcel parcel) {
                RouteManager.RouteEndpoints routeEndpoints = new RouteManager.RouteEndpoints(
                        parcel);

                return routeEndpoints;
            }

            public RouteEndpoints[] createArray(int size) {
                return new RouteEndpoints[size];
            }
        };

        public RouteEndpoints(LatLonPoint start, LatLonPoint end) {
            this.start = start;
            this.end = end;
        }

        public LatLonPoint getStart() {
            return start;
        }

        public LatLonPoint getEnd() {
            return end;
        }

        public String getStartLabel() {
            return startLabel;
        }

        public void setStartLabel(String startLabel) {
            this.startLabel = startLabel;
        }

        public String getEndLabel() {
            return endLabel;
        }

        public void setEndLabel(String endLabel) {
            this.endLabel = endLabel;
        }

        public int describeContents() {
            return 0;
        }

        /**
         * The order is start, end, startLabel, endLabel, and RouteEndpoints(Parcel) reads in that
         * order. writeParcelable and writeString both encode null, so null fields come back as
         * null.
         */
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeParcelable(start, flags);
            parcel.writeParcelable(end, flags);
            parcel.writeString(startLabel);
            parcel.writeString(endLabel);
        }

        public RouteEndpoints(Parcel parcel) {
            start = ((LatLonPoint) parcel
                    .readParcelable(LatLonPoint.class.getClassLoader()));
            end = ((LatLonPoint) parcel
                    .readParcelable(LatLonPoint.class.getClassLoader()));
            startLabel = parcel.readString();
            endLabel = parcel.readString();
        }

        public RouteEndpoints() {
        }

        /**
         * Folds the same four fields that equals compares, in the order endLabel, start,
         * startLabel, end. With all four null: 961 after the second line, 31 * 961 = 29791 after
         * the third, and 29791 * 31 = 923521 returned.
         */
        public int hashCode() {
            int i = (endLabel == null ? 0 : endLabel.hashCode());
            i = 31 * (i + 31) + (start == null ? 0 : start.hashCode());
            i = 31 * i + (startLabel == null ? 0 : startLabel.hashCode());
            return i * 31 + (end == null ? 0 : end.hashCode());
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if ((object == null) || (getClass() != object.getClass())) {
                return false;
            }
            RouteEndpoints routeEndpoints = (RouteEndpoints) object;
            if (endLabel == null) {
                if (routeEndpoints.endLabel != null) {
                    return false;
                }
            } else if (!endLabel.equals(routeEndpoints.endLabel)) {
                return false;
            }
            if (start == null) {
                if (routeEndpoints.start != null) {
                    return false;
                }
            } else if (!start.equals(routeEndpoints.start)) {
                return false;
            }
            if (startLabel == null) {
                if (routeEndpoints.startLabel != null) {
                    return false;
                }
            } else if (!startLabel.equals(routeEndpoints.startLabel)) {
                return false;
            }
            if (end == null) {
                if (routeEndpoints.end != null) {
                    return false;
                }
            } else if (!end.equals(routeEndpoints.end)) {
                return false;
            }
            return true;
        }

        public Object clone() throws CloneNotSupportedException {
            return copy();
        }

        /**
         * Copies the point references and both labels into a new object. The LatLonPoint instances
         * are shared, not duplicated.
         */
        public RouteEndpoints copy() {
            try {
                super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            RouteEndpoints routeEndpoints = new RouteEndpoints(start, end);

            routeEndpoints.setStartLabel(startLabel);
            routeEndpoints.setEndLabel(endLabel);
            return routeEndpoints;
        }
    }

    /**
     * The query behind searchRouteInfo. It adds city and offset to endpoints and mode, and those
     * four fields drive its parceling, equality and hash.
     */
    public static class RouteInfoQuery implements Parcelable, Cloneable {
        public static final Parcelable.Creator<RouteInfoQuery> CREATOR = new Parcelable.Creator() {
            public RouteInfoQuery createFromParcel(Parcel parcel) {
                return (RouteInfoQuery) readFromParcel(parcel);
            }

            public RouteInfoQuery[] newArray(int size) {
                return (RouteInfoQuery[]) createArray(size);
            }

            public RouteInfoQuery readFromParcel(Parcel parcel) {
                RouteManager.RouteInfoQuery result = new RouteManager.RouteInfoQuery(
                        parcel);
                return result;
            }

            public RouteInfoQuery[] createArray(int size) {
                return new RouteInfoQuery[size];
            }
        };
        private RouteEndpoints endpoints;
        private int mode;
        private String city;
        /**
         * Stored as given, with no range check.
         */
        private int offset;

        public RouteInfoQuery(RouteEndpoints endpoints, int mode,
                              String city, int offset) {
            this.endpoints = endpoints;
            this.mode = mode;
            this.city = city;
            this.offset = offset;
        }

        public RouteEndpoints getEndpoints() {
            return endpoints;
        }

        public int getMode() {
            return mode;
        }

        public String getCity() {
            return city;
        }

        public int getOffset() {
            return offset;
        }

        public int describeContents() {
            return 0;
        }

        /**
         * The order endpoints, mode, city, offset matches the RouteInfoQuery(Parcel) constructor.
         */
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeParcelable(endpoints, flags);
            parcel.writeInt(mode);
            parcel.writeString(city);
            parcel.writeInt(offset);
        }

        public RouteInfoQuery(Parcel parcel) {
            endpoints = ((RouteEndpoints) parcel
                    .readParcelable(RouteEndpoints.class.getClassLoader()));
            mode = parcel.readInt();
            city = parcel.readString();
            offset = parcel.readInt();
        }

        public RouteInfoQuery() {
        }

        /**
         * Example: null city and endpoints, mode 1 and offset 0 give 961 after the second line,
         * then 31 * (961 * 31 + 1) + 0 = 923552.
         */
        public int hashCode() {
            int i = (city == null ? 0 : city.hashCode());
            i = 31 * (i + 31) + (endpoints == null ? 0 : endpoints.hashCode());
            i = 31 * (i * 31 + mode) + offset;
            return i;
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if ((object == null) || (getClass() != object.getClass())) {
                return false;
            }
            RouteInfoQuery routeInfoQuery = (RouteInfoQuery) object;
            if (city == null) {
                if (routeInfoQuery.city != null) {
                    return false;
                }
            } else if (!city.equals(routeInfoQuery.city)) {
                return false;
            }
            if (endpoints == null) {
                if (routeInfoQuery.endpoints != null) {
                    return false;
                }
            } else if (!endpoints.equals(routeInfoQuery.endpoints)) {
                return false;
            }
            if (mode != routeInfoQuery.mode) {
                return false;
            }
            return offset == routeInfoQuery.offset;
        }

        public Object clone() throws CloneNotSupportedException {
            return copy();
        }

        /**
         * The new query shares this one's endpoints object. city is a String, so sharing it cannot
         * be observed.
         */
        public RouteInfoQuery copy() {
            try {
                super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            RouteInfoQuery routeInfoQuery = new RouteInfoQuery(endpoints, mode,
                    city, offset);

            return routeInfoQuery;
        }
    }

    /**
     * The input to searchRouteResult. It can render its points as delimited strings and carries
     * them through a Parcel with nested lists.
     */
    public static class RouteInfo implements Parcelable, Cloneable {
        private RouteEndpoints endpoints;
        private int mode;
        /**
         * points is one sequence of points and pointGroups a list of such sequences. Either may be
         * null, and both are held as the caller's own lists.
         */
        private List<LatLonPoint> points;
        private List<List<LatLonPoint>> pointGroups;
        private String text;
        public static final Parcelable.Creator<RouteInfo> CREATOR = new Parcelable.Creator() {
            public RouteManager.RouteInfo createFromParcel(Parcel parcel) {
                return (RouteManager.RouteInfo) readFromParcel(parcel);
            }

            public RouteManager.RouteInfo[] newArray(int size) {
                return (RouteManager.RouteInfo[]) createArray(size);
            }

            public RouteManager.RouteInfo readFromParcel(Parcel parcel) {
                RouteManager.RouteInfo routeInfo = new RouteManager.RouteInfo(
                        parcel);

                return routeInfo;
            }

            public RouteManager.RouteInfo[] createArray(int size) {
                return new RouteManager.RouteInfo[size];
            }
        };

        /**
         * Stores all five references directly, so later changes to the passed lists show through
         * this object.
         */
        public RouteInfo(RouteEndpoints endpoints, int mode,
                         List<LatLonPoint> points, List<List<LatLonPoint>> pointGroups,
                         String text) {
            this.endpoints = endpoints;
            this.mode = mode;
            this.points = points;
            this.pointGroups = pointGroups;
            this.text = text;
        }

        public RouteEndpoints getEndpoints() {
            return endpoints;
        }

        public int getMode() {
            return mode;
        }

        public List<LatLonPoint> getPoints() {
            return points;
        }

        public List<List<LatLonPoint>> getPointGroups() {
            return pointGroups;
        }

        public String getText() {
            return text;
        }

        /**
         * 点之间用";"分隔，为空时返回null
         */
        public String buildPointsString() {
            StringBuffer buffer = new StringBuffer();
            // Null or empty points give null rather than an empty string.
            if ((points == null) || (points.size() == 0)) {
                return null;
            }
            // Each point becomes latitude, a comma, then longitude, with ';' only between points.
            // For example, points A and B give "latA,lonA;latB,lonB".
            for (int i = 0; i < points.size(); i++) {
                LatLonPoint point = (LatLonPoint) points.get(i);
                buffer.append(point.getLatitude());
                buffer.append(",");
                buffer.append(point.getLongitude());
                if (i < points.size() - 1) {
                    buffer.append(";");
                }
            }
            return buffer.toString();
        }

        /**
         * Builds the whole joined string on every call, so each check walks every point.
         */
        public boolean hasPoints() {
            return !NetworkUtil.isEmpty(buildPointsString());
        }

        /**
         * 组内点之间用";"分隔，组之间用"|"分隔，为空时返回null
         */
        public String buildPointGroupsString() {
            StringBuffer buffer = new StringBuffer();
            // A null or empty group list gives null, not an empty string.
            if ((pointGroups == null) || (pointGroups.size() == 0)) {
                return null;
            }
            // Groups [[A, B], [C]] give "latA,lonA;latB,lonB|latC,lonC". An empty inner group adds
            // nothing between its separators, so [[A], [], [C]] gives "latA,lonA||latC,lonC".
            for (int i = 0; i < pointGroups.size(); i++) {
                List group = (List) pointGroups.get(i);
                for (int j = 0; j < group.size(); j++) {
                    LatLonPoint point = (LatLonPoint) group.get(j);
                    buffer.append(point.getLatitude());
                    buffer.append(",");
                    buffer.append(point.getLongitude());
                    if (j < group.size() - 1) {
                        buffer.append(";");
                    }
                }
                if (i < pointGroups.size() - 1) {
                    buffer.append("|");
                }
            }
            return buffer.toString();
        }

        public boolean hasPointGroups() {
            return !NetworkUtil.isEmpty(buildPointGroupsString());
        }

        public boolean hasText() {
            return !NetworkUtil.isEmpty(getText());
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeParcelable(endpoints, flags);
            parcel.writeInt(mode);
            // writeTypedList writes -1 for a null list, and createTypedArrayList reads that back
            // as null, so null points survive the round trip.
            parcel.writeTypedList(points);
            // pointGroups is written as a count followed by one typed list per group. A null list
            // and an empty list both write a count of 0.
            if (pointGroups == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(pointGroups.size());
                Iterator iterator = pointGroups.iterator();
                while (iterator.hasNext()) {
                    List group = (List) iterator.next();
                    parcel.writeTypedList(group);
                }
            }
            // text goes last, after every group, and the Parcel constructor reads it last too.
            parcel.writeString(text);
        }

        public RouteInfo(Parcel parcel) {
            endpoints = ((RouteEndpoints) parcel
                    .readParcelable(RouteEndpoints.class.getClassLoader()));
            mode = parcel.readInt();
            points = parcel.createTypedArrayList(LatLonPoint.CREATOR);
            // A count of 0 yields null pointGroups, so an empty list written by writeToParcel
            // comes back as null. The loop below does not run in that case, so the null list is
            // never touched.
            int i = parcel.readInt();
            if (i == 0) {
                pointGroups = null;
            } else {
                pointGroups = new ArrayList();
            }
            for (int j = 0; j < i; j++) {
                List group = parcel
                        .createTypedArrayList(LatLonPoint.CREATOR);
                pointGroups.add(group);
            }
            text = parcel.readString();
        }

        public RouteInfo() {
        }

        /**
         * Covers the same five fields as equals. List.hashCode depends on element order and on
         * each element's hash, so reordering points changes the result.
         */
        public int hashCode() {
            int i = (text == null ? 0 : text.hashCode());
            i = 31 * (i + 31) + (pointGroups == null ? 0 : pointGroups.hashCode());
            i = 31 * i + (endpoints == null ? 0 : endpoints.hashCode());
            i = i * 31 + mode;
            return i * 31 + (points == null ? 0 : points.hashCode());
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null) {
                return false;
            }
            if (getClass() != object.getClass()) {
                return false;
            }
            RouteInfo routeInfo = (RouteInfo) object;
            if (text == null) {
                if (routeInfo.text != null) {
                    return false;
                }
            } else if (!text.equals(routeInfo.text)) {
                return false;
            }
            // pointGroups and points are compared with List.equals, so order and every element
            // must match.
            if (pointGroups == null) {
                if (routeInfo.pointGroups != null) {
                    return false;
                }
            } else if (!pointGroups.equals(routeInfo.pointGroups)) {
                return false;
            }
            if (endpoints == null) {
                if (routeInfo.endpoints != null) {
                    return false;
                }
            } else if (!endpoints.equals(routeInfo.endpoints)) {
                return false;
            }
            if (mode != routeInfo.mode) {
                return false;
            }
            if (points == null) {
                if (routeInfo.points != null) {
                    return false;
                }
            } else if (!points.equals(routeInfo.points)) {
                return false;
            }
            return true;
        }

        public Object clone() throws CloneNotSupportedException {
            return copy();
        }

        /**
         * Builds a new RouteInfo from the same five references. The point lists are shared, so
         * changing them through either object affects both.
         */
        public RouteInfo copy() {
            try {
                super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            RouteInfo routeInfo = new RouteInfo(endpoints, mode, points,
                    pointGroups, text);

            return routeInfo;
        }
    }
}
