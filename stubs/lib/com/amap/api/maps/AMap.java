/*
 * Stand-in for the AMap SDK's com.amap.api.maps.AMap (the SDK is not served by any registry): the map
 * of a MapView. It keeps what is put on it (markers, circles, polygons, lines, the camera, the
 * listeners) and answers from that; it draws no tiles. A camera move takes effect at once and is then
 * told to the camera listener and the callback. A tap on the MapView goes to the marker under it (by
 * default its info window opens), else to the map-click listener. An info window is the adapter's
 * view, laid on the MapView at the marker.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.mapcore.av;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class AMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private static final float MIN_ZOOM = 3;
    private static final float MAX_ZOOM = 20;

    private final MapView view;
    private final List<Marker> markers = new ArrayList<Marker>();
    private final List<Object> shapes = new ArrayList<Object>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM);
    private int mapType = 1;
    private boolean myLocationEnabled;
    private int mapTextZIndex;
    private OnMapClickListener mapClickListener;
    private OnMapTouchListener mapTouchListener;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnCameraChangeListener cameraChangeListener;
    private InfoWindowAdapter infoWindowAdapter;
    private Marker infoWindowMarker;
    private View infoWindow;

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMapTextZIndex(int zIndex) {
        mapTextZIndex = zIndex;
    }

    /** The phone's last known fix, while the my-location layer is on; null otherwise. */
    public Location getMyLocation() {
        if (!myLocationEnabled) {
            return null;
        }
        LocationManager manager = (LocationManager) view.getContext().getSystemService(Context.LOCATION_SERVICE);
        Location gps = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        return gps != null ? gps : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition position = update.applyTo(camera);
        camera = new CameraPosition(position.target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, position.zoom)));
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
            cameraChangeListener.onCameraChangeFinish(camera);
        }
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    /** Stops a running camera animation; here every move has taken effect at once, so none is running. */
    public void stopAnimation() {
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight());
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, markers, options);
        markers.add(marker);
        return marker;
    }

    /** The markers on the map, in drawing order. */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<Marker>(markers);
    }

    public Circle addCircle(CircleOptions options) {
        CircleShape shape = new CircleShape(options);
        shapes.add(shape);
        return new Circle(shape);
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon();
        shapes.add(polygon);
        return polygon;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(shapes);
        shapes.add(polyline);
        return polyline;
    }

    public void clear() {
        for (Marker marker : getMapScreenMarkers()) {
            marker.remove();
        }
        shapes.clear();
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mapTouchListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /** Marker.showInfoWindow: one info window at a time; none without an adapter view. */
    public void showInfoWindow(final Marker marker) {
        hideInfoWindow(infoWindowMarker);
        View window = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(marker);
        if (window == null && infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoContents(marker);
        }
        if (window == null) {
            return;
        }
        window.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (infoWindowClickListener != null) {
                    infoWindowClickListener.onInfoWindowClick(marker);
                }
            }
        });
        Point point = getProjection().toScreenLocation(marker.getPosition());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = point.x;
        params.topMargin = point.y;
        view.addView(window, params);
        infoWindowMarker = marker;
        infoWindow = window;
    }

    /** Marker.hideInfoWindow. */
    public void hideInfoWindow(Marker marker) {
        if (marker != null && marker == infoWindowMarker) {
            view.removeView(infoWindow);
            infoWindowMarker = null;
            infoWindow = null;
        }
    }

    /** MapView.onTouchEvent: the touch listener sees every event; a finished tap clicks. */
    void onTouch(MotionEvent event) {
        if (mapTouchListener != null) {
            mapTouchListener.onTouch(event);
        }
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return;
        }
        Point tap = new Point((int) event.getX(), (int) event.getY());
        float slop = 24 * view.getResources().getDisplayMetrics().density;
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            Point at = getProjection().toScreenLocation(marker.getPosition());
            if (marker.isVisible() && Math.abs(at.x - tap.x) <= slop && Math.abs(at.y - tap.y) <= slop) {
                if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
                    marker.showInfoWindow();
                }
                return;
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(getProjection().fromScreenLocation(tap));
        }
    }

    /** The circle behind a Circle, which forwards every call to it. */
    private static int circleCount;

    private final class CircleShape implements av {
        private final String id = "Circle" + (++circleCount);
        private float radius;
        private float strokeWidth;
        private int strokeColor;
        private boolean visible = true;

        CircleShape(CircleOptions options) {
            radius = (float) options.getRadius();
            strokeWidth = options.getStrokeWidth();
            strokeColor = options.getStrokeColor();
        }

        public void e() {
            shapes.remove(this);
        }

        public String f() {
            return id;
        }

        public void a(float radius) {
            this.radius = radius;
        }

        public float a() {
            return radius;
        }

        public void a(int color) {
            strokeColor = color;
        }

        public int b() {
            return strokeColor;
        }

        public void b(float width) {
            strokeWidth = width;
        }

        public float g() {
            return strokeWidth;
        }

        public void a(boolean visible) {
            this.visible = visible;
        }

        public boolean h() {
            return visible;
        }

        public boolean a(av other) {
            return other == this;
        }

        public int i() {
            return id.hashCode();
        }
    }
}
