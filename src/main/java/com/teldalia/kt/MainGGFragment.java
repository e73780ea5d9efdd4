/*
 * Shows the selected child's latest stored location on a Google MapView that is placed inside the
 * fragment's root frame, with an accuracy circle, a composed marker icon and a resolved street
 * address. onInit creates the MapView and onInitView attaches it and wires the marker, info-window
 * and adapter listeners, while the lifecycle hooks forward resume, pause and destroy to it.
 * onRefreshLayout and displayLocation reload the location from DataBaseManager, redraw the map and
 * call onRefreshData, which uses a stored or cached address or else geocodes on a worker thread
 * that reports back through addressHandler. The fields position, deviceLocation, marker and
 * locationMark are shared state: the refresh methods set them and the listeners and handlers read
 * them.
 */
package com.teldalia.kt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.teldalia.kt.beens.LocationMark;
import com.teldalia.kt.beens.LastLocation;
import com.teldalia.kt.database.DataBaseManager;
import com.teldalia.kt.draw.MapHelper;
import com.teldalia.kt.ui.StyleImageHelper;
import com.teldalia.kt.utils.AddressCache;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.kt.utils.DataUtil;
import com.teldalia.kt.utils.LocationTracker;
import com.teldalia.kt.utils.LogUtil;
import com.teldalia.kt.utils.MarkerBitmapUtil;
import com.teldalia.viva.kt.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 亲情圈地图：谷歌地图
 */
public class MainGGFragment extends BaseMapFragment{
    /**
     * Built in onInit, so onInit must run before onInitView, which adds it to the layout.
     */
    private MapView mapView;
    /**
     * Map returned by MapHelper.setupGoogleMap. Every circle, marker, overlay and camera call in
     * this class goes through it.
     */
    private GoogleMap amap;
    /**
     * Set by each canAmendWifiLocation call to the DataUtil.tldLocations entry for the current
     * IMEI, or to null. openWifiAmend sends it as the "wifi" extra.
     */
    private LocationMark locationMark;
    /**
     * Center for the camera, marker, circle and address cache key. It holds the AppUtils default
     * coordinates when the stored latitude and longitude are both zero.
     */
    private LatLng position;
    /**
     * Written by the geocoding thread and read on the handler side by addressHandler after message
     * 3.
     */
    private String addressText2 = "";
    /**
     * Null until onImeiChanged obtains it, which is why the resume and pause hooks check it first.
     */
    private LocationTracker gpsHelper;
    /**
     * Latest stored location loaded by the refresh methods. canAmendWifiLocation and
     * scheduleInfoWindow read its gps code from here.
     */
    private LastLocation deviceLocation;
    /**
     * Marker from the last refresh that had a real position. amap.clear() removes it from the map,
     * but the field keeps the reference until the next marker replaces it.
     */
    private Marker marker;
    private static final String TAG3 = "MainGGFragment";
    private static final int DEFAULT_DELAY = 1500;

    @Override
    public void onInit(Bundle savedInstance) {
        // Created in code rather than inflated, so the layout only needs an empty FrameLayout with
        // the id isg_MapRoot.
        mapView = new MapView(activity);
        mapView.setLayoutParams(
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
        // MapView needs its host's lifecycle forwarded to it. onCreate receives the saved state
        // here, and the resume, pause and destroy hooks forward the rest.
        mapView.onCreate(savedInstance);
        LogUtil.logDebug("zdk", "google地图");
    }

    @Override
    public void onInitView(View root) {
        ((FrameLayout) root.findViewById(R.id.isg_MapRoot)).addView(mapView);
        amap = new MapHelper(activity).setupGoogleMap(mapView, GoogleMap.MAP_TYPE_NORMAL, false);
        // The camera listener only logs the zoom level and changes nothing on the map.
        amap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition position) {
                LogUtil.logInfo("tag", position.zoom + ";" + amap.getCameraPosition().zoom);
            }
        });
        amap.setOnMarkerClickListener(markerClickListener);
        amap.setOnInfoWindowClickListener(infoWindowClickListener);
        amap.setInfoWindowAdapter(infoWindowAdapter);
    }

    /**
     * 判断是否满足wifi位置修正条件。
     */
    private boolean canAmendWifiLocation() {

        // Returns true only when the stored gps code is 2 and DataUtil.tldLocations holds a
        // non-null entry for the child's IMEI. Both callers use it to decide whether to open the
        // amend screen.
        if (deviceLocation != null && deviceLocation.getGps() == 2) {
            // If the map has no entry, locationMark is cleared.
            if (DataUtil.tldLocations != null && DataUtil.tldLocations.get(currentChild.getImei()) != null) {
                locationMark=DataUtil.tldLocations.get(currentChild.getImei());
                LogUtil.logInfo(TAG3, "imei=="+currentChild.getImei());
            } else {
                locationMark = null;
            }

           if (locationMark == null) {
                LogUtil.logInfo(TAG3, "LoveRoundService.tldLocationMark.get(child.getImei()) == null");
                return false;
            } else {
                return true;
            }
        } else {
            LogUtil.logInfo(TAG3, "不满足wifi修正条件"+deviceLocation);
            return false;
        }
    }

    /**
     * Receives the tracker's updates for this device. It only logs this device's position and the
     * child's position and does not move the map.
     */
    LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                LatLng myPosition = new LatLng(location.getLatitude(), location.getLongitude());
                LogUtil.logInfo(TAG3, "我的位置:" + myPosition.latitude + "," + myPosition.longitude);
                LogUtil.logInfo(TAG3, "小孩的位置:" + String.valueOf(position) + "," + position.longitude);
            }
        }

        @Override
        public void onProviderDisabled(String provider) {}

        @Override
        public void onProviderEnabled(String provider) {}

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {}
    };

    @Override
    void onImeiChanged(String imei) {
        // The provider is chosen before locating starts. onPauseHook and onResumeHook later stop
        // and restart this same tracker.
        gpsHelper = LocationTracker.getInstance(getActivity(),
                locationListener);
        gpsHelper.chooseProvider();
        gpsHelper.startLocating();
    }
    
    
    /**
     * These are static, so the sizes computed once in drawOverlay are shared by every instance of
     * this fragment for as long as the process lives.
     */
    private static int boundsHeight, boundsWidth;
    GroundOverlayOptions groundOverlayOptions;
    GroundOverlay groundOverlay;
    /** 生成并绘制地图上的图形 */
    protected void drawOverlay(LatLng origin, LatLng destination) {
        // 获取设备的宽高
        if (boundsWidth == 0 && boundsHeight == 0) {
            WindowManager wm = this.getActivity().getWindowManager();
            Display display = wm.getDefaultDisplay();
            // The (int) cast truncates. For example, a 1080 by 1920 display gives a width of 864
            // and a height of 1152.
            this.boundsWidth = (int) (((double) display.getWidth()) * 0.8);
            this.boundsHeight = (int) (((double) display.getHeight()) * 0.6);
        }

        // The arguments are passed as destination, then origin, and the result becomes the
        // overlay's bearing.
        float bearing = LocationTracker.computeAngle(destination, origin);

        // One options object is reused across calls, and only its position and image are
        // overwritten each time.
        if (this.groundOverlayOptions == null) {
            this.groundOverlayOptions = new GroundOverlayOptions();
        }

        if (this.groundOverlay != null) {
            this.groundOverlay.remove();
        }
        // Anchors the image at the destination with a width of 50 meters. setDimensions below then
        // resizes the added overlay to 100 by 170 meters.
        this.groundOverlayOptions.position(destination,50f);
        this.groundOverlayOptions.image(BitmapDescriptorFactory
                .fromResource(R.drawable.myloc_overlay));
        
        GroundOverlay overlay = amap.addGroundOverlay(groundOverlayOptions);
       overlay.setBearing(bearing);
       overlay.setDimensions(100f,170f);
        

        // Centers on the destination at zoom 15, which is closer than the zoom 13 the refresh
        // methods use.
        this.amap.moveCamera(CameraUpdateFactory.newLatLngZoom(destination,
                15));
    }

//设备图标点击监听
    private GoogleMap.OnMarkerClickListener markerClickListener = new GoogleMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            if (canAmendWifiLocation()) {
                openWifiAmend();
            }
            // Clearing the title and snippet and hiding the window stops a marker tap from leaving
            // the timed info window open.
            marker.setTitle(null);
            marker.setSnippet(null);
          marker.hideInfoWindow();
            // Returning false keeps the map's default marker-click handling after this code runs.
            return false;
        }
    };

    private void openWifiAmend() {
        Intent intent = new Intent(getActivity(),ActivityWifiAmendGoogle.class);
        intent.putExtra("tag","wifi_amend");
        intent.putExtra("child",currentChild);
        intent.putExtra("wifi",locationMark);
        // Reloads from the database instead of using deviceLocation, so timeStamp is whatever is
        // stored at the moment of the tap.
        LastLocation location = DataBaseManager.getInstance(getActivity()).loadLatestLocation(currentChild.getImei());
        intent.putExtra("timeStamp",location.getTime());

        startActivity(intent);
        // The fade transition has to follow startActivity so that it applies to the screen just
        // started.
        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

    }

//设备图标InfoWindow的点击监听
    private GoogleMap.OnInfoWindowClickListener infoWindowClickListener = new GoogleMap.OnInfoWindowClickListener() {
        @Override
        public void onInfoWindowClick(Marker marker) {

            if (canAmendWifiLocation()) {
                openWifiAmend();
                // Dropping the entry after opening makes later canAmendWifiLocation calls return
                // false until a new entry arrives, so the screen is not opened again from the same
                // entry.
                DataUtil.tldLocations.remove(currentChild.getImei());
                marker.setSnippet(null);
                marker.setTitle(null);
              marker.hideInfoWindow();

            }
        }
    };

//设备图标InfoWindow的视图
    private GoogleMap.InfoWindowAdapter infoWindowAdapter = new GoogleMap.InfoWindowAdapter() {
        // Because getInfoWindow returns a non-null view, the map uses it as the whole window and
        // getInfoContents is not consulted.
        @Override
        public View getInfoWindow(Marker arg0) {
            return createWifiAmendInfoWindow();
        }

        @Override
        public View getInfoContents(Marker arg0) {
            return createWifiAmendInfoWindow();
        }
    };

    Handler infoWindowHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Delivered 1.6 s after scheduling. It resets the marker, then sets a non-null
                // title and snippet and shows the window only if the child's tldLocations entry
                // still exists at delivery time.
                case MSG_SHOW_INFO_WINDOW:
                    marker.setTitle(null);
                    marker.setSnippet(null);
              marker.hideInfoWindow();
                    if (DataUtil.tldLocations != null && DataUtil.tldLocations.get(currentChild.getImei()) != null) {
                        marker.setTitle("dsfsdf");
                            marker.setSnippet("dsfds");
                       marker.showInfoWindow();

                    }
                    break;
                // Delivered 10 s after scheduling. It hides the window and removes the child's
                // tldLocations entry, so later marker taps no longer open the amend screen.
                case MSG_HIDE_INFO_WINDOW:
                    if (marker != null) {
                  marker.hideInfoWindow();
                    }
                    if (currentChild != null && currentChild.getImei() != null) {
                        if (DataUtil.tldLocations != null && DataUtil.tldLocations.get(currentChild.getImei()) != null) {
                            DataUtil.tldLocations.remove(currentChild.getImei());
                        }
                    }
                    break;
            }
        }
    };


    /**
     * Inflates a new view on every call. Its amend link runs the same steps as
     * infoWindowClickListener.
     */
    private View createWifiAmendInfoWindow() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.infowindow_wifi_amend, null);
        view.findViewById(R.id.tv_infowindow_amend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canAmendWifiLocation()) {
                    openWifiAmend();
                    DataUtil.tldLocations.remove(currentChild.getImei());
                    marker.setSnippet(null);
                    marker.setTitle(null);
                    marker.hideInfoWindow();
                }
            }
        });


        return view;

    }

    
    /**
     * The what codes that scheduleInfoWindow posts and infoWindowHandler dispatches on.
     */
    private static final int MSG_HIDE_INFO_WINDOW = 6543;
    private static final int MSG_SHOW_INFO_WINDOW = 6544;

    private void scheduleInfoWindow() {
        // Needs deviceLocation and marker to be non-null. Both callers run this only right after
        // loading the location and adding a marker.
        if (deviceLocation.getGps() == 2 && DataUtil.tldLocations != null && DataUtil.tldLocations.get(currentChild.getImei()) != null) {

            // Pending messages are removed first, so each refresh restarts both timers instead of
            // stacking them. For example, refreshes at 0 s and 5 s show the window at 6.6 s and
            // hide it at 15 s.
            infoWindowHandler.removeMessages(MSG_SHOW_INFO_WINDOW);
            Message msg = new Message();
            msg.what = MSG_SHOW_INFO_WINDOW;
            infoWindowHandler.sendMessageDelayed(msg, 1600);

            infoWindowHandler.removeMessages(MSG_HIDE_INFO_WINDOW);
            Message msg1 = new Message();
            msg1.what = MSG_HIDE_INFO_WINDOW;
            infoWindowHandler.sendMessageDelayed(msg1, 10000);//10s后隐藏信息窗口
        } else {
            marker.setTitle(null);
            marker.setSnippet(null);
           marker.hideInfoWindow();
        }
        this.mapView.invalidate();
    }

    @Override
    public void onResumeHook() {
        mapView.onResume();
        // Tracking that onImeiChanged started goes on where onPauseHook stopped it.
        if (gpsHelper != null) gpsHelper.startLocating();
    }

    @Override
    public void onPauseHook() {
        // The tracker is stopped before the MapView is paused, which is the reverse of the order
        // in onResumeHook.
        if (gpsHelper != null) gpsHelper.stopLocating();
        mapView.onPause();
    }

    @Override
    public void onDestroyHook() {
        // Pending show and hide messages are dropped, so none of them touches the marker after the
        // map is destroyed.
        infoWindowHandler.removeCallbacksAndMessages(null);
        mapView.onDestroy();
    }

//更新地图数据
    @Override
    public void onRefreshLayout() {
        deviceLocation = DataBaseManager.getInstance(activity).loadLatestLocation(currentChild.getImei());
        // Stamps the loaded record with the current IMEI before it is used further.
        deviceLocation.setImei(currentChild.getImei());
        boolean isDefaultLocation = true;

        // Both coordinates equal to zero count as no fix. The default coordinates are used, and
        // defaultText shows the default_address text.
        if (deviceLocation.getLat() == 0 && deviceLocation.getLon() == 0) {

            position = new LatLng(AppUtils.defaultLatitude, AppUtils.defaultLongitude);
            defaultText.setVisibility(View.VISIBLE);
            showMessage(currentChild.getImei(), defaultText, currentChild.getName(), getString(R.string.default_address));

        } else {
            position = new LatLng(deviceLocation.getLat(), deviceLocation.getLon());
            defaultText.setVisibility(View.GONE);
            isDefaultLocation = false;
        }

        // A zero timeMillis means there is no timestamp to format, so timeText gets the
        // default_address string instead.
        if (deviceLocation.getTimeMillis() != 0) {
            showMessage(currentChild.getImei(), timeText, currentChild.getName(), AppUtils.formatTimestamp(deviceLocation.getTime()));
            LogUtil.logInfo(TAG3,"lastLocation.getTime()=="+deviceLocation.getTime());
        } else {
            showMessage(currentChild.getImei(), timeText, currentChild.getName(), getString(R.string.default_address));
        }

        // Clearing the map removes the previous marker and circle, so each refresh leaves only one
        // set.
        amap.clear();

        // The test differs from the one above: a location with exactly one zero coordinate gets a
        // marker but no circle.
        if (deviceLocation.getLat() != 0 && deviceLocation.getLon() != 0) {
            // For gps code 1, when isCzechLanguage reports true, the circle uses a fixed radius of
            // 1000 m instead of the stored radius.
            if (deviceLocation.getGps() == 1 && AppUtils.isCzechLanguage(activity)) {
                amap.addCircle(createCircleOptions(position, deviceLocation.getGps(), 1000));
            } else {
                amap.addCircle(createCircleOptions(position, deviceLocation.getGps(), deviceLocation.getRadius()));
            }
        }
        if (groundOverlay != null) {
            groundOverlay.remove();
        }

        // getMarkPickID must be a valid index into STYLE_SMALL_IMAGES.
        Drawable locImage = getResources().getDrawable(StyleImageHelper.STYLE_SMALL_IMAGES[currentChild.getMarkPickID()]);
        Drawable locGpsOverlay = null;
        // Gps codes 0, 1 and 2 pick the gps, agps and wifi badges. Any other code passes a null
        // badge to createMarkerBitmap.
        if (deviceLocation.getGps() == 0) {
            locGpsOverlay = getResources().getDrawable(R.drawable.ic_overlay_gps);
        } else if (deviceLocation.getGps() == 1) {
            locGpsOverlay = getResources().getDrawable(R.drawable.ic_agps);
        } else if (deviceLocation.getGps() == 2) {
            locGpsOverlay = getResources().getDrawable(R.drawable.ic_overlay_wifi);
        }
        Bitmap bitmap = MarkerBitmapUtil.createMarkerBitmap(getActivity(),locImage, locGpsOverlay);
        amap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 13));
        // Only a real position gets a marker and the timed info window. For the default position
        // the address text is cleared, and onRefreshData may then fill it with the default point's
        // cached address.
        if (!isDefaultLocation) {
            marker = amap.addMarker(new MarkerOptions().position(position).icon(BitmapDescriptorFactory.fromBitmap(bitmap)));
            scheduleInfoWindow();
            onRefreshData();
        } else {
            addressText.setText("");
            onRefreshData();
        }
    }

    @Override
    public void onRefreshData() {
        // The key joins the two doubles with no separator. For example, 22.5 and 113.9 give the
        // key "22.5113.9".
        String key = "" + position.latitude + position.longitude;
        String addr = AddressCache.getCachedValue(activity, key, "");
        // An address stored with the location takes precedence over the cached one.
        if (deviceLocation != null && !TextUtils.isEmpty(deviceLocation.getAddress())) {
            addr = deviceLocation.getAddress();
        }
        if (!"".equals(addr) && addr != null) {
            addressText.setText(addr);
        } else {
            // On a cache miss, geocoding runs on a plain thread and the result reaches addressText
            // through addressHandler.
            new Thread(new AddressLookupRunnable()).start();
        }
    }

    @Override
    public void displayLocation(LastLocation lastLocation, String imei) {
    	 // The location is reloaded from the database for the given IMEI. The lastLocation
    	 // argument supplies only the circle radius in the non-fixed branch below.
    	 deviceLocation = DataBaseManager.getInstance(activity).loadLatestLocation(imei);
        boolean isDefaultLocation = true;
        if (deviceLocation.getLat() == 0 && deviceLocation.getLon() == 0) {//默认位置
            LogUtil.logDebug("MainGGFragment"," 使用默认位置。。。");
            position = new LatLng(AppUtils.defaultLatitude, AppUtils.defaultLongitude);
            defaultText.setVisibility(View.VISIBLE);
            showMessage(currentChild.getImei(), defaultText, currentChild.getName(), getString(R.string.default_address));
        } else {//手表位置
            LogUtil.logDebug("MainGGFragment","使用服务器传送过来的位置。。。");
            position = new LatLng(deviceLocation.getLat(), deviceLocation.getLon());
            defaultText.setVisibility(View.GONE);
            isDefaultLocation = false;
        }
        

        if (deviceLocation.getTimeMillis() != 0) {
            showMessage(currentChild.getImei(), timeText, currentChild.getName(), AppUtils.formatTimestamp(deviceLocation.getTime()));
        } else {
            showMessage(currentChild.getImei(), timeText, currentChild.getName(), getString(R.string.default_address));
        }
        amap.clear();
        if (deviceLocation.getLat() != 0 && deviceLocation.getLon() != 0) {
            if (deviceLocation.getGps() == 1 && AppUtils.isCzechLanguage(activity)) {
                amap.addCircle(createCircleOptions(position, deviceLocation.getGps(), 1000));
            } else {
                amap.addCircle(createCircleOptions(position, deviceLocation.getGps(), lastLocation.getRadius()));
            }
        }
        
    	
        Drawable locImage = getResources().getDrawable(StyleImageHelper.STYLE_SMALL_IMAGES[currentChild.getMarkPickID()]);
        Drawable locGpsOverlay = null;
        if (deviceLocation.getGps() == 0) {
            locGpsOverlay = getResources().getDrawable(R.drawable.ic_overlay_gps);
        } else if (deviceLocation.getGps() == 1) {
            locGpsOverlay = getResources().getDrawable(R.drawable.ic_agps);
        } else if (deviceLocation.getGps() == 2) {
            locGpsOverlay = getResources().getDrawable(R.drawable.ic_overlay_wifi);
        }
        Bitmap bitmap = MarkerBitmapUtil.createMarkerBitmap(getActivity(),locImage, locGpsOverlay);
        amap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 13));
        // Follows the same marker and info-window rules as onRefreshLayout.
        if (!isDefaultLocation) {
            marker = amap.addMarker(new MarkerOptions().position(position).icon(BitmapDescriptorFactory.fromBitmap(bitmap)));
            scheduleInfoWindow();
          onRefreshData();
        } else {
            addressText.setText("");
        }
        onRefreshData();
    }

    @Override
    public void onChildIconClick() {
        // Re-centers at zoom 13 on the position left by the last refresh.
        amap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 13));
    }

    /**
     * The radius is in meters and the stroke is 2 pixels wide. Each fill uses alpha 0x33 (51 of
     * 255, about 20% opaque) in the same hue as its stroke, and any other gps code keeps the
     * library's default colors.
     */
    public CircleOptions createCircleOptions(LatLng position,int gps,int radius) {
        CircleOptions options = new CircleOptions();

        options.center(position);
        options.strokeWidth( 2);
        options.radius(radius);
        if (gps == 0) {
            options.strokeColor(Color.BLUE);
            options.fillColor(0x330000FF);
        } else if (gps == 1) {
            options.strokeColor(Color.GREEN);
            options.fillColor(0x3300FF00);
        } else if (gps == 2) {
            options.strokeColor(Color.RED);
            options.fillColor(0x33FF0000);
        }
        return options;
    }


    @Override
    public void onLocationUpdated() {
        // Any location update triggers a full redraw from the database.
        onRefreshLayout();
    }


    @SuppressLint("HandlerLeak")
    Handler addressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 3 和 4 表示地址解析结束
            if ((msg.what == 3 || msg.what == 4) && isAdded()) {
                LogUtil.logInfo("location", "获取所有对象位置");
                addressText.setText(addressText2);
                // Caches the result under the same key format that onRefreshData reads, so the
                // next refresh at the same coordinates skips geocoding.
                String key = "" + position.latitude + position.longitude;
                AddressCache.putCachedValue(getActivity(), key, addressText2);
            }
        }
    };

    @Override
    public void onChildrenChanged() {
        if (groundOverlay != null) {
            groundOverlay.remove();
        }
    }

    /**
     * The Geocoder call blocks, which is why it runs off the main thread and passes its result
     * through addressHandler instead of setting views directly.
     */
    private class AddressLookupRunnable implements Runnable{

        @Override
        public void run() {
        	
            LogUtil.logInfo("location", "doInBackground  所有对象位置");
            Geocoder geocoder = new Geocoder(getActivity());
            // Reads position when the thread runs, not when it was started.
            double latitude = position.latitude;
            double longitude = position.longitude;
            List<Address> addresses = null;
            try {
                LogUtil.logInfo("location", "ActivityAllTrackerLocationGoogle  单点定位地址解析开始");
                addresses = geocoder.getFromLocation(latitude, longitude,1);// 通过地理位置取得的地址描述信息
                LogUtil.logInfo("location", "ActivityAllTrackerLocationGoogle 单点定位地址解析结束");
            } catch (IOException e) {
                e.printStackTrace();
                LogUtil.logInfo("location", "-------AllTrackerLocatoinGoogle addressText==" + addressText2);
                Message message = Message.obtain();
                // Code 0 is neither 3 nor 4, so addressHandler ignores it.
                message.what = 0;
                addressHandler.sendMessage(message);
            }
            // A null or empty result leaves addressText2 unchanged and sends no message.
            if (addresses != null) {
                if (addresses.size() > 0) {
                    Address address = addresses.get(0);
                    // Joins the first address line and a space, then the country, locality,
                    // sub-locality, thoroughfare and sub-thoroughfare with no separators. For
                    // example, line "A" with country "B", locality "C" and the rest null gives "A
                    // BC".
                    addressText2 = String.format("%s %s%s%s%s%s",
                            address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : "",
                            address.getCountryName() == null ? "" : address.getCountryName(),
                            address.getLocality() == null ? "" : address.getLocality(),
                            address.getSubLocality() == null ? "" : address.getSubLocality(),
                            address.getThoroughfare() == null ? "" : address.getThoroughfare(),
                            address.getSubThoroughfare() == null ? "" : address.getSubThoroughfare());

                    Message message = Message.obtain();
                    message.what = 3;
                    addressHandler.sendMessage(message);
                }
            }
        }
    }


    /**
     * doInBackground runs on a worker thread and onPostExecute runs on the main thread, so the
     * geocoding stays off the UI thread and only setAddressText touches views.
     */
    private class AddressLookupTask extends AsyncTask<LatLng, Void, String> {

        Context context;

        @Override
        protected String doInBackground(LatLng... params) {
            // Get the address for the marker position
            return geocodeLatLng(params);
        }

        @Override
        protected void onPostExecute(String address) {
            setAddressText(address);
        }

        public AddressLookupTask(Context context) {
            this.context = context;
        }

        protected String geocodeLatLng(LatLng... params) {
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());
            LatLng position = params[0];
            double latitude = position.latitude;
            double longitude = position.longitude;
            String addressText = "";
            List<Address> addresses = null;
            try {
                addresses = geocoder.getFromLocation(latitude, longitude, 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                // The format differs from the runnable's: there is no address line, and the single
                // space comes after the country.
                addressText = String.format("%s %s%s%s%s",
                        address.getCountryName() == null ? "" : address.getCountryName(),
                        address.getLocality() == null ? "" : address.getLocality(),
                        address.getSubLocality() == null ? "" : address.getSubLocality(),
                        address.getThoroughfare() == null ? "" : address.getThoroughfare(),
                        address.getSubThoroughfare() == null ? "" : address.getSubThoroughfare()

                );
                // The cache key comes from the fragment's current position, not from params[0].
                String key = "" + MainGGFragment.this.position.latitude + MainGGFragment.this.position.longitude;
                AddressCache.putCachedValue(activity, key, addressText);
            }
            LogUtil.logDebug("MainGGFragment","解析谷歌官方地址，返回的地址信息》》》"+addressText);
            // Returns an empty string when the lookup fails or finds nothing.
            return addressText;
        }

        protected void setAddressText(String address) {
            addressText.setText(address);
        }
    }

}
