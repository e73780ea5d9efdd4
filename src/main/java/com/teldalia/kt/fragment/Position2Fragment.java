/*
 * Shows a child's stored Wi-Fi positions in a list, asks the device over the long socket for fresh
 * ones, and fills empty addresses through AMap reverse geocoding. Socket replies reach
 * messageHandler only while it is the registered response handler, so it is set before the first
 * query, set again whenever the view is rebuilt, and cleared in onDestroy after the list is
 * written back to the database. Tapping a row opens PositionEditDialog, which either opens
 * WifiAmendFragment in cs_root or sends a delete and shows a spinner until the reply. A slip
 * button mirrors the switcher of the stored HomeSchool record; toggling it saves the record and
 * uploads home and school marks.
 */
package com.teldalia.kt.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.teldalia.kt.ActivityRemindSchoolAndHome;
import com.teldalia.kt.adapter.WifiPositionAdapter;
import com.teldalia.kt.beens.Child;
import com.teldalia.kt.beens.HomeLoc;
import com.teldalia.kt.beens.HomeSchool;
import com.teldalia.kt.beens.PositionTo;
import com.teldalia.kt.database.DataBaseManager;
import com.teldalia.kt.listener.ViewCallback;
import com.teldalia.kt.longsocket.CommandCodes;
import com.teldalia.kt.longsocket.LongSocketCommands;
import com.teldalia.kt.ui.AppDialog;
import com.teldalia.kt.ui.LoadingDialog;
import com.teldalia.kt.ui.SlipButton;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.kt.utils.DataUtil;
import com.teldalia.kt.utils.LogUtil;
import com.teldalia.kt.utils.ResultCodes;
import com.teldalia.viva.kt.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class Position2Fragment extends Fragment implements OnClickListener {

    private ListView listView;
    private WifiPositionAdapter adapter;
    /**
     * Replaced as a whole on every reload, so each new list must also be handed to
     * adapter.setPositions, because the adapter was built with an earlier list; onDestroy saves
     * whichever list this holds last.
     */
    private ArrayList<PositionTo> positions;
    /**
     * Read from the activity intent; its IMEI keys the position and home queries and every socket
     * command, while its id keys the HomeSchool record.
     */
    private Child child;

    private PositionEditDialog editDialog;
    /**
     * A new instance is made for each delete and is dismissed by either the error reply or the
     * deleted reply.
     */
    private LoadingDialog progressDialog;
    /**
     * Created on the first row without an address and then reused, so all queries share one
     * listener.
     */
    private GeocodeSearch geocodeSearch;
    private String logTag = "Position2Fragment";

    private TextView noHomeText;
    private HomeLoc homeLoc;
    /**
     * Reloaded by refreshSwitch on every onResume; while it is null the slip button is disabled
     * and applySwitch stops before saving.
     */
    private HomeSchool homeSchool;
    private SlipButton slipButton;	//智能围栏开关
    /**
     * Passed as the "tag" extra when ActivityRemindSchoolAndHome is opened.
     */
    public static String loadChild = "set_location";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the next two lines, because they need child.
        loadArguments();
        // The handler is registered before the query is sent so that the reply is delivered here.
        LongSocketCommands.setRspHandler(messageHandler);
        LongSocketCommands.sendQueryWifiLocation(child.getImei());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from ActivityRemindSchoolAndHome shows the switch
        // state stored there.
        refreshSwitch();
        LogUtil.logInfo(logTag, "onResume");
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.logInfo(logTag, "onStart");
    }

    /**
     * The host activity's intent must carry a Child under "child"; without it, child.getImei()
     * throws a NullPointerException.
     */
    private void loadArguments() {
        child = (Child) getActivity().getIntent().getSerializableExtra("child");
        positions = DataBaseManager.getInstance(getActivity()).loadPositionTos(child.getImei());
        if("lebanon".equals("kt04")){
            LongSocketCommands.sendQueryWifiLocation(child.getImei());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.position2_layout, container, false);
        noHomeText = (TextView) v.findViewById(R.id.tv_no_set_home);
        if("lebanon".equals("kt04")){
            v.findViewById(R.id.ll_home).setVisibility(View.VISIBLE);
            v.findViewById(R.id.ll_home).setOnClickListener(this);
            homeLoc = DataBaseManager.getInstance(getActivity()).loadHomeLoc(child.getImei());
            if(homeLoc == null)noHomeText.setVisibility(View.VISIBLE);
        }
        // Back from editing a place, the edit screen's handler is still registered.
        LongSocketCommands.setRspHandler(messageHandler);
        v.findViewById(R.id.line_back).setOnClickListener(this);
        v.findViewById(R.id.rl_set_home_school_location).setOnClickListener(this);
        slipButton = (SlipButton) v.findViewById(R.id.slip_button);
        listView = (ListView) v.findViewById(R.id.listview);
        // The adapter gets reloadHandler so that it can ask this fragment to reload the list from
        // the database.
        adapter = new WifiPositionAdapter(getActivity(), positions);
        adapter.setHandler(reloadHandler);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row index maps directly onto positions because the adapter shows that same
                // list.
                editDialog = new PositionEditDialog(getActivity(), positions.get(position));
                editDialog.show();
            }
        });

        // Turning the switch on while the stored device state has location switch 0 first asks for
        // confirmation. On confirm, TRACKING_ON is sent and the switch is applied; on cancel,
        // nothing is applied. Every other toggle is applied at once.
        slipButton.setOnChangedListener(new ViewCallback() {
            @Override
            public void onViewSelected(View view, final boolean checked) {
                if (checked) {
                    DataBaseManager mDBMgr = DataBaseManager.getInstance(getActivity());
                    if (mDBMgr.loadDeviceState(child.getImei()).getLocationSwitch() == 0) {
                        new AppDialog(getActivity()).showConfirm(getActivity().getResources().getString(R.string.open_location_use_homeschool),
                                getActivity().getResources().getString(R.string.title_hint), new AppDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        LongSocketCommands.sendCommandRequest(CommandCodes.TRACKING_ON, child.getImei(), "kt*wzgz*kq*" + child.getImei() + "*");
                                        applySwitch(checked);
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                }).show();
                    } else {
                        applySwitch(checked);
                    }
                } else {
                    applySwitch(checked);
                }
            }

            @Override
            public void onToggle(boolean isChecked) {
            }
        });
        return v;
    }

    /**
     * Switcher 1 checks the button and any other value unchecks it. Without a stored record, the
     * button is disabled and unchecked.
     */
    private void refreshSwitch() {
        //智能围栏
        homeSchool = DataBaseManager.getInstance(getActivity())
                .loadHomeSchool(getActivity(), child.getId());
        if (homeSchool != null) {
            if (homeSchool.getSwitcher() == 1) {
                slipButton.setChecked(true);
            } else {
                slipButton.setChecked(false);
            }
            slipButton.setEnabled(true);
        } else {
            slipButton.setEnabled(false);
            slipButton.setChecked(false);
        }
    }

    private void applySwitch(boolean checked) {
        // Set before the null check, so the button shows the chosen state even when there is no
        // record to save.
        slipButton.setChecked(checked);
        if (homeSchool == null) return;
        if (checked) {
            homeSchool.setSwitcher(1);
        } else {
            homeSchool.setSwitcher(0);
        }
        // The record is saved locally before upload, because uploadHomeSchool reads the same
        // object and the button state.
        DataBaseManager.getInstance(getActivity())
                .updateHomeSchool(homeSchool, null);
        uploadHomeSchool();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.line_back:
                getActivity().finish();
                // Called right after finish so the closing screen slides out with these
                // animations.
                getActivity().overridePendingTransition(R.anim.push_left_int, R.anim.push_right_out);
                break;
            case R.id.ll_home:
                editHome(homeLoc);
                break;
            case R.id.rl_set_home_school_location:
                Intent intent = new Intent(getActivity(), ActivityRemindSchoolAndHome.class);
                intent.putExtra("tag",loadChild);
                intent.putExtra("child", child);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
                break;
        }
    }

    /**
     * Opens WifiAmendFragment in home mode. Because it is added to the back stack, pressing back
     * rebuilds this view, and onCreateView registers messageHandler again.
     */
    private void editHome(HomeLoc position) {
        WifiAmendFragment fragment = new WifiAmendFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("setHome", true);
        bundle.putSerializable("homeLoc", position);
        fragment.setArguments(bundle);
        getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.push_right_in, R.anim.push_left_out, R.anim.push_left_int, R.anim.push_right_out)
                .addToBackStack(null).replace(R.id.cs_root, fragment).commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Saves the current list, including addresses that geocoding filled in since the last
        // load.
        DataBaseManager.getInstance(getActivity()).replacePositionTos(positions, false);
        // Replies that come later have no screen to go to.
        LongSocketCommands.setRspHandler(null);
    }

    /**
     * Replaces the field and hands the fresh list to the adapter.
     */
    Handler reloadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            positions = DataBaseManager.getInstance(getActivity()).loadPositionTos(child.getImei());
            adapter.setPositions(positions);
        }
    };

    /**
     * Runs on the main thread. Each case reloads from the database rather than editing the list in
     * place.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A reply that comes after the screen was left finds no activity.
            if (getActivity() == null) return;
            switch (msg.what) {
                // Closes a pending delete spinner, if there is one, then tells the user the reply
                // failed.
                case ResultCodes.MSG_REPLY_ERROR:
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    Toast.makeText(getActivity(), getString(R.string.p2_service_data_error), Toast.LENGTH_SHORT).show();
                    break;
                case ResultCodes.MSG_WIFI_LOCATION_QUERIED:
                    // Rebuilds the list from the database and geocodes rows that have no address.
                    resolveAddresses();
                    break;
                case ResultCodes.MSG_WIFI_LOCATION_DELETED:
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    positions = DataBaseManager.getInstance(getActivity()).loadPositionTos(child.getImei());
                    adapter.setPositions(positions);
                    break;
                // The text of msg.obj is stored as the home location. homeLoc is then reloaded,
                // and the "no home" text is hidden once a home exists.
                case 32134:
                    DataUtil.saveHomeLocation(getActivity(),msg.obj.toString(),child.getImei());
                    homeLoc = DataBaseManager.getInstance(getActivity()).loadHomeLoc(child.getImei());
                    if(homeLoc != null && noHomeText.getVisibility() == View.VISIBLE)noHomeText.setVisibility(View.GONE);
                    break;
            }
        }
    };

    /**
     * Reloads the list, then sends one asynchronous query for each row with an empty address,
     * using a radius of 200 and coordinate type "autonavi". Results arrive later in
     * geocodeListener, in any order, and are matched back by coordinates rather than by row.
     */
    private void resolveAddresses() {
        LogUtil.logDebug("dev", "解析地理位置");
        positions = DataBaseManager.getInstance(getActivity()).loadPositionTos(child.getImei());
        adapter.setPositions(positions);
        for (int i = 0; i < positions.size(); i++) {
            PositionTo o = positions.get(i);
            if (TextUtils.isEmpty(o.getAddress())) {
                if (geocodeSearch == null) {
                    geocodeSearch = new GeocodeSearch(getActivity());
                    geocodeSearch.setOnGeocodeSearchListener(geocodeListener);
                }
                // LatLonPoint takes latitude then longitude. The same order is used when
                // results are matched back.
                LatLonPoint latLonPoint = new LatLonPoint(o.getPosition().getLatitude(), o.getPosition().getLongitude());
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");
                geocodeSearch.getFromLocationAsyn(query);
            }
        }
    }

    /**
     * Only rCode 0 with a non-null formatted address is used. Each row whose latitude and
     * longitude equal the query point exactly (double ==) gets the address and is saved on its
     * own. For example, two rows at the same point both receive one result.
     */
    GeocodeSearch.OnGeocodeSearchListener geocodeListener = new GeocodeSearch.OnGeocodeSearchListener() {
        @Override
        public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
            LogUtil.logDebug("dev", "回调rcode" + rCode);
            if (rCode == 0) {
                if (result != null && result.getRegeocodeAddress() != null && result.getRegeocodeAddress().getFormatAddress() != null) {
                    String address = result.getRegeocodeAddress().getFormatAddress();
                    for (int i = 0; i < positions.size(); i++) {
                        PositionTo po = positions.get(i);
                        if (po.getPosition().getLatitude() == result.getRegeocodeQuery().getPoint().getLatitude() && po.getPosition().getLongitude() == result.getRegeocodeQuery().getPoint().getLongitude()) {
                            po.setAddress(address);
                            DataBaseManager.getInstance(getActivity()).replacePositionTo(po, false);
                            // Called once for each matched row, so the list redraws as soon as
                            // each address is filled.
                            adapter.setPositions(positions);
                        }
                    }
                }
            }
        }
        @Override
        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        }
    };

    /**
     * The local row is deleted at once, but the list is reloaded only when
     * MSG_WIFI_LOCATION_DELETED arrives. The spinner stays up until that reply or an error reply.
     */
    private void deletePosition(PositionTo to) {
        LongSocketCommands.sendWifiLocation(to.getImei(), to.getMac());
        DataBaseManager.getInstance(getActivity()).deletePositionTo(to.getImei(), to.getMac());
        progressDialog = new LoadingDialog(getActivity());
        progressDialog.showLoading(R.drawable.refresh_normal);
        progressDialog.setMessage(getString(R.string.dialog_message_del));
        progressDialog.show();
    }

    /**
     * Opens the edit screen for one position in cs_root and adds it to the back stack, so back
     * returns here.
     */
    private void editPosition(PositionTo to) {
        WifiAmendFragment fragment = new WifiAmendFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("positionTo", to);
        fragment.setArguments(bundle);
        getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.push_right_in, R.anim.push_left_out, R.anim.push_left_int, R.anim.push_right_out)
                .addToBackStack(null).replace(R.id.cs_root, fragment).commit();
    }

    /**
     * A small dialog for one row that offers edit or delete. Each click runs its action and then
     * closes the dialog.
     */
    class PositionEditDialog extends Dialog implements OnClickListener {
        private PositionTo position;

        public PositionEditDialog(Context context, PositionTo position) {
            super(context, R.style.CustomProgressDialog);
            setCancelable(true);
            this.position = position;
            setContentView(R.layout.edit_single_position2_dialog);
            AppUtils.setDialogSize(getWindow().getAttributes(), context, 0, 0.8);
            findViewById(R.id.tv_edit).setOnClickListener(this);
            findViewById(R.id.tv_del).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_edit:
                    editPosition(position);
                    break;
                case R.id.tv_del:
                    deletePosition(position);
                    break;
            }
            dismiss();
        }
    }


    /**
     * Builds a two-entry array, home then school, each with the wearer id, a location type (1 for
     * home, 2 for school), coordinates, a name, coordinate type 4 and a notice object. Both
     * notices take "enabled" from the button, which applySwitch has just set. Server ids are added
     * only when homeSchool is present. The array is then sent as a create or an update.
     */
    private void uploadHomeSchool() {
        JSONArray family2 = new JSONArray();
        JSONObject home = new JSONObject();
        JSONObject homeNotice = new JSONObject();
        JSONObject school = new JSONObject();
        JSONObject schoolNotice = new JSONObject();
        try {
            if (homeSchool != null) {
                home.put("id", homeSchool.getHomeId());	//家ID 传回sever的id
                school.put("id", homeSchool.getSchoolId()); //校ID 传回sever的id
            }
            home.put("wearerId", child.getId());
            home.put("locationType", 1);
            home.put("lat", homeSchool.getHomeLat());
            home.put("lon", homeSchool.getHomeLon());
            home.put("name", homeSchool.getHomeAddresss());
            // The school notice carries both inTime and outTime, while the home notice carries
            // only inTime.
            home.put("coordinateType", 4);
            //家通知设置
            homeNotice.put("enabled", slipButton.isChecked());
            homeNotice.put("noticeTrigger", homeSchool.getNoticeTrigger());
            homeNotice.put("inTime", homeSchool.getTimeToHome());
            home.put("notice", homeNotice);
            // 以下为校的内容
            school.put("wearerId", child.getId());
            school.put("locationType", 2);
            school.put("lat", homeSchool.getSchoolLat());
            school.put("lon", homeSchool.getSchoolLon());
            school.put("name", homeSchool.getSchoolAddress());
            school.put("coordinateType", 4);
            //校通知设置
            schoolNotice.put("enabled", slipButton.isChecked());
            schoolNotice.put("noticeTrigger", homeSchool.getNoticeTrigger());
            schoolNotice.put("inTime", homeSchool.getTimeToSchool());
            schoolNotice.put("outTime", homeSchool.getTimeOffSchool());
            school.put("notice", schoolNotice);
            family2.put(home);
            family2.put(school);

        } catch (JSONException e) {
            // If a put fails, the code still sends the array, which may then lack one or both
            // entries.
            e.printStackTrace();
        }
        if (homeSchool == null) {//第一次为新增
            // The current time in milliseconds, as a string, is used as the request serial number.
            String sno = AppUtils.currentMillisString();
            LongSocketCommands.sendCreateLocationMarks(sno, family2);
        } else {//修改
            LongSocketCommands.sendLocationMarkUpdate(AppUtils.currentMillisString(), family2);
        }
    }

}
