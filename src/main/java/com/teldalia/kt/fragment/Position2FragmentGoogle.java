/*
 * Lists a child's stored Wi-Fi positions, asks the device over the long socket for fresh ones, and
 * fills empty addresses with the Android Geocoder on background threads. messageHandler must be
 * the registered response handler to receive replies: it is set before the first query, set again
 * whenever the view is rebuilt, and cleared in onDestroy after the list is saved. Tapping a row
 * opens PositionEditDialog, which either opens WifiAmendFragmentGoogle in cs_root or sends a
 * delete and shows a spinner until the reply. Unlike the AMap screen, it has no home or school
 * switch.
 */
package com.teldalia.kt.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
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
import android.widget.Toast;

import com.teldalia.kt.adapter.WifiPositionAdapter;
import com.teldalia.kt.beens.Child;
import com.teldalia.kt.beens.PositionTo;
import com.teldalia.kt.database.DataBaseManager;
import com.teldalia.kt.longsocket.LongSocketCommands;
import com.teldalia.kt.ui.LoadingDialog;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.kt.utils.LogUtil;
import com.teldalia.kt.utils.ResultCodes;
import com.teldalia.viva.kt.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressLint("HandlerLeak")
public class Position2FragmentGoogle extends Fragment implements OnClickListener {

    private ListView listView;
    private WifiPositionAdapter adapter;
    /**
     * Replaced as a whole on every reload, so each new list must be handed to adapter.setPositions
     * too; onDestroy saves whichever list this holds last.
     */
    private ArrayList<PositionTo> positions;
    private Child child;

    private PositionEditDialog editDialog;
    private LoadingDialog progressDialog;

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay.
     */
    public Position2FragmentGoogle() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the query below, which needs the IMEI; the intent must carry a Child under
        // "child".
        child = (Child) getActivity().getIntent().getSerializableExtra("child");
        LongSocketCommands.setRspHandler(messageHandler);
        LongSocketCommands.sendQueryWifiLocation(child.getImei());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.position2_layout, container, false);
        // Back from editing a place, the edit screen's handler is still registered.
        LongSocketCommands.setRspHandler(messageHandler);
        v.findViewById(R.id.line_back).setOnClickListener(this);
        listView = (ListView) v.findViewById(R.id.listview);
        // Loaded here rather than in onCreate, so every rebuilt view starts from the database
        // copy.
        positions = DataBaseManager.getInstance(getActivity()).loadPositionTos(child.getImei());
        adapter = new WifiPositionAdapter(getActivity(), positions);
        // Lets the adapter ask for a reload from the database.
        adapter.setHandler(reloadHandler);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                editDialog = new PositionEditDialog(getActivity(), positions.get(position));
                editDialog.show();
            }
        });

        return v;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.line_back:
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.push_left_int, R.anim.push_right_out);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Saves addresses written by geocoding threads along with the rest of the list.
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
     * Runs on the main thread and dispatches socket replies by msg.what.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A reply that comes after the screen was left finds no activity.
            if (getActivity() == null) return;
            switch (msg.what) {
                case ResultCodes.MSG_REPLY_ERROR:
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    Toast.makeText(getActivity(), "server error", Toast.LENGTH_SHORT).show();
                    break;
                case ResultCodes.MSG_WIFI_LOCATION_QUERIED:
                    // Reloads the list and starts geocoding for rows that have no address.
                    resolveAddresses();
                    break;
                case ResultCodes.MSG_WIFI_LOCATION_DELETED:
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    // The local row was already removed by deletePosition, so this reload drops it
                    // from the list.
                    positions = DataBaseManager.getInstance(getActivity()).loadPositionTos(child.getImei());
                    adapter.setPositions(positions);
                    break;
            }
        }
    };

    /**
     * Starts one thread for each row with an empty address. Each thread makes one blocking
     * Geocoder lookup for at most one result. A row whose lookup fails keeps its empty address and
     * is looked up again on the next query reply.
     */
    private void resolveAddresses() {
        LogUtil.logDebug("dev", "解析地理位置");
        positions = DataBaseManager.getInstance(getActivity()).loadPositionTos(child.getImei());
        adapter.setPositions(positions);
        // Kept for the threads, which may finish after the fragment has left its activity.
        final Activity activity = getActivity();
        for (int i = 0; i < positions.size(); i++) {
            final PositionTo o = positions.get(i);
            if (TextUtils.isEmpty(o.getAddress())) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Geocoder geocoder = new Geocoder(activity, Locale.getDefault());
                        double lat = o.getPosition().getLatitude(); // 纬度
                        double lng = o.getPosition().getLongitude(); // 经度
                        try {
                            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
                            if (null != addresses && !addresses.isEmpty()) {
                                Address address = addresses.get(0);
                                // Joins country, a space, then locality, sub-locality,
                                // thoroughfare and sub-thoroughfare with no separators, using ""
                                // for each null. For example, "A", "B", null, "C", "7" gives "A
                                // BC7".
                                String addressStr = String.format("%s %s%s%s%s",
                                        address.getCountryName() == null ? "" : address.getCountryName(),
                                        address.getLocality() == null ? "" : address.getLocality(),
                                        address.getSubLocality() == null ? "" : address.getSubLocality(),
                                        address.getThoroughfare() == null ? "" : address.getThoroughfare(),
                                        address.getSubThoroughfare() == null ? "" : address.getSubThoroughfare());
                                // The row object is changed on the worker thread and saved before
                                // the UI is updated.
                                o.setAddress(addressStr);
                                DataBaseManager.getInstance(activity).replacePositionTo(o, false);
                                // Skips the UI update once the activity is finishing; the address
                                // is still saved.
                                if (!activity.isFinishing()) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Reloads from the database instead of using o,
                                            // because positions may have been replaced since the
                                            // thread started.
                                            positions = DataBaseManager.getInstance(activity).loadPositionTos(child.getImei());
                                            adapter.setPositions(positions);
                                        }
                                    });
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        }
    }

    /**
     * Sends the delete, removes the local row at once, and shows a spinner until a deleted or
     * error reply.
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
     * Opens the Android-geocoder edit screen for this row and adds it to the back stack, so back
     * returns here.
     */
    private void editPosition(PositionTo to) {
        WifiAmendFragmentGoogle fragment = new WifiAmendFragmentGoogle();
        Bundle bundle = new Bundle();
        bundle.putSerializable("positionTo", to);
        fragment.setArguments(bundle);
        getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.push_right_in, R.anim.push_left_out, R.anim.push_left_int, R.anim.push_right_out)
                .addToBackStack(null).replace(R.id.cs_root, fragment).commit();
    }

    /**
     * A small dialog for one row that offers edit or delete.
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
            // Closes the dialog after either action, and also after a click on any other view.
            dismiss();
        }


    }

}
