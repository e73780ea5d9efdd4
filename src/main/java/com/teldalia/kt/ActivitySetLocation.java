/*
 * Lets the user set a child's home and school locations, the school arrival, school leaving and
 * home arrival times, and the weekdays that reminders apply to, then sends them as a two-entry
 * JSON array over the long-socket commands. onCreate binds the views, restores any saved
 * HomeSchool record and registers a receiver for the reply broadcasts. Locations come back from
 * the map picker through onActivityResult, times come from TimePickerDialogs, and weekdays come
 * from WeekdayPickerDialog. Save validates all of this, may first send a command to turn tracking
 * on, and then sends either a create or an update. The reply is parsed back into homeSchool,
 * written to the database, and closes the screen. Whether homeSchool is null decides both the
 * picker default and whether a create or an update is sent.
 */
package com.teldalia.kt;

import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.amap.api.maps.model.LatLng;
import com.teldalia.kt.beens.Child;
import com.teldalia.kt.beens.HomeSchool;
import com.teldalia.kt.beens.ParcelItem;
import com.teldalia.kt.database.DataBaseManager;
import com.teldalia.kt.longsocket.CommandCodes;
import com.teldalia.kt.longsocket.LongSocketCommands;
import com.teldalia.kt.ui.AppDialog;
import com.teldalia.kt.ui.LoadingDialog;
import com.teldalia.kt.ui.WeekdayPickerDialog;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.viva.kt.R;

import java.text.DateFormatSymbols;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the form state in fields shared by the click handlers, the dialogs, the reply receiver and
 * the send path. Times are kept as six-digit HHmmss strings, and the weekday pattern as a
 * seven-character 0/1 string.
 */
public class ActivitySetLocation extends BaseActivity implements View.OnClickListener {
    private TextView homeAddressText;
    private TextView schoolAddressText;
    private TextView toHomeTimeText;
    private TextView toSchoolTimeText;

    /**
     * The saved record loaded from the database, or null when none exists. After a successful
     * reply it is rebuilt from the form.
     */
    private HomeSchool homeSchool;
    private Child child;
    private List<ParcelItem> weekdayItems;
    LoadingDialog loadingDialog;

    /**
     * The coordinates currently chosen, either restored from the saved record or returned by the
     * map picker. Save refuses to send while either one is null.
     */
    private LatLng homeLatLng;
    private LatLng schoolLatLng;
    private int status;
    private int deviation;

    /**
     * Request codes for the map picker, so that onActivityResult can tell a home result (0) from a
     * school result (1).
     */
    private int homeRequest = 0, schoolRequest = 1;
    private TextView offSchoolTimeText;
    private String toHomeTime;
    private String toSchoolTime;
    private String offSchoolTime;
    /**
     * Shared by all three time dialogs. Each dialog opens at the hour and minute last picked in
     * any of them, starting at 0:00.
     */
    private int pickedHour;
    private int pickedMinute;
    private String logTag = "ActivitySetLocation";
    /**
     * One character per day, Monday first, where '1' means the reminder is active. The default
     * enables Monday to Friday.
     */
    private String noticeTrigger = "1111100";//周几提醒

    /**
     * Localized day names in the same Monday-first order as noticeTrigger, filled in by
     * loadInitialData.
     */
    String[] weekdayNames;

    /**
     * Day cells in Monday-first order, indexed by the character position in noticeTrigger.
     */
    private int[] weekdayViewIds = {R.id.tv_monday, R.id.tv_tuesday, R.id.tv_wednesday, R.id.tv_thursday, R.id.tv_friday, R.id.tv_saturday, R.id.tv_sunday};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_home_school_location);
        bindViews();
        loadInitialData();
        // Listens for both the success and the error reply of the home/school settings. The
        // registration is paired with unregisterReceiver in onDestroy.
        IntentFilter resultFilter = new IntentFilter();
        resultFilter.addAction("com.teldalia.kt.home.school");
        resultFilter.addAction("com.teldalia.kt.home.school.error");
        // From API 33 on, the receiver is registered as not exported, so it only gets broadcasts
        // from this app. Before that, senders must hold AppUtils.RECEIVER_PERMISSION.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(resultReceiver, resultFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(resultReceiver, resultFilter, AppUtils.RECEIVER_PERMISSION, null);
        }
    }

    /**
     * Runs on the main thread for the two actions in the filter. The error intent must carry an
     * "error" string extra, which is shown as a toast.
     */
    BroadcastReceiver resultReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context arg0, Intent arg1) {
            if (arg1.getAction().equals("com.teldalia.kt.home.school")) {
                handleHomeSchoolResult(arg1);
                // The reply is stored whether or not a dialog is showing. Only a reply that
                // arrives while this screen's loading dialog is up shows the success toast and
                // closes the screen.
                if(loadingDialog!=null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                    Toast.makeText(ActivitySetLocation.this, getResources().getString(R.string.cmd_respone_success_send), Toast.LENGTH_LONG).show();
                    ActivitySetLocation.this.finish();
                    overridePendingTransition(R.anim.push_left_int,R.anim.push_right_out);
                }
            }else if(arg1.getAction().equals("com.teldalia.kt.home.school.error")){
                // The dialog is dismissed without checking isShowing, so an error that arrives
                // after a success dismissal is still handled.
                if(loadingDialog!=null) loadingDialog.dismiss();
                Toast.makeText(ActivitySetLocation.this,arg1.getExtras().getString("error"),Toast.LENGTH_LONG).show();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(resultReceiver);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                overridePendingTransition(R.anim.push_left_int,R.anim.push_right_out);
                break;
            // A saved record opens the picker with the current pattern. Without one, the picker
            // opens with all seven days selected.
            case R.id.rl_period_week:
                if(homeSchool!=null){
                    showWeekdayPicker(noticeTrigger);
                }else {
                    showWeekdayPicker("1111111");
                }
                break;
            // The checks run in order: home, school, filled fields, then time order. The first one
            // that fails shows a toast and aborts, so nothing is sent.
            case R.id.save:
                if(homeLatLng==null){
                    Toast.makeText(this,"请先设置家的位置",Toast.LENGTH_LONG).show();
                    return;
                }
                if(schoolLatLng==null){
                    Toast.makeText(this,"请先设置学校的位置",Toast.LENGTH_LONG).show();
                    return;
                }
                if(!areInputsComplete()){
                    Toast.makeText(this,"请先填写完整数据",Toast.LENGTH_LONG).show();
                    return;
                }

                if(!areTimesOrdered()){
                    Toast.makeText(this,"请设置合理的时间区间",Toast.LENGTH_LONG).show();
                    return;
                }
                // Reads the stored location switch for this child's IMEI. The value 0 is treated
                // as tracking being off.
                int deviceState = DataBaseManager.getInstance(this).loadDeviceState(child.getImei()).getLocationSwitch();
                if(deviceState==0){
                    AppDialog dialog = new AppDialog(this);
                    dialog.showConfirm(getString(R.string.open_location_use_homeschool), getString(R.string.title_hint), new AppDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Asks the device to turn tracking on, then sends the settings right
                            // away without waiting for a reply to that command.
                            LongSocketCommands.sendCommandRequest(CommandCodes.TRACKING_ON,
                                        child.getImei(),"kt*wzgz*kq*" + child.getImei() + "*");
                            loadingDialog = new LoadingDialog(ActivitySetLocation.this);
                            loadingDialog.showLoading(R.drawable.refresh_normal);
                            loadingDialog.setMessage(getString(R.string.setting_message));
                            loadingDialog.show();
                            sendHomeSchoolSettings();
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).show();
                }else {
                    loadingDialog = new LoadingDialog(this);
                    loadingDialog.showLoading(R.drawable.refresh_normal);
                    loadingDialog.setMessage(getString(R.string.setting_message));
                    loadingDialog.show();
                    sendHomeSchoolSettings();
                }
                break;
            // The map opens at the freshly picked home if there is one, otherwise at the saved
            // home, otherwise with no start coordinates.
            case R.id.tv_home_location:
                LatLng homeGoogle = null;
                if (homeLatLng != null)
                    homeGoogle = homeLatLng;
                else if (homeSchool != null)
                    homeGoogle = new LatLng(homeSchool.getHomeLat(), homeSchool.getHomeLon());
                // The result comes back in onActivityResult with request code homeRequest.
                openMapPicker(homeRequest, homeGoogle, child, ActivitySetHomeSchooolLocationOnMap.class);
                break;
            case R.id.tv_school_location:
                LatLng schoolGoogle = null;
                if (schoolLatLng != null)
                    schoolGoogle = schoolLatLng;
                else if (homeSchool != null)
                    schoolGoogle = new LatLng(homeSchool.getSchoolLat(), homeSchool.getSchoolLon());
                openMapPicker(schoolRequest, schoolGoogle, child, ActivitySetHomeSchooolLocationOnMap.class);
                break;
            case R.id.tv_to_home_time:
                // The three time dialogs differ only in the field they write and the order check
                // they run afterwards.
                TimePickerDialog toHomeTimeDig = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                        pickedHour = hourOfDay;
                        pickedMinute = minute;
                        // Zero-pads to two digits, stores HHmm00, and shows HH:mm. For example,
                        // 7:05 becomes "070500" and is shown as "07:05".
                        hourText = pickedHour + "";
                        minuteText = minute + "";
                        if (hourText.length() == 1) {
                            hourText = "0" + hourText;
                        }
                        if (minuteText.length() == 1) {
                            minuteText = "0" + minuteText;
                        }
                        toHomeTime = hourText + minuteText + "00";
                        toHomeTimeText.setText(hourText + ":" + minuteText);
                    }
                }, pickedHour, pickedMinute, true);
                toHomeTimeDig.show();
                break;
            case R.id.tv_to_school_time:
                // The home time is required first because checkTimeOrder parses toHomeTime
                // whenever a to-school time is passed.
                if (TextUtils.isEmpty(toHomeTime)) {
                    Toast.makeText(this, "请先设置到家时间", Toast.LENGTH_LONG).show();
                    return;
                }
                TimePickerDialog toSchoolTimeDig = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                        pickedHour = hourOfDay;
                        pickedMinute = minute;
                        hourText = pickedHour + "";
                        minuteText = minute + "";
                        if (hourText.length() == 1) {
                            hourText = "0" + hourText;
                        }
                        if (minuteText.length() == 1) {
                            minuteText = "0" + minuteText;
                        }
                        toSchoolTime = hourText + minuteText + "00";
                        // Only the to-school versus to-home order is checked here, since
                        // offSchoolTime is passed as null.
                        checkTimeOrder(toSchoolTime,null,toHomeTime);
                        toSchoolTimeText.setText(hourText + ":" + minuteText);
                    }
                }, pickedHour, pickedMinute, true);
                toSchoolTimeDig.show();
                break;
            case R.id.tv_off_school_time:
                // Both earlier times must exist, because the order check below parses toSchoolTime
                // and toHomeTime.
                if (TextUtils.isEmpty(toHomeTime)) {
                    Toast.makeText(this, "请先设置到家时间", Toast.LENGTH_LONG).show();
                    return;
                }
                if (TextUtils.isEmpty(toSchoolTime)) {
                    Toast.makeText(this, "请先设置到校时间", Toast.LENGTH_LONG).show();
                    return;
                }
                TimePickerDialog offSchoolDig = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                        pickedHour = hourOfDay;
                        pickedMinute = minute;
                        hourText = pickedHour + "";
                        minuteText = minute + "";
                        if (hourText.length() == 1) {
                            hourText = "0" + hourText;
                        }
                        if (minuteText.length() == 1) {
                            minuteText = "0" + minuteText;
                        }
                        offSchoolTime = hourText + minuteText + "00";
                        // Runs both order checks, and the first failure stops the rest.
                        checkTimeOrder(toSchoolTime,offSchoolTime,toHomeTime);
                        offSchoolTimeText.setText(hourText + ":" + minuteText);
                    }
                }, pickedHour, pickedMinute, true);
                offSchoolDig.show();
                break;
        }
    }

    /**
     * Final gate on save, requiring all three stored times and toSchool < offSchool < toHome with
     * strict comparisons. Equal times therefore fail, and a span that wraps past midnight cannot
     * pass.
     */
    private boolean areTimesOrdered() {
        if(TextUtils.isEmpty(toHomeTime)||TextUtils.isEmpty(offSchoolTime)||TextUtils.isEmpty(toSchoolTime)){
            return false;
        }

        // Because every value is zero-padded HHmmss, numeric order matches clock order. For
        // example, "073000" (73000) < "160000" (160000) < "173000" (173000) returns true.
        int toHome = Integer.parseInt(toHomeTime);
        int toSchool = Integer.parseInt(toSchoolTime);
        int offSchool = Integer.parseInt(offSchoolTime);

        // to school < off school < to home
        if(offSchool>toSchool&&toHome>offSchool){
            return true;
        }
        return false;
    }

    /**
     * The intent carries this activity's child field, plus lat and lon extras when a start point
     * is known. The request code decides which location the result updates.
     */
    private void openMapPicker(int home, LatLng homeGoogle, Child child, Class<ActivitySetHomeSchooolLocationOnMap> classsa) {
        Intent intent = new Intent(this, ActivitySetHomeSchooolLocationOnMap.class);
        intent.putExtra("child", this.child);
        if (homeGoogle != null) {
            intent.putExtra("lat", homeGoogle.latitude);
            intent.putExtra("lon", homeGoogle.longitude);
        }
        startActivityForResult(intent, home);
        overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
    }
    /**
     * JDK weekday names, indexed by Calendar constants from 1 (Sunday) to 7 (Saturday), with index
     * 0 empty.
     */
    String[] weekdaySymbols = new DateFormatSymbols().getWeekdays();
    /**
     * The parameter is a seven-character 0/1 day pattern. Each character becomes the flag of the
     * matching day item before the dialog is shown.
     */
    private void showWeekdayPicker(String monthText) {
        final WeekdayPickerDialog picker = new WeekdayPickerDialog(this);
        weekdayItems = picker.getDays();
        String[] weeks = new String[7];
        // Splits the pattern into one-character strings, and the loop below parses each one to an
        // int flag. Every one of the seven positions must be filled for that loop to succeed.
        for (int i = 0; i < monthText.length(); i++) {
            weeks[i] = monthText.charAt(i) + "";
        }

        if (!TextUtils.isEmpty(monthText) && monthText.length() > 0) {
            for (int j = 0; j < weeks.length; j++) {
                weekdayItems.get(j).setFlag(Integer.parseInt(weeks[j]));
            }
        }
        // The same weeks array also goes to the dialog, so its initial selection matches the flags
        // set above.
        picker.setupDialog(this, getString(R.string.remind_period), weeks, new WeekdayPickerDialog.WeekdayPickListener() {
            @Override
            public void onConfirm() {
                // Rebuilds noticeTrigger by concatenating each day's flag in list order. For
                // example, flags 1,0,1,0,0,0,0 give "1010000". It then recolours the day cells.
                weekdayItems = picker.getDays();
                noticeTrigger = "";
                for (int i = 0; i < weekdayItems.size(); i++) {
                    noticeTrigger += weekdayItems.get(i).getFlag();
                }
                Log.i(logTag,"noticeTrigger=="+noticeTrigger);
                refreshPeriodColors();
            }

            @Override
            public void onCancel() {
            }
        });
        picker.show();
    }

    /**
     * Turns a 0/1 pattern into a space-separated list of day names. An empty pattern, or one with
     * all seven days set, yields the "everyday" string instead.
     */
    private CharSequence formatWeekdays(String date) {
        if (TextUtils.isEmpty(date)) {
            return getResources().getString(R.string.everyday);
        }
        String[] allWeeks = new String[7];
        for (int i = 0; i < date.length(); i++) {
            allWeeks[i] = date.charAt(i) + "";
        }

        String str1 = "";


        // For example, "1010000" collects the Monday and Wednesday names, each followed by a
        // space.
        for (int i = 0; i < allWeeks.length; i++) {
            if (allWeeks[i].equals("1"))
                str1 += weekdayNames[i] + " ";
        }
        // Drops the trailing space. A pattern with no '1' would leave an empty string here.
        str1 = str1.substring(0, str1.length() - 1);
        // Seven names after splitting means all days are selected, so the text collapses to
        // "everyday".
        if (str1.split(" ").length == 7) {
            str1 = getResources().getString(R.string.everyday);
        }
        return str1;
    }

    /**
     * Checks the shown time texts and the trigger, not the stored time fields; areTimesOrdered
     * covers those.
     */
    private boolean areInputsComplete() {
        String noticeTrigger = this.noticeTrigger;
        String toSchoolTime = toSchoolTimeText.getText().toString();
        String toHomeTime = toHomeTimeText.getText().toString();
        String offSchoolTime = offSchoolTimeText.getText().toString();
        if (TextUtils.isEmpty(noticeTrigger) || TextUtils.isEmpty(toSchoolTime) || TextUtils.isEmpty(toHomeTime) || TextUtils.isEmpty(offSchoolTime)) {
            return false;
        }
        return true;
    }

    /**
     * Only warns with a toast. The picked time is still stored and shown, and the order is
     * enforced later by areTimesOrdered on save. When toSchoolTime is non-empty, toHomeTime is
     * parsed too, so the click handlers make sure it is set first.
     */
    private void checkTimeOrder(String toSchoolTime, String offSchoolTime, String toHomeTime) {
        if(!TextUtils.isEmpty(toSchoolTime)&&Integer.parseInt(toSchoolTime)>=Integer.parseInt(toHomeTime)){
            Toast.makeText(this,"请设置合理的时间",Toast.LENGTH_LONG).show();
            return;
        }
        // Runs only when an off-school time is given, and requires the to-school time to be
        // strictly earlier.
        if(!TextUtils.isEmpty(offSchoolTime)&&Integer.parseInt(toSchoolTime)>=Integer.parseInt(offSchoolTime)){
            Toast.makeText(this,"请设置合理的时间",Toast.LENGTH_LONG).show();
            return;
        }
    }

    /**
     * The extras must hold "home_school" as a JSON array string and "isUpdate" as a boolean. A
     * JSONException leaves homeSchool and the database unchanged.
     */
    protected void handleHomeSchoolResult(Intent arg1) {
        String homeSchoolResult = arg1.getExtras().getString("home_school");
        boolean isUpdate = arg1.getExtras().getBoolean("isUpdate");
        try {
            JSONObject jsonObject = new JSONObject();
            // Positions carry the meaning: element 0 supplies the home id and element 1 the school
            // id, matching the order the request was sent in.
            JSONArray jsonArray = new JSONArray(homeSchoolResult);
            String homeId = null, schoolId = null, lastUpdateTime = null;
            for (int i = 0; i < jsonArray.length(); i++) {
                // Ids are turned into strings whatever their JSON type. lastUpdateTime and
                // deviation are overwritten on each pass, so the last element that has them wins.
                jsonObject = (JSONObject) jsonArray.get(i);
                if (i == 0)
                    homeId = "" + jsonObject.get("id");
                if (i == 1)
                    schoolId = "" + jsonObject.get("id");
                // lastUpdateTime must be a JSON string and deviation a JSON integer. Otherwise the
                // cast throws a ClassCastException, which the catch below does not handle.
                lastUpdateTime = (String) jsonObject.get("lastUpdateTime");
                if (jsonObject.has("deviation")) {
                    deviation = (Integer) jsonObject.get("deviation");
                }
            }
            // An update writes the record with no callback. An insert passes resultCallback, which
            // closes the screen once the database reports back.
            homeSchool = buildHomeSchool(homeId, schoolId, lastUpdateTime);
            if (isUpdate)
                DataBaseManager.getInstance(this).updateHomeSchool(homeSchool, null);
            else
                DataBaseManager.getInstance(this).insertHomeSchool(homeSchool, child.getId(), resultCallback);
            // Stores the two address texts under the "home_address" and "school_address" keys, in
            // the same order as the values.
            AppUtils.putStrings(this, new String[]{homeAddressText.getText().toString(), schoolAddressText.getText().toString()}, new String[]{"home_address", "school_address"}, 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses the current record, or creates one, and copies the whole form into it. Empty ids do
     * not overwrite ids already present, so an update reply without ids keeps the saved ones.
     */
    protected HomeSchool buildHomeSchool(String homeId, String schoolId, String lastUpdateTime) {
        if (homeSchool == null)
            homeSchool = new HomeSchool();
        if (!TextUtils.isEmpty(homeId))
            homeSchool.setHomeId(homeId);
        if (!TextUtils.isEmpty(schoolId))
            homeSchool.setSchoolId(schoolId);
        homeSchool.setHomeAddress(homeAddressText.getText().toString() + "");
        homeSchool.setSchoolAddress(schoolAddressText.getText().toString() + "");
        homeSchool.setWearerId(child.getId());
        homeSchool.setLastUpdateTime(lastUpdateTime);
        // homeLatLng must be non-null, which save guarantees. The school coordinates are only
        // copied when set.
        homeSchool.setHomeLat(homeLatLng.latitude);
        homeSchool.setHomeLon(homeLatLng.longitude);
        if (schoolLatLng != null) {
            homeSchool.setSchoolLat(schoolLatLng.latitude);
            homeSchool.setSchoolLon(schoolLatLng.longitude);
        }
        homeSchool.setDeviation(100);
        // Coordinate type 4 matches the coordinateType sent in sendHomeSchoolSettings.
        homeSchool.setCoordinateType(4);
        homeSchool.setSwitcher(1);
        homeSchool.setDeviation(deviation);

        // The times are the stored HHmmss strings, not the HH:mm display text.
        homeSchool.setNoticeTrigger(noticeTrigger);
        homeSchool.setTimeOffSchool(offSchoolTime);
        homeSchool.setTimeToHome(toHomeTime);
        homeSchool.setTimeToSchool(toSchoolTime);
        return homeSchool;
    }

    String hourText;
    String minuteText;
    /**
     * The insert path reports through the Object varargs callback, which closes the screen with
     * the usual slide-out. The int variant does nothing.
     */
    DataBaseManager.Callback resultCallback = new DataBaseManager.Callback() {

        @Override
        public void onResult(Object... result) {
            ActivitySetLocation.this.finish();
            overridePendingTransition(R.anim.push_left_int,R.anim.push_right_out);
        }

        @Override
        public void onResult(int... result) {

        }

    };

    /**
     * Builds the two-entry list, home first with locationType 1, then school with locationType 2,
     * and sends it. Without a saved record the entries carry no ids and go through sendCreateLocationMarks.
     * With a saved record the ids are included and sendLocationMarkUpdate is used.
     */
    private void sendHomeSchoolSettings() {
        JSONArray jsonArray = new JSONArray();
        JSONObject homeJsonObject = new JSONObject();
        JSONObject homeNoticeJsonObject = new JSONObject();
        JSONObject schoolJsonObject = new JSONObject();
        JSONObject schoolNoticeJsonObject = new JSONObject();
        try {
            // The ids are only included when a saved record exists, and that same null check picks
            // create or update at the end.
            if (homeSchool != null) {
                homeJsonObject.put("id", homeSchool.getHomeId());
                schoolJsonObject.put("id", homeSchool.getSchoolId());
            }

            homeJsonObject.put("wearerId", child.getId());
            homeJsonObject.put("locationType", 1);
            homeJsonObject.put("lat", homeLatLng.latitude);
            homeJsonObject.put("lon", homeLatLng.longitude);
            homeJsonObject.put("name", homeAddressText.getText().toString());
            homeJsonObject.put("coordinateType", 4);

            // The home entry carries only an arrival time. Both entries share the same weekday
            // pattern.
            homeNoticeJsonObject.put("enabled", true);
            homeNoticeJsonObject.put("noticeTrigger", noticeTrigger);
            homeNoticeJsonObject.put("inTime", toHomeTime);
            homeJsonObject.put("notice", homeNoticeJsonObject);

            schoolJsonObject.put("wearerId", child.getId());
            schoolJsonObject.put("locationType", 2);
            schoolJsonObject.put("lat", schoolLatLng.latitude);
            schoolJsonObject.put("lon", schoolLatLng.longitude);
            schoolJsonObject.put("name", schoolAddressText.getText().toString());
            schoolJsonObject.put("coordinateType", 4);

            // The school entry carries both the arrival (inTime) and leaving (outTime) times, as
            // HHmmss strings.
            schoolNoticeJsonObject.put("enabled", true);
            schoolNoticeJsonObject.put("noticeTrigger", noticeTrigger);
            schoolNoticeJsonObject.put("inTime", toSchoolTime);
            schoolNoticeJsonObject.put("outTime", offSchoolTime);
            schoolJsonObject.put("notice", schoolNoticeJsonObject);

            jsonArray.put(homeJsonObject);
            jsonArray.put(schoolJsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The first argument is a string of the current time in milliseconds, created fresh for
        // each send.
        if (homeSchool == null) {
            LongSocketCommands.sendCreateLocationMarks(AppUtils.currentMillisString(), jsonArray);
        } else {
            LongSocketCommands.sendLocationMarkUpdate(AppUtils.currentMillisString(), jsonArray);
        }
    }

    /**
     * Handles results from the map picker started by openMapPicker. resultCode is not checked, so
     * any result that carries data is applied.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned intent must hold "address", "latitude" and "longitude" extras. The address
        // is shown and the coordinates replace the current choice.
        if (data != null) {
            if (requestCode == homeRequest) {
                String address_home = data.getExtras().getString("address");
                homeAddressText.setText(address_home);
                double homeLat = data.getExtras().getDouble("latitude");
                double homeLon = data.getExtras().getDouble("longitude");
                homeLatLng = new LatLng(homeLat, homeLon);

            } else if (requestCode == schoolRequest) {
                String address_school = data.getExtras().getString("address");
                schoolAddressText.setText(address_school);
                double schoolLat = data.getExtras().getDouble("latitude");
                double schoolLon = data.getExtras().getDouble("longitude");
                schoolLatLng = new LatLng(schoolLat, schoolLon);
            }

        }
    }

    /**
     * The address and time text views serve as both display and click target, so taps on them
     * reach onClick by their ids.
     */
    private void bindViews() {
        homeAddressText = (TextView) findViewById(R.id.tv_home_location);
        schoolAddressText = (TextView) findViewById(R.id.tv_school_location);
        toHomeTimeText = (TextView) findViewById(R.id.tv_to_home_time);
        toSchoolTimeText = (TextView) findViewById(R.id.tv_to_school_time);
        offSchoolTimeText = (TextView) findViewById(R.id.tv_off_school_time);
        findViewById(R.id.tv_home_location).setOnClickListener(this);
        findViewById(R.id.tv_school_location).setOnClickListener(this);
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.save).setOnClickListener(this);
        findViewById(R.id.rl_period_week).setOnClickListener(this);
        toHomeTimeText.setOnClickListener(this);
        toSchoolTimeText.setOnClickListener(this);
        offSchoolTimeText.setOnClickListener(this);

    }

    /**
     * Must run after bindViews, because it writes into the bound text views and day cells.
     */
    private void loadInitialData() {
        // Monday-first order, so index i lines up with noticeTrigger position i and
        // weekdayViewIds[i].
        weekdayNames = new String[]{
                getResources().getString(R.string.monday),
                getResources().getString(R.string.tuesday),
                getResources().getString(R.string.wednesday),
                getResources().getString(R.string.thursday),
                getResources().getString(R.string.friday),
                getResources().getString(R.string.saturday),
                getResources().getString(R.string.sunday)
        };
        homeSchool = new HomeSchool();
        // The starting intent must carry a Child under "child". Its id and IMEI are used by every
        // later load and send.
        child = (Child) getIntent().getExtras().get("child");
        // The stored record, possibly null, replaces the placeholder. Null means nothing is saved
        // yet, which later selects the all-days picker default and the sendCreateLocationMarks path.
        homeSchool = DataBaseManager.getInstance(this).loadHomeSchool(this, child.getId());
        // Restores every form field from the saved record, so an untouched save resends the stored
        // values as an update.
        if (homeSchool != null) {
            status = homeSchool.getStatus();
            homeLatLng = new LatLng(homeSchool.getHomeLat(), homeSchool.getHomeLon());
            schoolLatLng = new LatLng(homeSchool.getSchoolLat(), homeSchool.getSchoolLon());
            toHomeTime = homeSchool.getTimeToHome();
            toSchoolTime = homeSchool.getTimeToSchool();
            offSchoolTime = homeSchool.getTimeOffSchool();
            // Appending "" turns a null trigger into the text "null". That is not seven
            // characters, so refreshPeriodColors leaves the cells unchanged.
            noticeTrigger = homeSchool.getNoticeTrigger()+"";
            refreshPeriodColors();
            // Stored values are HHmmss and are shown as HH:mm. For example, "073000" is shown as
            // "07:30".
            toHomeTimeText.setText(formatTime(homeSchool.getTimeToHome()));
            toSchoolTimeText.setText(formatTime(homeSchool.getTimeToSchool()));
            offSchoolTimeText.setText(formatTime(homeSchool.getTimeOffSchool()));

            homeAddressText.setText(homeSchool.getHomeAddresss()+"");
            schoolAddressText.setText(homeSchool.getSchoolAddress());
        }
    }

    /**
     * Marks each day cell blue for '1' and white for any other character. Patterns that are empty
     * or not exactly seven characters are ignored.
     */
    private void refreshPeriodColors() {
        if(TextUtils.isEmpty(noticeTrigger)||noticeTrigger.length()!=7){
            return;
        }
        for(int i=0;i<noticeTrigger.length();i++){
            String str = noticeTrigger.charAt(i)+"";
            if(str.equals("1")) {
                findViewById(weekdayViewIds[i]).setBackgroundResource(R.color.period_blue);
            }else {
                findViewById(weekdayViewIds[i]).setBackgroundResource(R.color.white);
            }
        }
    }


    /**
     * Returns "" for an empty time. Otherwise the time needs at least four characters and keeps
     * only hours and minutes, so "173000" becomes "17:30".
     */
    private String formatTime(String time) {
        if(TextUtils.isEmpty(time)){
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder(time);
        return stringBuilder.substring(0,2)+":"+stringBuilder.substring(2,4);
    }

    /**
     * Uses the same slide-out animation as the back button and the finish paths.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.push_left_int,R.anim.push_right_out);
    }
}
