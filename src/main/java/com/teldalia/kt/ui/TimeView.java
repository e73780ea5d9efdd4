/*
 * Lets the user pick an hour and a minute on two cyclic wheels, each paired with a text view that
 * shows the selected label. The caller sets ranges with setRangeLimits and label steps with
 * setLabelFormat, then calls setSelection. setSelection builds descending label arrays, loads them
 * into the wheels and selects the initial values. After bindWheels, each wheel change parses the
 * chosen label back into high or low and updates the text. Each text view is hidden while its
 * wheel scrolls and shown again when scrolling ends.
 */
package com.teldalia.kt.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldalia.kt.timepick.ArrayWheelAdapter;
import com.teldalia.kt.timepick.OnWheelChangedListener;
import com.teldalia.kt.timepick.OnWheelScrollListener;
import com.teldalia.kt.timepick.WheelValueUtil;
import com.teldalia.kt.timepick.WheelView;
import com.teldalia.viva.kt.R;

public class TimeView extends RelativeLayout implements OnWheelChangedListener,
        OnWheelScrollListener {

    private String[] hourLabels;// 小时所有标签
    private String[] minuteLabels;// 分钟所有标签
    private String[] currentHourLabels;// 当前显示区域内小时标签
    private String[] currentMinuteLabels;// 当前显示区域内分钟标签
    private int lowHourLimit, highHourLimit, lowMinuteLimit, highMinuteLimit;
    /**
     * Must be set before setSelection, because the label arrays are built from them.
     */
    private int maxHour, maxMinute, minHour, minMinute;// 构造时小时与分钟标签的最大与最小值
    private int hourStep = 1;// 对应一个小时
    private int minuteStep = 1;// 对应一分钟
    private String hourSuffix = "";// 小时标签后缀
    private String minuteSuffix = "";// 分钟标签后缀

    private TextView hourText;
    private TextView minuteText;

    private WheelView hourWheel;
    private WheelView minuteWheel;

    private int high;// 小时滚轮当前选中的值
    private int low;// 分钟滚轮当前选中的值
    private int initialHigh;
    private int initialLow;

    public TimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 加载layout
        LayoutInflater.from(context).inflate(R.layout.layout2_loop, this, true);
        // 获取ui
        this.hourWheel = ((WheelView) findViewById(R.id.bens_hour));
        // Three rows are visible, and cyclic mode wraps scrolling past either end.
        this.hourWheel.setVisibleItems(3);
        this.hourWheel.setCyclic(true);
        this.hourText = ((TextView) findViewById(R.id.tv_bens_hours));
        this.minuteWheel = ((WheelView) findViewById(R.id.bens_minute));
        this.minuteWheel.setVisibleItems(3);
        this.minuteWheel.setCyclic(true);
        this.minuteText = ((TextView) findViewById(R.id.tv_bens_mins));
    }


    /**
     * Until this runs, wheel movement does not update high, low or the text views.
     */
    public void bindWheels() {
        // 绑定
        hourWheel.addChangingListener(this);
        minuteWheel.addChangingListener(this);
        hourWheel.addScrollingListener(this);
        minuteWheel.addScrollingListener(this);
    }

    public void setDefaultRange(int lowHourLimit, int highHourLimit, int lowMinuteLimit, int highMinuteLimit) {
        this.lowHourLimit = lowHourLimit;
        this.highHourLimit = highHourLimit;
        this.lowMinuteLimit = lowMinuteLimit;
        this.highMinuteLimit = highMinuteLimit;

    }

    public void setRangeLimits(int maxHour, int maxMinute, int minHour,
            int minMinute) {
        this.maxHour = maxHour;
        this.maxMinute = maxMinute;
        this.minHour = minHour;
        this.minMinute = minMinute;
    }

    public void setLabelFormat(int hourStep, int minuteStep, String hourSuffix,
            String minuteSuffix) {
        this.hourStep = hourStep;
        this.minuteStep = minuteStep;
        this.hourSuffix = hourSuffix;
        this.minuteSuffix = minuteSuffix;
    }

    /**
     * pad prefixes "0" to minute values below 10.
     */
    public void setSelection(int initialHigh, int initialLow, boolean pad) {
        this.initialHigh = initialHigh;
        this.initialLow = initialLow;
        this.high = this.initialHigh;
        this.low = this.initialLow;

        //generate hour labels
        hourLabels = new String[(maxHour - minHour) / hourStep + 1];
        int len = hourLabels.length;
        for (int i = 0; i < len; i++) {
            // Labels are in descending order, so wheel index 0 holds the maximum.
            int value = maxHour - i * hourStep;
            hourLabels[i] = value + hourSuffix;
        }

        //generate minute labels
        minuteLabels = new String[(maxMinute - minMinute) / minuteStep + 1];
        int len2 = minuteLabels.length;
        for (int i = 0; i < len2; i++) {
            int value = maxMinute - i * minuteStep;
            minuteLabels[i] = value + minuteSuffix;
            if (pad) {
                if (value < 10) {
                    minuteLabels[i] = "0" + value + minuteSuffix;
                }
            }
        }
        refreshHours();
        refreshMinutes(this.initialHigh);
    }

    private void refreshHours() {
        currentHourLabels = hourLabels;
        hourWheel.setAdapter(new ArrayWheelAdapter<CharSequence>(currentHourLabels));

        // 重设置滚轮上显示的值
        int len = currentHourLabels.length;
        // The text and the wheel are set from the same index, so they agree on the selected value.
        int selected = WheelValueUtil.getIndex(Integer.valueOf(high), currentHourLabels);
        hourText.setText("" + currentHourLabels[selected]);
        hourWheel.setCurrentItem(selected);
    }

    private void refreshMinutes(int newhigh) {
        currentMinuteLabels = minuteLabels;

        minuteWheel.setAdapter(new ArrayWheelAdapter<CharSequence>(currentMinuteLabels));

        // 重设置滚轮上显示的值
        int len = currentMinuteLabels.length;
        int selected = WheelValueUtil.getIndex(Integer.valueOf(low), currentMinuteLabels);
        minuteText.setText("" + currentMinuteLabels[selected]);
        minuteWheel.setCurrentItem(selected);
    }

    public int getHigh() {
        return high;
    }

    public int getLow() {
        return low;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        int id = wheel.getId();
        if (id == R.id.bens_hour) {
            // newValue indexes the current label array; parseLabel turns the label back into the
            // stored number.
            String value = currentHourLabels[newValue].toString();
            high = WheelValueUtil.parseLabel(value);
            hourText.setText(value);
        } else if (id == R.id.bens_minute) {
            String value = currentMinuteLabels[newValue].toString();
            low = WheelValueUtil.parseLabel(value);
            minuteText.setText(value);
        }
    }

    // 滚动开始
    @Override
    public void onScrollingStarted(WheelView wheel) {
        int id = wheel.getId();
        if (id == R.id.bens_hour) {
            hourText.setVisibility(INVISIBLE);
        } else if (id == R.id.bens_minute) {
            minuteText.setVisibility(INVISIBLE);
        }
    }

    // 滚动结束
    @Override
    public void onScrollingFinished(WheelView wheel) {
        int id = wheel.getId();
        int tempLowLimit = lowMinuteLimit;
        if (id == R.id.bens_hour) {
            hourText.setVisibility(VISIBLE);
            // The hour is read back from the shown text, then the minute wheel is rebuilt, which
            // reselects the stored low value.
            int currentHour = WheelValueUtil.parseLabel(hourText.getText().toString());
            refreshMinutes(currentHour);
        } else if (id == R.id.bens_minute) {
            minuteText.setVisibility(VISIBLE);

        }
    }

}
