/*
 * Lets the user view and redraw a child's safety area on an AMap map. loadChildArea reads the
 * selected child from preferences and the database, puts a marker at the last known location and
 * draws any stored polygon centred on its bounding box. Tapping the setting button turns on a
 * DrawAreaView overlay. When drawing ends, onDrawEnd turns the screen points into coordinates
 * through the map projection and shows the save and redraw buttons. Saving sends a create or
 * update request over the long socket, and mSocketHandler, registered in onCreate, stores the
 * reply's id and lut with the points in the database before the screen closes.
 */
package com.teldalia.kt;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolygonOptions;
import com.teldalia.kt.beens.Child;
import com.teldalia.kt.beens.LastLocation;
import com.teldalia.kt.database.DataBaseManager;
import com.teldalia.kt.draw.DrawAreaListener;
import com.teldalia.kt.draw.DrawAreaView;
import com.teldalia.kt.draw.MapHelper;
import com.teldalia.kt.longsocket.KeepAliveHelper;
import com.teldalia.kt.longsocket.LongSocketCommands;
import com.teldalia.kt.ui.LoadingDialog;
import com.teldalia.kt.ui.StyleImageHelper;
import com.teldalia.kt.utils.GeoJsonUtils;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.kt.utils.LogUtil;
import com.teldalia.kt.utils.ResultCodes;
import com.teldalia.viva.kt.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ActivitySetAreaAMap extends BaseActivity implements View.OnClickListener, DrawAreaListener {
    private static final int STATE_IDLE = 1;
    private static final int STATE_DRAWING = 2;
    private static final String TAG = "ActivitySetAreaAMap";

    /**
     * 1 means the camera and location button point at mCurrentLocation, 2 means mTargetLocation;
     * onClick flips between them and setTargetLocation forces 2.
     */
    private int mLocationMode;

    private AMap mAMap;
    private MapHelper mOverlayHelper;

    private TextView mSettingButton;
    private MapView mMapView;

    private TextView mTitleText;
    private DrawAreaView mDrawView;
    private LinearLayout mUserInfoRoot;
    private LinearLayout mUserNameRoot;
    private ImageView mAvatarView;
    private ImageView mLocationTypeView;
    private LinearLayout mBottomButtonRoot;

    private TextView mAreaHintView;
    private TextView mTitleView;
    private TextView mSummaryView;

    /**
     * One options object is reused for the stored area and for each newly drawn one. Points are
     * only ever appended, so every redraw clears them first, and saveArea sends whatever points it
     * holds.
     */
    private PolygonOptions mPolygon;

    private Child mChild;
    LoadingDialog mProgressDialog;

    ImageButton mLeftButton;
    ImageButton mRightButton;

    /**
     * Centre of the stored area's bounding box, or the camera target when drawing ended; it starts
     * equal to mCurrentLocation.
     */
    LatLng mTargetLocation;
    LatLng mCurrentLocation;

    /**
     * JSON of the last create or update request built by saveArea.
     */
    String mAreaJson;

    private final int STATUS_NORMAL = 0;
    private final int STATUS_SET = 1;

    /**
     * Layout modes handled by switchViewMode.
     */
    private final int VIEW_NORMAL = 0;
    private final int VIEW_DRAW = 1;
    private final int VIEW_SAVED = 2;

    @SuppressLint("HandlerLeak")
    private Handler mMapHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    try {
                        Location location = ActivitySetAreaAMap.this.mAMap.getMyLocation();
                        ActivitySetAreaAMap.this.mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 15));
                    } catch (Exception e) {
                        // 定位尚未就绪时稍后重试
                        ActivitySetAreaAMap.this.mMapHandler.sendEmptyMessageDelayed(0, 500);
                    }

                    break;
                case 1:
                    ActivitySetAreaAMap.this.mMapHandler.removeMessages(0);
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.a_map_area_setting);
        // Registered before any request can be sent, so save and error replies reach this screen's
        // handler.
        LongSocketCommands.setRspHandler(mSocketHandler);

        FrameLayout mapRoot = (FrameLayout) findViewById(R.id.MapRoot);
        mSettingButton = (TextView) findViewById(R.id.SettingButton);
        mSettingButton.setOnClickListener(this);

        mMapView = (MapView) findViewById(R.id.area_amap);
        // MapView needs the activity lifecycle forwarded: onCreate with the saved state comes
        // first, then onResume, onPause and onDestroy below.
        mMapView.onCreate(savedInstanceState);
        if (mAMap == null)
            mAMap = mMapView.getMap();


        //add polygon
        mDrawView = new DrawAreaView(this);
        // The overlay starts disabled so touches reach the map until drawing mode. addView appends
        // it after the frame's existing children, so it is drawn above them.
        mDrawView.setEnable(false);
        mDrawView.setOnDrawAreaListener(this);
        mapRoot.addView(mDrawView);

        mOverlayHelper = new MapHelper(this);
        mOverlayHelper.setupAmapMap(mMapView, 1, false);

        //user info
        mTitleText = (TextView) findViewById(R.id.title_text);
        mUserInfoRoot = (LinearLayout) findViewById(R.id.userinfo_root);
        mUserNameRoot = (LinearLayout) findViewById(R.id.user_name_root);
        mAvatarView = (ImageView) findViewById(R.id.icon);
        mTitleView = (TextView) findViewById(R.id.title);
        mSummaryView = (TextView) findViewById(R.id.summary);

        //bottom button
        mBottomButtonRoot = (LinearLayout) findViewById(R.id.bottom_button);
        Button leftButton = (Button) findViewById(R.id.leftButton);
        leftButton.setOnClickListener(this);
        Button rightButton = (Button) findViewById(R.id.rightButton);
        rightButton.setOnClickListener(this);

        //top hint
        mAreaHintView = (TextView) findViewById(R.id.area_hint);
        mLocationTypeView = (ImageView) findViewById(R.id.gmas_location_type);
        mLocationTypeView.setOnClickListener(this);
        findViewById(R.id.title_text).setOnClickListener(this);

        // Starts with the child's info shown and the hint and bottom buttons hidden.
        switchViewMode(VIEW_NORMAL);

        //prepare polygon draw
        mPolygon = new PolygonOptions();
        // Opaque black outline with a semi-transparent blue fill. Clearing the points guarantees
        // an empty list before loadChildArea appends the stored area.
        mPolygon.strokeColor(0xFF000000);
        mPolygon.fillColor(0x2A0000FF);
        mPolygon.strokeWidth(6.0F);
        mPolygon.getPoints().clear();

        // Runs last because it needs the views, the map and mPolygon already set up.
        loadChildArea();

        findViewById(R.id.line_map_area_google).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitPage();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    private void loadChildArea() {
        // Clearing removes every marker and polygon, which is why updateMarker and addPolygon run
        // again below.
        mAMap.clear();
        // The selected device and name key are read from preferences scoped by
        // LongSocketCommands.userIndex.
        String imei = AppUtils.getStringPref(this, "current_imei", LongSocketCommands.userIndex);
        String nameEx = AppUtils.getStringPref(this, "key_nameex", LongSocketCommands.userIndex);
        mChild = DataBaseManager.getInstance(this).loadChild(nameEx, imei);
        LastLocation last = DataBaseManager.getInstance(this).loadLatestLocation(mChild.getImei());

        // A stored position of exactly (0, 0) is treated as no fix, and the app's default
        // coordinates are used instead.
        if (last.getLat() == 0 && last.getLon() == 0) {
            mCurrentLocation = new LatLng(AppUtils.defaultLatitude, AppUtils.defaultLongitude);
        } else {
            mCurrentLocation = new LatLng(last.getLat(), last.getLon());
        }
        mTargetLocation = mCurrentLocation;
        mLocationMode = 1;

        //avatar,summary,
        Bitmap bitHead = ActivityPager.bitmapCache.get(imei);
        if (bitHead != null) {
            mAvatarView.setImageBitmap(bitHead);
        } else {
            mAvatarView.setImageResource(R.drawable.defualt_img);
        }
        mTitleView.setText(mChild.getName());
        // The child's area id selects the stored area, converted to AMap points; an empty list
        // means no area has been set.
        List<LatLng> oList = DataBaseManager.getInstance(this).loadArea(mChild.getFamlyAreaID()).toAmapLatLngs();

        updateMarker();
        if (oList.size() == 0) {
            mSummaryView.setText(getString(R.string.set_no_safety_area));
            //move and zoom map
            mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mCurrentLocation, 18));
        } else {
            mSummaryView.setText(getString(R.string.area_have_set));
            // isFirst seeds the four extremes from the first point, so the zero start values never
            // take part in the comparisons.
            boolean isFirst = true;
            double maxLat = 0, minLat = 0, minLon = 0, maxLon = 0;
            for (LatLng point : oList) {
                mPolygon.add(point);
                //计算区域极大值、极小值， 便于移动地图到中心点
                if (isFirst) {
                    maxLat = point.latitude;
                    minLat = point.latitude;
                    maxLon = point.longitude;
                    minLon = point.longitude;
                    isFirst = false;
                }
                if (point.latitude > maxLat)
                {
                    maxLat = point.latitude;
                }
                if (point.latitude < minLat) {
                    minLat = point.latitude;
                }
                if (point.longitude > maxLon) {
                    maxLon = point.longitude;
                }
                if (point.longitude < minLon) {
                    minLon = point.longitude;
                }
            }
            mAMap.addPolygon(mPolygon);
            // Centre of the bounding box, not the average of the points: for (30.0, 120.0), (30.4,
            // 120.2) and (30.1, 120.6) it gives lat (30.4 + 30.0) / 2 = 30.2 and lon (120.6 +
            // 120.0) / 2 = 120.3.
            double lat = (maxLat + minLat) / 2;
            double lon = (maxLon + minLon) / 2;
            LogUtil.logInfo("tag", "移动到中点：" + lat + "，" + lon);
            // Also switches the location mode to 2, so the button's first tap goes back to the
            // child's location.
            setTargetLocation(new LatLng(lat, lon));
            mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mTargetLocation, 18));
        }
    }


    /**
     * The icon is looked up in STYLE_SMALL_IMAGES by the child's getMarkPickID, fetched from
     * ActivityPager by imei. It must be called again after every mAMap.clear().
     */
    private void updateMarker() {
        //show current location
        MarkerOptions mapMarker = new MarkerOptions();
        mapMarker.position(mCurrentLocation);
        int batteryId = ActivityPager.findChildByImei(mChild.getImei()).getMarkPickID();
        mapMarker.icon(BitmapDescriptorFactory.fromResource(StyleImageHelper.STYLE_SMALL_IMAGES[batteryId]));
        mAMap.addMarker(mapMarker);
    }

    /**
     * Stores the point and puts the location button in target mode with the matching icon.
     */
    private void setTargetLocation(LatLng location) {
        mTargetLocation = location;
        mLocationMode = 2;
        mLocationTypeView.setBackgroundResource(R.drawable.love_circle);
    }

    /**
     * An error reply only dismisses the loading dialog and leaves the screen open for another try.
     * A saved reply stores the area, dismisses the dialog and closes the screen.
     */
    private Handler mSocketHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ResultCodes.MSG_REPLY_ERROR:
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    break;
                case ResultCodes.MSG_ALERT_AREA_SAVED:
                    String obj = (String) msg.obj;
                    JSONObject root = null;
                    try {
                        // If parsing fails, root stays null and handleAreaResponse returns without
                        // storing anything.
                        root = new JSONObject(obj);
                    } catch (Exception e) {
                    }
                    // Uses the same name and shape id "PG" as saveArea, so the stored record
                    // matches what was sent.
                    handleAreaResponse(root, mChild.getName(), mPolygon.getPoints(), "PG");

                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    // finish runs right after the database update has been started;
                    // refreshAfterSave runs later from that update's callback.
                    finish();

                    break;
            }
        }
    };

    /**
     * Reads the new area id and the lut value from the reply. A null response makes optString
     * throw inside the try, and a missing or non-numeric lut makes parseLong throw; either way
     * nothing is stored. Otherwise the points are serialised to a string and passed on with the
     * id.
     */
    private void handleAreaResponse(Object responseLet, String name, List<LatLng> oList, String shapeID) {
        JSONObject sid = (JSONObject) responseLet;
        String areaID;
        long lut;
        try {
            areaID = sid.optString("id");
            lut = Long.parseLong(sid.optString("lut"));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        String json = GeoJsonUtils.mapPointsToString(oList);
        uploadArea(areaID, json, name, oList, shapeID, lut);
    }

    /**
     * Writes the area to the child's record, keyed by user and imei. Only the Object variant of
     * the callback acts, by calling refreshAfterSave; the int variant is empty.
     */
    private void uploadArea(String areaID, String json, String name, List<LatLng> oList, String shapeID, long lut) {
        DataBaseManager.getInstance(this).updateChildFamilyArea(mChild.getUser(), mChild.getImei(), areaID, name, json, shapeID, lut,
                new DataBaseManager.Callback() {
                    @Override
                    public void onResult(int... results) {
                    }

                    @Override
                    public void onResult(Object... results) {
                        refreshAfterSave();
                    }

                });
    }

    /**
     * Reloads the child from preferences and the database rather than reusing mChild, so the title
     * shows the stored name.
     */
    private void refreshAfterSave() {
        switchViewMode(VIEW_NORMAL);
        String imei = AppUtils.getStringPref(this, "current_imei", LongSocketCommands.userIndex);
        String nameEx = AppUtils.getStringPref(this, "key_nameex", LongSocketCommands.userIndex);
        Child child = DataBaseManager.getInstance(this).loadChild(nameEx, imei);

        Bitmap bitHead = ActivityPager.bitmapCache.get(imei);
        if (bitHead != null) {
            mAvatarView.setImageBitmap(bitHead);
        } else {
            mAvatarView.setImageResource(R.drawable.defualt_img);
        }
        mTitleView.setText(child.getName());
        mSummaryView.setText(getString(R.string.area_have_set));
    }

    /**
     * The setting button and the title are reset on every call, and VIEW_DRAW then overrides the
     * title. VIEW_SAVED only hides the user info and shows the bottom buttons (left saves, right
     * redraws), leaving the name row and the hint as drawing mode left them.
     */
    private void switchViewMode(int mode) {
        mSettingButton.setVisibility(View.VISIBLE);
        mTitleText.setText(getString(R.string.safety_area));
        if (mode == VIEW_NORMAL) {
            mUserInfoRoot.setVisibility(View.VISIBLE);
            mUserNameRoot.setVisibility(View.VISIBLE);
            mAreaHintView.setVisibility(View.GONE);
            mBottomButtonRoot.setVisibility(View.GONE);
        } else if (VIEW_DRAW == mode) {
            mUserInfoRoot.setVisibility(View.VISIBLE);
            mUserNameRoot.setVisibility(View.GONE);
            mAreaHintView.setVisibility(View.VISIBLE);
            mBottomButtonRoot.setVisibility(View.GONE);
            mTitleText.setText(getString(R.string.set_safety_area));
        } else if (VIEW_SAVED == mode) {
            mUserInfoRoot.setVisibility(View.GONE);
            mBottomButtonRoot.setVisibility(View.VISIBLE);
        }
    }

    private void exitPage() {
        this.finish();
        // The slide animation is applied right after finish so the screen leaves with it.
        this.overridePendingTransition(R.anim.push_left_int, R.anim.push_right_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through exitPage for the same exit animation; returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitPage();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("NewApi")
    @Override
    public void onDrawEnd(ArrayList<DrawAreaView.Point2> points) {
        mDrawView.clear();
        mDrawView.setEnable(false);
        switchViewMode(VIEW_SAVED);

        mAMap.clear();
        mPolygon.getPoints().clear();

        updateMarker();

        Projection mProjection = mAMap.getProjection();

        for (DrawAreaView.Point2 point : points) {
            LatLng latLng = mProjection.fromScreenLocation(new Point(point.x, point.y));
            mPolygon.add(latLng);
            LogUtil.logInfo("tag", "经度==" + latLng.latitude + "  纬度==" + latLng.longitude);
        }

        mAMap.addPolygon(mPolygon);
        setTargetLocation(mAMap.getCameraPosition().target);

        // invalidateOptionsMenu exists only from API 11, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            this.invalidateOptionsMenu();
        }
    }

    @Override
    public void onDrawStart() {

    }

    @Override
    public void onDrawCancel() {
        // Drawing stays enabled, so the user can simply draw again.
        Toast.makeText(this, getString(R.string.area_set_err), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.SettingButton) {
            // Both network checks run before either toggling action.
            if (!KeepAliveHelper.isNetworkAvailable(ActivitySetAreaAMap.this)) {
                AppUtils.showRequestError(ActivitySetAreaAMap.this);
                return;
            }
            if (AppUtils.showNetError(ActivitySetAreaAMap.this)) return;
            // An enabled overlay means drawing is in progress, so this tap cancels it. The map and
            // mPolygon are cleared and the stored area is reloaded from the database, which throws
            // away anything drawn.
            if (mDrawView.getEnable()) {
                switchViewMode(VIEW_NORMAL);
                mAMap.clear();
                mPolygon.getPoints().clear();

                loadChildArea();

                mDrawView.clear();
                mDrawView.setEnable(false);

            } else {
                switchViewMode(VIEW_DRAW);
                mAreaHintView.setText(getString(R.string.map_draw_area));

                mDrawView.setEnable(true);
            }
        } else if (v.getId() == R.id.leftButton) {
            // Kept in a field so mSocketHandler can dismiss it when the reply arrives.
            mProgressDialog = new LoadingDialog(this).showLoading(R.drawable.refresh_normal);
            mProgressDialog.setMessage(getString(R.string.dialog_message_save_data));
            mProgressDialog.show();

            // "PG" is the same shape id that handleAreaResponse stores with the reply.
            saveArea(mChild.getName(), mPolygon.getPoints(), "PG", mProgressDialog);
        } else if (v.getId() == R.id.rightButton) {
            // mPolygon keeps the previous drawing until the next onDrawEnd clears it.
            switchViewMode(VIEW_DRAW);

            mDrawView.setEnable(true);
        } else if (v.getId() == R.id.title_text) {
            // 标题点击不做处理
        } else if (v.getId() == R.id.gmas_location_type) {
            // Each tap moves the camera at zoom 18 to the other point and swaps the button icon.
            if (mLocationMode == 2) {
                mLocationMode = 1;
                mLocationTypeView.setBackgroundResource(R.drawable.to_last_location);

                mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mCurrentLocation, 18));
                LogUtil.logInfo("tag", "latitude==" + mCurrentLocation.latitude + ",longitude==" + mCurrentLocation.longitude);

            } else if (mLocationMode == 1) {
                mLocationMode = 2;
                mLocationTypeView.setBackgroundResource(R.drawable.love_circle);
                mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mTargetLocation, 18));
            }
        }
    }

    /**
     * If the child already has a non-empty area id, the JSON carries that id with the flag true
     * and is sent as an update. Otherwise the id is null, the flag is false, and it is sent as a
     * create. When GeoJsonUtils returns null, nothing is sent. Any reply arrives later at
     * mSocketHandler.
     */
    private void saveArea(String name, List<LatLng> oList, String shapeID, Dialog progress) {
        for (int j = 0; j < oList.size(); j++) {
            LogUtil.logInfo("ActivitySetAreaAMap", "la>>" + oList.get(j).latitude + ",lng>>>" + oList.get(j).longitude);
        }
        String areaID = mChild.getFamlyAreaID();
        if (areaID != null && !"".equals(areaID)) {
            mAreaJson = GeoJsonUtils.toJsonFromMapPoints(areaID, name, 0, oList, shapeID, mChild.getId(), true);
            if (mAreaJson != null) {
                LongSocketCommands.sendUpdateAlertArea(mAreaJson);
            }
        } else {
            mAreaJson = GeoJsonUtils.toJsonFromMapPoints(null, name, 0, oList, shapeID, mChild.getId(), false);
            if (mAreaJson != null) {
                LongSocketCommands.sendCreateAlertArea(mAreaJson);
            }
        }
        LogUtil.logInfo("ActivitySetAreaAMap", "上传区域json：" + mAreaJson);
    }

}
