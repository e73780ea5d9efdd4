/*
 * Lets the user correct where a child's device is on an AMap map, either by setting a home
 * location or by giving a nearby WiFi access point a corrected coordinate and name. onCreate picks
 * the starting point from one of three sources: the device's last stored fix when the intent tag
 * is loadChild, the fragment arguments (home editing or one existing PositionTo), or a
 * LocationMark from the intent that lists scanned WiFi networks. onCreateView centres the map on
 * currentLatLng and lists the candidate networks, and map taps or the reset button move that
 * coordinate. Pressing add reads the map point under the fixed marker image, checks the input and
 * sends a long-socket command. The reply comes back to the Handler registered in onCreate, which
 * closes the loading dialog, updates the local database and leaves the screen.
 */
package com.teldalia.kt.fragment;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.teldalia.kt.adapter.WifiAmendAdapter;
import com.teldalia.kt.beens.Child;
import com.teldalia.kt.beens.GeoPoint;
import com.teldalia.kt.beens.HomeLoc;
import com.teldalia.kt.beens.LastLocation;
import com.teldalia.kt.beens.LocationMark;
import com.teldalia.kt.beens.PositionTo;
import com.teldalia.kt.database.DataBaseManager;
import com.teldalia.kt.longsocket.LongSocketCommands;
import com.teldalia.kt.ui.LoadingDialog;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.kt.utils.BroadcastSender;
import com.teldalia.kt.utils.LogUtil;
import com.teldalia.kt.utils.ResultCodes;
import com.teldalia.viva.kt.R;

import java.util.ArrayList;

public class WifiAmendFragment extends Fragment implements View.OnClickListener{

    private MapView mapView;
    private AMap aMap;
    private LinearLayout backLayout;
    private ListView listView;
    private TextView addButton;
    private ImageView originalLocButton;// 定位到原位置的按钮
    private LatLng defaultLatLng;// 设备的定位位置
    private LatLng currentLatLng;// 当前改正的经纬度
    private EditText locNameEdit;
    private ImageView markerImage;
    private WifiAmendAdapter wifiAdapter;
    /**
     * Rows shown in the list: one entry when editing an existing PositionTo, one per WiFi network
     * when built from a LocationMark, and never filled when the tag is loadChild.
     */
    private ArrayList<PositionTo> positionList;
    private Child child;
    /**
     * The entry most recently sent to the server; the reply handler reads its imei to find and
     * move the stored fix.
     */
    private PositionTo selectedPosition;
    /**
     * Prefills the name field in onCreateView; stays empty unless loadArguments finds a home or
     * position name.
     */
    private String locationName = "";
    private boolean editMode = false;// 是否是编辑状态
    private boolean setHome;// 是否是设置家的位置
    private HomeLoc homeLoc;

    private String tag;
    /**
     * WiFi scan message taken from the intent; it supplies the network list and, when non-zero,
     * the starting coordinate.
     */
    private LocationMark locationMark;
    /**
     * Time of the fix being corrected; after a successful update a location broadcast is sent only
     * if the stored fix still has this time.
     */
    private String timeStamp;
    /**
     * -1 means no row is chosen, and add then refuses to send; edit mode sets 0 so its single row
     * starts selected.
     */
    private int selectedIndex = -1;

    /**
     * A new dialog is made for each send, and every reply branch of the handler dismisses it if it
     * is still showing.
     */
    private LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.logInfo("onCreate", "onCreate");
        // The child is needed later for its imei and id, and onCreateView reads it whenever no
        // coordinate was set earlier.
        child = (Child) getActivity().getIntent().getSerializableExtra("child");

        tag = ((String)getActivity().getIntent().getExtras().get("tag"));
        // With the loadChild tag the fragment arguments are never read, so setHome and editMode
        // stay false and the map opens at the last stored fix.
        if (tag != null && tag.equals(Position2Fragment.loadChild)) {
            defaultLatLng = new LatLng(AppUtils.defaultLatitude, AppUtils.defaultLongitude);// 默认位置
            /**
             * 加载数据库中存储的该子账号设备最后位置信息
             */
            LastLocation lastLocation = DataBaseManager.getInstance(getActivity()).loadLatestLocation(child.getImei());
            if(lastLocation != null) {
                defaultLatLng = new LatLng(lastLocation.getLat(), lastLocation.getLon());
            }
            currentLatLng = defaultLatLng;
        } else {
            loadArguments();
        }

        // Routes long-socket replies to this fragment's handler; this must happen before add can
        // send anything, or the loading dialog would never be closed.
        LongSocketCommands.setRspHandler(handler);
    }

    @SuppressLint("HandlerLeak") Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A reply that comes after the screen was left finds no activity.
            if (getActivity() == null) return;
            // Each reply branch closes the loading dialog first, so a reply of any of these kinds
            // ends the wait.
            switch (msg.what) {
                case ResultCodes.MSG_WIFI_LOCATION_UPDATED:// 地理信息修改成功
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }

                    // After a successful WiFi correction the device's stored latest fix is also
                    // moved to the corrected point, so screens reading the database show the new
                    // place.
                    if(selectedPosition != null) {
                        final LastLocation lastLocation = DataBaseManager.getInstance(getActivity())
                                .loadLatestLocation(selectedPosition.getImei());

                        if (currentLatLng == null) {
                            return;
                        }

                        // Only a stored fix is moved; without one getTime() is null.
                        if (lastLocation.getTime() != null) {
                        lastLocation.setLat(currentLatLng.latitude);
                        lastLocation.setLon(currentLatLng.longitude);

                        DataBaseManager.getInstance(getActivity()).saveLatestLocation(lastLocation, selectedPosition.getImei(), new DataBaseManager.Callback() {
                            @Override
                            public void onResult(int... values) {

                            }

                            @Override
                            public void onResult(Object... values) {
                                // Runs once the database save finishes. Only when the stored fix
                                // is the one this screen was opened for, matched by timeStamp, is
                                // a location broadcast sent for the device.
                                if(lastLocation.getTime().equals(timeStamp)) {
                                    BroadcastSender.sendLocation(getActivity(), null,  selectedPosition.getImei());
                                }
                            }
                        });
                        }

                    }

                    Toast.makeText(getActivity(), getString(R.string.label_amended), Toast.LENGTH_SHORT).show();
                    // In edit mode the fragment was pushed onto the back stack, so popping returns
                    // to the previous fragment; otherwise the whole activity closes with the
                    // slide-out animation.
                    if (editMode) {
                        getActivity().getSupportFragmentManager().popBackStack();
                    } else {
                        getActivity().finish();
                        getActivity().overridePendingTransition(R.anim.push_left_int, R.anim.push_right_out);
                    }
                    break;

                case ResultCodes.MSG_LOCATION_MARK_CREATED:// 添加家的位置成功
                    if (loadingDialog != null && loadingDialog.isShowing())
                        loadingDialog.dismiss();
                    // Once the server confirms the home location, the local HomeLoc record for it
                    // is deleted.
                    DataBaseManager.getInstance(getActivity()).deleteHomeLoc(homeLoc);
                    if (editMode) {
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                    Toast.makeText(getActivity(), getString(R.string.p2_create_success), Toast.LENGTH_SHORT).show();
                    break;

                case ResultCodes.MSG_LOCATION_MARK_UPDATED:// 修改家的位置成功
                    if (loadingDialog != null && loadingDialog.isShowing())
                        loadingDialog.dismiss();
                    DataBaseManager.getInstance(getActivity()).deleteHomeLoc(homeLoc);
                    if (editMode) {
                        getActivity().getSupportFragmentManager().popBackStack();
                    }

                    Toast.makeText(getActivity(), getString(R.string.p2_update_success), Toast.LENGTH_SHORT).show();
                    break;

                case ResultCodes.MSG_REPLY_ERROR:// 地理信息修改失败
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    // For errors, msg.obj carries the text that is shown to the user as-is.
                    String message =  msg.obj.toString();
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                   break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        LogUtil.logInfo("onCreate", "onCreateView");
        View view = inflater.inflate(R.layout.wifi_amend_layout, container, false);
        TextView titleText = (TextView)view.findViewById(R.id.tv_wifi_amend_title);
        // In home mode the map container is stretched to fill the parent, since the WiFi notice
        // below it is hidden at the end of this method.
        if (setHome) {
            titleText.setText(getString(R.string.p2_set_home_loc));
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                LinearLayout.LayoutParams newLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                View parent = view.findViewById(R.id.fl_map_container);
                parent.setLayoutParams(newLayoutParams);
            }
        }

        // 获取地图对象
        mapView = (MapView) view.findViewById(R.id.position_to_amap);
        // MapView needs its own lifecycle calls; onCreate here pairs with onResume, onPause,
        // onSaveInstanceState and onDestroy further down.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }

        // If setting the logo position throws, the exception is ignored so the rest of the map
        // setup still runs.
        try {
            aMap.getUiSettings().setLogoPosition(2);
        } catch (Exception e) {

        }
        aMap.setOnMapClickListener(cameraChangeListener);
        aMap.getUiSettings().setZoomControlsEnabled(false);

        // Reached only when loadArguments found no home, no PositionTo and no LocationMark. The
        // map then opens at the device's last stored fix, or at the app default if none is stored.
        if(currentLatLng == null) {
            defaultLatLng = new LatLng(AppUtils.defaultLatitude, AppUtils.defaultLongitude);// 默认位置
            /**
             * 加载数据库中存储的该子账号设备最后位置信息
             */
            LastLocation lastLocation = DataBaseManager.getInstance(getActivity()).loadLatestLocation(child.getImei());
            if(lastLocation != null) {
                defaultLatLng = new LatLng(lastLocation.getLat(), lastLocation.getLon());
            }
            currentLatLng = defaultLatLng;
        }
        // Zoom 16 is used for every starting position.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng , 16.0F));

        backLayout = (LinearLayout)view.findViewById(R.id.line_wifi_amend_back);
        backLayout.setOnClickListener(this);

        addButton = (TextView)view.findViewById(R.id.tv_wifi_amend_add);
        addButton.setOnClickListener(this);

        listView = (ListView)view.findViewById(R.id.listview);

        originalLocButton = (ImageView) view.findViewById(R.id.iv_original_loc);
        originalLocButton.setOnClickListener(this);

        locNameEdit = (EditText)view.findViewById(R.id.et_loc_name);
        markerImage = (ImageView)view.findViewById(R.id.iv_marker);

        if (!TextUtils.isEmpty(locationName)) {
            locNameEdit.setText(locationName);
        }

        // The adapter receives the starting selection, so in edit mode row 0 is shown as selected
        // before any tap.
        wifiAdapter = new WifiAmendAdapter(getActivity(), positionList, selectedIndex);
        listView.setAdapter(wifiAdapter);
        listView.setOnItemClickListener(itemClickListener);

        if (setHome) {
            View noticeView = view.findViewById(R.id.ll_notice);
            noticeView.setVisibility(View.GONE);
        }

        return view;
    }

    /** 获取传过来的参数*/
    private void loadArguments() {
        // A new list is built on each call, so entries from an earlier call are not kept.
        positionList = new ArrayList<PositionTo>();
        PositionTo positionTo = null;
        Bundle bundle = getArguments();
        setHome = false;
        if (bundle != null) {
            setHome = bundle.getBoolean("setHome");
            positionTo = (PositionTo) bundle.getSerializable("positionTo");
        }

        // Home mode always counts as edit mode, so back and success pop the back stack. With no
        // existing HomeLoc the map starts at the app default and the name field is prefilled with
        // the default home label.
        if (setHome) {
            editMode = true;
            homeLoc = (HomeLoc) bundle.getSerializable("homeLoc");
            if (homeLoc != null) {
                defaultLatLng = new LatLng(homeLoc.getLat(), homeLoc.getLon());
                currentLatLng = defaultLatLng;
                locationName = homeLoc.getName();
            } else {
                defaultLatLng = new LatLng(AppUtils.defaultLatitude, AppUtils.defaultLongitude);// 默认位置
                currentLatLng = defaultLatLng;
                locationName = getString(R.string.p2_my_home);
            }

        } else {
            // Editing one existing WiFi position: it becomes the only row, preselected, and the
            // map starts at its saved coordinate.
            if (positionTo != null) {
                editMode = true;
                selectedIndex = 0;
                positionList.add(positionTo);
                defaultLatLng = new LatLng(positionTo.getPosition().getLatitude(), positionTo.getPosition().getLongitude());
                currentLatLng = defaultLatLng;

                if (!TextUtils.isEmpty(positionTo.getName())) {
                    locationName = positionTo.getName();
                }
            } else {
                if (getActivity().getIntent().getExtras() != null) {
                    locationMark = (LocationMark) getActivity().getIntent().getExtras().getSerializable("wifi");
                    timeStamp = getActivity().getIntent().getExtras().getString("timeStamp");
                    if (locationMark != null) {
                        resolveLocation();
                        // Each scanned network becomes a PositionTo for the child's device, and
                        // all of them start at the same resolved coordinate. selectedPosition ends
                        // up as the last entry and is replaced when add is pressed.
                        for (int i = 0; i < locationMark.list.size(); i++) {
                            selectedPosition = new PositionTo();
                            selectedPosition.setImei(child.getImei());
                            selectedPosition.setName(locationMark.list.get(i).name);
                            selectedPosition.setMac(locationMark.list.get(i).mac);
                            selectedPosition.setPosition(new GeoPoint(defaultLatLng.longitude, defaultLatLng.latitude));
                            selectedPosition.setSsid(locationMark.list.get(i).ssid);
                            positionList.add(selectedPosition);
                        }
                    }
                }
            }
        }
    }

    /**
     * 读取该消息中的经纬度信息,并解析
     * 若无坐标信息,查找该设备最近的一条坐标信息
     */
    private void resolveLocation() {
        // A coordinate counts as present unless both values are zero, so lat 0 with lon 5 is still
        // used.
        if (locationMark.lat != 0 || locationMark.lon != 0) {
            defaultLatLng = new LatLng(locationMark.lat, locationMark.lon);
            currentLatLng = defaultLatLng;
        } else {
            //查找该设备最近的一条坐标信息
            LastLocation lastLocation = DataBaseManager.getInstance(getActivity()).loadLatestLocation(locationMark.imei);
            double mLatitude = lastLocation.getLat();
            double mLongitude = lastLocation.getLon();
            // A stored fix of exactly 0,0 is treated like no fix, and the app default position is
            // used.
            if (mLatitude == 0 && mLongitude == 0) {
                defaultLatLng = new LatLng(AppUtils.defaultLatitude, AppUtils.defaultLongitude);// 默认位置
                currentLatLng = defaultLatLng;
            } else {
                defaultLatLng = new LatLng(mLatitude, mLongitude);
                currentLatLng = defaultLatLng;
            }
        }
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Only the highlight changes here; the chosen row is read when add is pressed.
            selectedIndex = position;
            wifiAdapter.setSelectedIndex(selectedIndex);
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Edit mode leaves by popping the back stack. Otherwise the activity finishes with the
        // slide-out animation.
        if (id == R.id.line_wifi_amend_back) {
            if (editMode) {
                getActivity().getSupportFragmentManager().popBackStack();
            } else {
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.push_left_int, R.anim.push_right_out);
            }
        } else if (id == R.id.tv_wifi_amend_add) {

            final String name = locNameEdit.getText().toString().trim();

            // The marker image is fixed over the map, and the bottom centre of the image is taken
            // as the chosen point. For example, left 100, width 40 and bottom 300 give the screen
            // point (120, 300), which the projection turns into a LatLng. This happens before the
            // name check, so currentLatLng is updated even when add is rejected.
            Point ptScreen = new Point(markerImage.getLeft() + markerImage.getWidth() / 2, markerImage.getBottom());
            currentLatLng = aMap.getProjection().fromScreenLocation(ptScreen);

            if (TextUtils.isEmpty(name)) {
                Toast.makeText(getActivity(), getString(R.string.p2_wifi_need_name), Toast.LENGTH_LONG).show();
                return;
            }
            // GeoPoint takes longitude first, the same order used when the WiFi rows are built.
            GeoPoint position = new GeoPoint(currentLatLng.longitude, currentLatLng.latitude);
            if (setHome) {
                loadingDialog = new LoadingDialog(getActivity());
                loadingDialog.showLoading(R.drawable.refresh_normal);
                loadingDialog.setMessage(getString(R.string.label_amending));
                loadingDialog.show();
                // With no HomeLoc yet, a new one is created with the child's imei and id and sent
                // with addHomeLocation; the handler then gets MSG_LOCATION_MARK_CREATED or an
                // error. An existing HomeLoc has its name and coordinates changed on the object
                // itself.
                if (homeLoc == null) {// 添加
                    homeLoc = new HomeLoc(child.getImei(), name, position.getLatitude(), position.getLongitude(), null, child.getId());
                    homeLoc.setWearerId(child.getId());
                    LongSocketCommands.addHomeLocation(homeLoc);
                } else {
                    homeLoc.setName(name);
                    homeLoc.setLat(position.getLatitude());
                    homeLoc.setLon(position.getLongitude());
                }

            } else {
                // 未选择任何的wifi
                if (selectedIndex == -1) {
                    Toast.makeText(getActivity(), getString(R.string.p2_choose_a_wifi), Toast.LENGTH_LONG).show();
                    return;
                }
                if (editMode) {// 编辑状态
                    // Edit mode always holds a single row, so index 0 is the entry being edited.
                    selectedPosition = positionList.get(0);
                    selectedPosition.setName(name);
                    selectedPosition.setPosition(position);

                } else {// 非编辑状态
                    selectedPosition = positionList.get(selectedIndex);
                    selectedPosition.setName(name);
                    selectedPosition.setPosition(position);
                }

                /**
                 * 数据校验
                 * selectedPosition中必须的数据字段：imei， mac， ssid
                 *
                 * 若存在，则将这些数据添加到位置校正信息中
                 * 否则，打印日志,不添加该数据
                 * */
                if (!TextUtils.isEmpty(selectedPosition.getImei()) &&
                        !TextUtils.isEmpty(selectedPosition.getMac()) &&
                        !TextUtils.isEmpty(selectedPosition.getSsid())) {
                    // The dialog is shown only once validation passes, so invalid data only writes
                    // a debug log and leaves the screen open.
                    loadingDialog = new LoadingDialog(getActivity());
                    loadingDialog.showLoading(R.drawable.refresh_normal);
                    loadingDialog.setMessage(getString(R.string.label_amending));
                    loadingDialog.show();
                    LongSocketCommands.sendPositionTo(selectedPosition, 4);
                }
                else {
                    LogUtil.logDebug("zdk", "数据异常");
                }
            }

        } else if (id == R.id.iv_original_loc) {
            // Undoes map taps by returning to the starting coordinate, with a 333 ms camera
            // animation.
            currentLatLng = defaultLatLng;
            aMap.animateCamera(CameraUpdateFactory.changeLatLng(currentLatLng), 333L, null);

        }
    }

    AMap.OnMapClickListener cameraChangeListener = new AMap.OnMapClickListener() {
        @Override
        public void onMapClick(LatLng latLng) {
            // A tap both records the new coordinate and animates the camera to it, so the point
            // ends up under the fixed marker image.
            currentLatLng = latLng;
            aMap.animateCamera(CameraUpdateFactory.changeLatLng(currentLatLng), 333L, null);

        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume are passed to the MapView to match the calls that onCreateView started.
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
        // The map's own state is saved into the same bundle that onCreateView passes back to
        // mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Clearing queued messages stops socket replies from being handled after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
