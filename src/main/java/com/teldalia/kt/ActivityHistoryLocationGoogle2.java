/*
 * Shows one day of a tracked device's location history as markers on a Google map, with buttons to
 * step between points and between days. The day is held as the fromTime/toTime strings, whose
 * first eight characters are yyyyMMdd; a query for that range goes out through LongSocketCommands,
 * and the reply comes back to resultHandler, which parseHistory turns into markers plus the
 * index-aligned static lists latLngs, times, markerOptions and markers. refreshUi and selectPoint
 * then move the camera, update the counter and buttons, and call reverseGeocode. reverseGeocode
 * shows an address from AddressCache or starts a Geocoder thread whose result reaches
 * geocodeHandler tagged with the point's coordinate key.
 */
package com.teldalia.kt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.teldalia.kt.beens.Child;
import com.teldalia.kt.database.DataBaseManager;
import com.teldalia.kt.draw.MapHelper;
import com.teldalia.kt.longsocket.LongSocketCommands;
import com.teldalia.kt.ui.AppDialog;
import com.teldalia.kt.ui.LoadingDialog;
import com.teldalia.kt.ui.MyCalendarView;
import com.teldalia.kt.ui.StyleImageHelper;
import com.teldalia.kt.utils.AddressCache;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.kt.utils.DateFormatUtil;
import com.teldalia.kt.utils.LogUtil;
import com.teldalia.kt.utils.ResultCodes;
import com.teldalia.viva.kt.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.time.DateFormatUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks for the point and day arrows, the exit row and the clear-all button, all wired in
 * initMap. The title and calendar month buttons go to titleClickListener, and the zoom buttons go
 * to zoomClickListener.
 */
public class ActivityHistoryLocationGoogle2<E> extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "ActivityHistoryLocationGoogle2";

    private TextView timeText, addressView, dataText, titleView, titleText, visible_obj_count_row_tv, visible_obj_count_first_row_tv;

    private ImageView timeLeftImage, timeRightImage, dataLeftImage, dataRightImage;

    private LinearLayout timeLeftLayout, timeRightLayout, dataLeftLayout, dataRightLayout;

    private LoadingDialog loadingDialog;

    private GoogleMap googleMap;

    /**
     * Bounds of the queried day. loadHistoryRange and loadPreviousRange always make toTime the day
     * after fromTime, in yyyyMMdd000000 form, and every helper that reads them parses only the
     * first eight characters.
     */
    private String fromTime, toTime;

    private MapView mapView;


    private MyCalendarView calendarView;

    /**
     * totalCount is the reply's "count". selectedIndex is the point whose marker carries the
     * selected icon. currentIndex is the cursor moved by the point arrows and is -1 when the last
     * reply had no points.
     */
    private int totalCount, selectedIndex, currentIndex;

    /**
     * Read only by refreshPagedUi; nothing in this class assigns new values to them.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    /**
     * Point whose address is being shown. ReverseGeocodeRunnable copies it when constructed, and
     * geocodeHandler compares result keys against it.
     */
    LatLng selectedLatLng;

    private Child child;

    /**
     * The selected icon is fixed; the normal icon is picked per child in initMap from
     * StyleImageHelper.STYLE_SMALL_IMAGES.
     */
    BitmapDescriptor selectedMarkerIcon, normalMarkerIcon;

    private Thread geocodeThread;
    ActivityHistoryLocationGoogle2<E>.GeocodeTask geocodeTask;

    private TextView yearMonthText;
    private TextView clearAllButton;

    ImageView calendarStateImage;
    PopupWindow calendarPopup;

    /**
     * These are static, so they are shared by every instance of this activity. They stay
     * index-aligned: entry i of each list describes point i of the last parsed reply. parseHistory
     * clears and refills all four together, and selectPoint replaces markers in place so the sizes
     * never change.
     */
    private static final List<LatLng> latLngs = new ArrayList<LatLng>();
    private static final List<String> times = new ArrayList<String>();
    private static final List<MarkerOptions> markerOptions = new ArrayList<MarkerOptions>();
    private static final List<Marker> markers = new ArrayList<Marker>();

    ImageButton zoomInButton, zoomOutButton;
    float zoomLevel;
    String currentTimeText;

    /**
     * resultHandler is registered before anything else because initMap calls
     * loadHistoryRange(true), which sends today's query, and the reply is delivered through that
     * handler.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.google_history_location);
        LongSocketCommands.setRspHandler(resultHandler);
        titleText = (TextView) findViewById(R.id.gg_title);
        if (AppUtils.getLanguageCode(this) == 2) {
            titleText.setTextSize(17f);
        }
        // Shows today as yyyy-MM-dd until loadHistoryRange rewrites the title from fromTime in the
        // same form.
        titleText.setText(getTodayDate());
        initCalendarPopup();
        // initCalendarPopup has just set titleClickListener on this same view, and this line
        // replaces it. Both listeners open the calendar popup for this id.
        findViewById(R.id.gg_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCalendarPopup();
            }
        });
        // Must come after initCalendarPopup, because the first history reply reaches parseHistory,
        // which calls calendarPopup.dismiss().
        initMap(savedInstanceState);
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    // 初始化日历弹窗
    private void initCalendarPopup() {

        View linearLayout = LayoutInflater.from(this).inflate(R.layout.calendar_popuwindow, null);
        calendarView = (MyCalendarView) linearLayout.findViewById(R.id.calendarView);
        calendarView.setOnItemClickListener(new CalendarDateListener());
        // The popup spans the full width and wraps its height. Focusable, outside-touchable and a
        // transparent background together let a tap outside the popup close it.
        calendarPopup = new PopupWindow(linearLayout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        calendarPopup.setFocusable(true);
        calendarPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        calendarPopup.setOutsideTouchable(true);
        // Runs only after the popup is dismissed, so calendarStateImage, which is assigned at the
        // end of this method, is already set when it runs.
        calendarPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 关闭时恢复日历图标
            public void onDismiss() {
                calendarStateImage.setBackgroundResource(R.drawable.ic_calender_close);
            }
        });
        // This is the same gg_title view as titleText, so both fields refer to the one title.
        titleView = (TextView) findViewById(R.id.gg_title);
        titleView.setOnClickListener(titleClickListener);
        // The previous and next month arrows share titleClickListener, which moves calendarView
        // and refreshes yearMonthText.
        linearLayout.findViewById(R.id.id_last_month).setOnClickListener(titleClickListener);
        linearLayout.findViewById(R.id.id_next_month).setOnClickListener(titleClickListener);

        yearMonthText = (TextView) linearLayout.findViewById(R.id.id_year_month);
        yearMonthText.setText(calendarView.getYearAndmonth());

        calendarStateImage = (ImageView) findViewById(R.id.iv_history_calender_state);
    }

    /**
     * Sends a query for whatever fromTime and toTime currently hold, using the current time in
     * milliseconds as the serial. It shows no loading dialog itself, so onDateSelected calls
     * showLoadingAndRefresh right after it.
     */
    private void requestHistory() {
        String time = AppUtils.currentMillisString();
        LogUtil.logInfo(TAG, "开始时间>" + fromTime);
        LogUtil.logInfo(TAG, "结束时间>" + toTime);
        LongSocketCommands.sendLocationQueryRaw(time, child.getImei(), fromTime, toTime);
    }

    /**
     * Message code that refreshHandler treats as "close the loading dialog".
     */
    private static final int refreshWhat = 101;

    /**
     * The dialog is closed 1680 ms later even if no reply arrives. A history or error reply in
     * resultHandler can close it sooner.
     */
    private void showLoadingAndRefresh() {
        loadingDialog = new LoadingDialog(this).showLoading(R.drawable.refresh_normal);
        loadingDialog.setMessage(getString(R.string.dialog_message_history_location));
        loadingDialog.show();
        scheduleRefresh(1680);
    }

    /**
     * Removing pending messages first leaves at most one dismissal queued, so each call restarts
     * the delay. For example, a call at 0 ms followed by another at 1000 ms moves the dismissal
     * from 1680 ms to 2680 ms.
     */
    private void scheduleRefresh(long delayMillis) {
        refreshHandler.removeMessages(refreshWhat);
        Message msg = new Message();
        msg.what = refreshWhat;
        refreshHandler.sendMessageDelayed(msg, delayMillis);
    }

    /**
     * Shows the popup 30 ms later, anchored below the title bar, and switches the calendar icon to
     * its open state. The dismiss listener switches it back.
     */
    protected void showCalendarPopup() {
        Handler handler = new Handler();

        handler.postDelayed(new Runnable() {
            public void run() {
                if (calendarPopup != null) {
                    calendarPopup.showAsDropDown(findViewById(R.id.rl_history_title));
                    calendarStateImage.setBackgroundResource(R.drawable.ic_calender_open);
                }
            }
        }, 30);


    }

    /**
     * MapView must receive the activity lifecycle calls. mapView is created in initMap during
     * onCreate, so it is set before any of these run.
     */
    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        LogUtil.logInfo("tag", "map onPause");
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        LogUtil.logInfo("tag", "map onDestroy");
        mapView.onDestroy();
        super.onDestroy();
    }


    /**
     * Builds the MapView in code and passes it the saved state, then wires the controls, loads the
     * child record, and finally sends today's query.
     */
    private void initMap(Bundle savedInstanceState) {
        FrameLayout linearLayout = (FrameLayout) findViewById(R.id.ghl_MapRoot);
        mapView = new MapView(this);
        mapView.setLayoutParams(new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
        mapView.onCreate(savedInstanceState);
        linearLayout.addView(mapView);
        MapHelper helper = new MapHelper(this);
        googleMap = helper.setupGoogleMap(mapView, 1, false);

        findViewById(R.id.history_line_location).setOnClickListener(this);

        timeText = (TextView) findViewById(R.id.ghl_time);
        // Underlines the time text by adding the underline flag to its paint.
        timeText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        addressView = (TextView) findViewById(R.id.ghl_address);

        timeLeftImage = (ImageView) findViewById(R.id.ghl_time_left);
        timeRightImage = (ImageView) findViewById(R.id.ghl_time_right);
        timeLeftLayout = (LinearLayout) findViewById(R.id.line_ghl_time_left);
        timeRightLayout = (LinearLayout) findViewById(R.id.line_ghl_time_right);

        dataLeftImage = (ImageView) findViewById(R.id.ghl_data_left);
        dataRightImage = (ImageView) findViewById(R.id.ghl_data_right);
        dataLeftLayout = (LinearLayout) findViewById(R.id.line_ghl_data_left);
        dataRightLayout = (LinearLayout) findViewById(R.id.line_ghl_data_right);

        dataText = (TextView) findViewById(R.id.ghl_data);
        clearAllButton = (TextView) findViewById(R.id.tv_clear_all);
        // The clear-all button starts hidden, but its click handler is still wired below.
        clearAllButton.setVisibility(View.GONE);
        clearAllButton.setOnClickListener(this);


        timeLeftLayout.setOnClickListener(this);
        timeRightLayout.setOnClickListener(this);
        dataLeftLayout.setOnClickListener(this);
        dataRightLayout.setOnClickListener(this);

        // IMEI and account are read from preferences scoped by LongSocketCommands.userIndex and
        // used to load the child. loadChild must return a record, because child is dereferenced on
        // the following lines without a check.
        String imei = AppUtils.getStringPref(this, "current_imei", LongSocketCommands.userIndex);

        String account = AppUtils.getStringPref(this, "key_nameex", LongSocketCommands.userIndex);

        child = DataBaseManager.getInstance(this).loadChild(account, imei);

        selectedMarkerIcon = BitmapDescriptorFactory.fromResource(R.drawable.style1_012);
        // getMarkPickID() is used directly as an index into STYLE_SMALL_IMAGES, so it must be
        // within that array's bounds.
        normalMarkerIcon = BitmapDescriptorFactory.fromResource(StyleImageHelper.STYLE_SMALL_IMAGES[child.getMarkPickID()]);

        zoomInButton = (ImageButton) findViewById(R.id.ib_map_fangda_all_obj_loc);
        zoomOutButton = (ImageButton) findViewById(R.id.ib_map_suoxiao_all_obj_loc);


        zoomInButton.setOnClickListener(zoomClickListener);
        zoomOutButton.setOnClickListener(zoomClickListener);

        // Refreshing the zoom buttons on every camera change also covers pinch gestures and the
        // camera moves made in refreshUi and selectPoint.
        googleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                updateZoomButtons(cameraPosition.zoom);
            }
        });
        // Sets fromTime to today and toTime to tomorrow and sends the query. Since toTime is then
        // tomorrow, isNotAfterToday returns false, and the next-day arrow starts disabled.
        loadHistoryRange(true);
        if(isNotAfterToday(toTime)){
            setDataButtonEnabled(dataRightImage, true);
        }else {
            setDataButtonEnabled(dataRightImage, false);
        }

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // 查询前一个点的事件
        if (id == R.id.line_ghl_time_left) {
            // If the decrement goes below 0, only the arrow is disabled and no point is selected.
            // currentIndex is not restored, so it stays at -1.
            currentIndex--;
            if (currentIndex < 0) {
                setDataButtonEnabled(timeLeftImage, false);
            } else {
                selectPoint();
            }
            // 查询后一个点的事件
        } else if (id == R.id.line_ghl_time_right) {
            // Past the last point the arrow is disabled and currentIndex stays at latLngs.size(),
            // so no list is indexed with it.
            currentIndex++;
            if (currentIndex >= latLngs.size()) {
                setDataButtonEnabled(timeRightImage, false);
            } else {
                selectPoint();
            }
            // 查询前一天的
        } else if (id == R.id.line_ghl_data_left) {
            // loadPreviousRange shifts the window back one day. dataRightLayout's id matches no
            // branch in setDataButtonEnabled, so this only enables the layout; the arrow image's
            // background changes later in refreshUi.
            loadPreviousRange(false);
            setDataButtonEnabled(dataRightLayout,true);
            // 查询后一天的
        } else if (id == R.id.line_ghl_data_right) {
            // Advances the window one day. v is the layout, so as above only its enabled flag
            // changes. After stepping forward to today, toTime is tomorrow, and the arrow is
            // disabled.
            loadHistoryRange(false);
            if(isNotAfterToday(toTime)){
                setDataButtonEnabled(v, true);
            }else {
                setDataButtonEnabled(v, false);
            }

        } else if (id == R.id.history_line_location) {
            exitWithAnimation();
        } else if (id == R.id.tv_clear_all) {
            // On confirm, asks the server to delete this child's history by IMEI. The
            // MSG_HISTORY_LOCATIONS_DELETED reply then finishes the activity through
            // resultHandler.
            new AppDialog(this).showDeleteConfirm(new AppDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    LongSocketCommands.sendDTrackerLocation(child.getImei());
                }

                @Override
                public void onCancel() {
                }
            }).show();
        }
    }

    View.OnClickListener zoomClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The zoom is truncated to a whole level before comparing, so 12.7 is checked as 12.
            // The buttons are updated before the move, and onCameraChange updates them again
            // afterwards.
            float zoom = (int) googleMap.getCameraPosition().zoom;
            updateZoomButtons(zoom);
            if (v.getId() == R.id.ib_map_fangda_all_obj_loc) {
                googleMap.moveCamera(CameraUpdateFactory.zoomIn());
            }
            if (v.getId() == R.id.ib_map_suoxiao_all_obj_loc) {
                googleMap.moveCamera(CameraUpdateFactory.zoomOut());
            }
        }
    };

    /**
     * Uses exact float equality, and the minimum is checked first. At the minimum only zoom-out is
     * disabled and zoom-in is left as it was; at the maximum only zoom-in is disabled. Any other
     * level enables both buttons.
     */
    private void updateZoomButtons(float zoom) {
        if (zoom == googleMap.getMinZoomLevel()) {
            zoomOutButton.setEnabled(false);
            zoomOutButton.setBackgroundResource(R.drawable.map_zoon_suoxiao_enable);

        } else if (zoom == googleMap.getMaxZoomLevel()) {
            zoomInButton.setEnabled(false);
            zoomInButton.setBackgroundResource(R.drawable.map_zoon_fangda_enable);
        } else {
            zoomOutButton.setEnabled(true);
            zoomInButton.setEnabled(true);
            zoomOutButton.setBackgroundResource(R.drawable.map_zoon_suoxiao_selector);
            zoomInButton.setBackgroundResource(R.drawable.map_zoon_fangda_selector);
        }
    }

    // 解析历史数据
    private void parseHistory(String s, boolean isGoogleMap, long delay) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            // A non-empty day closes the calendar popup. With a count of 0 it stays open so
            // another day can be picked.
            int count = jsonObject.optInt("count");
            if(count!=0){
                calendarPopup.dismiss();
            }
            // The counter uses the server's "count", not the length of the list.
            totalCount = jsonObject.optInt("count");
            // All four lists and the map are cleared together so indices stay aligned.
            // googleMap.clear() removes the previous day's markers from the map.
            markerOptions.clear();
            times.clear();

            latLngs.clear();
            googleMap.clear();
            markers.clear();
            currentIndex = -1;
            // A missing "list" or a bad item throws JSONException. It is caught below, so the
            // points parsed up to that item stay on the map and refreshUi still runs.
            JSONArray jsonArray = jsonObject.getJSONArray("list");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                double lat = item.getDouble("lat");
                double lon = item.getDouble("lon");
                LatLng latLng = new LatLng(lat, lon);
                String time = item.getString("time");

                MarkerOptions option = new MarkerOptions();
                option.position(latLng);

                // The first point starts out selected. If the list is empty, currentIndex stays
                // -1, and refreshUi falls back to its no-history state.
                if (i == 0) {
                    option.icon(selectedMarkerIcon);
                    currentIndex = i;
                    selectedIndex = i;
                    selectedLatLng = latLng;
                    currentTimeText = AppUtils.formatTimestamp(time);
                } else {
                    option.icon(normalMarkerIcon);
                }

                markerOptions.add(option);
                times.add(time);
                latLngs.add(latLng);

                // The Marker returned for each option is stored at the same index, so selectPoint
                // can remove and re-add it later.
                Marker marker = googleMap.addMarker(option);
                markers.add(marker);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even after a JSON error, so the labels and buttons always reflect the cleared or
        // partly filled lists.
        refreshUi();
    }

    // 刷新UI
    private void refreshUi() {
        // With no point selected, the camera falls back to AppUtils' default coordinates and both
        // text views show the no-history message.
        if (selectedLatLng == null || currentIndex == -1) {
            selectedLatLng = new LatLng(AppUtils.defaultLatitude, AppUtils.defaultLongitude);
            currentTimeText = getString(R.string.message_no_history);
            addressView.setText(getString(R.string.message_no_history));
        }
        timeText.setText(currentTimeText);
        // An empty day disables both point arrows. Otherwise only the next arrow is enabled, and
        // the previous arrow keeps its current state.
        if (totalCount == 0) {
            setDataButtonEnabled(timeLeftImage, false);
            setDataButtonEnabled(timeLeftLayout, false);
            setDataButtonEnabled(timeRightImage, false);
            setDataButtonEnabled(timeRightLayout, false);
        } else {
            setDataButtonEnabled(timeRightImage, true);
            setDataButtonEnabled(timeRightLayout, true);
        }
        // For example, selectedIndex 0 with totalCount 25 shows "1/25"; an empty day shows "0/0".
        if (totalCount == 0) {
            dataText.setText("0" + "/" + totalCount);
        } else {
            dataText.setText((selectedIndex + 1) + "/" + totalCount);
        }

        // Enables both day arrows while the window ends no later than today. Otherwise only the
        // next-day arrow is disabled.
        if(isNotAfterToday(toTime)){
            setDataButtonEnabled(dataLeftImage, true);
            setDataButtonEnabled(dataRightImage, true);
        }else {
            setDataButtonEnabled(dataRightImage, false);
        }

        // Centers on the selected point, or on the fallback point, at zoom level 13.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(selectedLatLng, 13));
        // An address is looked up only when a real point is selected.
        if (currentIndex != -1) {
            reverseGeocode(selectedLatLng);
        }
    }

    /**
     * Paged version of refreshUi. It takes the page count from AppUtils.pageCount(totalCount,
     * pageSize) and, on the last page, disables the next-day arrow.
     */
    private void refreshPagedUi() {
        if (selectedLatLng == null || currentIndex == -1) {
            selectedLatLng = new LatLng(AppUtils.defaultLatitude * 1E6, AppUtils.defaultLongitude * 1E6);
            currentTimeText = getString(R.string.message_no_history);
            addressView.setText(getString(R.string.message_no_history));
        }
        timeText.setText(currentTimeText);

        if (pageIndex == 1) {
            // On the first page, index 0 or -1 disables the previous-point arrow; -1 also disables
            // the next-point arrow.
            if (currentIndex <= 0) {
                setDataButtonEnabled(timeLeftImage, false);
                if (currentIndex == -1) {
                    setDataButtonEnabled(timeRightImage, false);
                }
            }
        } else {
            setDataButtonEnabled(timeLeftImage, true);
        }

        int pageCount = AppUtils.pageCount(totalCount, pageSize);
        if (pageIndex >= pageCount) {
            setDataButtonEnabled(dataRightImage, false);
            if (latLngs.size() <= 1 || currentIndex >= latLngs.size()) {
                setDataButtonEnabled(timeRightImage, false);
            }
        }

        // Unlike refreshUi, the counter here is built from currentIndex.
        dataText.setText((currentIndex + 1) + "/" + totalCount);

        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(selectedLatLng, 13));
        if (currentIndex != -1) {
            reverseGeocode(selectedLatLng);
        }
    }

    // 加载历史轨迹范围
    private void loadHistoryRange(boolean today) {
        loadingDialog = new LoadingDialog(this).showLoading(R.drawable.refresh_normal);
        loadingDialog.setMessage(getString(R.string.dialog_message_history_location));
        loadingDialog.show();

        if (today) {
            fromTime = getTodayStamp();
        } else {
            fromTime = nextDay(fromTime);
        }
        titleText.setText(formatTitleDate(fromTime));
        toTime = nextDay(fromTime);
        String time = AppUtils.currentMillisString();

        LongSocketCommands.sendLocationQueryRaw(time, child.getImei(), fromTime, toTime);
    }

    // 加载上一天的历史记录
    private void loadPreviousRange(boolean today) {
        loadingDialog = new LoadingDialog(this).showLoading(R.drawable.refresh_normal);
        loadingDialog.setMessage(getString(R.string.dialog_message_history_location));
        loadingDialog.show();
        toTime = fromTime;
        fromTime = previousDay(fromTime);

        titleText.setText(formatTitleDate(fromTime));
        String serial = AppUtils.currentMillisString();
        LongSocketCommands.sendLocationQueryRaw(serial, child.getImei(), fromTime, toTime);
    }

    // 判断日期是否不晚于今天
    private boolean isNotAfterToday(String beat) {

        int year = Integer.parseInt(beat.substring(0, 4));
        int month_time = Integer.parseInt(beat.substring(4, 6));
        int day = Integer.parseInt(beat.substring(6, 8));

        String today = getTodayStamp();

        int todayYear = Integer.parseInt(today.substring(0, 4));
        int todayMonth = Integer.parseInt(today.substring(4, 6));
        int todayDay = Integer.parseInt(today.substring(6, 8));

        if (year != todayYear) {
            return year < todayYear;
        }
        if (todayMonth == month_time) {
            if (day > todayDay) {
                return false;
            }
        } else if (month_time > todayMonth) {
            return false;
        }
        return true;
    }

    // 时间点查询前一天的日期
    private String previousDay(String time) {
        String year = time.substring(0, 4);
        String month = time.substring(4, 6);
        String day = time.substring(6, 8);
        String endDay = "";


        if (day.equals("01")) {
            if (month.equals("01")) {
                year = "" + (Integer.parseInt(year) - 1);
                month = "12";
                endDay = maxDayOfMonth(Integer.parseInt(year), Integer.parseInt("12"));
            } else {
                // Months below 10 get a leading zero, so "03" minus one is written as "02".
                if ((Integer.parseInt(month) - 1) < 10) {
                    month = "0" + (Integer.parseInt(month) - 1);
                } else {
                    month = "" + (Integer.parseInt(month) - 1);
                }
                endDay = maxDayOfMonth(Integer.parseInt(year), Integer.parseInt(month));
            }
        } else {
            endDay = (Integer.parseInt(day) - 1) < 10 ? ("0" + (Integer.parseInt(day) - 1)) : ("" + (Integer.parseInt(day) - 1));
        }
        // The time part is always reset to 000000, whatever the input carried.
        return year + month + endDay + "000000";
    }

    // 获得某年某月最大天数
    private String maxDayOfMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        return "" + cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    // 获取今天时间戳字符串
    private String getTodayStamp() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd000000");
        Date date = new Date(System.currentTimeMillis());
        return sdf.format(date);
    }

    // 获取今天日期
    private String getTodayDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        return sdf.format(date);
    }


    // 点击查询后一天的日期
    private String nextDay(String s) {
        String year = s.substring(0, 4);
        String month = s.substring(4, 6);
        String day = s.substring(6, 8);
        String endDay = "";
        if (day.equals(maxDayOfMonth(Integer.parseInt(year), Integer.parseInt(month)))) {
            if (month.equals("12")) {
                endDay = "01";
                month = "01";
                year = "" + (Integer.parseInt(year) + 1);
            } else {
                endDay = "01";
                month = (Integer.parseInt(month) + 1) < 10 ? ("0" + (Integer.parseInt(month) + 1)) : ("" + (Integer.parseInt(month) + 1));
            }
        } else {
            String nextDay = "" + (Integer.parseInt(day) + 1);
            endDay = Integer.parseInt(nextDay) < 10 ? ("0" + (Integer.parseInt(nextDay))) : ("" + (Integer.parseInt(nextDay)));
        }

        return year + month + endDay + "000000";
    }

    // 界面时间样式
    private String formatTitleDate(String s) {
        String year = s.substring(0, 4);
        String month = s.substring(4, 6);
        String day = s.substring(6, 8);

        return year + "-" + month + "-" + day;
    }

    // 选择查询某个点
    private void selectPoint() {
        if (currentIndex == 0) {
            setDataButtonEnabled(timeLeftImage, false);
        } else {
            setDataButtonEnabled(timeLeftImage, true);
        }

        if (currentIndex >= latLngs.size() - 1) {
            setDataButtonEnabled(timeRightImage, false);
        } else {
            setDataButtonEnabled(timeRightImage, true);
        }

        // Each swap inserts a new marker at the index and then removes the shifted old entry at
        // index + 1, so the list length stays the same. For example, with 5 markers, selectedIndex
        // 1 and currentIndex 2, both entries are replaced in place. icon() also updates the stored
        // MarkerOptions.
        markers.get(currentIndex).remove();
        // 选择点更改选择图标,前一次的点更改正常图标
        markers.get(selectedIndex).remove();
        markers.add(selectedIndex, googleMap.addMarker(markerOptions.get(selectedIndex).icon(normalMarkerIcon)));
        markers.remove(selectedIndex + 1);
        markers.add(currentIndex, googleMap.addMarker(markerOptions.get(currentIndex).icon(selectedMarkerIcon)));
        markers.remove(currentIndex + 1);


        currentTimeText = AppUtils.formatTimestamp(times.get(currentIndex));
        timeText.setText(currentTimeText);

        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngs.get(currentIndex), 13));

        // Updated only after the swap, because the swap needs the previous selectedIndex.
        selectedIndex = currentIndex;
        selectedLatLng = latLngs.get(currentIndex);

        if (selectedIndex == -1) {
            dataText.setText("0" + "/" + totalCount);
        } else {
            dataText.setText((selectedIndex + 1) + "/" + totalCount);
        }

        reverseGeocode(latLngs.get(currentIndex));
    }

    // 逆地址解析
    @SuppressLint("NewApi")
    private void reverseGeocode(LatLng args) {
        if (geocodeTask != null) {
            if (!geocodeTask.isCancelled()) {
                geocodeTask.cancel(true);
            }
        }

        // The cache key is the latitude and longitude concatenated with no separator.
        // ReverseGeocodeRunnable and geocodeHandler build the key the same way.
        String cacheAddress = AddressCache.getCachedValue(ActivityHistoryLocationGoogle2.this, args.latitude + "" + args.longitude, "");

        if ("".equals(cacheAddress) && Geocoder.isPresent()) {
            // A new lookup thread starts for each point. Every result is tagged with the point it
            // was looked up for.
            if (selectedLatLng != null) {
                geocodeThread = new Thread(new ReverseGeocodeRunnable());
                geocodeThread.start();
            }
        } else {
            addressView.setText(cacheAddress);
        }

    }

    // 设置按钮可用状态及背景
    private void setDataButtonEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        int id = view.getId();
        if (id == R.id.ghl_data_left) {
            if (enabled) {
                view.setBackgroundResource(R.drawable.history_data_before_selector_ten);
                dataLeftLayout.setEnabled(enabled);
            } else {
                view.setBackgroundResource(R.drawable.history_data_before_ten_press);
            }
        } else if (id == R.id.ghl_time_left) {
            if (enabled) {
                view.setBackgroundResource(R.drawable.history_data_before_selector);
            } else {
                view.setBackgroundResource(R.drawable.history_data_before_press);
            }
            timeLeftLayout.setEnabled(enabled);
        } else if (id == R.id.ghl_time_right) {
            if (enabled) {
                view.setBackgroundResource(R.drawable.history_data_after_selector);
            } else {
                view.setBackgroundResource(R.drawable.history_data_after_press);
            }
            timeRightLayout.setEnabled(enabled);
        } else if (id == R.id.ghl_data_right) {
            if (enabled) {
                view.setBackgroundResource(R.drawable.history_data_after_selector_ten);
            } else {
                view.setBackgroundResource(R.drawable.history_data_after_ten_press);
            }
            dataRightLayout.setEnabled(enabled);
        }
    }

    /**
     * Handles the title, which opens the calendar; the exit row, which finishes the activity; and
     * the month arrows, which step calendarView and redraw the year and month header.
     */
    View.OnClickListener titleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.gg_title) {
                showCalendarPopup();

            } else if (id == R.id.history_line_location) {
                finish();

            } else if (id == R.id.id_last_month) {
                calendarView.previousMonth();
                yearMonthText.setText(calendarView.getYearAndmonth());

            } else if (id == R.id.id_next_month) {
                calendarView.nextMonth();
                yearMonthText.setText(calendarView.getYearAndmonth());

            }
        }
    };


    // 日历控件的条目选择点击事件
    private class CalendarDateListener implements MyCalendarView.OnDateSelectedListener {

        @Override
        public void onDateSelected(Date date) {
            // This pattern ends in eight literal zeros, so the strings are 16 characters long. The
            // helpers read only the first eight characters, so the date is still parsed correctly.
            toTime = DateFormatUtils.format(DateFormatUtil.getNextDayStart(date), "yyyyMMdd00000000");
            fromTime = DateFormatUtils.format(date, "yyyyMMdd00000000");
            LogUtil.logInfo(TAG, "fromTime==" + fromTime + "  toTime==" + toTime);
            calendarPopup.dismiss();
            titleView.setText(DateFormatUtils.format(date, "yyyy-MM-dd"));
            // Sends the query for the picked day, then shows the dialog with its 1680 ms automatic
            // dismissal.
            requestHistory();
            showLoadingAndRefresh();
        }
    }

    private void exitWithAnimation() {
        // The slide transition is set right after finish() so it applies to this exit.
        finish();
        overridePendingTransition(R.anim.push_left_int, R.anim.push_right_out);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same animated exit, and returning true stops the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitWithAnimation();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 封装的逆地址解析回调线程
    private class ReverseGeocodeRunnable implements Runnable {
        /**
         * The field initializer runs when the runnable is constructed on the UI thread, so a later
         * change of selection does not change what this lookup resolves.
         */
        private final LatLng point = selectedLatLng;

        @Override
        public void run() {
            LogUtil.logInfo("location", "ReverseGeocodingThread  解析历史位置");
            Geocoder locator = new Geocoder(ActivityHistoryLocationGoogle2.this);
            List<Address> addressList = null;
            // The thread looks up the selection captured when it was created, and the result is
            // tagged with that point's cache key.
            double lat = point.latitude;
            double lng = point.longitude;
            try {
                LogUtil.logInfo("location", "ActivityHistoryLocationGoogle 历史位置地址解析开始");
                // A blocking lookup asking for at most one result, which is why it runs on this
                // background thread.
                addressList = locator.getFromLocation(lat, lng, 1);
            } catch (Exception e) {
                e.printStackTrace();
                String text = AppUtils.reverseGeocode(point);
                addressText = text;
                LogUtil.logInfo("location", "-------HistoryLocationGoogle addressText==" + text);
                Message msg = Message.obtain();
                msg.what = 2;
                msg.obj = text;
                msg.getData().putString("key", point.latitude + "" + point.longitude);
                geocodeHandler.sendMessage(msg);
            }

            // When the lookup succeeds but finds nothing, nothing is posted, and the address view
            // keeps its previous text.
            if (addressList != null && addressList.size() > 0) {
                Address address = addressList.get(0);
                String country = address.getCountryName() == null ? "" : address.getCountryName();
                String cityLocality = address.getLocality() == null ? "" : address.getLocality();
                String cityName = address.getSubLocality() == null ? "" : address.getSubLocality();
                String street = address.getThoroughfare() == null ? "" : address.getThoroughfare();
                String streetNumber = address.getSubThoroughfare() == null ? "" : address.getSubThoroughfare();
                // Puts a space after the country; the locality, sub-locality, street and number
                // are joined with no separator.
                String format = "%s %s%s%s%s";
                // addressText is written on this background thread; geocodeHandler gets the text
                // from the message.
                String text = String.format(format, country, cityLocality, cityName, street, streetNumber);
                addressText = text;
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = text;
                msg.getData().putString("key", point.latitude + "" + point.longitude);
                geocodeHandler.sendMessage(msg);
            }
            LogUtil.logInfo("location", "ActivityHistoryLocationGoogle 历史位置地址解析结束  " + addressText);
            geocodeThread = null;
        }
    }

    /**
     * Created on the main thread as a field initializer, so results posted from the lookup threads
     * are handled where views can be updated.
     */
    private Handler geocodeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1 || msg.what == 2) {
                LogUtil.logInfo("location", "handler 解析历史数据");
                // The result is cached under the key of the point it was looked up for, using the
                // same key form as reverseGeocode, and shown only if that point is still selected.
                String text = (String) msg.obj;
                String key = msg.getData().getString("key");
                // A null text is neither cached nor shown.
                if (text != null) {
                    AddressCache.putCachedValue(ActivityHistoryLocationGoogle2.this, key, text);
                    if (selectedLatLng != null && key.equals(selectedLatLng.latitude + "" + selectedLatLng.longitude)) {
                        addressView.setText(text);
                    }
                }
            }
        }
    };

    /**
     * Written by the lookup threads and by GeocodeTask, and read in the final log line of
     * ReverseGeocodeRunnable.
     */
    String addressText = "";

    // 逆地址解析异步
    private class GeocodeTask extends AsyncTask {

        Context context;

        @Override
        protected Object doInBackground(Object[] params) {
            return reverseLookup((LatLng[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            showAddress((String) result);
        }

        public GeocodeTask(Context ctx) {
            context = ctx;
        }

        /**
         * Looks up the address for the given coordinates.
         *
         * @return the address text
         */

        protected String reverseLookup(LatLng... locations) {

            // Only the first location passed in is used. An IOException leaves addrList null, and
            // the method then returns whatever addressText already held.
            Geocoder geocoder = new Geocoder(context);
            double lat = locations[0].latitude;
            double lng = locations[0].longitude;
            List<Address> addrList = null;
            try {
                addrList = geocoder.getFromLocation(lat, lng, 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (addrList != null && addrList.size() > 0) {
                Address address = addrList.get(0);
                String country = address.getCountryName() == null ? "" : address.getCountryName();
                String cityLocality = address.getLocality() == null ? "" : address.getLocality();
                String cityName = address.getSubLocality() == null ? "" : address.getSubLocality();
                String street = address.getThoroughfare() == null ? "" : address.getThoroughfare();
                String streetNumber = address.getSubThoroughfare() == null ? "" : address.getSubThoroughfare();
                String format = "%s %s%s%s%s";
                addressText = String.format(format, country, cityLocality, cityName, street, streetNumber);
                AddressCache.putCachedValue(ActivityHistoryLocationGoogle2.this, selectedLatLng.latitude + "" + selectedLatLng.longitude, addressText);
            }
            return addressText;
        }


        protected void showAddress(String address) {
            addressView.setText(address);
        }
    }

    /**
     * Registered in onCreate as the receiver for socket replies. Errors show a toast and close the
     * dialog; history replies are parsed and then close the dialog; a deletion reply finishes the
     * activity.
     */
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ResultCodes.MSG_REPLY_ERROR:
                    String result = (String) msg.obj;
                    Toast.makeText(ActivityHistoryLocationGoogle2.this, "" + result, Toast.LENGTH_LONG).show();
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    break;
                case ResultCodes.MSG_HISTORY_LOCATIONS:
                    String rawData = (String) msg.obj;
                    LogUtil.logInfo(TAG, "位置信息>>" + rawData);
                    // The dialog is closed only after parseHistory and refreshUi have redrawn the
                    // markers and controls.
                    parseHistory(rawData, false, 2000);
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    break;
                case ResultCodes.MSG_HISTORY_LOCATIONS_DELETED:
                    finish();
                    break;
            }
        }
    };

    /**
     * Receives the delayed message queued by scheduleRefresh.
     */
    Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == refreshWhat) {
                // dismissLoading only dismisses the loading dialog if it is still showing.
                dismissLoading();
            }
        }
    };
}
