/*
 * Lets the user place a wifi access point on a Google map, name it and send that placement to the
 * device over the long socket. onCreate builds the list of PositionTo entries and the starting map
 * point before onCreateView needs them. They come either from a single PositionTo in the fragment
 * arguments or from the scanned wifi list and fix time in the activity intent. The add button
 * reads the point under the marker, checks the selection and sends it. The handler registered in
 * onCreate then receives the reply, saves the position, moves the stored last location and closes
 * the screen.
 */
package com.teldalia.kt.fragment;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.teldalia.kt.adapter.WifiAmendAdapter;
import com.teldalia.kt.beens.Child;
import com.teldalia.kt.beens.GeoPoint;
import com.teldalia.kt.beens.LastLocation;
import com.teldalia.kt.beens.LocationMark;
import com.teldalia.kt.beens.PositionTo;
import com.teldalia.kt.database.DataBaseManager;
import com.teldalia.kt.draw.MapHelper;
import com.teldalia.kt.longsocket.LongSocketCommands;
import com.teldalia.kt.ui.LoadingDialog;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.kt.utils.BroadcastSender;
import com.teldalia.kt.utils.LogUtil;
import com.teldalia.kt.utils.ResultCodes;
import com.teldalia.viva.kt.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

/**
 * 自定义wifi位置
 */
public class WifiAmendFragmentGoogle extends Fragment implements View.OnClickListener {

    private ListView listView;
    private GoogleMap googleMap;
    private MapView mapView;
    private WifiAmendAdapter adapter;
    private LoadingDialog loadingDialog;
    private TextView addButton;
    private LinearLayout backLayout;
    /**
     * Rows shown in the list. With an existing entry it holds exactly that one entry. Otherwise it
     * holds one entry per scanned wifi in wifiInfo.list, in the same order, so a list index also
     * indexes wifiInfo.list.
     */
    private ArrayList<PositionTo> positions;
    private LocationMark wifiInfo;
    private Child child;
    private String presetName = "";
    /**
     * True when a PositionTo came in the fragment arguments. Saving then uses index 0, item clicks
     * keep the typed name, and the screen closes by popping the back stack instead of finishing
     * the activity.
     */
    private boolean fromExisting = false;
    /**
     * Index of the chosen list row; -1 means nothing is chosen and blocks saving.
     */
    private int selectedIndex = -1;
    private ImageView originalLocButton;
    private EditText nameEdit;
    /**
     * Time of the location fix the screen was opened for, compared after saving to decide whether
     * to broadcast the moved location.
     */
    private String timeStamp;
    /**
     * Entry being sent. Only the add button sets it, so a reply arriving without it skips the
     * database writes.
     */
    private PositionTo selectedPosition;
    /**
     * Point the map centers on. It is replaced by map taps, by the original-location button and,
     * at save time, by the point under the marker.
     */
    private LatLng currentLatLng;
    /**
     * Starting point, kept so the original-location button can return to it.
     */
    private LatLng originalLatLng;
    private ImageView markerView;

    /**
     * 选择定位点
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Choosing a row highlights it in the adapter. In scanned-wifi mode the name box is
            // refilled with the stored name for that row's mac, or cleared when none is stored, so
            // a name typed for one wifi does not carry over to another.
            selectedIndex = position;
            adapter.setSelectedIndex(selectedIndex);
            if (!fromExisting) {
                PositionTo positionTo = DataBaseManager.getInstance(getActivity()).findPositionTo(child.getImei(), wifiInfo.list.get(selectedIndex).mac);
                if (positionTo != null && !TextUtils.isEmpty(positionTo.getName())) {
                    nameEdit.setText(positionTo.getName());
                } else {
                    nameEdit.setText("");
                }
            }
        }
    };

    /**
     * 修正命令应答
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A reply that comes after the screen was left finds no activity.
            if (getActivity() == null) return;
            // Replies come from LongSocketCommands, which was given this handler in onCreate. Both
            // cases first drop the loading dialog shown by the add button.
            switch (msg.what) {
                case ResultCodes.MSG_WIFI_LOCATION_UPDATED://修正应答
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    if (selectedPosition != null) {
                        // The edited entry is written to the database first; then the child's
                        // latest stored location is loaded so it can be moved.
                        DataBaseManager.getInstance(getActivity()).replacePositionTo(selectedPosition, false);
                        final LastLocation lastLocation = DataBaseManager.getInstance(getActivity()).loadLatestLocation(selectedPosition.getImei());
                        // Returning here also skips the toast and the screen close below.
                        if (currentLatLng == null) {
                            return;
                        }
                        // Only a stored fix is moved; without one getTime() is null.
                        if (lastLocation.getTime() != null) {
                        lastLocation.setLat(currentLatLng.latitude);
                        lastLocation.setLon(currentLatLng.longitude);
                        DataBaseManager.getInstance(getActivity()).saveLatestLocation(lastLocation, selectedPosition.getImei(),
                                new DataBaseManager.Callback() {
                                    @Override
                                    public void onResult(int... results) {
                                    }

                                    @Override
                                    public void onResult(Object... results) {
                                        // A broadcast goes out only when the stored fix is the one
                                        // this screen was opened for. With an existing entry,
                                        // timeStamp is never read from the intent and stays null,
                                        // so equals fails and nothing is broadcast.
                                        if (lastLocation.getTime().equals(timeStamp)) {
                                            BroadcastSender.sendLocation(getActivity(), null, selectedPosition.getImei());
                                        }
                                    }
                                });
                        }
                    }
                    // Closing mirrors the back button: an entry opened from the arguments returns
                    // to the previous fragment, and a scanned-wifi screen ends the activity with a
                    // slide animation.
                    Toast.makeText(getActivity(), getString(R.string.label_amended), Toast.LENGTH_SHORT).show();
                    if (fromExisting) {
                        getActivity().getSupportFragmentManager().popBackStack();
                    } else {
                        getActivity().finish();
                        getActivity().overridePendingTransition(R.anim.push_left_int, R.anim.push_right_out);
                    }
                    break;
                //修正出错
                case ResultCodes.MSG_REPLY_ERROR:
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    // The error reply carries its message text in msg.obj.
                    String hint = msg.obj.toString();
                    Toast.makeText(getActivity(), hint, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * 地图点击监听
     */
    GoogleMap.OnMapClickListener mapClickListener = new GoogleMap.OnMapClickListener() {
        @Override
        public void onMapClick(LatLng latLng) {
            // A tap recenters the map on the tapped point over 333 ms. The saved point is still
            // taken from the marker at save time.
            currentLatLng = latLng;
            googleMap.animateCamera(CameraUpdateFactory.newLatLng(currentLatLng), 333, null);
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The child is read before loadPositions, which needs its imei in scanned-wifi mode.
        child = (Child) getActivity().getIntent().getSerializableExtra("child");
        loadPositions();
        // Replies to the command sent on save are routed to this fragment's handler.
        LongSocketCommands.setRspHandler(handler);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wifi_amend_layout, container, false);
        // The other map container is hidden and the Google map container is shown to hold the map.
        view.findViewById(R.id.position_to_amap).setVisibility(View.GONE);
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.position_to_gmap);
        frameLayout.setVisibility(View.VISIBLE);
        // The MapView is created in code, so each lifecycle call it needs is forwarded by hand:
        // onCreate here, and onResume, onPause, onSaveInstanceState and onDestroy below.
        mapView = new MapView(getActivity());
        WindowManager.LayoutParams param = new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mapView.setLayoutParams(param);
        mapView.onCreate(savedInstanceState);
        frameLayout.addView(mapView);
        googleMap = new MapHelper(getActivity()).setupGoogleMap(mapView, 1, false);
        googleMap.getUiSettings();
        googleMap.setOnMapClickListener(mapClickListener);
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        // Opens at zoom 16 on the point chosen in onCreate, which therefore must run first.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 16f));

        backLayout = (LinearLayout) view.findViewById(R.id.line_wifi_amend_back);
        backLayout.setOnClickListener(this);
        addButton = (TextView) view.findViewById(R.id.tv_wifi_amend_add);
        addButton.setOnClickListener(this);
        listView = (ListView) view.findViewById(R.id.listview);
        originalLocButton = (ImageView) view.findViewById(R.id.iv_original_loc);
        originalLocButton.setOnClickListener(this);
        nameEdit = (EditText) view.findViewById(R.id.et_loc_name);
        markerView = (ImageView) view.findViewById(R.id.iv_marker);
        // A name taken from a passed-in entry is shown at start.
        if (!TextUtils.isEmpty(presetName)) {
            nameEdit.setText(presetName);
        }
        // The adapter starts by highlighting index 0 for an existing entry, or no row for -1.
        adapter = new WifiAmendAdapter(getActivity(), positions, selectedIndex);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        return view;
    }

    /**
     * 加载位置定位点
     */
    private void loadPositions() {
        positions = new ArrayList<>();
        Bundle bundle = getArguments();
        PositionTo positionTo = null;
        if (bundle != null) {
            positionTo = (PositionTo) bundle.getSerializable("positionTo");
        }
        // An entry in the arguments means editing one known wifi. It becomes the only row,
        // preselected, and the map starts at its stored position.
        if (positionTo != null) {
            fromExisting = true;
            selectedIndex = 0;
            positions.add(positionTo);
            originalLatLng = new LatLng(positionTo.getPosition().getLatitude(), positionTo.getPosition().getLongitude());
            currentLatLng = originalLatLng;
            if (!TextUtils.isEmpty(positionTo.getName())) {
                presetName = positionTo.getName();
            }
        } else {
            // Otherwise the intent must carry the scanned wifi list and the fix time.
            wifiInfo = (LocationMark) getActivity().getIntent().getExtras().getSerializable("wifi");
            timeStamp = getActivity().getIntent().getExtras().getString("timeStamp");
            if (wifiInfo != null) {
                // The start point is resolved first because new entries below are placed at it.
                resolveInitialLocation();
                for (int i = 0; i < wifiInfo.list.size(); i++) {
                    // A wifi already stored for this child's imei and mac is reused with its name
                    // and position. An unknown one gets a new entry at the starting point, with
                    // the scanned ssid.
                    PositionTo existing = DataBaseManager.getInstance(getActivity()).findPositionTo(this.child.getImei(), wifiInfo.list.get(i).mac);
                    if (existing != null) {
                        positions.add(existing);
                    } else {
                        PositionTo pt = new PositionTo();
                        pt.setImei(child.getImei());
                        pt.setMac(wifiInfo.list.get(i).mac);
                        // GeoPoint takes longitude first here, as at the save step.
                        pt.setPosition(new GeoPoint(originalLatLng.longitude, originalLatLng.latitude));
                        pt.setSsid(wifiInfo.list.get(i).ssid);
                        positions.add(pt);
                    }
                }
            }
        }
    }


    /**
     * Zero latitude and longitude together count as no position. The child's last stored location
     * is used instead, and if that is also zero the app defaults are used. Example: a wifi at 0,0
     * with a stored fix of 31.2,121.5 starts the map at 31.2,121.5.
     */
    private void resolveInitialLocation() {
        if (wifiInfo.lat == 0 && wifiInfo.lon == 0) {
            LastLocation rowLocation = DataBaseManager.getInstance(getActivity()).loadLatestLocation(wifiInfo.imei);
            double lat = rowLocation.getLat();
            double lon = rowLocation.getLon();
            if (lat == 0 && lon == 0) {
                originalLatLng = new LatLng(AppUtils.defaultLatitude, AppUtils.defaultLongitude);
                currentLatLng = originalLatLng;
            } else {
                originalLatLng = new LatLng(lat, lon);
                currentLatLng = originalLatLng;
            }
        } else {
            originalLatLng = new LatLng(wifiInfo.lat, wifiInfo.lon);
            currentLatLng = originalLatLng;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.line_wifi_amend_back:
                if (fromExisting) {
                    getActivity().getSupportFragmentManager().popBackStack();
                } else {
                    getActivity().finish();
                    getActivity().overridePendingTransition(R.anim.push_left_int, R.anim.push_right_out);
                }
                break;

            case R.id.tv_wifi_amend_add:
                // Trimmed, so a name made only of spaces counts as empty.
                String presetName = nameEdit.getText().toString().trim();

                // The bottom center of the marker image, its tip, is converted to a map
                // coordinate. For example, a marker at left 500 with width 40 and bottom 900 gives
                // point 520,900. This runs before the checks, so a rejected attempt still updates
                // currentLatLng.
                Point p = new Point(markerView.getLeft() + markerView.getWidth() / 2, markerView.getBottom());
                currentLatLng = googleMap.getProjection().fromScreenLocation(p);

                if (TextUtils.isEmpty(presetName)) {
                    Toast.makeText(getActivity(), getString(R.string.p2_wifi_need_name), Toast.LENGTH_LONG).show();
                    return;
                }

                if (selectedIndex == -1) {
                    Toast.makeText(getActivity(), getString(R.string.p2_choose_a_wifi), Toast.LENGTH_LONG).show();
                    return;
                }

                GeoPoint newPosition = new GeoPoint(currentLatLng.longitude, currentLatLng.latitude);

                if (fromExisting) {
                    // With an existing entry the list has a single row, so index 0 is used.
                    selectedPosition = positions.get(0);
                } else {
                    selectedPosition = positions.get(selectedIndex);
                }

                // Name and position are set on the object held in positions before the check
                // below, so they stay set even when sending is skipped.
                selectedPosition.setName(presetName);
                selectedPosition.setPosition(newPosition);

                // The command needs imei, mac and ssid. If any is empty the save stops after a log
                // line, with no dialog and no message to the user.
                if (TextUtils.isEmpty(selectedPosition.getImei())
                        || TextUtils.isEmpty(selectedPosition.getMac())
                        || TextUtils.isEmpty(selectedPosition.getSsid())) {
                    LogUtil.logDebug("zdk", "数据异常");
                    return;
                }

                loadingDialog = new LoadingDialog(getActivity());
                loadingDialog.showLoading(R.drawable.refresh_normal);
                loadingDialog.setMessage(getString(R.string.label_amending));
                loadingDialog.show();

                // The dialog stays up until the handler gets the amended reply or the error reply.
                LongSocketCommands.sendPositionTo(selectedPosition, 2);
                break;

            case R.id.iv_original_loc:
                // Returns the camera to the starting point. The point under the marker is read
                // again on save.
                currentLatLng = originalLatLng;
                googleMap.animateCamera(CameraUpdateFactory.newLatLng(currentLatLng), 333, null);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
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
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Pending replies are dropped so none is handled after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }


}
