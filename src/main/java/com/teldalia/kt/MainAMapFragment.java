/*
 * Shows a watch's latest stored location on an AMap map as a marker, an accuracy circle and an
 * address line, while the phone's own position is tracked in the background. onInit must run
 * before onInitView, which creates the map and wires its listeners; onResumeHook starts phone
 * location, whose listener fills pendingLocation, and callOut later uses that fix either to draw a
 * phone marker or to store and send it as the watch position. displayLocation debounces pushed
 * locations through locationHandler into showLocation, which, like onRefreshLayout, reloads the
 * latest row from DataBaseManager, redraws the map and calls refreshData to resolve the address
 * from the pushed state, AddressCache or an asynchronous reverse geocode. latLng, deviceLocation
 * and infoMarker are shared by all of these, and the per-IMEI entry in DataUtil.tldLocations
 * decides whether the wifi amend info window is offered and timed.
 */
package com.teldalia.kt;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.teldalia.kt.beens.LastLocation;
import com.teldalia.kt.beens.LocationMark;
import com.teldalia.kt.database.DataBaseManager;
import com.teldalia.kt.longsocket.LongSocketCommands;
import com.teldalia.kt.utils.AddressCache;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.kt.utils.DataUtil;
import com.teldalia.kt.utils.LocationUtil;
import com.teldalia.kt.utils.LogUtil;
import com.teldalia.kt.utils.MarkerBitmapUtil;
import com.teldalia.viva.kt.R;

import org.apache.commons.lang3.StringUtils;

public class MainAMapFragment extends BaseMapFragment {
    private static String TAG2 = "MainAMapFragment";
    /**
     * Starting zoom for camera animations; the camera change listener overwrites it with whatever
     * zoom the map reports.
     */
    float zoomLevel = 16f;
    String address = "";

    /**
     * Message codes: LOCATION_MSG is handled only by locationHandler and the two timeout codes
     * only by timeoutHandler, and each sender removes its pending message of the same code first.
     */
    private static final int LOCATION_MSG = 1500;
    private static final int TIMEOUT_HIDE_MSG = 6543;
    private static final int TIMEOUT_SHOW_MSG = 6544;

    /**
     * Set by onInit and consumed by mapView.onCreate in onInitView, so onInit has to run first for
     * saved map state to be restored.
     */
    Bundle savedState;

    /**
     * Duration in milliseconds passed to every animateCamera call that keeps the current zoom.
     */
    private int animDuration = 444;

    MapView mapView;
    AMap aMap;

    /**
     * myLocMarker is drawn only by drawPhoneWatchDistance, while accuracyCircle and infoMarker,
     * the watch marker, are removed and rebuilt on each layout refresh.
     */
    Marker myLocMarker;//手机定位覆盖物
    Circle accuracyCircle;
    Marker infoMarker;

    String relationship;
    /**
     * Null until the first successful phone fix arrives; callOut does nothing while it is null,
     * and later fixes overwrite the same object.
     */
    PendingLocation pendingLocation;//手机定位信息
    /**
     * Filled as a side effect of canAmendWifiLocation and passed to the amend screen by
     * openWifiAmend.
     */
    private LocationMark wifiMark;
    LocationUtil locationHelper;
    /**
     * deviceLocation is reloaded from the database on every refresh, while state holds the last
     * pushed location, whose address takes priority in onRefreshData.
     */
    LastLocation deviceLocation;//手表定位信息
    LastLocation state;//推送来的位置
    /**
     * Position currently shown; it holds the default coordinates when the stored location is all
     * zero, and it forms the address cache key and the check applied to geocode replies.
     */
    LatLng latLng;
    GeocodeSearch geocodeSearch;

    /**
     * Phone fix kept for callOut; address holds the fix's address for "lbs" fixes and an empty
     * string for "gps" fixes.
     */
    private class PendingLocation {
        LatLng latLng;
        String address;
    }

    @Override
    public void onInit(final Bundle savedState) {
        this.savedState = savedState;
    }

    /**
     * zoomLevel follows the camera zoom on every change callback, so every later animateCamera
     * keeps the zoom currently shown.
     */
    AMap.OnCameraChangeListener cameraChangeListener = new AMap.OnCameraChangeListener() {
        @Override
        public void onCameraChange(CameraPosition cameraPosition) {
            zoomLevel = cameraPosition.zoom;
        }

        @Override
        public void onCameraChangeFinish(CameraPosition cameraPosition) {

        }
    };

    /**
     * aMap stays null until this runs from onInitView, so every other method that touches aMap
     * depends on the view having been initialised.
     */
    private void setCameraChangeListener() {
        if (null == aMap) {
            aMap = mapView.getMap();
        }
        aMap.setOnCameraChangeListener(cameraChangeListener);
    }

    @Override
    public void onInitView(final View content) {
        mapView = (MapView) content.findViewById(R.id.amap);
        // The MapView has to receive onCreate with the saved bundle before getMap or any other map
        // call is made.
        mapView.onCreate(savedState);
        setCameraChangeListener();
        aMap.setMapTextZIndex(2);
        UiSettings uiSetting = aMap.getUiSettings();
        uiSetting.setZoomControlsEnabled(false);
        // Any exception from these two settings is swallowed, so the listeners below are still
        // registered.
        try {
            uiSetting.setLogoPosition(2);
            uiSetting.setScaleControlsEnabled(true);
        } catch (Exception e) {

        }

        // Starts the camera at zoom 18; zoomLevel only takes this value once the camera change
        // callback reports it.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(18f));
        aMap.setOnMapTouchListener(mapTouchListener);
        aMap.setOnMapClickListener(mapClickListener);
        aMap.setInfoWindowAdapter(infoWindowAdapter);
        aMap.setOnMarkerClickListener(markerClickListener);
        aMap.setOnInfoWindowClickListener(infoWindowClickListener);

    }

    /**
     * When amending is allowed, opens the amend screen and drops the child's entry from
     * DataUtil.tldLocations so showIllustrate and the show timeout stop reopening the window, then
     * clears and hides it.
     */
    private AMap.OnInfoWindowClickListener infoWindowClickListener = new AMap.OnInfoWindowClickListener() {
        @Override
        public void onInfoWindowClick(Marker marker) {//InfoWindow点击事件
        if (canAmendWifiLocation()){
            openWifiAmend();
            DataUtil.tldLocations.remove(currentChild.getImei());
            marker.setSnippet(null);
            marker.setTitle(null);
            marker.hideInfoWindow();
        }
        }
    };

    private AMap.OnMapClickListener mapClickListener = new AMap.OnMapClickListener() {

        @Override
        public void onMapClick(LatLng latLng) {

        }
    };

    /**
     * Both callbacks return a freshly inflated amend layout, so every marker's window uses that
     * same view and no default content is drawn.
     */
    private AMap.InfoWindowAdapter infoWindowAdapter = new AMap.InfoWindowAdapter() {

        @Override
        public View getInfoWindow(Marker marker) {
            return createWifiAmendInfoWindow();
        }

        @Override
        public View getInfoContents(Marker marker) {
            return createWifiAmendInfoWindow();
        }
    };

    private AMap.OnMapTouchListener mapTouchListener = new AMap.OnMapTouchListener() {

        @Override
        public void onTouch(MotionEvent motionEvent) {
            Marker myLoc = myLocMarker;
        }
    };

    /**
     * Opens the amend screen only when canAmendWifiLocation allows it, but always clears and hides
     * the marker's window; returning false leaves the click unconsumed, so the map still runs its
     * default marker handling.
     */
    private AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {

        @Override
        public boolean onMarkerClick(Marker marker) {
            if (canAmendWifiLocation()){
                openWifiAmend();
            }
            marker.setTitle(null);
            marker.setSnippet(null);
            marker.hideInfoWindow();
            return false;
        }
    };

    /**
     * Inflated without a parent on each call; the amend button repeats the info window click but
     * acts on infoMarker rather than on the clicked marker.
     */
    private View createWifiAmendInfoWindow() {
        final View infoWindow = LayoutInflater.from(activity).inflate(R.layout.infowindow_wifi_amend, null);
        //设置 点击事件
        View viewById = infoWindow.findViewById(R.id.tv_infowindow_amend);
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canAmendWifiLocation()) {
                    openWifiAmend();
                    DataUtil.tldLocations.remove(currentChild.getImei());
                    infoMarker.setSnippet(null);
                    infoMarker.setTitle(null);
                    infoMarker.hideInfoWindow();
                }
            }
        });
        return infoWindow;
    }

    /**
     * Passes the current child, the wifi mark chosen by canAmendWifiLocation and the time of the
     * latest row read fresh from the database, then applies a fade transition to the started
     * activity.
     */
    private void openWifiAmend() {
        Intent intent = new Intent(getActivity(), ActivityWifiAmend.class);
        intent.putExtra("tag", "wifi_amend");
        intent.putExtra("child", currentChild);
        intent.putExtra("wifi", wifiMark);
        intent.putExtra("timeStamp", DataBaseManager.getInstance(getActivity()).loadLatestLocation(currentChild.getImei()).getTime());
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Returns true only when deviceLocation exists, its gps type is 2 and DataUtil.tldLocations
     * holds an entry for the current IMEI; that entry is copied into wifiMark. With type 2 and no
     * entry, wifiMark is cleared, loadPositionTos is called for the IMEI, and the result is false.
     * With any other type the result is false and wifiMark is left untouched.
     */
    private boolean canAmendWifiLocation() {
        if (deviceLocation != null) {
            if (deviceLocation.getGps() == 2) {
                if (DataUtil.tldLocations != null && DataUtil.tldLocations.get(currentChild.getImei()) != null) {
                    wifiMark = DataUtil.tldLocations.get(currentChild.getImei());
                } else {

                    wifiMark = null;
                    DataBaseManager.getInstance(activity).loadPositionTos(currentChild.getImei());
                }
            } else {
                return false;
            }
            if (wifiMark != null) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * relationship selects the branch taken in callOut, which runs right away using whatever phone
     * fix is already pending.
     */
    @Override
    void onImeiChanged(String relationship) {
        this.relationship = relationship;
        callOut();
    }

    /**
     * The map resumes before phone location starts; onPauseHook stops location before pausing the
     * map.
     */
    @Override
    public void onResumeHook() {
        mapView.onResume();
        openChat();
    }

    /**
     * Re-initialises the shared LocationUtil instance with this fragment's listener on every
     * resume before starting it.
     */
    private void openChat() {
        locationHelper = LocationUtil.getInstance();
        locationHelper.init(getActivity(), locationListener);//启动手机定位
        locationHelper.start();
        LogUtil.logInfo(TAG2, "开始定位手机");
    }

    /**
     * Stops phone location only if openChat has set locationHelper.
     */
    private void hideIllustrate() {
        if (locationHelper != null) {
            LogUtil.logInfo(TAG2, "停止定位手机");
            locationHelper.stop();
        }
    }


    @Override
    public void onPauseHook() {
        hideIllustrate();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);

    }

    @Override
    public void onDestroyHook() {
        // Pending timeout and location messages are cleared before the map is destroyed, so no
        // delayed show, hide or showLocation reaches a destroyed map.
        timeoutHandler.removeCallbacksAndMessages(null);
        locationHandler.removeCallbacksAndMessages(null);
        mapView.onDestroy();
    }

    @Override
    public void onRefreshLayout() {
        deviceLocation = DataBaseManager.getInstance(this.activity).loadLatestLocation(currentChild.getImei());
        deviceLocation.setImei(currentChild.getImei());

        boolean hasLocation = true;
        if (deviceLocation.getLat() == 0d && deviceLocation.getLon() == 0d) {
            latLng = new LatLng(AppUtils.defaultLatitude, AppUtils.defaultLongitude);
            defaultText.setVisibility(View.VISIBLE);
            showMessage(currentChild.getImei(), defaultText, currentChild.getName(), getString(R.string.default_address));
            hasLocation =
                    false;
            if (null != infoMarker) {
                infoMarker.remove();
            }
        } else {
            latLng = new LatLng(deviceLocation.getLat(), deviceLocation.getLon());
            defaultText.setVisibility(View.GONE);
        }
        // The time line is updated only when the stored location has a non-zero millisecond time.
        if (deviceLocation.getTimeMillis() != 0) {
            showMessage(currentChild.getImei(), timeText, currentChild.getName(), AppUtils.formatTimestamp(deviceLocation.getTime()));
        }
        if (accuracyCircle != null) {
            accuracyCircle.remove();
        }
        if (!(deviceLocation.getLat() == 0) && !(deviceLocation.getLon() == 0)) {
            accuracyCircle = aMap.addCircle(buildAccuracyCircle(latLng, deviceLocation.getGps(), deviceLocation.getRadius()));
        }

        // Recentres on latLng at the zoom currently shown rather than a fixed level.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel), animDuration, null);

        // Gps types 0, 1 and 2 choose the gps, agps and wifi overlay icons; any other type passes
        // a null drawable to createMarkerView.
        Drawable drawable = null;
        if (deviceLocation.getGps() == 0) {
            drawable = getActivity().getResources().getDrawable(R.drawable.ic_overlay_gps);
        } else if (deviceLocation.getGps() == 1) {
            drawable = getActivity().getResources().getDrawable(R.drawable.ic_agps);
        } else if (deviceLocation.getGps() == 2) {
            drawable = getActivity().getResources().getDrawable(R.drawable.ic_overlay_wifi);
        }
        //大头针图标
        View markerView = MarkerBitmapUtil.createMarkerView(getActivity(), currentChild.getMarkPickID(), drawable);
        if (hasLocation) {
            if (null != infoMarker) {
                infoMarker.remove();
            }
            if (!(latLng.latitude == 0 && latLng.longitude == 0)) {
                infoMarker = aMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromView(markerView)));
                showIllustrate();
                refreshData();
            }
        } else {
            addressText.setText("");
            refreshData();
        }
    }

    /**
     * For a wifi location that has a tldLocations entry, schedules the info window to show after
     * 1600 ms and to hide after 10000 ms, cancelling earlier pending timers first so repeated
     * refreshes restart both; otherwise the window is cleared and hidden at once. infoMarker must
     * already exist.
     */
    private void showIllustrate() {
        if (deviceLocation.getGps() == 2 && DataUtil.tldLocations != null && DataUtil.tldLocations.get(currentChild.getImei()) != null) {
            timeoutHandler.removeMessages(TIMEOUT_SHOW_MSG);
            Message message = new Message();
            message.what = TIMEOUT_SHOW_MSG;
            timeoutHandler.sendMessageDelayed(message, 1600);

            timeoutHandler.removeMessages(TIMEOUT_HIDE_MSG);
            message = new Message();
            message.what = TIMEOUT_HIDE_MSG;
            timeoutHandler.sendMessageDelayed(message, 10000);
        } else {
            infoMarker.setTitle(null);
            infoMarker.setSnippet(null);
            infoMarker.hideInfoWindow();
        }
        mapView.invalidate();

    }

    /**
     * The hide branch also drops the child's tldLocations entry, so later refreshes take the hide
     * path and canAmendWifiLocation returns false; the show branch resets the window and shows it
     * again only while that entry still exists.
     */
    Handler timeoutHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TIMEOUT_HIDE_MSG:
                    if (null != infoMarker) {
                        infoMarker.hideInfoWindow();
                    }
                    if (currentChild != null && currentChild.getImei() != null && DataUtil.tldLocations != null) {
                        if (DataUtil.tldLocations.get(currentChild.getImei()) != null) {
                        DataUtil.tldLocations.remove(currentChild.getImei());
                    }}
                    break;
                case TIMEOUT_SHOW_MSG:
                    infoMarker.setTitle(null);
                    infoMarker.setSnippet(null);
                    infoMarker.hideInfoWindow();
                    if (DataUtil.tldLocations != null) {
                        if (DataUtil.tldLocations.get(currentChild.getImei()) != null) {
                        infoMarker.setTitle("dsfsdf");
                        infoMarker.setSnippet("dsfds");
                        infoMarker.showInfoWindow();
                    }}
                    break;
            }
        }
    };

    @Override
    public void displayLocation(LastLocation location, String imei) {

        if (null != locationHandler) {
            locationHandler.removeMessages(LOCATION_MSG);
        }
        Message msg = new Message();
        msg.what = LOCATION_MSG;
        msg.obj = new LocationMessage(location, imei);
        locationHandler.sendMessageDelayed(msg, 1500);

        if (AppUtils.enableFlagD) {
            infoMarker.hideInfoWindow();
        }
    }

    /**
     * A delayed location is drawn only if AppUtils.isAppOnTop is true at delivery time; otherwise
     * it is dropped and not posted again.
     */
    Handler locationHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOCATION_MSG:
                    LocationMessage message = (LocationMessage) msg.obj;

                    if (AppUtils.isAppOnTop(activity)) {
                        showLocation(message.location, message.imei);
                    }
                    break;
            }
        }
    };

    private class LocationMessage {
        LastLocation location;
        String imei;

        public LocationMessage(LastLocation location, String imei) {
            this.location = location;
            this.imei = imei;
        }
    }

    GeocodeSearch.OnGeocodeSearchListener geocodeListener = new GeocodeSearch.OnGeocodeSearchListener() {
        @Override
        public void onGeocodeSearched(GeocodeResult geocodeAddress, int i) {
        }

        @Override
        public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
            // Only result code 0 with a non-null formatted address is handled; any other reply
            // leaves addressText and the cache unchanged.
            if (rCode == 0 && result != null && result
                    .getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                String addressName = result.getRegeocodeAddress().getFormatAddress();
                LatLonPoint queried = result.getRegeocodeQuery().getPoint();
                // The reply is asynchronous, so the fragment may no longer be attached and latLng
                // may have moved on. The cache is still written either way.
                if (isAdded() && queried.getLatitude() == latLng.latitude && queried.getLongitude() == latLng.longitude) {
                    addressText.setText(addressName);
                }
                // The cache key is taken from the queried point. Two fields 22.5 and 113.9 give
                // the key "22.5113.9", with no separator.
                AddressCache.putCachedValue(activity, "" + queried.getLatitude() + queried.getLongitude(), addressName);
                LogUtil.logDebug("zdk", "addressName = " + addressName);
            }
        }
    };


    /**
     * Same redraw as onRefreshLayout, but the row is loaded for the given IMEI and the pushed
     * location is kept in state for its address. The time line is written whatever getTimeMillis
     * returns, and the camera moves before the marker is replaced.
     */
    private void showLocation(LastLocation location, String imei) {
        deviceLocation = DataBaseManager.getInstance(this.activity).loadLatestLocation(imei);
        deviceLocation.setImei(imei);
        this.state = location;
        boolean hasLocation = true;
        if (deviceLocation.getLat() == 0d && deviceLocation.getLon() == 0d) {
            latLng = new LatLng(AppUtils.defaultLatitude, AppUtils.defaultLongitude);
            defaultText.setVisibility(View.VISIBLE);
            showMessage(currentChild.getImei(), defaultText, currentChild.getName(), getString(R.string.default_address));
            hasLocation =
                    false;
            if (null != infoMarker) {
                infoMarker.remove();
            }
        } else {
            latLng = new LatLng(deviceLocation.getLat(), deviceLocation.getLon());
            LogUtil.logInfo("gao", "显示定位时间 time == " + deviceLocation.getTime());
            defaultText.setVisibility(View.GONE);
        }

        if (deviceLocation.getTimeMillis() != 0) {
            showMessage(currentChild.getImei(), timeText, currentChild.getName(), AppUtils.formatTimestamp(deviceLocation.getTime()));
        } else {
            showMessage(currentChild.getImei(), timeText, currentChild.getName(), AppUtils.formatTimestamp(deviceLocation.getTime()));
        }

        if (accuracyCircle != null) {
            accuracyCircle.remove();
        }
        if (!(deviceLocation.getLat() == 0) && !(deviceLocation.getLon() == 0)) {
            accuracyCircle = aMap.addCircle(buildAccuracyCircle(latLng, deviceLocation.getGps(), deviceLocation.getRadius()));
        }

        Drawable drawable = null;
        if (deviceLocation.getGps() == 0) {
            drawable = activity.getResources().getDrawable(R.drawable.ic_overlay_gps);
        } else if (deviceLocation.getGps() == 1) {

            drawable = activity.getResources().getDrawable(R.drawable.ic_agps);
        } else if (deviceLocation.getGps() == 2) {

            drawable = activity.getResources().getDrawable(R.drawable.ic_overlay_wifi);
        }
        //大头针图标
        View markerView = MarkerBitmapUtil.createMarkerView(getActivity(), currentChild.getMarkPickID(), drawable);

        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel),
                animDuration, null);
        if (hasLocation) {

            if (null != infoMarker) {
                infoMarker.remove();
            }
            infoMarker = aMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromView(markerView)));
            showIllustrate();
            refreshData();
        } else {
            addressText.setText("");
        }
        refreshData();

    }

    @Override
    public void onRefreshData() {
        String address = AddressCache.getCachedValue(this.activity, "" + latLng.latitude + latLng.longitude, "");
        if (state != null && !TextUtils.isEmpty(state.getAddress())) {
            address = state.getAddress();
        }
        if (!"".equals(address) && address != null) {
            addressText.setText(address);
        } else {
            if (geocodeSearch == null) {
                geocodeSearch = new GeocodeSearch(getActivity());//逆地理编码
                geocodeSearch.setOnGeocodeSearchListener(geocodeListener);
            }
            LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");
            // The query is asynchronous; addressText keeps its old text until geocodeListener
            // receives the reply.
            geocodeSearch.getFromLocationAsyn(query);

        }
    }

    /**
     * Only fixes with error code 0 from the "lbs" or "gps" provider update pendingLocation; other
     * providers are ignored and failures are only logged.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null && aMapLocation.getAMapException().getErrorCode() == 0) {//定位是否成功
                if (aMapLocation.getProvider().equals("lbs")) {
                    String address = aMapLocation.getAddress();//定位成功后获取地址
                    if (null == pendingLocation) {
                        pendingLocation = new PendingLocation();
                    }
                    pendingLocation.latLng = new LatLng(aMapLocation.getLatitude(),
                            aMapLocation.getLongitude());
                    pendingLocation.address = address;

                } else if (aMapLocation.getProvider().equals("gps")) {
                    if (null == pendingLocation) {//GPS定位
                        pendingLocation = new PendingLocation();
                    }
                    pendingLocation.latLng = new LatLng(aMapLocation.getLatitude(),
                            aMapLocation.getLongitude());
                    pendingLocation.address = "";
                }
            } else {
                LogUtil.logInfo(TAG2, "手机定位出错。。。");

            }
        }

        @Override
        public void onLocationChanged(Location location) {

        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }

        @Override
        public void onProviderEnabled(String s) {

        }

        @Override
        public void onProviderDisabled(String s) {

        }
    };

    @Override
    public void onLocationUpdated() {
        onRefreshLayout();
    }


    @Override
    public void onChildrenChanged() {

    }

    @Override
    public void onChildIconClick() {
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel),
                animDuration, null);
    }

    /**
     * Radius is taken straight from precision. Types 0, 1 and 2 each set a stroke colour and a
     * fill of the same RGB at alpha 0x33; any other type keeps the CircleOptions default colours.
     */
    public CircleOptions buildAccuracyCircle(final LatLng point, final
    int locateType, int precision) {

        CircleOptions circle = new CircleOptions();
        circle.center(point);
        circle.strokeWidth(2f);
        circle.radius(precision);
        if (locateType == 0) {
            circle.strokeColor(0xff0000ff);
            circle.fillColor(0x330000ff);
        } else if (locateType == 1) {
            circle.strokeColor(0xff00ff00);
            circle.fillColor(0x3300ff00);
        } else if (locateType == 2) {
            circle.strokeColor(0xffff0000);
            circle.fillColor(0x33ff0000);
        }
        return circle;
    }

    private void callOut() {
        // Runs only once a phone fix is pending. With a non-blank relationship, draws the phone
        // marker against the shown location. Otherwise the phone fix replaces the watch
        // coordinates while the stored time and gps type are kept; the coordinates are sent over
        // the long socket, the fix's address is cached under the new key, the row is saved, and it
        // is redrawn through the debounced displayLocation only when the "current_imei" preference
        // matches this device's IMEI.
        if (pendingLocation != null) {
            if (StringUtils.isNotBlank(relationship)) {//如果手机和手表之间是亲子关系
                LogUtil.logInfo(TAG2, "亲子查询功能");
                drawPhoneWatchDistance(latLng, pendingLocation.latLng);

            } else {//如果手机和手表在一起
                LogUtil.logInfo(TAG2, "手机和手表在一起");

                if (deviceLocation != null) {
                    String currentImei = deviceLocation.getImei();
                    LastLocation dbLocation = DataBaseManager.getInstance(this.activity).loadLatestLocation(currentImei);
                    double lat = pendingLocation.latLng.latitude;
                    double lng = pendingLocation.latLng.longitude;
                    deviceLocation.setLat(lat);
                    deviceLocation.setLon(lng);
                    deviceLocation.setTime(dbLocation.getTime());
                    deviceLocation.setGps(dbLocation.getGps());
                    LongSocketCommands.sendCoordinate(AppUtils.currentMillisString(), 4, deviceLocation.getImei(), lat, lng);//给手表下发坐标
                    AddressCache.putCachedValue(activity, "" + deviceLocation.getLat() + deviceLocation.getLon(), pendingLocation.address);
                    DataBaseManager.getInstance(this.activity).saveLatestLocation(deviceLocation, deviceLocation.getImei(), null);
                    currentImei = AppUtils.getStringPref(this.activity, "current_imei", LongSocketCommands.userIndex);
                    if (StringUtils.isNotBlank(deviceLocation.getImei()) && currentImei.equals(deviceLocation.getImei()) && StringUtils.isNotBlank(currentImei)) {
                        displayLocation(deviceLocation, currentImei);
                    }
                }
            }
        }
    }

    /**
     * The marker is placed at the second argument, which callOut fills with the phone fix, and is
     * rotated by the bearing LocationUtil.calculateBearing gives for the two points; the previous
     * marker is destroyed first so only one exists.
     */
    protected void drawPhoneWatchDistance(LatLng phonePos, LatLng watchPos) {
        float degree = LocationUtil.calculateBearing(watchPos, phonePos);//设置旋转角度
        if (null != myLocMarker) {
            myLocMarker.destroy();
        }
        float minDistance = AMapUtils.calculateLineDistance(new LatLng(phonePos.latitude, phonePos.longitude), new LatLng(watchPos.latitude, watchPos.longitude));//手机与手表之间的距离
        LogUtil.logInfo(TAG2, "手机和手表距离：" + minDistance);
        View markView;
        if (minDistance >= 500) {//距离不小于500米时显示 myloc_overlay，否则显示 myloc_overlay2
            markView = MarkerBitmapUtil.createIconView(getActivity(), getActivity().getResources().getDrawable(R.drawable.myloc_overlay));
        } else {
            markView = MarkerBitmapUtil.createIconView(getActivity(), getActivity().getResources().getDrawable(R.drawable.myloc_overlay2));
        }
        // A flat marker keeps its rotation relative to the map, and the "mobile" object tags it;
        // the camera then moves to zoom 16 instead of following zoomLevel.
        myLocMarker = aMap.addMarker(new MarkerOptions().position(watchPos).icon(BitmapDescriptorFactory.fromView(markView)));
        myLocMarker.setRotateAngle(degree);
        myLocMarker.setFlat(true);
        myLocMarker.setObject((Object) "mobile");
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(watchPos, 16f));
    }
}
