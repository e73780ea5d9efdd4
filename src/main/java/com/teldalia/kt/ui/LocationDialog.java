/*
 * Offers three location shortcuts and, separately, loads fence areas from the tracker server.
 * Tapping an entry dismisses the dialog and then either calls the ListCallback's onCancel or
 * starts the history or all-tracker screen, choosing the AMap or Google version from
 * AppUtils.useGaodeMap. fetchAlertAreas posts to the alert_area endpoint and passes the result to
 * the handler as message 1. parseAlertAreas turns it into ItemGroup lists of LocationWrapper
 * shapes for the listener. The handler dismisses this dialog after every message.
 */
package com.teldalia.kt.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.amap.api.location.core.GeoPoint;
import com.teldalia.kt.ActivityAllTrackerLocationAMap;
import com.teldalia.kt.ActivityAllTrackerLocationGoogle;
import com.teldalia.kt.ActivityHistoryLocationAMap_new;
import com.teldalia.kt.ActivityHistoryLocationGoogle2;
import com.teldalia.kt.beens.Child;
import com.teldalia.kt.beens.ItemGroup;
import com.teldalia.kt.beens.LocationReport;
import com.teldalia.kt.beens.LocationWrapper;
import com.teldalia.kt.http.NetRequest;
import com.teldalia.kt.listener.ListCallback;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.kt.utils.LogUtil;
import com.teldalia.viva.kt.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地点dialog
 *
 */
@SuppressLint("HandlerLeak")
public class LocationDialog extends Dialog implements android.view.View.OnClickListener {

    private Context context;
    private LoadingDialog loadingDialog;
    private Child child;
    private List<LocationReport> areas = new ArrayList<LocationReport>();

    private ListCallback listener;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the dialog, so parsing
     * and listener calls run there. Message 1 parses fence data and message 2 closes the loading
     * dialog; every message, including unknown codes, ends with dismiss().
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    parseAlertAreas((JSONObject) msg.obj);
                    break;
                case 2:
                    if (loadingDialog != null) loadingDialog.dismiss();
                    break;
                default:
                    break;
            }
            dismiss();
        }
    };


    /**
     * Content and click targets are set up at construction, before any show(). This constructor
     * leaves listener null, so the my-location entry and parseAlertAreas then do nothing.
     */
    public LocationDialog(Context context, int theme, Child child) {
        super(context, theme);
        this.context = context;
        this.child = child;
        this.setCancelable(false);
        setContentView(R.layout.location_dialog);
        AppUtils.setDialogSize(getWindow().getAttributes(), context, 0.4D, 0.8D);

        findViewById(R.id.ld_location).setOnClickListener(this);
        findViewById(R.id.ld_history_location).setOnClickListener(this);
        findViewById(R.id.ld_all_location).setOnClickListener(this);
    }

    /**
     * The only constructor that sets a listener. It chains to the first one with the
     * CustomProgressDialog style.
     */
    public LocationDialog(Context context, ListCallback listener, Child child) {
        this(context, R.style.CustomProgressDialog, child);
        this.listener = listener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.dismiss();
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before routing, so it closes whether the entry starts an
        // activity or only notifies the listener.
        dismiss();
        int id = v.getId();
        if (id == R.id.ld_location) { //我的位置
            if (listener != null) {
                // The my-location choice is reported through the listener's onCancel callback.
                listener.onCancel();
            }
        } else if (id == R.id.ld_history_location) {//历史足迹
            openHistoryLocation();
        } else if (id == R.id.ld_all_location) {//小孩位置
            openAllTrackerLocation();
        }

    }

    private void openHistoryLocation() {
        // The AMap screen is chosen when AppUtils.useGaodeMap is set, otherwise the Google one.
        Intent historyLocation = new Intent(context, AppUtils.useGaodeMap ? ActivityHistoryLocationAMap_new.class : ActivityHistoryLocationGoogle2.class);
        context.startActivity(historyLocation);
    }

    private void openAllTrackerLocation() {
        Intent historyLocation = new Intent(context, AppUtils.useGaodeMap ? ActivityAllTrackerLocationAMap.class : ActivityAllTrackerLocationGoogle.class);
        context.startActivity(historyLocation);
    }

    /**
     * 获取围栏设置
     */
    public void fetchAlertAreas() {
        String url = AppUtils.getTrackerUrl(context) + "/api/member/alert_area";
        // The callback does no parsing itself. It posts message 1 so the work runs on the
        // handler's thread, then dismisses loadingDialog if one is set.
        NetRequest.postJson(url, context, loadingDialog,
                new NetRequest.ResultCallback() {
                    @Override
                    public void onResult(Object result) {
                        Message msg = Message.obtain(handler);
                        msg.what = 1;
                        msg.obj = result;
                        handler.sendMessage(msg);
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * 解析围栏信息
     */
    private void parseAlertAreas(JSONObject obj) {
        // With no listener there is nowhere to deliver the result, so the JSON is not read.
        if (listener == null) return;
        try {
            // Expects data to be an array of areas, each with a name and geometries; each geometry
            // has a shape and coordinates given as [lat,lng] pairs.
            JSONArray array = obj.getJSONArray("data");
            if (array == null) {
                listener.onFailure("status null");
                LogUtil.logInfo("tag","获取location：status为空" );
                return;
            }

            List<ItemGroup> groups = new ArrayList<ItemGroup>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject area = array.getJSONObject(i);
                JSONArray geometries = area.getJSONArray("geometries");
                List<LocationWrapper> deviceLocations = new ArrayList<LocationWrapper>();
                for (int j = 0; j < geometries.length(); j++) {
                    JSONObject item = geometries.getJSONObject(j);
                    // This local areas hides the field of the same name; only the JSON array is
                    // read in this loop.
                    JSONArray areas = item.getJSONArray("coordinates");
                    List<GeoPoint> points = new ArrayList<GeoPoint>();
                    for (int k = 0; k < areas.length(); k++) {
                        JSONArray coordinate = areas.getJSONArray(k);
                        String aa = coordinate.toString();
                        // Strips the outer brackets and splits on the comma. The first value
                        // becomes latitude and the second longitude, each scaled by 1E6 and
                        // truncated to int. For example, [22.5,113.9] gives 22500000 and
                        // 113900000.
                        String aat = aa.substring(1, aa.length() - 1);
                        String[] gp = aat.split(",");
                        String dLatitude = gp[0];
                        String dLongitude = gp[1];
                        GeoPoint rp = new GeoPoint(
                                (int) (Double.parseDouble(dLatitude) * 1E6),
                                (int) (Double.parseDouble(dLongitude) * 1E6));
                        points.add(rp);
                    }

                    String shape = item.getString("shape");
                    LocationWrapper wrapper = new LocationWrapper(points, shape);
                    deviceLocations.add(wrapper);
                    System.out.println(shape);
                }
                String name = area.getString("name");
                groups.add(new ItemGroup(deviceLocations, name));
            }
            // Delivers one group per area in server order, each holding one wrapper per geometry.
            listener.onDevicesLoaded(groups);
        } catch (JSONException e) {
            e.printStackTrace();
            listener.onFailure(e.getMessage());
        }

    }

    public void doNothing() {
    }
}
