/*
 * Shows one child's step count for today and the 30 days before it: steps, target, distance,
 * energy, an animated progress ring and one star per finished day of the current week. onCreate
 * reads today's steps from the local database, points the socket replies at messageHandler, then
 * asks the server for the month of daily activity and for the step target. The replies fill
 * historyList, completedDates and weekScores and redraw the views, and a step-change broadcast
 * keeps today's figures current. The field index counts days back from today: the arrows and the
 * calendar popup move it and show the matching record or an empty day, while the target dialog
 * checks a new target and sends it to the server.
 */
package com.teldalia.kt;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Build;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.teldalia.kt.beens.Child;
import com.teldalia.kt.beens.StepsTargetBeen;
import com.teldalia.kt.database.DataBaseManager;
import com.teldalia.kt.longsocket.LongSocketCommands;
import com.teldalia.kt.ui.CircleBitmapDrawable;
import com.teldalia.kt.ui.InputDialog;
import com.teldalia.kt.ui.MyCalendarView;
import com.teldalia.kt.ui.RoundProgressBar;
import com.teldalia.kt.ui.StartView;
import com.teldalia.kt.utils.DateUtil;
import com.teldalia.kt.utils.LogUtil;
import com.teldalia.kt.utils.PreferenceHelper;
import com.teldalia.kt.utils.ResultCodes;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.viva.kt.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySport extends BaseActivity implements View.OnClickListener {
    private TextView titleView, nameView, targetView, stepsView, distanceView, energyView;
    private RoundProgressBar roundProgress;
    private ImageView temp;
    private ImageView targetIcon;
    private InputDialog targetDialog;
    private StartView starView;
    private int[] weekScores;
    private List<StepsTargetBeen> historyList;
    /**
     * Percentage the ring animates toward, worked out as steps * 100 / target; for example, 4500
     * of 6000 gives 75.
     */
    private int progressPercent = 0;
    private PopupWindow pop;
    private Timer progressTimer;
    private TimerTask progressTask;
    private MyCalendarView myCalendarView;
    private long todayMillis;
    /**
     * How many days before today the panel shows: 0 is today's live data, and goOlderDay stops it
     * at 30. Several handlers only redraw the panel while it is 0.
     */
    private int index = 0;
    /**
     * Value the timer tasks write to the ring, stepping up by one each tick until it equals
     * progressPercent.
     */
    private int count = 0;
    private Child child;
    /**
     * Dates, as DateUtil.formatDate produces them, on which steps reached a nonzero target. These
     * are handed to the calendar so it can mark finished days.
     */
    private ArrayList<String> completedDates;
    /**
     * Slot of today in weekScores: Monday is 0 and Sunday is 6.
     */
    private int weekday;
    private boolean loadFirst;
    private int steps;
    /**
     * 0 means no target is known yet, and 1 is the placeholder set when the watch reports no
     * target. The dialog refuses both, so a real target is always 2 or more.
     */
    private int stepsTarget;
    private LinearLayout leftView, rightView, targetLayout, back;
    private TextView bottomView;
    private TextView remarkView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sport_layout);
        // Added to the shared activity list here and removed again in onDestroy.
        ActivityPager.activityList.add(this);
        // The handler is registered before requestMonthSteps sends the history query.
        LongSocketCommands.setRspHandler(messageHandler);

        // Must be true before the delayed check below runs, or that check shows nothing.
        isActive = true;

        initViews();

        // Sets todayMillis and weekday, which onStepHistoryReceived needs when the history reply arrives.
        requestMonthSteps();

        initCalendar();

        // 0 and 1 both mean there is no real target, so the ring starts empty instead of dividing
        // by zero or by the placeholder.
        if (stepsTarget == 0 || stepsTarget == 1) {
            progressPercent = 0;
        } else {
            progressPercent = (steps * 100) / stepsTarget;
        }
        //上圆圈动画效果
        restartProgressAnimation();

        //监听步数改变广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.example.utils.steps");
        // From Android 13 the receiver is registered as not exported. On older versions, only
        // senders holding AppUtils.RECEIVER_PERMISSION can reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter, AppUtils.RECEIVER_PERMISSION, null);
        }

        /**
         * 10秒后仍无历史数据则提示，目标为1时弹出设置目标对话框
         */
        messageHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (historyList == null && isActive) {
                    Toast.makeText(ActivitySport.this, getString(R.string.history_null), Toast.LENGTH_SHORT).show();
                }
                if (stepsTarget == 1 && !isShowed) {
                    LogUtil.logDebug("tag", "目标为1");
                    if (isActive) {
                        LogUtil.logDebug("tag", "目标为1，弹出框");
                        if (!isFinishing()) {
                            showTargetDialog();
                        }
                    }
                }
            }
        }, 10000);

        // The calculations return -1 when height or weight is an empty string. A missing value of
        // either kind therefore gives the same toast, whichever branch fires.
        if (calculateDistance(steps) == -1 && calculateEnergy(steps, child.getWeight()) == -1.0) {
            Toast.makeText(this, getString(R.string.sport_no_height_weight), Toast.LENGTH_LONG).show();
        } else if (calculateDistance(steps) == -1) {
            Toast.makeText(this, getString(R.string.sport_no_height_weight), Toast.LENGTH_LONG).show();
        } else if (calculateEnergy(steps, child.getWeight()) == -1) {
            Toast.makeText(this, getString(R.string.sport_no_height_weight), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 初始化界面控件并显示当天数据
     */
    private void initViews() {
        // The "child" extra must be present. Its imei keys the step database and the avatar cache,
        // and its id is sent with every server command.
        child = (Child) getIntent().getExtras().get("child");
        steps = DataBaseManager.getInstance(this).getTodaySteps(child.getImei());
        nameView = (TextView) findViewById(R.id.name_view);
        nameView.setText(child.getName());

        titleView = (TextView) findViewById(R.id.tv_title);

        starView = (StartView) findViewById(R.id.startview);
        // Allocated before showWeeklyReward below, which sums it; all zeros until history arrives.
        weekScores = new int[7];
        starView.setScore2(weekScores);

        remarkView = (TextView) findViewById(R.id.reward_view);
        showWeeklyReward();

        temp = (ImageView) findViewById(R.id.pen_modify);
        targetIcon = (ImageView) findViewById(R.id.iv_history_calender_state);

        leftView = (LinearLayout) findViewById(R.id.sport_history_left);
        rightView = (LinearLayout) findViewById(R.id.sport_history_right);
        // Starts hidden because index starts at 0, and no day is newer than today.
        rightView.setVisibility(View.INVISIBLE);
        back = (LinearLayout) findViewById(R.id.line_my_message_back);
        roundProgress = (RoundProgressBar) findViewById(R.id.history_target);
        targetView = (TextView) findViewById(R.id.target_view);
        targetLayout = (LinearLayout) findViewById(R.id.ll_sport_target);
        stepsView = (TextView) findViewById(R.id.steps_view);
        distanceView = (TextView) findViewById(R.id.distance_view);
        energyView = (TextView) findViewById(R.id.energy_view);

        ImageView avatar = (ImageView) findViewById(R.id.id_head);
        bottomView = (TextView) findViewById(R.id.tv_detail_msg);

        // Uses the cached avatar for this imei, or the default image when none is cached; both are
        // drawn as a circle.
        Bitmap head = ActivityPager.bitmapCache.get(child.getImei());
        if (head == null) {
            Bitmap def = BitmapFactory.decodeResource(getResources(), R.drawable.defualt_img);
            Drawable image = new CircleBitmapDrawable(def);
            avatar.setImageDrawable(image);
        } else {
            Drawable image = new CircleBitmapDrawable(head);
            avatar.setImageDrawable(image);
        }

        // 计算步数 卡路里 以及 路程

        stepsView.setText(steps + "");
        // stepsTarget is still 0 at this point, so the target reads "0" until the server's reply
        // or the dialog sets it.
        targetView.setText(stepsTarget + "");

        if (calculateDistance(steps) == -1) {
            distanceView.setText(getString(R.string.secret_text));
        } else {
            distanceView.setText(calculateDistance(steps) + "");
        }

        if (calculateEnergy(steps, child.getWeight()) == -1.0) {
            energyView.setText(getString(R.string.secret_text));
        } else {
            energyView.setText(calculateEnergy(steps, child.getWeight()) + "");
        }
        leftView.setOnClickListener(this);
        rightView.setOnClickListener(this);
        back.setOnClickListener(this);
        roundProgress.setOnClickListener(this);
        roundProgress.setCricleProgressColor(0xFFFF7243);
        roundProgress.setCricleColor(0xB5DD49);
        roundProgress.setTextSize(DateUtil.spToPx(ActivitySport.this, 48));
        roundProgress.setTextColor(Color.WHITE);
        roundProgress.setRoundWidth(DateUtil.dipToPx(this, 18));
    }

    //根据本周完成目标的天数设置奖励文字
    private void showWeeklyReward() {
        // Each entry of weekScores is 0 or 1, so the sum is the number of finished days this week.
        // For example, Monday, Tuesday, Thursday and Friday give 4, which picks sport_content1
        // with 4 formatted into it. This local count hides the animation field of the same name.
        int count = 0;
        for (int i = 0; i < weekScores.length; i++) {
            count += weekScores[i];
        }
        String getContent = "";
        if (count >= 4) {
            getContent = String.format(getString(R.string.sport_content1), count);
        } else {
            getContent = String.format(getString(R.string.sport_content2), count);
        }
        remarkView.setText(getContent);
    }


    /**
     * 处理长连接返回的消息
     */
    @SuppressLint("HandlerLeak")
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg == null)
                return;
            if (null != msg.obj) {
                String result = msg.obj.toString();

                switch (msg.what) {
                    case ResultCodes.MSG_REPLY_ERROR:
                        Toast.makeText(getApplicationContext(), result, Toast.LENGTH_SHORT).show();
                        break;

                    case ResultCodes.MSG_SPORT_TARGET_RECEIVED:
                        onStepTargetReceived(result);
                        break;

                    case ResultCodes.MSG_SPORT_TARGET_SET:
                        Toast.makeText(getApplicationContext(), result, Toast.LENGTH_SHORT).show();
                        LogUtil.logDebug("tag", "SportActivity2result=" + result);
                        break;

                    case ResultCodes.MSG_DAILY_ACTIVITY_RECEIVED:
                        onStepHistoryReceived(result);
                        LogUtil.logDebug("tag", "SportActivity2result=" + result);
                        break;

                    case ResultCodes.MSG_DAILY_ACTIVITY_CLEARED:
                        Toast.makeText(getApplicationContext(), result, Toast.LENGTH_SHORT).show();
                        break;

                    case ResultCodes.MSG_TRACKER_ACTIVITY_DELETED:
                        Toast.makeText(getApplicationContext(), result, Toast.LENGTH_SHORT).show();
                        break;

                    default:
                        break;
                }
            }
        }
    };

    int counter = 0;

    /**
     * 解析最近一个月的计步历史数据，点亮本周完成目标的星星
     */
    private void onStepHistoryReceived(String data) {
        LogUtil.logError("zdk", "接收到查询的历史数据====" + data);
        // A null reply or an empty array leaves historyList as it was. If it was still null, the
        // 10-second check will then report that there is no history.
        if (data == null || "[]".equals(data)) {
            return;
        }

        // The first reply creates the lists and later replies empty them, so repeated replies do
        // not pile up records.
        if (historyList == null) {
            historyList = new ArrayList<StepsTargetBeen>();
            completedDates = new ArrayList<String>();
        } else {
            historyList.clear();
            completedDates.clear();
        }
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(data);

            // Walks the array from last to first, so historyList holds the records in reverse
            // server order. The record dated today replaces the database count and the target with
            // the server's values.
            for (int i = jsonArray.length() - 1; i >= 0; i--) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                int sTime = jsonObject.optInt("steps");
                int sTarget = jsonObject.optInt("stepsTarget");
                String time = jsonObject.optString("activityDate");
                if (time.equals(DateUtil.formatDate(new Date(todayMillis)))) {
                    stepsTarget = sTarget;
                    steps = sTime;

                }
                historyList.add(new StepsTargetBeen(child.getId(), sTime, sTarget, time));
                // A day counts as finished only when its target is nonzero and its steps reach it.
                // With a target of 6000, 6000 steps qualify and 5999 do not.
                if (sTarget == 0 || sTime < sTarget) {
                    continue;
                }
                completedDates.add(time);
            }

            /**
             * 根据服务器数据 一周中符合的天数 将星星点亮
             */
            for (int i = 0; i <= weekday; i++) {
                for (String sDate : completedDates) {
                    if (sDate.equals(DateUtil.formatDate(new Date(todayMillis - (weekday - i) * 24 * 3600 * 1000)))) {
                        weekScores[i] = 1;
                    }
                }
            }

            // Redraws today's panel with the server's counts, then the stars and the reward text
            // from the new weekScores.
            refreshTodayViews();
            starView.setScore2(weekScores);
            showWeeklyReward();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理手表返回的目标数据
     */
    private void onStepTargetReceived(String data) {
        if (data == null || data == "") {
            return;
        }

        // "{}" means the watch has no target. The placeholder 1 is set, today is drawn with zero
        // steps and the dialog opens; isShowed stops the delayed check from opening it again. The
        // parse below then fails on the empty object, and the catch ends the method.
        if (data.equals("{}")) {
            steps = 0;
            stepsTarget = 1;
            index = 0;
            refreshTodayViews();
            showTargetDialog();
            isShowed = true;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            String wearerId = jsonObject.getString("wearerId");
            int stepsTarget = jsonObject.getInt("stepsTarget");
            // The reply is ignored unless wearerId matches the shown child. The target is saved to
            // preferences on every match. The views change only when the target differs, and
            // today's panel is redrawn only while index is 0, so a history day on screen is not
            // overwritten.
            if (child.getId().equals(wearerId)) {
                PreferenceHelper.setSportTarget(getApplicationContext(), stepsTarget);
                if (ActivitySport.this.stepsTarget != stepsTarget) {
                    ActivitySport.this.stepsTarget = stepsTarget;
                    if (index == 0) {
                        refreshTodayViews();
                    }
                    showWeeklyReward();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 动画效果
     */
    private void restartProgressAnimation() {

        // Cancels the previous task and timer so that two timers never write the ring at once.
        if (progressTask != null) {
            progressTask.cancel();
        }

        if (progressTimer != null) {
            progressTimer.cancel();
        }
        int max = progressPercent;

        // The ring jumps to the final value, then the timer restarts it from 0. It counts up one
        // step per millisecond tick and stops itself when count equals progressPercent; for 75 it
        // writes 0 through 75.
        roundProgress.setProgress(progressPercent);

        count = 0;
        progressTimer = new Timer();
        progressTask = new TimerTask() {
            @Override
            public void run() {
                roundProgress.setProgress(count);
                if (count == progressPercent) {
                    cancel();
                    progressTimer.cancel();
                    return;
                }
                count++;
            }
        };
        progressTimer.schedule(progressTask, 0, 1);
    }

    /**
     * 步数改变广播，刷新当天的星星和计步数据
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        // Re-reads today's count from the database on every broadcast. A real target (above 1)
        // that is reached lights today's star and records today as finished, even while a history
        // day is on screen.
        @Override
        public void onReceive(Context arg0, Intent arg1) {
            LogUtil.logError("tag", "接收到步数改变的广播");
            steps = DataBaseManager.getInstance(ActivitySport.this).getTodaySteps(child.getImei());
            if (stepsTarget > 1 && steps >= stepsTarget) {
                weekScores[weekday] = 1;
                starView.setScore2(weekScores);
                showWeeklyReward();
                completedDates.add(DateUtil.formatDate(new Date()));
            }
            if (index != 0) {
                return;
            }

            // Returns on 0 so the percentage below never divides by zero.
            if (stepsTarget == 0) {
                return;
            }

            int percent = (steps * 100) / stepsTarget;
            // The ring only animates upward, from the old percentage to the new one, capped at
            // 100; a ring already at 100 stays there. For example, going from 40 to 55 writes 40
            // through 55. Cancelling the old Timer also discards its pending task.
            if (progressPercent != 100 && percent > progressPercent) {
                if (progressTimer != null) {
                    progressTimer.cancel();
                }
                count = progressPercent;
                progressPercent = percent > 100 ? 100 : percent;
                progressTimer = new Timer();
                progressTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        roundProgress.setProgress(count);
                        if (count == progressPercent) {
                            cancel();
                            progressTimer.cancel();
                            return;
                        }
                        count++;
                    }
                }, 0, 1);
            }

            showTitleDate(DateUtil.formatDate(new Date()));
            targetView.setText(stepsTarget + "");

            if (calculateDistance(steps) == -1) {
                distanceView.setText(getString(R.string.secret_text));
            } else {
                distanceView.setText(calculateDistance(steps) + "");
            }

            stepsView.setText(steps + "");

            if (calculateEnergy(steps, child.getWeight()) == -1.0) {
                energyView.setText(getString(R.string.secret_text));
            } else {
                energyView.setText(calculateEnergy(steps, child.getWeight()) + "");
            }
        }
    };

    /**
     * 计算本周的星期序号，并查询最近30天的计步记录
     */
    private void requestMonthSteps() {
        // Created here so the receiver and the dialog can add to it before any history arrives.
        // Today is pre-marked only if steps already meet a nonzero target.
        completedDates = new ArrayList<String>();
        if (stepsTarget != 0 && steps >= stepsTarget) {
            completedDates.add(DateUtil.formatDate(new Date()));
        }
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        todayMillis = c.getTimeInMillis();

        showTitleDate(DateUtil.formatDate(new Date()));
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). Subtracting 2 gives Monday 0 through
        // Saturday 5, and Sunday's -1 becomes 6, so the week starts on Monday.
        weekday = c.get(Calendar.DAY_OF_WEEK) - 2;
        weekday = weekday == -1 ? 6 : weekday;

        //通过手表每日活动记录 时间节点计算
        Date dateFrom = new Date(todayMillis - 24L * 3600 * 1000 * 30);
        Date dateTo = new Date(todayMillis);

        String from = DateUtil.formatDate(dateFrom);
        String to = DateUtil.formatDate(dateTo);

        // 查询最近一个月的计步记录

        LogUtil.logError("tag", "dateFrom=" + from + "dateTo=" + to);

        // The history reply and the target reply are handled by the matching cases in
        // messageHandler, which onCreate has already registered.
        LongSocketCommands.sendDailyActivityRange(child.getId(), from, to);
        LongSocketCommands.sendGetSportTarget(child.getId());
    }

    /**
     * 移除未处理的消息和回调
     */
    @Override
    protected void onStop() {
        // Also removes the pending 10-second check, so it never runs after the screen has stopped,
        // not even on return.
        messageHandler.removeCallbacksAndMessages(null);
        super.onStop();
    }

    /**
     * 初始化日历控件
     */
    private void initCalendar() {
        // The popup is built once. Its arrows change the month and its label, and dismissing it
        // restores the target row, hides the detail text and resets the calendar to the current
        // month.
        final View v = LayoutInflater.from(this).inflate(R.layout.calendar_popuwindow, null);
        myCalendarView = (MyCalendarView) v.findViewById(R.id.calendarView);
        final TextView tv_month = (TextView) v.findViewById(R.id.id_year_month);
        tv_month.setText(myCalendarView.getYearAndmonth());
        View iv_left = v.findViewById(R.id.id_last_month);
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myCalendarView.previousMonth();
                tv_month.setText(myCalendarView.getYearAndmonth());
            }
        });
        View iv_right = v.findViewById(R.id.id_next_month);
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myCalendarView.nextMonth();
                tv_month.setText(myCalendarView.getYearAndmonth());
            }
        });

        myCalendarView.setOnItemClickListener(new CalendarDateListener());

        pop = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setOutsideTouchable(true);
        // Needs titleView, so initViews must run before this method.
        titleView.setOnClickListener(this);
        //设置消失监听
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                targetLayout.setVisibility(View.VISIBLE);
                bottomView.setVisibility(View.GONE);
                myCalendarView.resetToToday();
                targetIcon.setBackgroundResource(R.drawable.ic_calender_close);
            }
        });
    }

    @Override
    @SuppressLint("NewApi")
    public void onClick(View arg0) {
        int id = arg0.getId();
        // The left arrow moves one day older and the right arrow one day newer. Tapping the ring
        // opens the target dialog only while today is shown.
        if (id == R.id.sport_history_left) {
            goOlderDay();
        } else if (id == R.id.sport_history_right) {
            goNewerDay();
        } else if (id == R.id.history_target) {
            if (index != 0) {
                return;
            }
            showTargetDialog();
            isShowed = true;
        } else if (id == R.id.tv_title) {  //历史记录对话框
            LogUtil.logError("zdk", "completedDays:" + completedDates.size());
            // Hands the finished dates to the calendar only when some exist, and hides the target
            // row while the popup is open.
            if (completedDates.size() != 0) {
                myCalendarView.setCompletedDays(completedDates);
            }
            targetLayout.setVisibility(View.INVISIBLE);
            pop.showAsDropDown(titleView);
            targetIcon.setBackgroundResource(R.drawable.ic_calender_open);
        } else if (id == R.id.line_my_message_back) {
            LogUtil.logDebug(BaseMapFragment.TAG, "返回 count==" + count);
            count++;
            // The popup is dismissed and cleared before finishing, so it does not outlive the
            // window.
            if (pop != null) {
                pop.dismiss();
                pop = null;
            }
            finishWithAnimation();
        }
    }

    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2) {
        super.onActivityResult(arg0, arg1, arg2);

    }

    /**
     * Set whenever the target dialog has been opened by a tap or by a "{}" reply. While it is
     * true, the delayed check does not open the dialog.
     */
    private boolean isShowed = false;

    /**
     * 设置目标点击时的界面弹出
     */
    @SuppressLint("NewApi")
    private void showTargetDialog() {
        // A new dialog is built on each call, prefilled with the target text on screen, and the
        // keyboard is raised when it shows.
        targetDialog = new InputDialog(this);
        targetDialog.setCancelable(true);
        targetDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(targetDialog.getInputView(), 1);
            }
        });
        targetDialog.showInput(getString(R.string.title_hint), getString(R.string.text_set_recent_target), targetView.getText().toString(), getString(R.string.btn_ok), getString(R.string.btn_cancel), new InputDialog.InputListener() {
            @Override
            public void onConfirm(String data) {
                if (data == null || data == "" || data.length() == 0) {
                    Toast.makeText(getApplicationContext(), getString(R.string.target_no_zero), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Allowing at most 8 characters keeps parseInt within int range, since 99,999,999
                // is far below the int limit.
                if (data.length() > 8) {
                    Toast.makeText(getApplicationContext(), getString(R.string.text_nozuonodie), Toast.LENGTH_SHORT).show();
                    return;
                }
                // 0 and 1 are refused because the code uses them as markers for "no target".
                if (Integer.parseInt(data) == 0 || Integer.parseInt(data) == 1) {
                    Toast.makeText(getApplicationContext(), getString(R.string.target_no_zero), Toast.LENGTH_SHORT).show();
                } else {
                    targetView.setText(data);
                    stepsTarget = Integer.parseInt(data);
                    refreshTodayViews();
                    // Today's star and finished-day entry follow the new target right away. When
                    // steps fall short, every entry for today's date is removed, not just one.
                    if (steps >= stepsTarget) {
                        weekScores[weekday] = 1;
                        completedDates.add(DateUtil.formatDate(new Date()));
                    } else {
                        weekScores[weekday] = 0;
                        ArrayList<String> mutilateToday = new ArrayList<String>();
                        for (String s : completedDates) {
                            if (s.equals(DateUtil.formatDate(new Date()))) {
                                mutilateToday.add(s);
                            }
                        }
                        completedDates.removeAll(mutilateToday);
                    }
                    starView.setScore2(weekScores);
                    showWeeklyReward();
                    // The server's confirmation comes back as MSG_SPORT_TARGET_SET and is shown as
                    // a toast.
                    LongSocketCommands.sendSetSportTarget(child.getId(), data);
                }
            }
        }, InputType.TYPE_CLASS_NUMBER).show();
    }

    /**
     * 左右控制 进行时间查询
     */
    private void goNewerDay() {
        // Going below 0 restores index to 0 and does nothing else. At 0 the pen icon comes back,
        // the right arrow is hidden and the live today panel is redrawn.
        index--;
        LogUtil.logError("zdk", "index==" + index);
        if (index < 0) {
            index = 0;
            return;
        }
        if (index == 0) {

            temp.setVisibility(View.VISIBLE);
            rightView.setVisibility(View.INVISIBLE);

            refreshTodayViews();
            return;
        } else {
            leftView.setVisibility(View.VISIBLE);
        }

        // Shows the first record whose date ends with the date index days before todayMillis, or
        // an empty day when no record matches.
        if (historyList != null) {
            LogUtil.logError("tag", "sport_history_left" + historyList.size());
            for (StepsTargetBeen record : historyList) {
                if (record.getActivityDate().endsWith(DateUtil.formatDate(new Date(todayMillis - index * 24L * 3600 * 1000)))) {
                    showHistoryEntry(record);
                    return;
                }
            }
            showEmptyDay();
        } else {
            showEmptyDay();
        }
    }

    private void goOlderDay() {
        // Moving off today hides the pen icon and shows the right arrow.
        index++;
        temp.setVisibility(View.GONE);
        rightView.setVisibility(View.VISIBLE);

        // 如果超过30天的查询 将最后一个设为不可点击，并且给出提示语句
        if (index > 30) {
            // Past 30 days, index is clamped, a toast is shown and the left arrow is hidden.
            // goNewerDay shows the arrow again on the next move to a day other than today.
            index = 30;
            Toast.makeText(this, getString(R.string.not_query_more), Toast.LENGTH_SHORT).show();
            leftView.setVisibility(View.INVISIBLE);
            return;
        }

        if (historyList != null) {
            LogUtil.logError("tag", "sport_history_left" + historyList.size());
            for (StepsTargetBeen record : historyList) {
                if (record.getActivityDate().endsWith(DateUtil.formatDate(new Date(todayMillis - index * 24L * 3600 * 1000)))) {
                    showHistoryEntry(record);
                    return;
                }
            }
            showEmptyDay();
        } else {
            showEmptyDay();
        }
    }

    /**
     * 标题栏显示日期
     */
    private void showTitleDate(String date) {
        // The date string needs at least 8 characters, with the month at positions 4–5 and the day
        // at 6–7; the title shows them as month-day.
        String month = date.substring(4, 6);
        String day = date.substring(6, 8);
        titleView.setText(month + "-" + day + " " + getString(R.string.text_exercise));
    }


    /**
     * 刷新当天的计步数据显示
     */
    private void refreshTodayViews() {
        // With a target of 0 nothing is drawn yet. The placeholder 1 gives 0%; otherwise, for
        // example, 3000 of 6000 gives 50.
        if (stepsTarget == 0) {
            return;
        }
        progressPercent = stepsTarget == 1 ? 0 : (steps * 100) / stepsTarget;
        restartProgressAnimation();
        showTitleDate(DateUtil.formatDate(new Date()));
        targetView.setText(stepsTarget + "");


        if (calculateDistance(steps) == -1) {

            distanceView.setText(getString(R.string.secret_text));
        } else {

            distanceView.setText(calculateDistance(steps) + "");
        }
        stepsView.setText(steps + "");
        if (calculateEnergy(steps, child.getWeight()) == -1.0) {
            energyView.setText(getString(R.string.secret_text));
        } else {
            // A weight of "0" or "0.0" shows a toast asking to edit the child's details, and the
            // energy text is left unchanged.
            if (child.getWeight().equals("0") || child.getWeight().equals("0.0")) {
                Toast.makeText(this, getString(R.string.edit_child_for_activity), Toast.LENGTH_LONG).show();
            } else {
                energyView.setText(calculateEnergy(steps, child.getWeight()) + "");
            }
        }
    }


    private void showHistoryEntry(StepsTargetBeen record) {
        // A record with a target of 0 shows 0%. The percentage is not capped, so 9000 of 6000
        // animates up to 150.
        if (record.getStepsTarget() != 0) {
            progressPercent = (record.getSteps() * 100) / record.getStepsTarget();
        } else {
            progressPercent = 0;
        }
        restartProgressAnimation();
        showTitleDate(record.getActivityDate());
        targetView.setText(record.getStepsTarget() + "");

        if (calculateDistance(record.getSteps()) == -1) {
            distanceView.setText(getString(R.string.secret_text));
        } else {
            distanceView.setText(calculateDistance(record.getSteps()) + "");
        }

        stepsView.setText(record.getSteps() + "");

        if (calculateEnergy(record.getSteps(), child.getWeight()) == -1.0) {
            energyView.setText(getString(R.string.secret_text));
        } else {
            energyView.setText(calculateEnergy(record.getSteps(), child.getWeight()) + "");
        }
    }

    private void showEmptyDay() {
        progressPercent = 0;
        restartProgressAnimation();

        // The title still shows the selected date, worked out from index, while the figures show
        // the hidden-value text.
        showTitleDate(DateUtil.formatDate(new Date(todayMillis - index * 24L * 3600 * 1000)));
        targetView.setText("0");
        distanceView.setText(getString(R.string.secret_text));

        stepsView.setText(getString(R.string.secret_text));
        energyView.setText(getString(R.string.secret_text));
    }

    /**
     * 计算两个日期之间相差的天数
     */
    private int daysBetween(Date smdate, Date bdate) {
        // Both dates are cut to local midnight before subtracting, and the rounding keeps a 23- or
        // 25-hour day at 1. The result is positive when bdate is later: yesterday against now
        // gives 1, and a future date gives a negative number.
        Calendar cal = Calendar.getInstance();
        cal.setTime(smdate);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long time1 = cal.getTime().getTime();
        cal.setTime(bdate);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long time2 = cal.getTime().getTime();
        LogUtil.logError("tag", "getGapCount==" + time2 + "==" + time1);
        long between_days = Math.round((time2 - time1) / (1000.0 * 3600 * 24));
        return (int) between_days;
    }

    /**
     * 销毁时做响应的清理工作
     */
    @Override
    protected void onDestroy() {
        // Unregisters the receiver registered in onCreate and closes any open dialog. It also
        // clears isActive, so a delayed check that is still pending shows nothing.
        super.onDestroy();
        unregisterReceiver(receiver);
        if (targetDialog != null) {
            targetDialog.dismiss();
        }
        ActivityPager.activityList.remove(this);

        isActive = false;
    }

    /**
     * True from onCreate until onDestroy. The 10-second check reads it before showing its toast or
     * the dialog.
     */
    private boolean isActive;

    /**
     * 根据身高估算步长，计算行程(米)
     */
    private int calculateDistance(int step) {
        // An empty height gives -1. Otherwise the whole-number height picks a stride in meters by
        // band, and the distance is truncated to an int. For example, height 125 gives a 0.345
        // stride, so 5000 steps give 1725.
        String height = child.getHeight();
        if ("".equals(height)) {
            return -1;
        }
        int h = Integer.parseInt(height);
        double meters = 0.2;

        if (h <= 80) {
            meters = 0.2;
        } else if (h <= 90) {
            meters = 0.22;
        } else if (h <= 100) {
            meters = 0.235;
        } else if (h <= 110) {
            meters = 0.265;
        } else if (h <= 120) {
            meters = 0.305;
        } else if (h <= 130) {
            meters = 0.345;
        } else if (h <= 140) {
            meters = 0.39;
        } else if (h <= 150) {
            meters = 0.445;
        } else {
            meters = 0.48;
        }
        return (int) (step * meters);
    }

    /**
     * 根据体重和行程计算消耗的能量
     */
    private double calculateEnergy(int step, String weight) {
        // -1 when weight or height is missing. Example: weight 30 and 3450 m give 30 * 3450 / 1000
        // = 103.5. Weight is a number as the app sends it, whole or not ("19.5").
        if ("".equals(weight)) {
            return -1;
        }
        float w = Float.parseFloat(weight);
        int distance = calculateDistance(step);
        if (distance == -1) {
            return -1;
        }
        return w * distance * 1.0 / 1000;
    }

    /**
     * 动画方式退出Activity
     */
    private void finishWithAnimation() {
        // The transition is set right after finish() so that it applies to this exit.
        finish();
        overridePendingTransition(R.anim.push_left_int, R.anim.push_right_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key uses the same animated exit, and returning true consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithAnimation();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 日历控件日期点击回调
     */
    private class CalendarDateListener implements MyCalendarView.OnDateSelectedListener {

        @Override
        public void onDateSelected(Date date) {
            // The gap in days from the picked date to now. A future date gives a negative gap and
            // is ignored. For today, index is set to 1 so that goNewerDay steps it to 0 and shows
            // the live panel.
            int gapCountNow = daysBetween(date, new Date());
            if (gapCountNow == 0) {
                bottomView.setText(getString(R.string.target_today) + stepsTarget + getString(R.string.text_step) + "\n" + getString(R.string.actual_finished) + steps + getString(R.string.text_step));
                bottomView.setVisibility(View.VISIBLE);
                index = gapCountNow + 1;
                goNewerDay();
                return;
            } else if (gapCountNow < 0) { //大于
                return;
            }
            // For a past day, the detail text comes from the record with exactly that date, or
            // shows zeros when there is none.
            if (historyList == null || historyList.size() == 0) {
                bottomView.setText(getString(R.string.target_today) + "0" + getString(R.string.text_step) + "\n" + getString(R.string.actual_finished) + "0" + getString(R.string.text_step));
                bottomView.setVisibility(View.VISIBLE);
            } else {
                boolean hasTarget = false;
                for (StepsTargetBeen record : historyList) {
                    if (record.getActivityDate().equals(DateUtil.formatDate(date))) {
                        hasTarget = true;
                        String target = record.getStepsTarget() + "";
                        bottomView.setText(getString(R.string.target_today) + target + getString(R.string.text_step) + "\n" + getString(R.string.actual_finished) + record.getSteps() + getString(R.string.text_step));
                        bottomView.setVisibility(View.VISIBLE);
                        // index is set one away from the gap so that the following one-day move
                        // lands on it. For example, with a gap of 5 and index 0, index becomes 4
                        // and goOlderDay makes it 5; with a gap of 2 and index 5, index becomes 3
                        // and goNewerDay makes it 2.
                        if (gapCountNow > index) {
                            index = gapCountNow - 1;
                            goOlderDay();
                        } else {
                            index = gapCountNow + 1;
                            goNewerDay();
                        }
                        return;
                    }
                }
                if (!hasTarget) {
                    bottomView.setText(getString(R.string.target_today) + "0" + getString(R.string.text_step) + "\n" + getString(R.string.actual_finished) + "0" + getString(R.string.text_step));
                    bottomView.setVisibility(View.VISIBLE);
                }
            }
            // Same move for a day without a record. A gap above 30 reaches goOlderDay's clamp and
            // its toast.
            if (gapCountNow > index) {
                index = gapCountNow - 1;
                goOlderDay();
            } else {
                index = gapCountNow + 1;
                goNewerDay();
            }
        }
    }

}
