/*
 * Draws a month grid of six rows by seven columns under a weekday header, highlights the pressed
 * cell and the selected day range, colours today, and places a mark on completed days up to today.
 * Every onDraw first rebuilds dayNumbers and the cell offsets from currentMonth, and the drawing
 * and touch methods then read those values, so they are only valid after the first draw. Geometry
 * and paints live in CalendarStyle and are computed in onLayout, which must run before onDraw. A
 * touch-down resolves a cell to pressedDate, and touch-up turns it into a one-day selection
 * reported to the listener.
 */
package com.teldalia.kt.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.teldalia.kt.utils.DateUtil;
import com.teldalia.viva.kt.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class MyCalendarView extends View implements View.OnTouchListener {

    private final static String logTag = "MyCalendarView";

    /** 当前月份*/
    private Date                currentMonth;
    /**
     * Day-of-month number for each of the 42 cells, filled row by row; cells before
     * firstCellOffset and from lastCellIndex on belong to the neighbouring months.
     */
    private int[]               dayNumbers = new int[6*7];
    /** 当天*/
    private Date today;
    /** 点击选中的Date*/
    private Date pressedDate;
    /** 当前选中的起始日期*/
    private Date selectedStartDate;
    /** 当前选中的结束日期*/
    private Date selectedEndDate;
    
    private OnDateSelectedListener listener;

    /**
     * Shared scratch calendar; most methods overwrite its time with setTime before use, so no
     * value is relied on between calls.
     */
    private Calendar calendar;
    private CalendarStyle style;
    /** 当前月份第一天的起始位置，包含上个月空格*/
    private int                 firstCellOffset;
    /** 当前月份最后一天的结束位置，包含下个月空格，实际+1*/
    private int                 lastCellIndex;
    /** 当前点击位置*/
    private int                 pressedIndex;
    /** 日历表中第一格的日期*/
    private Date                monthStartDate;
    /** 日历表中最后一格的日期*/
    private Date                monthEndDate;
    
    /** 任务完成的日期列表*/
    private ArrayList<String>   completedDays;
    
    public MyCalendarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public MyCalendarView(Context context) {
        this(context, null);
    }

    public MyCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        today = new Date();
        selectedEndDate = today;
        selectedStartDate = today;
        currentMonth = today;
        calendar = Calendar.getInstance();
        calendar.setTime(currentMonth);
        style = new CalendarStyle();

        // initPaints needs density to size the grid line width.
        style.density = getResources().getDisplayMetrics().density;

        setBackgroundColor(style.backgroundColor);
        setOnTouchListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure specs are ignored: the view always takes the full screen width and
        // two fifths of the screen height, e.g. 1080 by 768 on a 1080 by 1920 screen.
        style.viewWidth = getResources().getDisplayMetrics().widthPixels;
        style.viewHeight = (getResources().getDisplayMetrics().heightPixels*2)/5;

        widthMeasureSpec = MeasureSpec.makeMeasureSpec(style.viewWidth, MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(style.viewHeight, MeasureSpec.EXACTLY);

        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        Log.d(logTag, "[onLayout] changed:" + (changed?"new size":"not change") + " left:"
                + l + " top:" + t + " right:" + r + " bottom:" + b);
        // Cell sizes, text sizes and paints all derive from the view size, so they are rebuilt
        // only when the size changes; onDraw relies on them already being set.
        if(changed) {
            style.initPaints();
        }
        super.onLayout(changed, l, t, r, b);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        Log.d(logTag, "onDraw");
        // Must run first because firstCellOffset, lastCellIndex, monthStartDate and monthEndDate
        // used below are computed here.
        updateDayNumbers();

        // Drawn before the marks and the day numbers, so both stay on top of the highlight.
        drawSelection(canvas);

        /* prepare date of today if needed. */
        int todayIndex = -1;
        calendar.setTime(currentMonth);
        // Year and month are compared as concatenated strings; todayIndex stays -1 when another
        // month is shown, which also disables the completed marks below.
        String currentYearAndMonth = "" + calendar.get(Calendar.YEAR) + calendar.get(Calendar.MONTH);
        calendar.setTime(today);
        String todayYearAndMonth = "" + calendar.get(Calendar.YEAR) + calendar.get(Calendar.MONTH);
        if (currentYearAndMonth.equals(todayYearAndMonth)) {
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // E.g. an offset of 3 and today being the 10th gives cell 12.
            todayIndex = firstCellOffset + day - 1;
        }

        canvas.drawPath(style.gridPath, style.gridPaint);

        //draw flags
        if (completedDays != null && completedDays.size() != 0) {
            // calendar still holds today here, so cell i maps to today minus (todayIndex - i)
            // days; any completed-day string ending with that formatted date marks the cell.
            for (int i = 0; i <= todayIndex; i++) {
                for (String date : completedDays) {
                    if (date.endsWith(DateUtil.formatDate(new Date(calendar.getTimeInMillis() - (todayIndex - i) * 86400000L)))) {
                        drawCompletedMark(canvas, i);
                    }
                }
            }
        }

        // Weekday labels sit at three quarters of the header height and are centred in each
        // column.
        float baseline = style.gridTop + (style.headerBottom*3)/4;
        for (int i = 0; i < style.weekTexts.length; i++) {
            float x = (i * style.columnWidth) + (style.columnWidth - style.weekdayTextPaint.measureText(style.weekTexts[i])) / 2;
            canvas.drawText(style.weekTexts[i], x, baseline, style.weekdayTextPaint);
        }


        for (int i = 0; i < (6 * 7); i++) {
            int color = style.textColor;
            // Days of the adjacent months are greyed, and today's cell overrides either colour
            // with selectedColor.
            if(isPreviousMonthCell(i)) {
                color = style.gridColor;
            } else if(isNextMonthCell(i)) {
                color = style.gridColor;
            }

            if (todayIndex != -1 && i == todayIndex) {
                color = style.selectedColor;
            }

            drawDayText(canvas, i, "" + dayNumbers[i], color);
        }

        super.onDraw(canvas);
    }
    
    @SuppressLint("NewApi")
    private void drawCompletedMark(Canvas canvas, int index) {
        // columnOf and rowOf are 1-based, hence the minus one when turning them into pixel
        // offsets.
        int c = columnOf(index);
        int r = rowOf(index);
        int l = (int) (style.columnWidth * (c - 1) + style.lineWidth);
        int t = (int) (style.gridTop + style.headerBottom + (r - 1) * style.rowHeight
                + style.lineWidth);
        int ri = (int) (l + style.columnWidth - style.lineWidth);
        int b = (int) (t + style.rowHeight - style.lineWidth);

        Drawable d = getResources().getDrawable(R.drawable.start_of_scrore_fill);
        // 水平居中，使标记区域为正方形
        int adjust = (Math.abs(ri-l)-Math.abs(b-t))/2;
        d.setBounds(l+adjust, t, ri-adjust, b);
        d.draw(canvas);
    }

    private void updateDayNumbers() {
        /* calc and update the day number */
        calendar.setTime(currentMonth);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7; Sunday is mapped to 8 and then every value drops
        // by one, so the offset is 1 to 7, column 0 is Sunday, and a month starting on Sunday gets
        // a full row of previous-month days.
        int dayIndex = calendar.get(Calendar.DAY_OF_WEEK);
        Log.d(logTag, "day in week:" + dayIndex);

        /* 计算第一天的起始位置，日历表中上个月空余格子的数目 */
        if (dayIndex == 1) {
            dayIndex += 7;
        }
        dayIndex--;

        firstCellOffset = dayIndex;
        dayNumbers[dayIndex] = 1;
        if (dayIndex > 0) {
            // Day 0 rolls back to the last day of the previous month; with offset 3 and a 30-day
            // previous month, cells 0 to 2 get 28, 29 and 30.
            calendar.set(Calendar.DAY_OF_MONTH, 0);
            int previousMonthDay = calendar.get(Calendar.DAY_OF_MONTH);
            for (int j = dayIndex - 1; j >= 0; j--) {
                dayNumbers[j] = previousMonthDay;
                previousMonthDay--;
            }
            // Moves calendar to the previous-month date in cell 0, so monthStartDate is the first
            // cell's date, keeping currentMonth's time of day.
            calendar.set(Calendar.DAY_OF_MONTH, dayNumbers[0]);
        }
        monthStartDate = calendar.getTime();

        calendar.setTime(currentMonth);
        calendar.add(Calendar.MONTH, 1);
        // Day 0 of the next month is the last day of the current one, which gives the month's
        // length.
        calendar.set(Calendar.DAY_OF_MONTH, 0);
        int daysInMonth = calendar.get(Calendar.DAY_OF_MONTH);
        for (int j = 1; j < daysInMonth; j++) {
            dayNumbers[j + dayIndex] = j + 1;
        }
        // Index of the first next-month cell; e.g. offset 3 and 31 days give 34, and cells 34 to
        // 41 get 1 to 8. As the offset is at most 7, this is at most 38, so next-month cells
        // always exist.
        lastCellIndex = dayIndex + daysInMonth;
        for (int j = lastCellIndex; j < dayNumbers.length; j++) {
            dayNumbers[j] = j - lastCellIndex + 1;
        }

        if(lastCellIndex < dayNumbers.length) {
            // calendar sits on the last day of the current month, so one more day moves it into
            // the next month before the last cell's day is set.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        calendar.set(Calendar.DAY_OF_MONTH, dayNumbers[dayNumbers.length-1]);
        monthEndDate = calendar.getTime();
    }

    private void drawDayText(Canvas canvas, int index, String day, int color) {
        int c = columnOf(index);
        int r = rowOf(index);

        style.dayTextPaint.setColor(color);
        // Baseline at three quarters of the cell height below the header; the text is centred
        // horizontally in its column.
        float baseline = style.gridTop + style.headerBottom + (r - 1)
                * style.rowHeight + (style.rowHeight*3)/4;
        float x = (style.columnWidth * (c - 1))+(style.columnWidth-style.dayTextPaint.measureText(day))/2;
        canvas.drawText(day, x, baseline, style.dayTextPaint);
    }

    private void drawCellBackground(Canvas canvas, int index, int color) {
        int c = columnOf(index);
        int r = rowOf(index);
        style.markPaint.setColor(color);
        // The rectangle is inset by the line width on its top and left so it does not cover the
        // grid lines.
        float l = style.columnWidth * (c - 1) + style.lineWidth;
        float t = style.gridTop + style.headerBottom + (r - 1)
                * style.rowHeight + style.lineWidth;
        float ri = l + style.columnWidth - style.lineWidth;
        float b = t + style.rowHeight - style.lineWidth;
        canvas.drawRect(l, t, ri, b, style.markPaint);
    }

    private void drawSelection(Canvas canvas) {
        // The pressed cell is painted before the range, so a pressed cell inside the range ends up
        // in the range colour.
        if(pressedDate != null) {
            drawCellBackground(canvas, pressedIndex, style.pressedColor);
        }

        // Nothing more to draw when the selected range lies wholly outside the dates shown in the
        // grid.
        if(selectedEndDate.before(monthStartDate) || selectedStartDate.after(monthEndDate)) {
            return;
        }
        /* 被选中的区域在起始与最后之间，或者起始日期与最后日期在同一个表中，最终都要得到选中区域的索引 */
        int index[] = {-1, -1};
        // Each block of cells is scanned with calendar set to the month those cells belong to;
        // later blocks are scanned only while the end date has not been found.
        calendar.setTime(currentMonth);
        calendar.add(Calendar.MONTH, -1);
        findSelectionIndices(0, firstCellOffset, calendar, index);
        if(index[1] == -1) { // end not found in previous month cells
            calendar.setTime(currentMonth);
            findSelectionIndices(firstCellOffset, lastCellIndex, calendar, index);
        }
        if(index[1] == -1) {
            calendar.setTime(currentMonth);
            calendar.add(Calendar.MONTH, 1);
            findSelectionIndices(lastCellIndex, 6*7, calendar, index);
        }
        // A start before the first cell or an end after the last clips the highlight to the grid
        // edges.
        if(index[0] == -1) {
            index[0] = 0;
        }
        if(index[1] == -1) {
            index[1] = 6*7-1;
        }

        for(int i = index[0]; i <= index[1]; i++) {
            drawCellBackground(canvas, i, style.rangeColor);
        }
    }

    private void findSelectionIndices(int loopStart, int loopEnd, Calendar calendar, int[] index) {
        for(int i = loopStart; i < loopEnd; i++) {
            // Dates are compared as whole Date values, including the time of day taken from the
            // calendar's current time, not just by day.
            calendar.set(Calendar.DAY_OF_MONTH, dayNumbers[i]);
            Date date = calendar.getTime();
            if(date.compareTo(selectedStartDate) == 0) {
                index[0] = i;
            }
            if(date.compareTo(selectedEndDate) == 0) {
                index[1] = i;
                // Scanning stops at the end match, so a start index is found only if the start
                // lies at or before the end in cell order.
                break;
            }
        }
    }
    
    public Date getSelectedStartDate() {
        return selectedStartDate;
    }
    
    public Date getSelectedEndDate() {
        return selectedEndDate;
    }

    private boolean isPreviousMonthCell(int index) {
        return (index < firstCellOffset);
    }

    private boolean isNextMonthCell(int index) {
        return (index >= lastCellIndex);
    }

    private int columnOf(int index) {
        // Both helpers return 1-based positions: index 9 is column 3, row 2.
        return (index%7 + 1);
    }

    private int rowOf(int index) {
        return (index/7 + 1);
    }

    public String getYearAndmonth() {
        calendar.setTime(currentMonth);
        // Calendar.MONTH is zero-based, hence the +1; the result is the year, a dash and the
        // unpadded month number.
        return calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1);
    }

    private void handleTouchDown(float x, float y) {
        // Touches on the header set nothing but still trigger a redraw.
        if(y > style.gridTop+style.headerBottom) {
            int column = (int) (Math.floor(x/style.columnWidth)+1);
            float H = y-(style.gridTop+style.headerBottom);
            // The row is 0-based (the +1-1 cancels) while the column is 1-based; e.g. x at 2.5
            // column widths and y at 1.5 row heights below the header gives column 3, row 1 and
            // index 9.
            int row = (int) (Math.floor(H/Float.valueOf(style.rowHeight))+1-1);
            int index = row*7+column-1;
            pressedIndex = index;
            Log.d(logTag, "downIndex:" + index);

            calendar.setTime(currentMonth);
            // The cell's region decides which month its day number belongs to before pressedDate
            // is built.
            if(isPreviousMonthCell(index)) {
                calendar.add(Calendar.MONTH, -1);
            } else if(isNextMonthCell(index)) {
                calendar.add(Calendar.MONTH, 1);
            }
            calendar.set(Calendar.DAY_OF_MONTH, dayNumbers[index]);
            pressedDate = calendar.getTime();
        }
        invalidate();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true for every event keeps the following move, up and cancel events coming to
        // this view.
        switch(event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            handleTouchDown(event.getX(), event.getY());
            break;
        case MotionEvent.ACTION_MOVE:
            break;
        case MotionEvent.ACTION_UP:
            // Up commits the pressed day as a single-day selection and clears the press so its
            // highlight disappears on redraw.
            if(pressedDate != null) {
            	selectedStartDate = selectedEndDate = pressedDate;
                listener.onDateSelected(pressedDate);
                pressedDate = null;
                invalidate();
            }
            break;
        case MotionEvent.ACTION_CANCEL:
            pressedDate = null;
            invalidate();
            break;
        }

        return true;
    }

    /**
     * Holds geometry, colours and paints; viewWidth and viewHeight come from onMeasure and the
     * rest from initPaints.
     */
    private class CalendarStyle {
        public int viewWidth;
        public int viewHeight;

        public Paint gridPaint;
        public Paint headerTextPaint;
        public Paint dayTextPaint;
        public Paint markPaint;
        public Paint headerFillPaint;
        public Paint weekdayTextPaint;
        public Path gridPath;

        public float density;
        public float lineWidth;
        public int backgroundColor = Color.parseColor("#FFFFFF");

        private int textColor = Color.BLACK;
        private int weekdayColor = Color.parseColor("#666666");
        private int gridColor = Color.parseColor("#CCCCCC");
        public int selectedColor = Color.RED;
        public int pressedColor = Color.parseColor("#CCFFFF");
        public int rangeColor = Color.parseColor("#99CCFF");
        public float columnWidth;
        public float rowHeight;
        public float gridTop;
        public float headerBottom;

        public String[] weekTexts;
        public String[] monthTexts;

        public CalendarStyle() {
            // One weekday label is drawn per entry of weekTexts, each in its own column.
            weekTexts = getResources().getStringArray(R.array.week_text);
            monthTexts = getResources().getStringArray(R.array.month_text);
        }

        public void initPaints() {
            // The header takes 0.7 of 1.3 times a seventh of the height and six rows share the
            // rest; for 700 pixels that is a 91-pixel header and rows of 101.5 pixels.
            float rowHeightTemp = viewHeight/7f;
            gridTop = 0;
            headerBottom = (float) (gridTop+(rowHeightTemp+(rowHeightTemp*0.3f))*0.7);
            rowHeight = (viewHeight-gridTop-headerBottom)/6;
            columnWidth = viewWidth/7f;

            gridPaint = new Paint();
            gridPaint.setColor(gridColor);
            gridPaint.setStyle(Paint.Style.STROKE);
            lineWidth = (float) (0.5 * density);
            // Half a density-independent pixel, but never under one pixel.
            lineWidth = (lineWidth < 1) ? 1 : lineWidth;
            gridPaint.setStrokeWidth(lineWidth);

            headerTextPaint = new Paint();
            headerTextPaint.setColor(textColor);
            headerTextPaint.setAntiAlias(true);
            float headerTextSize = rowHeight*.4f;
            Log.d(logTag, "text size:" + headerTextSize);
            headerTextPaint.setTextSize(headerTextSize);
            headerTextPaint.setTypeface(Typeface.DEFAULT_BOLD);

            weekdayTextPaint = new Paint();
            weekdayTextPaint.setColor(gridColor);
            weekdayTextPaint.setAntiAlias(true);
            float weekdayTextSize = headerBottom*.6f;
            weekdayTextPaint.setTextSize(weekdayTextSize);

            dayTextPaint = new Paint();
            dayTextPaint.setColor(textColor);
            dayTextPaint.setAntiAlias(true);
            float dayTextSize = rowHeight*.5f;
            dayTextPaint.setTextSize(dayTextSize);

            // The grid path is a single horizontal line along the bottom of the header.
            gridPath = new Path();
            gridPath.moveTo(0, headerBottom);
            gridPath.rLineTo(viewWidth, 0);
            headerFillPaint = new Paint();
            headerFillPaint.setAntiAlias(true);
            headerFillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            headerFillPaint.setColor(weekdayColor);

            markPaint = new Paint();
            markPaint.setAntiAlias(true);
            markPaint.setStyle(Paint.Style.FILL);
            // markPaint's colour is replaced on every drawCellBackground call.
            markPaint.setColor(style.rangeColor);
        }
    }
    
    /**
     * 选中日期改变的监听器
     */
    public interface OnDateSelectedListener {
        public void onDateSelected(Date date);
    }
    
    /**
     * 设置选中改变的监听器
     */
    public void setOnItemClickListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }
    
    /**
     * Entries are matched by suffix against DateUtil.formatDate output for each day of the current
     * month up to today.
     */
    public void setCompletedDays(ArrayList<String> days) {
        this.completedDays = days;
    }
    /**
     * 切换到上一月
     */
    public String previousMonth() {
        calendar.setTime(currentMonth);
        // Calendar.add keeps the day within the target month, e.g. the 31st becomes the 30th in a
        // 30-day month.
        calendar.add(Calendar.MONTH, -1);
        currentMonth = calendar.getTime();
        invalidate();
        return getYearAndmonth();
    }
    
    /**
     * 切换到下一月
     */
    public String nextMonth() {
        calendar.setTime(currentMonth);
        calendar.add(Calendar.MONTH, 1);
        currentMonth = calendar.getTime();
        invalidate();
        return getYearAndmonth();
    }
    
    /**
     * 重置到今天
     */
    public void resetToToday() {
        today = new Date();
        selectedEndDate = today;
        selectedStartDate = today;
        currentMonth = today;
        // A fresh Calendar picks up the current default time zone and locale.
        calendar = Calendar.getInstance();
        calendar.setTime(currentMonth);
        invalidate();
    }
}
