/*
 * Shows the latest known location of every tracked child as a marker on a Google map, with a
 * bottom panel for the selected child's photo, fix time and street address. onCreate loads the
 * records from the database into static lists, and refreshMarkers rebuilds all markers from them.
 * The same reload and redraw runs when a long-socket reply arrives after the refresh button is
 * pressed, or when the location broadcast arrives. Tapping a marker makes it the selection through
 * selectMarker, which swaps the large and small icons. Address text comes from a background
 * geocoder thread that posts to addressHandler, which shows the text and stores it in
 * AddressCache.
 */
package com.teldalia.kt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Build;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.teldalia.kt.beens.Child;
import com.teldalia.kt.beens.LastLocation;
import com.teldalia.kt.database.DataBaseManager;
import com.teldalia.kt.draw.MapHelper;
import com.teldalia.kt.longsocket.LongSocketCommands;
import com.teldalia.kt.ui.LoadingDialog;
import com.teldalia.kt.ui.StyleImageHelper;
import com.teldalia.kt.utils.AddressCache;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.kt.utils.LogUtil;
import com.teldalia.kt.utils.ResultCodes;
import com.teldalia.viva.kt.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ActivityAllTrackerLocationGoogle extends BaseActivity implements View.OnClickListener, GoogleMap.OnMarkerClickListener {
    private static String TAG = "ActivityAllTrackerLocationGoogle";
    private MapView mapView;
    private TextView timeView,addressView;
    private Thread locationThread;
    /**
     * Static, so these lists outlive a single activity instance. refreshMarkers clears the other
     * three lists and refills them from locationRecords in the same order, so an index i names the
     * same child in all four.
     */
    private static final List<LastLocation> locationRecords = new ArrayList<>();
    private static final List<LatLng> latLngs = new ArrayList<>();
    private static final List<MarkerOptions> markerOptions = new ArrayList<>();
    private static final List<Marker> markers = new ArrayList<>();
    private GoogleMap googleMap;
    /**
     * currentIndex is the selected record. previousIndex is the record whose marker currently
     * carries the large icon; selectMarker uses it to find the marker to shrink.
     */
    private int currentIndex,previousIndex;
    Child currentChild, previousChild;
    float zoom;
    String timeText;
    ImageView iconView;
    LoadingDialog loadingDialog;

    /**
     * Read from the "key_nameex" preference in initBottomViews and passed as the first argument to
     * every loadChild call.
     */
    String imeiKey;

    ImageButton zoomInButton, zoomOutButton;

    /**
     * Written and returned only by GeocodeTask.geocode. When a lookup finds nothing, the previous
     * text is kept and returned again.
     */
    String addressText = "";
    /**
     * Registered as the long-socket reply handler in onCreate. Only reply 32205 is handled: it
     * reloads the records from the database, redraws the markers and closes the dialog opened by
     * requestLatestLocations.
     */
    Handler locationHandler = new Handler(){
        public void handleMessage(Message message){
            if (message.what == ResultCodes.MSG_LATEST_LOCATIONS){

                DataBaseManager dbManager = DataBaseManager.getInstance(ActivityAllTrackerLocationGoogle.this);
                dbManager.loadLatestLocations(ActivityPager.children, locationRecords);

                refreshMarkers();

                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        }
    };

    /**
     * Runs on the thread that created the activity, so LocateAddressTask posts here instead of
     * touching addressView itself. The cache key joins latitude and longitude with no separator
     * (22.5 and 113.9 give "22.5113.9"). It is built from the point the lookup was started for.
     */
    Handler addressHandler = new Handler(){
        public void handleMessage(Message message){
            // LocateAddressTask only ever sends what 3; what 4 is accepted and handled the same
            // way.
            if ((message.what == 3 || message.what == 4) && message.obj instanceof Pair){
                Pair<LatLng, String> result = (Pair<LatLng, String>) message.obj;
                // A null address text is dropped: it is neither shown nor cached.
                if (result.second == null) return;
                // A result that arrives after the user picked another marker is still cached but
                // not shown. The comparison is by value, so it also matches after refreshMarkers
                // has rebuilt latLngs with new LatLng objects for the same coordinates.
                LatLng selected = latLngs.get(currentIndex);
                if (result.first.latitude == selected.latitude && result.first.longitude == selected.longitude) {
                    addressView.setText(result.second);
                }
                AddressCache.putCachedValue(ActivityAllTrackerLocationGoogle.this,
                        result.first.latitude + "" + result.first.longitude,
                        result.second);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.google_all_tracker_location);

        // Routes long-socket replies to locationHandler until onDestroy clears the handler again.
        LongSocketCommands.setRspHandler(locationHandler);

        FrameLayout mapContainer = findViewById(R.id.gatl_MapRoot);
        mapView = new MapView(this);
        // The map fills its container in both directions.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        mapView.setLayoutParams(params);
        // MapView needs its host's lifecycle forwarded: onCreate here, and onResume, onPause and
        // onDestroy in the overrides below.
        mapView.onCreate(savedInstanceState);
        mapContainer.addView(mapView);

        MapHelper mapHelper = new MapHelper(this);
        // googleMap must be set before initBottomViews, which installs the camera listener and
        // draws the first markers on it.
        googleMap = mapHelper.setupGoogleMap(mapView, 1, false);

        DataBaseManager dbManager = DataBaseManager.getInstance(this);
        // Must run before initBottomViews, which looks up the starting record by IMEI and
        // draws the markers from this list.
        dbManager.loadLatestLocations(ActivityPager.children, locationRecords);
        initBottomViews();

        // When the language code is 2, the title text size is set to 17.
        if (AppUtils.getLanguageCode(this) == 2) {
            TextView tv=(TextView) findViewById(R.id.gg_title);
            tv.setTextSize(17);
        }
        findViewById(R.id.line_google_all_obj_loc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flags the running address lookup before the screen closes. Clearing the field
                // means later code sees no active lookup.
                if (locationThread != null) {
                    locationThread.interrupt();
                    locationThread = null;
                }
                finishWithAnimation();
            }
        });

        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction("com.example.utils.location");
        // From API 33, a runtime-registered receiver must state whether it is exported, and
        // RECEIVER_NOT_EXPORTED limits senders to this app. On older versions the broadcast is
        // only accepted from senders holding AppUtils.RECEIVER_PERMISSION.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(historyReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(historyReceiver, intentFilter, AppUtils.RECEIVER_PERMISSION, null);
        }
    }

    @Override
    protected void onResume() {
        mapView.onResume();

        super.onResume();
    }

    @Override
    public void onPause() {
        LogUtil.logInfo("tag", "map onPause");
        mapView.onPause();

        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver and clears the response handler, so that neither one can call
        // back into this destroyed activity.
        unregisterReceiver(historyReceiver);
        LongSocketCommands.setRspHandler(null);
        LogUtil.logInfo("tag", "map onDestroy");
        mapView.onDestroy();

        super.onDestroy();
    }

    /**
     * An intent with the "com.example.utils.location" action shows a short "ok" toast and then
     * does the same reload and redraw as locationHandler. No loading dialog is involved here.
     */
    BroadcastReceiver historyReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Toast.makeText(ActivityAllTrackerLocationGoogle.this, "ok", Toast.LENGTH_SHORT).show();
            DataBaseManager dbManager = DataBaseManager.getInstance(ActivityAllTrackerLocationGoogle.this);
            dbManager.loadLatestLocations(ActivityPager.children, locationRecords);
            refreshMarkers();
        }
    };

    /**
     * The starting selection is the IMEI stored in preferences; indexOfImei falls back to 0 when
     * no record matches. previousIndex starts equal to currentIndex because the first draw gives
     * exactly that marker the large icon.
     */
    private void initBottomViews(){
        timeView = findViewById(R.id.gatl_time);
        addressView = findViewById(R.id.gatl_address);
        findViewById(R.id.gatl_updata_all_tracker).setOnClickListener(this);
        iconView = (ImageView) findViewById(R.id.gatl_icon);
        String imei = AppUtils.getStringPref(this,"current_imei",LongSocketCommands.userIndex);
        imeiKey= AppUtils.getStringPref(this,"key_nameex",LongSocketCommands.userIndex);
        currentChild = DataBaseManager.getInstance(this).loadChild(imeiKey,imei);
        currentIndex = indexOfImei(imei);
        previousIndex = currentIndex;
        zoomInButton = (ImageButton) this.findViewById(R.id.ib_map_fangda_all_obj_loc);
        zoomOutButton = (ImageButton) this.findViewById(R.id.ib_map_suoxiao_all_obj_loc);
        zoomInButton.setOnClickListener(zoomClickListener);
        zoomOutButton.setOnClickListener(zoomClickListener);

        // Keeps the zoom buttons in step with pinch gestures as well as with button presses.
        googleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                float zoom = cameraPosition.zoom;
                LogUtil.logInfo("tag", zoom + ";" + googleMap.getCameraPosition().zoom);
                updateZoomButtons(zoom);
            }
        });
        refreshMarkers();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.gatl_updata_all_tracker){
            requestLatestLocations();
        }
    }

    // 检查缩放按钮状态
    private void updateZoomButtons(float zoom) {
        if (zoom == googleMap.getMinZoomLevel()) {
            zoomOutButton.setEnabled(false);
            zoomOutButton.setBackgroundResource(R.drawable.map_zoon_suoxiao_enable);
        } else if (zoom == googleMap.getMaxZoomLevel()) {
            zoomInButton.setEnabled(false);
            zoomInButton.setBackgroundResource(R.drawable.map_zoon_fangda_enable);
        } else {
            zoomOutButton.setEnabled(true);
            zoomInButton.setEnabled(true);
            zoomOutButton.setBackgroundResource(R.drawable.map_zoon_suoxiao_selector);
            zoomInButton.setBackgroundResource(R.drawable.map_zoon_fangda_selector);
        }
    }

    View.OnClickListener zoomClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The cast truncates, so 13.7 is checked as 13. This check can therefore only match
            // limits that are whole numbers; the camera listener checks again with the exact zoom
            // after the move.
            int zoom = (int) googleMap.getCameraPosition().zoom;

            updateZoomButtons(zoom);
            if (v.getId() == R.id.ib_map_fangda_all_obj_loc) {
                // moveCamera applies the one-level change at once, without animation.
                googleMap.moveCamera(CameraUpdateFactory.zoomIn());
                LogUtil.logInfo("tag", "放大一级别");
            }
            if ( v.getId() == R.id.ib_map_suoxiao_all_obj_loc) {
                googleMap.moveCamera(CameraUpdateFactory.zoomOut());
                LogUtil.logInfo("tag", "缩小一级别");
            }
        }

    };

    /**
     * Shows a dialog that the back key can cancel but an outside touch cannot, then sends the
     * query. locationHandler dismisses the dialog when the reply arrives.
     */
    private void requestLatestLocations() {
        loadingDialog = new LoadingDialog(this).showLoading(R.drawable.refresh_normal);
        loadingDialog.setMessage(getString(R.string.dialog_message_history_location));
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        LongSocketCommands.sendQueryTllWithNewId();
    }

    /**
     * With no records, the method shows a toast and returns, leaving the map and lists as they
     * were. If a reload shrank the list, the selection falls back to the first record: with 3
     * records and currentIndex 3, both indexes become 0.
     */
    private void refreshMarkers(){
        if (locationRecords.size() == 0){
            Toast.makeText(this, R.string.no_location_his, Toast.LENGTH_SHORT).show();
            return;
        }
        if (currentIndex >= locationRecords.size()) {
            currentIndex = 0;
            previousIndex = 0;
        }
        currentChild = DataBaseManager.getInstance(this).loadChild(imeiKey,locationRecords.get(currentIndex).getImei());
        Bitmap childPhoto = ActivityPager.bitmapCache.get(currentChild.getImei());
        if (childPhoto != null){
            iconView.setImageBitmap(childPhoto);
        }else {
            iconView.setImageResource(R.drawable.defualt_img);
        }
        // The map and all three derived lists are emptied before the rebuild, so every position
        // lines up with locationRecords again.
        googleMap.clear();
        latLngs.clear();
        markerOptions.clear();
        markers.clear();
        for(int i = 0 ; i < locationRecords.size() ; i++ ){
            LastLocation lastLocation = locationRecords.get(i);
            LatLng latLng = new LatLng(lastLocation.getLat(),lastLocation.getLon());
            latLngs.add(latLng);
            MarkerOptions options = new MarkerOptions();
            options.position(latLng);
            // The child's mark picture id indexes STYLE_IMAGES for the selected marker and
            // STYLE_SMALL_IMAGES for every other marker.
            int picId = ActivityPager.findChildByImei(lastLocation.getImei()).getMarkPickID();
            if (i == currentIndex){
                options.icon(BitmapDescriptorFactory.fromResource(StyleImageHelper.STYLE_IMAGES[picId]));
            }else {
                options.icon(BitmapDescriptorFactory.fromResource(StyleImageHelper.STYLE_SMALL_IMAGES[picId]));
            }
            markerOptions.add(options);
            markers.add(googleMap.addMarker(options));
        }
        if (latLngs.size() == 0){
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(AppUtils.defaultLatitude,AppUtils.defaultLongitude),13));
        }else{
            timeText = AppUtils.formatTimestamp(locationRecords.get(currentIndex).getTime());
            timeView.setText(timeText);
            googleMap.setOnMarkerClickListener(this);
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngs.get(currentIndex), 13));
            // Starts a lookup for the selected point. updateAddress then fills the panel at once
            // when AddressCache already holds that point, and it starts another thread only when
            // locationThread is null or interrupted.
            locationThread = new Thread(new LocateAddressTask());
            locationThread.start();
            updateAddress(latLngs.get(currentIndex));
        }
    }

    GeocodeTask geocodeTask;
    private void updateAddress(LatLng latLng) {
        if (geocodeTask != null && !geocodeTask.isCancelled()) {
            geocodeTask.cancel(true);
        }
        // Uses the same concatenated latitude-and-longitude key that addressHandler writes. An
        // empty result means the point has not been cached yet.
        String address = AddressCache.getCachedValue(this, latLng.latitude + "" + latLng.longitude, "");

        if ("".equals(address)) {
            if (locationThread == null || locationThread.isInterrupted()) {
                locationThread = new Thread(new LocateAddressTask());
                locationThread.start();
            }
        } else {
            addressView.setText(address);
        }
    }

    private class GeocodeTask extends AsyncTask {
        Context context;

        public GeocodeTask(Context aContext) {
            context = aContext;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return geocode((LatLng[]) objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            showAddress((String) result);
        }

        protected String geocode(LatLng... points) {
            Geocoder geocoder = new Geocoder(context);
            double latitude = 0.0;
            double longitude = 0.0;
            List<Address> addresses = null;

            latitude = points[0].latitude;
            longitude = points[0].longitude;

            try {
                addresses = geocoder.getFromLocation(latitude, longitude, 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (null != addresses && addresses.size() > 0) {
                Address address = addresses.get(0);
                String country = address.getCountryName() == null ? "" : address.getCountryName();
                String city = address.getLocality() == null ? "" : address.getLocality();
                String district = address.getSubLocality() == null ? "" : address.getSubLocality();
                String roadName = address.getThoroughfare() == null ? "" : address.getThoroughfare();
                String roadNum = address.getSubThoroughfare() == null ? "" : address.getSubThoroughfare();
                addressText = String.format("%s %s%s%s%s", country, city, district, roadName, roadNum);
                AddressCache.putCachedValue(ActivityAllTrackerLocationGoogle.this,
                        latLngs.get(currentIndex).latitude + "" + latLngs.get(currentIndex).longitude,
                        addressText);
            }
            return addressText;
        }

        protected void showAddress(String address) {
            addressView.setText(address);
        }
    };

    /**
     * Geocoder.getFromLocation blocks on I/O, so the lookup runs on a plain thread. It takes the
     * selected point when it is created and hands its result back through addressHandler.
     */
    private class LocateAddressTask implements Runnable {
        /**
         * The point is captured when the task is built, on the UI thread. Later changes to
         * currentIndex or latLngs cannot change which point this thread looks up, and the posted
         * pair carries that point back.
         */
        private final LatLng point = latLngs.get(currentIndex);

        @Override
        public void run() {
            LogUtil.logInfo("location", "doInBackground  所有对象位置");
            Geocoder geocoder = new Geocoder(ActivityAllTrackerLocationGoogle.this);

            double latitude = point.latitude;
            double longitude = point.longitude;
            List<Address> addresses = null;

            try {
                LogUtil.logInfo("location", "ActivityAllTrackerLocationGoogle  单点定位地址解析开始");
                // Asks for at most one address for the point.
                addresses = geocoder.getFromLocation(latitude, longitude, 1);
                LogUtil.logInfo("location", "ActivityAllTrackerLocationGoogle 单点定位地址解析结束");
            } catch (Exception e) {
                e.printStackTrace();

                String text = AppUtils.reverseGeocode(point);
                LogUtil.logInfo("location", "-------AllTrackerLocatoinGoogle addressText==" + text);
                Message message = Message.obtain();
                message.what = 3;
                message.obj = new Pair<>(point, text);
                addressHandler.sendMessage(message);
            }

            if (null != addresses && addresses.size() > 0) {
                Address address = addresses.get(0);

                String addressLine = "";

                // getMaxAddressLineIndex is -1 when the address has no lines; addressLine then
                // stays "".
                if (address.getMaxAddressLineIndex() >= 0)
                    addressLine = address.getAddressLine(0);

                String country = address.getCountryName() == null ? "" : address.getCountryName();
                String city = address.getLocality() == null ? "" : address.getLocality();
                String district = address.getSubLocality() == null ? "" : address.getSubLocality();
                String roadName = address.getThoroughfare() == null ? "" : address.getThoroughfare();
                String roadNum = address.getSubThoroughfare() == null ? "" : address.getSubThoroughfare();

                // Only the address line is separated by a space; the other parts are joined
                // directly. For example, address line "A", country "B" and city "C", with the
                // other parts empty, give "A BC".
                String text = String.format("%s %s%s%s%s%s",
                        addressLine, country, city, district, roadName, roadNum);

                Message message = Message.obtain();
                message.what = 3;
                message.obj = new Pair<>(point, text);
                addressHandler.sendMessage(message);
            }
            // Also runs when nothing was found and nothing was posted. Clearing the field lets
            // updateAddress start a fresh lookup next time.
            locationThread = null;
        }
    }

    /**
     * Returns the first match, or 0 when no record carries the IMEI.
     */
    private int indexOfImei(String imei){
        for (int i = 0 ; i < locationRecords.size() ; i++){
            if (imei.equals(locationRecords.get(i).getImei())){
                return i;
            }
        }
        return 0;
    }

    /**
     * Markers are compared against the current markers list. A marker not in the list gives -1.
     */
    private int indexOfMarker(Marker marker){
        for (int i = 0; i < markers.size() ; i++){
            if (marker.equals(markers.get(i))){
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        int index = indexOfMarker(marker);
        LogUtil.logInfo("tag", "当前的index=" + index);
        // Returning false in every case leaves the map's default marker-click behaviour in place
        // as well.
        if (index == -1) return false;
        selectMarker(index);
        return false;
    }
    /**
     * Selecting the marker that is already selected does nothing. Otherwise only the two affected
     * markers change: the new selection gets the large icon and the old one the small icon. Each
     * is removed from the map and re-added from its stored options at the same list position.
     */
    private void selectMarker(int index){
        if (index != currentIndex) {
            currentIndex = index;
            previousChild = currentChild;
            currentChild = DataBaseManager.getInstance(this).loadChild(imeiKey,locationRecords.get(index).getImei());
            int currentHit = currentChild.getMarkPickID();
            int previousHit = previousChild.getMarkPickID();
            BitmapDescriptor currentIcon = BitmapDescriptorFactory.fromResource(StyleImageHelper.STYLE_IMAGES[currentHit]);
            BitmapDescriptor previousIcon = BitmapDescriptorFactory.fromResource(StyleImageHelper.STYLE_SMALL_IMAGES[previousHit]);
            markers.get(index).remove();
            markers.get(previousIndex).remove();

            // Swap in re-iconed markers at the same list positions
            markers.add(index,googleMap.addMarker(markerOptions.get(index).icon(currentIcon)));
            // add(index, …) pushes the old entry to index + 1, and this remove drops it, so the
            // list size and order stay unchanged. For example, with index 2, the new marker sits
            // at 2 and the old one is removed from 3.
            markers.remove(index + 1);
            markers.add(previousIndex,googleMap.addMarker(markerOptions.get(previousIndex).icon(previousIcon)));
            markers.remove(previousIndex + 1);
            timeText = AppUtils.formatTimestamp(locationRecords.get(index).getTime());
            timeView.setText(timeText);
            Bitmap childPhoto = ActivityPager.bitmapCache.get(currentChild.getImei());
            if (childPhoto != null){
                iconView.setImageBitmap(childPhoto);
            }else {
                iconView.setImageResource(R.drawable.defualt_img);
            }

            // Centres on the new selection at zoom 13, as refreshMarkers does, and starts a lookup
            // without checking AddressCache first. previousIndex is updated last, so the next
            // selection shrinks this marker.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngs.get(currentIndex), 13));
            locationThread = new Thread(new LocateAddressTask());
            locationThread.start();
            previousIndex = index;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key press flags the lookup thread before the default key handling runs, for example
        // when back closes the screen.
        if (locationThread != null) {
            locationThread.interrupt();
            locationThread = null;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The custom transition is set right after finish, so this closing uses the push-left and
     * push-right slide animations.
     */
    private void finishWithAnimation() {
        finish();
        overridePendingTransition(R.anim.push_left_int, R.anim.push_right_out);
    }
}
