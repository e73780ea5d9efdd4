/*
 * Shows one child's scheduled school and home times, a three-step progress strip of icons and
 * connecting lines, and a list of that child's home/school log entries. The logs live in the
 * shared DataUtil.homeSchoolLogs map keyed by child id. reloadSchoolLogs fills it from the
 * database, the adapter reads it on every call, and the broadcast receiver clears or rereads state
 * before calling notifyDataSetChanged. The child comes from the launching intent and must be
 * loaded before anything else uses it. Editing the schedule opens ActivitySetLocation, and the
 * times are reread from the database when it returns.
 */
package com.teldalia.kt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.teldalia.kt.beens.Child;
import com.teldalia.kt.beens.HomeSchool;
import com.teldalia.kt.beens.HomeSchoolLogType;
import com.teldalia.kt.database.DataBaseManager;
import com.teldalia.kt.longsocket.LongSocketCommands;
import com.teldalia.kt.utils.DataUtil;
import com.teldalia.kt.utils.DateUtil;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.viva.kt.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ActivityRemindSchoolAndHome extends BaseActivity implements
        View.OnClickListener {
    private ListView statusList;
    private LogAdapter logAdapter;
    private Child child;

    private HomeSchool homeSchool;
    private TextView arriveSchoolTime;
    private TextView leaveSchoolTime;
    private TextView homeArrivalTime;
    private ImageView arriveSchoolIcon;
    private ImageView leaveSchoolIcon;
    private ImageView arriveHomeIcon;
    private TextView arriveSchoolLine;
    private TextView leaveSchoolLine;
    private List<HomeSchoolLogType> logs = new ArrayList<HomeSchoolLogType>();
    /**
     * Handles three actions: a status change for some wearer, a reset of this child's logs, and an
     * error whose error extra is shown as a long toast.
     */
    BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.teldalia.kt.home.school.status_change")) {// 更新状态信息
                // The schedule is reread on every status change, but the icons and list refresh
                // only when the event's wearer id matches this child. They show whatever the
                // shared log map holds at that moment.
                homeSchool = DataBaseManager.getInstance(context).loadHomeSchool(context,child.getId());
                HomeSchoolLogType info = (HomeSchoolLogType) intent.getExtras().get("homeSchoolLogType");

                if (child.getId().equals(info.getWearerId())) {
                    updateStatusIcons(child);
                    logAdapter.notifyDataSetChanged();
                }
            } else if (intent.getAction().equals("com.teldalia.kt.home.school")) {
                // A reset clears both the cached list and the stored logs, then asks the device
                // for fresh data through sendTldQuery with the child's imei. It also returns the
                // strip to its not-arrived state. When the map has no entry for this child, the
                // broadcast is ignored.
                if (DataUtil.homeSchoolLogs.get(child.getId()) == null) {
                    return;
                }
                DataUtil.homeSchoolLogs.get(child.getId()).clear();
                DataBaseManager.getInstance(context).deleteSchoolLogs(
                        child.getId());
                LongSocketCommands.sendTldQuery(child.getImei());
                logAdapter.notifyDataSetChanged();
                resetIconsNotArrived();
            } else if(intent.getAction().equals("com.teldalia.kt.home.school.error")){
                Toast.makeText(ActivityRemindSchoolAndHome.this,intent.getExtras().getString("error"),Toast.LENGTH_LONG).show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remind_home_school);
        // Views must be bound before loadData uses the list and icons. The receiver is
        // registered after child is loaded because its handlers dereference child.
        bindViews();
        loadData();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.teldalia.kt.home.school.status_change");
        filter.addAction("com.teldalia.kt.home.school");
        filter.addAction("com.teldalia.kt.home.school.error");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(statusReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(statusReceiver, filter, AppUtils.RECEIVER_PERMISSION, null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(statusReceiver);
    }

    /**
     * Only the back area and the settings label get click handlers, and both route to this
     * activity's onClick.
     */
    private void bindViews() {
        arriveSchoolIcon = (ImageView) findViewById(R.id.tv_sumarry_arrive_school);
        leaveSchoolIcon = (ImageView) findViewById(R.id.tv_sumarry_leave_school);
        arriveHomeIcon = (ImageView) findViewById(R.id.tv_sumarry_arrive_home);

        arriveSchoolLine = (TextView) findViewById(R.id.tv_sumarry_arrive_school_line);
        leaveSchoolLine = (TextView) findViewById(R.id.tv_sumarry_leave_school_line);
        arriveSchoolTime = (TextView) findViewById(R.id.tv_arrived_school_time);
        leaveSchoolTime = (TextView) findViewById(R.id.tv_leave_school_time);
        homeArrivalTime = (TextView) findViewById(R.id.tv_arrived_home_time);
        statusList = (ListView) findViewById(R.id.status_list);
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.tv_set).setOnClickListener(this);
    }

    private void loadData() {
        // The child extra must be present, because its id keys every lookup below, in the adapter
        // and in the receiver.
        child = (Child) getIntent().getExtras().get("child");
        homeSchool = DataBaseManager.getInstance(this).loadHomeSchool(this,child.getId());
        reloadSchoolLogs();
        // The adapter is attached even when no schedule is stored, so logs can still be listed. In
        // that case the times and icons keep their layout defaults.
        logAdapter = new LogAdapter();
        statusList.setAdapter(logAdapter);

        if(homeSchool == null){
            return;
        }
        showScheduledTimes();
        updateStatusIcons(child);
        if (!isNoticeToday() || homeSchool.getSwitcher() == 0) {
            return;
        }
    }

    private void reloadSchoolLogs() {
        // Clears this child's cached list, then reloads it from the database. The stored logs are
        // kept only when the first six characters of the first entry's time appear at the end of
        // DateUtil.formatDate for the current date. Otherwise they are deleted and the map keeps
        // the cleared list. The local logs hides the field of the same name.
        if (DataUtil.homeSchoolLogs.get(child.getId()) != null) {
            DataUtil.homeSchoolLogs.get(child.getId()).clear();
        }

        ArrayList<HomeSchoolLogType> logs = DataBaseManager.getInstance(this).loadSchoolLogs(child.getId());
        if (logs != null && logs.size() > 0) {
            String currDateYYMM = DateUtil.formatDate(new Date());
            String imeiDateYYMM = logs.get(0).getTime().substring(0, 6);
            if(!currDateYYMM.endsWith(imeiDateYYMM)){
                DataBaseManager.getInstance(this).deleteSchoolLogs(child.getId());
            } else {
                DataUtil.homeSchoolLogs.put(child.getId(), logs);
            }
        }
    }

    private void showScheduledTimes() {

        if (homeSchool == null) {
            return;
        }
        arriveSchoolTime.setText(homeSchool.getFormatTime(homeSchool.getTimeToSchool()));
        leaveSchoolTime.setText(homeSchool.getFormatTime(homeSchool.getTimeOffSchool()));
        homeArrivalTime.setText(homeSchool.getFormatTime(homeSchool.getTimeToHome()));
    }

    /**
     * Reads straight from the shared map rather than from a copy, so every change to the map must
     * be followed by notifyDataSetChanged for the list to match it.
     */
    public class LogAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (DataUtil.homeSchoolLogs.get(child.getId()) == null) {
                return 0;
            }
            return DataUtil.homeSchoolLogs.get(child.getId()).size();
        }

        @Override
        public Object getItem(int position) {
            if (DataUtil.homeSchoolLogs.get(child.getId()) == null) {
                return null;
            }
            return DataUtil.homeSchoolLogs.get(child.getId()).get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = getLayoutInflater();
            HomeSchoolLogType item = new HomeSchoolLogType();
            LogViewHolder holder;

            // A recycled row keeps its two text views in its tag, so only newly inflated rows look
            // them up with findViewById.
            if (convertView == null) {
                holder = new LogViewHolder();
                convertView = inflater.inflate(R.layout.homeschool_remind, null);
                holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
                holder.logText = (TextView) convertView.findViewById(R.id.tv_log);
                convertView.setTag(holder);
            } else {
                holder = (LogViewHolder) convertView.getTag();
            }
            holder.timeText.setText(DataUtil.formatDateTime(DataUtil.homeSchoolLogs.get(child.getId()).get(position).getTime()));

            // Only the four arrival types get text. On-the-way entries and any other type leave
            // the row text empty.
            switch (DataUtil.homeSchoolLogs.get(child.getId()).get(position).getLogType()) {
                case LOG_ARRIVED_SCHOOL_LATE: {
                    holder.logText.setText(getResources().getString(
                            R.string.arrived_school_late));
                    break;
                }
                case LOG_ARRIVED_SCHOOL: {
                    holder.logText.setText(getResources().getString(
                            R.string.arrived_school));
                    break;
                }
                case LOG_ARRIVED_HOME_LATE: {
                    holder.logText.setText(getResources().getString(
                            R.string.arrived_home_late));
                    break;
                }
                case LOG_ARRIVED_HOME: {
                    holder.logText.setText(getResources().getString(
                            R.string.arrived_home));
                    break;
                }
                default:
                    holder.logText.setText("");
                    break;
            }
            return convertView;
        }

    }

    class LogViewHolder {
        private TextView timeText;
        private TextView logText;
    }

    private void updateStatusIcons(Child child) {
        // Returns without touching the views when the child has no entry. Otherwise it walks the
        // logs in order, and each entry overwrites the whole strip, so the last entry decides what
        // is shown. For example, logs [ARRIVED_SCHOOL, ON_WAY_HOME] end with the school-arrival
        // and school-leave icons marked, the home icon not arrived and both lines highlighted.
        if(DataUtil.homeSchoolLogs.get(child.getId()) == null){
            return;
        }
        for (int index = 0; index < DataUtil.homeSchoolLogs.get(child.getId()).size(); index++) {
            switch (DataUtil.homeSchoolLogs.get(child.getId()).get(index).getLogType()) {
                case LOG_ON_WAY_SCHOOL: {
                    resetIconsNotArrived();
                    break;
                }
                case LOG_ON_WAY_HOME: {
                    arriveSchoolIcon.setBackgroundResource(R.drawable.homeschool_arrived);
                    leaveSchoolIcon.setBackgroundResource(R.drawable.homeschool_arrived);
                    arriveHomeIcon.setBackgroundResource(R.drawable.homeschool_not_arrive);
                    arriveSchoolLine.setBackgroundResource(R.color.homeschool_high_light);
                    leaveSchoolLine.setBackgroundResource(R.color.homeschool_high_light);
                    break;
                }
                case LOG_ARRIVED_SCHOOL_LATE:
                case LOG_ARRIVED_SCHOOL: {
                    arriveSchoolIcon.setBackgroundResource(R.drawable.homeschool_arrived);
                    leaveSchoolIcon.setBackgroundResource(R.drawable.homeschool_not_arrive);
                    arriveHomeIcon.setBackgroundResource(R.drawable.homeschool_not_arrive);
                    arriveSchoolLine.setBackgroundResource(R.color.homeschool_high_light);
                    leaveSchoolLine.setBackgroundResource(R.color.homeschool_grey);
                    break;
                }
                case LOG_ARRIVED_HOME_LATE: {
                    arriveSchoolIcon.setBackgroundResource(R.drawable.homeschool_arrived);
                    leaveSchoolIcon.setBackgroundResource(R.drawable.homeschool_arrived);
                    arriveHomeIcon.setBackgroundResource(R.drawable.homeschool_not_arrive);
                    arriveSchoolLine.setBackgroundResource(R.color.homeschool_high_light);
                    leaveSchoolLine.setBackgroundResource(R.color.homeschool_high_light);
                    break;
                }
                case LOG_ARRIVED_HOME: {
                    arriveSchoolIcon.setBackgroundResource(R.drawable.homeschool_arrived);
                    leaveSchoolIcon.setBackgroundResource(R.drawable.homeschool_arrived);
                    arriveHomeIcon.setBackgroundResource(R.drawable.homeschool_arrived);
                    arriveSchoolLine.setBackgroundResource(R.color.homeschool_high_light);
                    leaveSchoolLine.setBackgroundResource(R.color.homeschool_high_light);
                    break;
                }
                default: {
                    resetIconsNotArrived();
                    break;
                }
            }
        }
    }

    private void resetIconsNotArrived() {
        // Grey state for all three steps. It is used for on-the-way-to-school entries, unknown
        // types and after a reset.
        arriveSchoolIcon.setBackgroundResource(R.drawable.homeschool_not_arrive);
        leaveSchoolIcon.setBackgroundResource(R.drawable.homeschool_not_arrive);
        arriveHomeIcon.setBackgroundResource(R.drawable.homeschool_not_arrive);
        arriveSchoolLine.setBackgroundResource(R.color.homeschool_grey);
        leaveSchoolLine.setBackgroundResource(R.color.homeschool_grey);
    }

    private boolean isUpdatedToday(HomeSchool home) {
        // Compares days as yyyyMMdd integers, so numeric order matches calendar order. Returns
        // true when the last update day is today or later.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        String formatDate = formatter.format(new Date());
        String updateTime = home.getLastUpdateTime();
        if (!TextUtils.isEmpty(updateTime)) {
            updateTime = updateTime.substring(0, 8);
        }
        int current = Integer.parseInt(formatDate);
        int update = Integer.parseInt(updateTime);
        return current <= update ? true : false;
    }

    /**
     * Treats noticeTrigger as per-day '1' flags. DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday).
     * Monday to Saturday read indexes 0 to 5; for example, Wednesday (4) reads charAt(2). Sunday
     * reads index 6.
     */
    private boolean isNoticeToday() {
        String repMode = homeSchool.getNoticeTrigger();

        if (TextUtils.isEmpty(repMode)) {
            return false;
        }
        Calendar clndr = Calendar.getInstance();
        int iYear = clndr.get(Calendar.DAY_OF_WEEK) - 1;
        String s = "";
        // Sunday gives 0 here and is kept at index 6
        if (iYear == 0)
            s += repMode.charAt(6);
        else {
            s += repMode.charAt(iYear - 1);
        }
        // Needs both today's flag and a switcher of exactly 1. Any other switcher value means no
        // notice.
        return s.equals("1") && homeSchool.getSwitcher() == 1;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                overridePendingTransition(R.anim.push_left_int, R.anim.push_right_out);
                break;
            case R.id.tv_set:
                // The result comes back through onActivityResult, which acts the same way whatever
                // the request and result codes are.
                Intent in = new Intent(this, ActivitySetLocation.class);
                in.putExtra("child", child);
                startActivityForResult(in, 0);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Rereads the schedule after any result, including a cancelled one, so saved edits appear.
        // If no schedule is stored, the time labels keep their previous text.
        homeSchool = DataBaseManager.getInstance(this).loadHomeSchool(this,child.getId());
        showScheduledTimes();
        refreshTimes();
    }

    private void refreshTimes() {
        if(homeSchool != null){
            arriveSchoolTime.setText(homeSchool.getFormatTime(homeSchool.getTimeToSchool()));
            leaveSchoolTime.setText(homeSchool.getFormatTime(homeSchool.getTimeOffSchool()));
            homeArrivalTime.setText(homeSchool.getFormatTime(homeSchool.getTimeToHome()));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super finishes the activity, and the slide animation is then applied to that exit,
        // matching the back area handled in onClick.
        overridePendingTransition(R.anim.push_left_int, R.anim.push_right_out);
    }
}
