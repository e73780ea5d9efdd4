/*
 * Lets the user choose a point on an AMap map and returns it, with an address, to the calling
 * activity. onCreate reads a Child and optional "lat"/"lon" extras. It falls back to default
 * coordinates, or to the child's latest stored location, before centering the map. Map taps and
 * finished camera moves update the shared latlng field, and reverseGeocode then fills the address
 * view asynchronously. The save button returns the typed name or the address plus the coordinates
 * through setResult, and any click finishes the activity.
 */
package com.teldalia.kt;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.teldalia.kt.beens.Child;
import com.teldalia.kt.beens.LastLocation;
import com.teldalia.kt.database.DataBaseManager;
import com.teldalia.kt.longsocket.LongSocketCommands;
import com.teldalia.kt.ui.LoadingDialog;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.kt.utils.ResultCodes;
import com.teldalia.viva.kt.R;

/**
 * @see 设置位置定位的地图界面
 */
public class ActivitySetHomeSchooolLocationOnMap extends BaseActivity implements View.OnClickListener {
    private String x = ActivitySetHomeSchooolLocationOnMap.class.getSimpleName();
    private Child child;

    private MapView mapView;
    private AMap aMap;
    /**
     * The currently chosen point, written by onCreate, map taps and camera moves, and read by
     * reverseGeocode and by save.
     */
    private LatLng latlng;
    private LinearLayout backLayout;
    private EditText locationNameEdit;
    //图针图片显示
    private ImageView markerImage;
    //设置
    private Button saveButton;

    private String locationName = "";
    private GeocodeSearch geocodeSearch;

    private TextView addressView;
    private TextView titleView;

    /**
     * Makes the first finished camera move, such as the one from the initial animateCamera in
     * onCreate, keep the starting latlng instead of recomputing it from the marker image.
     */
    private boolean firstCameraChange = true;

    //进度显示框
    private LoadingDialog dialog;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case ResultCodes.MSG_WIFI_LOCATION_UPDATED:
                    break;

            }
        }
    };

    /**
     * 地图点击监听响应
     */
    AMap.OnMapClickListener mapClickListener = new AMap.OnMapClickListener() {

        @Override
        public void onMapClick(LatLng point) {
            //切换最新的中心为点击选择的位置
            latlng = point;
            // The camera animates over 333 ms while the geocode query starts at once with the
            // tapped point; when the animation ends, onCameraChangeFinish recomputes latlng from
            // the marker and geocodes again.
            aMap.animateCamera(CameraUpdateFactory.changeLatLng(latlng), 333, null);
            reverseGeocode();
            Log.i(x, "onMapClickListener");
        }
    };

    AMap.OnMapTouchListener mapTouchListener = new AMap.OnMapTouchListener() {
        @Override
        public void onTouch(MotionEvent event) {
        }
    };

    LocationSource.OnLocationChangedListener locationChangedListener = new LocationSource.OnLocationChangedListener() {
        @Override
        public void onLocationChanged(Location location) {
        }
    };

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.map_set_home_school_location);
         // Requires intent extras holding "child", since the extras and the child's IMEI are read
         // without a null check.
         child = (Child) getIntent().getExtras().get("child");
        double latitude = 0;
        double longitude = 0;
        // Both keys must be present, and the values must be boxed doubles for the casts to
        // succeed.
        if(getIntent().getExtras().containsKey("lat")&& getIntent().getExtras().containsKey("lon")){
            latitude = (double) getIntent().getExtras().get("lat");
            longitude = (double) getIntent().getExtras().get("lon");
        }
        // A zero latitude or longitude counts as no starting point, so the fallback below is used.
        if(latitude!=0&&longitude!=0){
            latlng = new LatLng(latitude, longitude);
            reverseGeocode();
        }

        addressView = (TextView) findViewById(R.id.address);
        markerImage = (ImageView) findViewById(R.id.iv_marker);
        saveButton = (Button) findViewById(R.id.save);
        saveButton.setOnClickListener(this);

        mapView = (MapView) findViewById(R.id.position_to_amap);
        //在activity执行onCreate时执行mapView.onCreate(savedInstanceState)，创建地图
        mapView.onCreate(bundle);
        if (aMap == null) {
            aMap = mapView.getMap();

        }
        try {
            // Any exception from placing the logo is dropped so that map setup continues.
            aMap.getUiSettings().setLogoPosition(2);
        } catch (Exception e) {

        }
        //增加地图点击监听
        aMap.setOnMapClickListener(mapClickListener);
        //地图滑动结束监听响应
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChangeFinish(CameraPosition position) {
                if (!firstCameraChange) {
                    // Takes the horizontal center of the marker image at its bottom edge, the
                    // pin's tip; for left 500, width 40 and bottom 900 the screen point is (520,
                    // 900), and the projection turns it into the coordinate under the tip.
                    Point point = new Point(markerImage.getLeft() + markerImage.getWidth() / 2, markerImage.getBottom());
                    latlng = aMap.getProjection().fromScreenLocation(point);
                    reverseGeocode();
                }
                firstCameraChange = false;
                Log.i(x, "onCameraChangeFinish latitude==" + latlng.latitude + "  longitude== " + latlng.longitude);
            }

            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }
        });
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // Fallback order: first the default coordinates, then the child's latest stored location,
        // but only when its latitude is non-zero.
        if (latlng == null || latlng.latitude == 0) {
            latlng = new LatLng(AppUtils.defaultLatitude, AppUtils.defaultLongitude);
            LastLocation last=DataBaseManager.getInstance(this).loadLatestLocation(child.getImei());

            if(last!=null && last.getLat()!=0){
                latlng = new LatLng(last.getLat(),last.getLon());
            }

        }
        // A zero duration moves straight to the point at zoom level 16.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, 16), 0, null);
        backLayout = (LinearLayout) findViewById(R.id.line_wifi_amend_back);
        backLayout.setOnClickListener(this);
        locationNameEdit = (EditText) findViewById(R.id.et_loc_name);
        if (!TextUtils.isEmpty(locationName)) {
            locationNameEdit.setText(locationName);
        }
        LongSocketCommands.setRspHandler(handler);

        BaseActivity.activityList.add(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save:
                Intent intent = new Intent();
                // A name typed for the place is returned in place of the looked-up address.
                locationName = locationNameEdit.getText().toString();
                intent.putExtra("address", TextUtils.isEmpty(locationName) ? addressView.getText().toString() : locationName);
                intent.putExtra("latitude", latlng.latitude);
                intent.putExtra("longitude", latlng.longitude);
                setResult(RESULT_OK, intent);
                break;
        }
        // Runs for every click, the back layout included; only the save branch sets RESULT_OK, so
        // other clicks return without result data.
        finish();
        overridePendingTransition(R.anim.push_left_int, R.anim.push_right_out);
    }

    /**
     * GeocodeSearch.OnGeocodeSearchListener
     */
    GeocodeSearch.OnGeocodeSearchListener geocodeListener = new GeocodeSearch.OnGeocodeSearchListener() {

        @Override
        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
            // Only result code 0 updates the address; any other code leaves the previous text
            // shown.
            if (rCode == 0) {
                String address = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                addressView.setText(address);
            }
        }

        @Override
        public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        }
    };

    /**
     * 按当前坐标发起逆地理编码查询，结果显示为地址
     */
    protected void reverseGeocode() {

        // Created once on first use and reused, so every query reports to the same
        // geocodeListener.
        if (geocodeSearch == null) {
            geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(geocodeListener);
        }
        LatLonPoint localpoint = new LatLonPoint(latlng.latitude, latlng.longitude);

        // Queries within a radius of 200 around the point, using AMap coordinates; the answer
        // arrives later in onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(localpoint, 200, "autonavi");
        geocodeSearch.getFromLocationAsyn(query);
    }



    @Override
    public void onPause() {

        super.onPause();
        // MapView needs each lifecycle call forwarded so the map pauses and resumes with the
        // activity.
        mapView.onPause();
    }

    @Override

    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map keep its own state across recreation together with the activity state.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the map, then removes this activity from the shared list and drops pending
        // handler messages.
        mapView.onDestroy();

        BaseActivity.activityList.remove(this);
        handler.removeCallbacksAndMessages(null);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.push_left_int, R.anim.push_right_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes with the same slide animation as the clicks; false is returned for
        // every key.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            finish();
            overridePendingTransition(R.anim.push_left_int, R.anim.push_right_out);
        }
        return false;
    }

}
