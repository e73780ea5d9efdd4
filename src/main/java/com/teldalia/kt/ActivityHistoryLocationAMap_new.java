/*
 * Shows one child's location history for a chosen day on an AMap map and can replay it as an
 * animated walk. onCreate wires the map and views, loads the child and the last stored location,
 * and then either requests that location's day or opens a calendar popup to pick one. Requests go
 * out through LongSocketCommands, and replies come back on messageHandler, which parses, thins and
 * sorts the records and puts one marker per record on the map. Playback is driven by the shared
 * fields historyRecords, currentIndex, currentRecord, markers, infoMarker and isWalking.
 * startWalkAnimation chains a camera pan, a zoom and a translate animation of the avatar overlay,
 * then advances and calls itself again. Addresses shown in info windows come from AddressCache or
 * from an asynchronous reverse-geocode query.
 */
package com.teldalia.kt;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.teldalia.kt.beens.Child;
import com.teldalia.kt.beens.HistoryLocation;
import com.teldalia.kt.beens.LastLocation;
import com.teldalia.kt.database.DataBaseManager;
import com.teldalia.kt.longsocket.LongSocketCommands;
import com.teldalia.kt.ui.BitmapUtils;
import com.teldalia.kt.ui.TouchInterceptLayout;
import com.teldalia.kt.ui.KidWalkView;
import com.teldalia.kt.ui.LoadingDialog;
import com.teldalia.kt.ui.MyCalendarView;
import com.teldalia.kt.utils.AddressCache;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.kt.utils.DateFormatUtil;
import com.teldalia.kt.utils.LogUtil;
import com.teldalia.kt.utils.MarkerBitmapUtil;
import com.teldalia.kt.utils.ResultCodes;
import com.teldalia.viva.kt.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ActivityHistoryLocationAMap_new extends BaseActivity {
    /**
     * Compared by removeRedundantPoints with the value AMapUtils.calculateLineDistance returns
     * between an anchor record and a later one.
     */
    static final int DISTANCE_THRESHOLD = 500;
    private static String TAG = "ActivityHistoryLocationAMap2";
    /**
     * The only message code delayHandler acts on. scheduleRefresh removes pending messages with
     * this code before sending, so at most one poll is queued at a time.
     */
    final int REQUEST_CODE = 101;
    TextView timeText;
    TextView addressText;
    ImageView roundCornerImage;
    PolylineOptions polylineOptions;
    Polyline polyline;
    LastLocation lastLocation;
    List<HistoryLocation> pendingRecords;
    private MapView mapView;
    private AMap aMap;
    private Child child;
    /**
     * Always historyRecords.get(currentIndex) as set by selectCurrentRecord. When the list is
     * empty it keeps its previous value.
     */
    private HistoryLocation currentRecord;
    private List<HistoryLocation> historyRecords;
    /**
     * Playback position in historyRecords. It also indexes markers, because addHistoryMarkers
     * builds one marker per record in the same order.
     */
    private int currentIndex;
    private GeocodeSearch routeSearch;
    private LoadingDialog loadingDialog;
    private LinearLayout beginWalkingLayout;
    private KidWalkView kidWalkView;
    private LinearLayout rootLayout;
    private View contentView;
    private FrameLayout mapRunLayout;
    private String startTime;
    private String endTime;
    /**
     * Target of the current walk step. It is set before zooming and read after the zoom finishes,
     * and it is cleared when the last record is reached.
     */
    private LatLng nextPoint;
    /**
     * Set together with selectedRecord by loadAddressForRecord and read by routeListener when the
     * reverse-geocode reply arrives, so a reply fills in the most recently tapped marker.
     */
    private Marker selectedMarker;
    private HistoryLocation selectedRecord;
    TranslateAnimation walkAnimation;
    MyCalendarView calendarView;
    PopupWindow calendarPopup;
    TextView titleText;
    TextView yearMonthText;
    TextView beginPlayText;
    BitmapDescriptor markerDescriptor;
    ImageView calendarStateIcon;
    Bitmap avatarBitmap;
    /**
     * One marker per entry in historyRecords, at the same index. startWalkAnimation reveals
     * markers.get(currentIndex) as playback advances.
     */
    ArrayList<Marker> markers;
    private ArrayList<Point> screenPoints;
    private boolean isWalking;
    /**
     * Anchor index for removeRedundantPoints, which moves it past the end of the list. The
     * response handler sets it back to 0.
     */
    int removeStartIndex = 0;
    /**
     * Set false by sendHistoryRequest and true once a history reply has been handled. delayHandler
     * polls it to decide when to close the loading dialog.
     */
    boolean dataLoaded = false;
    FrameLayout mapParent;
    TouchInterceptLayout bottomInterceptView;
    /**
     * Receives socket replies once initHeader has registered it with LongSocketCommands.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ResultCodes.MSG_HISTORY_LOCATIONS_DELETED:
                    // A deletion notice closes the page with the same transition as the back key.
                    exitPage();
                    break;
                case ResultCodes.MSG_HISTORY_LOCATIONS:
                    // Playback is stopped first so that no pending animation callback walks over
                    // the list that is about to be replaced.
                    resetWalking();
                    String data = (String) msg.obj;
                    // Keeps everything after the first '#'. For example, "abc#payload" yields
                    // "payload". With no '#', indexOf returns -1 and the whole string is kept.
                    String dataSource = data.substring(data.indexOf("#") + 1, data.length());
                    onHistoryReceived(dataSource);
                    clearPolyline();
                    dataLoaded = true;
                    currentIndex = 0;
                    removeStartIndex = 0;
                    // Old markers are destroyed before the new day's markers are added.
                    // selectCurrentRecord then points currentRecord at index 0, and the camera
                    // centres there.
                    clearMarkers();
                    addHistoryMarkers();
                    selectCurrentRecord();
                    moveToCurrentRecord();
                    break;
                case ResultCodes.MSG_REPLY_ERROR:
                    // Closes the loading dialog and shows the server's error text as a long toast.
                    dismissLoading();
                    String error = (String) msg.obj;
                    Toast.makeText(ActivityHistoryLocationAMap_new.this, "" + error, Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };
    /**
     * Handles reverse-geocode replies started by a marker tap. It fills the tapped marker's title
     * and address and re-shows its info window so createInfoWindow renders the new text.
     */
    GeocodeSearch.OnGeocodeSearchListener routeListener = new GeocodeSearch.OnGeocodeSearchListener() {
        @Override
        public void onRegeocodeSearched(RegeocodeResult result, int errorCode) {
            if (errorCode == 0 && result != null && null != result.getRegeocodeAddress() && null != result.getRegeocodeAddress().getFormatAddress()) {
                String add = result.getRegeocodeAddress().getFormatAddress();
                LogUtil.logInfo(TAG, "获取地址2》》》" + add);
                if (selectedMarker != null) {
                    selectedMarker.setTitle(DateFormatUtil.formatTimeOfDay(selectedRecord.location.getTime()));
                    selectedMarker.setSnippet(add);
                    selectedMarker.showInfoWindow();
                }
                // The key is taken from the point that was queried.
                LatLonPoint queried = result.getRegeocodeQuery().getPoint();
                // The key is latitude and longitude concatenated as strings, the same form
                // fetchAddress and loadAddressForRecord look up. For example, 22.5 and 114.1 give
                // "22.5114.1".
                AddressCache.putCachedValue(ActivityHistoryLocationAMap_new.this, "" + queried.getLatitude() + queried.getLongitude(), add);
            }
        }

        @Override
        public void onGeocodeSearched(GeocodeResult result, int resultCode) {

        }

        ;
    };
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            // Play/pause button. With no records it only shows a toast and leaves isWalking
            // unchanged.
            if (viewId == R.id.line_history_begin_walking) {
                if (historyRecords == null || historyRecords.isEmpty()) {
                    Toast.makeText(ActivityHistoryLocationAMap_new.this, "当前无历史位置记录,请选择别的日期", Toast.LENGTH_LONG).show();
                    return;
                }
                isWalking = !isWalking;
                if (isWalking) {
                    // Pressing play at the last record restarts from the first. The next check
                    // then also matches, so all markers are hidden and the polyline is removed
                    // before the walk starts.
                    if (currentIndex == historyRecords.size() - 1) {
                        currentIndex = 0;
                        clearMarkerSelection();
                        clearPolyline();
                    }
                    if (currentIndex == 0) {
                        clearMarkerSelection();
                        clearPolyline();
                    }
                    selectCurrentRecord();
                    beginPlayText.setBackgroundResource(R.drawable.ic_walking_stop);
                    // The walk and the gesture lock start only when neither coordinate of the
                    // current record equals AppUtils' default coordinates.
                    if (currentRecord.latLng.latitude != AppUtils.defaultLatitude && currentRecord.latLng.longitude != AppUtils.defaultLongitude) {
                        setMapGesturesEnabled(false);
                        startWalkAnimation(currentRecord.latLng);
                    }
                    // bottomInterceptView is visible only during playback. Pausing, resetWalking
                    // and the end of playback all hide it again.
                    bottomInterceptView.setVisibility(View.VISIBLE);
                } else {
                    // Pausing stops the overlay's translate animation. isWalking is already false,
                    // so the pending camera and animation callbacks return early instead of
                    // advancing.
                    mapRunLayout.clearAnimation();
                    setMapGesturesEnabled(true);
                    beginPlayText.setBackgroundResource(R.drawable.ic_walking_begin);
                    bottomInterceptView.setVisibility(View.GONE);
                }
            } else if (viewId == R.id.gg_title) {
                // Tapping the title reuses loadLastDayOrShowCalendar. Because lastLocation is
                // nulled after its first use, this opens the calendar.
                loadLastDayOrShowCalendar();
            } else if (viewId == R.id.history_line_location) {
                finish();
            } else if (viewId == R.id.id_last_month) {
                calendarView.previousMonth();
                yearMonthText.setText(calendarView.getYearAndmonth());
            } else if (viewId == R.id.id_next_month) {
                calendarView.nextMonth();
                yearMonthText.setText(calendarView.getYearAndmonth());
            }
        }
    };

    /**
     * historyRecords starts as an empty list, so size and isEmpty checks work before the first
     * reply arrives.
     */
    public ActivityHistoryLocationAMap_new() {
        this.historyRecords = new ArrayList<>();
        this.currentIndex = 0;
        screenPoints = new ArrayList<>();
        isWalking = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. initHeader needs roundCornerImage from initViews, moveToLastLocation
        // needs child from initHeader and aMap from initMap, and loadLastDayOrShowCalendar uses the
        // lastLocation loaded just before it and titleText.
        super.onCreate(savedInstanceState);
        // The inflated root is kept in contentView as well as set as the content view.
        contentView = LayoutInflater.from(this).inflate(R.layout.amap_history_location, null);
        setContentView(contentView);
        initMap(savedInstanceState);
        initViews();
        initHeader();
        moveToLastLocation();
        loadLastDayOrShowCalendar();
    }

    /**
     * Sets the static HistoryLocation.bounds descriptor, parses the payload into records, thins
     * them with removeRedundantPoints (which also sorts them), and finally makes each record its
     * own tag.
     */
    protected void onHistoryReceived(String dataSource) {
        HistoryLocation.bounds = BitmapDescriptorFactory.fromResource(R.drawable.ic_history_circle_mark_lbs);
        historyRecords = HistoryLocation.parseHistoryList(dataSource);
        LogUtil.logInfo(TAG, "历史位置数据长度》" + historyRecords.size());
        removeRedundantPoints();
        bindRecordSelf();
    }

    /**
     * Each record's tag refers to the record itself. markerTapListener compares tags with
     * marker.getObject(), and createInfoWindow casts marker.getObject() to HistoryLocation, so the stored tag must
     * be a HistoryLocation.
     */
    private void bindRecordSelf() {
        for (int i = 0; i < historyRecords.size(); i++) {
            historyRecords.get(i).tag = historyRecords.get(i);
        }
    }

    /**
     * The icon follows getLocateType: 0 uses the _gps drawable, 1 the _lbs drawable and 2 the
     * _wifi drawable. Any other value leaves the descriptor null. Each marker carries the record's
     * tag as its object, which markerTapListener and createInfoWindow rely on.
     */
    void addHistoryMarkers() {
        if (markers == null) {
            markers = new ArrayList<>();
        } else {
            markers.clear();
        }
        for (int i = 0; i < historyRecords.size(); i++) {
            BitmapDescriptor descriptor = null;
            if (historyRecords.get(i).location.getLocateType() == 0) {
                descriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_history_circle_mark_gps);
            } else if (historyRecords.get(i).location.getLocateType() == 1) {
                descriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_history_circle_mark_lbs);
            } else if (historyRecords.get(i).location.getLocateType() == 2) {
                descriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_history_circle_mark_wifi);
            }
            Marker marker = aMap.addMarker(new MarkerOptions()
                    .icon(descriptor).position(historyRecords.get(i).latLng));
            marker.setObject(historyRecords.get(i).tag);
            markers.add(marker);
            // Markers start visible. Playback hides them all with clearMarkerSelection and shows
            // them again one by one.
            markers.get(i).setVisible(true);
        }
        mapView.invalidate();
    }

    /**
     * Thins the sorted track in place, one anchor per call. The anchor is the record at
     * removeStartIndex. Later records within an hour of it are dropped when AMapUtils.calculateLineDistance gives less
     * than DISTANCE_THRESHOLD (500) to it. The anchor then advances by one and the method recurses
     * until removeStartIndex passes the end, so recursion depth grows with the list size. For
     * example, with an anchor at 08:00, a record at 08:20 scoring 300 is dropped, one scoring 600
     * is kept, and a record at 09:05 ends the pass.
     */
    private void removeRedundantPoints() {
        if (historyRecords != null) {
            LogUtil.logInfo(TAG, "从下标：" + removeStartIndex + " 开始移除");
            if (removeStartIndex >= 0 && removeStartIndex < historyRecords.size()) {
                // Sorting happens on every recursive pass, so anchors and time gaps are always
                // taken in the list's natural order.
                Collections.sort(historyRecords);
                List<HistoryLocation> redundantList = new ArrayList<HistoryLocation>();
                Loop:
                for (int i = removeStartIndex; i < historyRecords.size(); i++) {
                    // The anchor is never compared with itself.
                    if (i == removeStartIndex) {
                        continue;
                    }
                    String referenceTime = historyRecords.get(removeStartIndex).location.getTime();
                    long diff = DateFormatUtil.calculateDateDifference(historyRecords.get(i).location.getTime(), referenceTime);
                    // 3600 * 1000 is one hour in milliseconds. Because the list is sorted, later
                    // records would be farther away in time, so the pass stops at the first record
                    // beyond the hour.
                    if (diff > 3600 * 1000) {// 与基准点相隔超过1个小时，结束本轮移除
                        LogUtil.logInfo(TAG, "跳出移除循环！");
                        break Loop;
                    }
                    float distance = AMapUtils.calculateLineDistance(historyRecords.get(removeStartIndex).latLng, historyRecords.get(i).latLng);

                    if (distance < DISTANCE_THRESHOLD) {
                        // The final record of the list is never dropped, so the track's end point
                        // survives. For example, three records 10 minutes and a short distance
                        // apart: anchor 0 drops index 1 but keeps index 2, leaving two records.
                        if (i != historyRecords.size() - 1) {
                            redundantList.add(historyRecords.get(i));
                        }
                    }
                }
                // Removal is done after the loop, so indices stay stable while scanning.
                historyRecords.removeAll(redundantList);
                removeStartIndex++;
                LogUtil.logInfo(TAG, "移除点后,集合的长度》" + historyRecords.size());
                removeRedundantPoints();
                return;
            } else {
                LogUtil.logInfo(TAG, "最终集合长度》" + historyRecords.size());
            }
        }
    }

    /**
     * Only touches infoMarker during playback. The title spans from the current record's time to
     * the next record's time; at the last record both times come from the last record. A blank
     * address leaves the existing snippet in place.
     */
    private void updateWalkInfoWindow(String add) {
        if (!isWalking) return;
        String formerTime = DateFormatUtil.formatTimeWithSeparators(currentRecord.location.getTime());
        String latterTime = DateFormatUtil.formatTimeWithSeparators(currentIndex + 1 < historyRecords.size() ? historyRecords.get(currentIndex + 1).location.getTime() : historyRecords.get(historyRecords.size() - 1).location.getTime());
        infoMarker.setTitle(formerTime + " - " + latterTime);
        if (StringUtils.isNotBlank(add)) {
            infoMarker.setSnippet(add);
        }
        infoMarker.showInfoWindow();
    }

    /**
     * Used by playback. A cached address is shown at once. On a miss, an asynchronous
     * reverse-geocode query with a 200 radius and the "autonavi" type is sent, and the window is
     * shown meanwhile with the time only; addressListener later adds the address.
     */
    private void fetchAddress(LatLng latLng) {
        if (latLng == null) return;
        // Skipped only when both coordinates equal the defaults.
        if (latLng.latitude != AppUtils.defaultLatitude || latLng.longitude != AppUtils.defaultLongitude) {
            String address = AddressCache.getCachedValue(this, "" + latLng.latitude + latLng.longitude, "");
            if (StringUtils.isBlank(address)) {
                // routeSearch is created once. fetchAddress and loadAddressForRecord each attach
                // their own listener before sending a query.
                if (routeSearch == null) {
                    routeSearch = new GeocodeSearch(this);
                }
                routeSearch.setOnGeocodeSearchListener(addressListener);
                LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200f, "autonavi");
                routeSearch.getFromLocationAsyn(query);
                updateWalkInfoWindow(address);
            } else {
                if (infoMarker != null) {
                    updateWalkInfoWindow(address);
                }
            }
        }
    }

    //address listener
    GeocodeSearch.OnGeocodeSearchListener addressListener = new GeocodeSearch.OnGeocodeSearchListener() {
        @Override
        public void onRegeocodeSearched(RegeocodeResult result, int errorCode) {
            if (errorCode == 0 && result != null && null != result.getRegeocodeAddress() && null != result.getRegeocodeAddress().getFormatAddress()) {
                String add = result.getRegeocodeAddress().getFormatAddress();
                LogUtil.logInfo(TAG, "获取地址》》》" + add);
                if (infoMarker != null) {
                    updateWalkInfoWindow(add);
                }
                // The answer is cached under the coordinates that were queried.
                LatLonPoint queried = result.getRegeocodeQuery().getPoint();
                AddressCache.putCachedValue(ActivityHistoryLocationAMap_new.this, "" + queried.getLatitude() + queried.getLongitude(), add);
            }
        }

        @Override
        public void onGeocodeSearched(GeocodeResult result, int resultCode) {

        }

        ;
    };

    /**
     * Called for a tapped history marker. The title is set at once to the record's time of day.
     * The address comes from the cache or, on a miss, from routeListener after the asynchronous
     * query, using the marker and record remembered here.
     */
    private void loadAddressForRecord(final HistoryLocation record, Marker marker) {
        this.selectedMarker = marker;
        this.selectedRecord = record;
        LatLng latLng = record.latLng;
        if (latLng == null) return;
        if (latLng.latitude != AppUtils.defaultLatitude || latLng.longitude != AppUtils.defaultLongitude) {
            LogUtil.logInfo(TAG, "纬度》" + latLng.latitude);
            LogUtil.logInfo(TAG, "经度》" + latLng.longitude);
            String address = AddressCache.getCachedValue(this, "" + latLng.latitude + latLng.longitude, "");
            if (StringUtils.isBlank(address)) {
                marker.setTitle(DateFormatUtil.formatTimeOfDay(record.location.getTime()));
                if (routeSearch == null) {
                    routeSearch = new GeocodeSearch(this);
                }
                routeSearch.setOnGeocodeSearchListener(routeListener);
                LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200f, "autonavi");
                routeSearch.getFromLocationAsyn(query);
            } else {
                marker.setTitle(DateFormatUtil.formatTimeOfDay(record.location.getTime()));
                marker.setSnippet(address);
            }
        }
    }

    private void initViews() {
        beginWalkingLayout = (LinearLayout) findViewById(R.id.line_history_begin_walking);
        rootLayout = (LinearLayout) findViewById(R.id.line_history_root);
        findViewById(R.id.history_line_location).setOnClickListener(clickListener);
        beginWalkingLayout.setOnClickListener(clickListener);
        // The calendar popup is built once and reused. Its dismiss listener switches the state
        // icon back to closed whichever way the popup closes.
        View view = LayoutInflater.from(this).inflate(R.layout.calendar_popuwindow, null);
        calendarView = (MyCalendarView) view.findViewById(R.id.calendarView);
        calendarView.setOnItemClickListener(new CalendarDateListener());
        calendarPopup = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Focusable, outside-touchable and given a background drawable so that a tap outside the
        // popup closes it.
        calendarPopup.setFocusable(true);
        calendarPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        calendarPopup.setOutsideTouchable(true);
        calendarPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                calendarStateIcon.setBackgroundResource(R.drawable.ic_calender_close);
            }
        });
        titleText = (TextView) findViewById(R.id.gg_title);
        titleText.setOnClickListener(clickListener);
        view.findViewById(R.id.id_last_month).setOnClickListener(clickListener);
        view.findViewById(R.id.id_next_month).setOnClickListener(clickListener);
        yearMonthText = view.findViewById(R.id.id_year_month);
        yearMonthText.setText(calendarView.getYearAndmonth());
        beginPlayText = findViewById(R.id.tv_history_begin_play);
        mapRunLayout = findViewById(R.id.fl_amap_history_run);
        kidWalkView = (KidWalkView) findViewById(R.id.kidWalk_amap_history_run);
        kidWalkView.setClickable(false);
        calendarStateIcon = findViewById(R.id.iv_history_calender_state);
        roundCornerImage = findViewById(R.id.iv_history_round_conner);
        // The avatar overlay stays hidden until playback reaches a point.
        setMarkerVisibility(View.GONE);
        mapParent = findViewById(R.id.fl_history_map_parent);
        bottomInterceptView = findViewById(R.id.intercept_history_map_bottom);
        bottomInterceptView.setVisibility(View.GONE);
    }

    /**
     * This requires markers to exist, which happens only once addHistoryMarkers has run.
     */
    private void clearMarkerSelection() {
        for (int i = 0; i < markers.size(); i++) {
            if (markers.get(i) != null) {
                markers.get(i).setVisible(false);
            }
        }
        mapView.invalidate();
    }

    /**
     * Rotate and tilt stay off in both states. Only zoom, scale controls, scroll and the MapView's
     * clickable, enabled and focusable flags follow the argument.
     */
    private void setMapGesturesEnabled(boolean enabled) {
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setAllGesturesEnabled(enabled);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setZoomGesturesEnabled(enabled);
        uiSettings.setScaleControlsEnabled(enabled);
        uiSettings.setScrollGesturesEnabled(enabled);
        uiSettings.setTiltGesturesEnabled(false);

        mapView.setClickable(enabled);
        mapView.setEnabled(enabled);
        mapView.setFocusable(enabled);
        mapView.setClipChildren(enabled);
    }

    /**
     * Turns a picked calendar day into a request window from that day's start to the next day's
     * start.
     */
    private class CalendarDateListener implements MyCalendarView.OnDateSelectedListener {
        @Override
        public void onDateSelected(Date date) {
            // The zeros in the pattern are literal digits, so each bound is the day as yyyyMMdd
            // followed by "00000000".
            endTime = org.apache.commons.lang3.time.DateFormatUtils.format(DateFormatUtil.getNextDayStart(date), "yyyyMMdd00000000");
            startTime = org.apache.commons.lang3.time.DateFormatUtils.format(date, "yyyyMMdd00000000");
            calendarPopup.dismiss();
            titleText.setText(org.apache.commons.lang3.time.DateFormatUtils.format(date, "yyyy-MM-dd"));
            // showLoading follows the request and starts the delayHandler poll that closes the
            // dialog once dataLoaded turns true.
            sendHistoryRequest();
            showLoading();
        }
    }

    /**
     * With a stored last location that has a time, requests that location's whole day and shows it
     * as yyyy-MM-dd from the first eight characters of startTime. Otherwise it opens the calendar
     * under the title bar.
     */
    protected void loadLastDayOrShowCalendar() {
        if (lastLocation != null) {
            String historyTime = lastLocation.getTime();
            if (StringUtils.isNotBlank(historyTime)) {
                startTime = DateFormatUtil.toStartOfDay(historyTime);
                endTime = DateFormatUtil.toEndOfDay(historyTime);
                sendHistoryRequest();
                titleText.setText(String.format("%s-%s-%s", StringUtils.substring(startTime, 0, 4), StringUtils.substring(startTime, 4, 6), StringUtils.substring(startTime, 6, 8)));
            } else {
                // Showing is posted 30 ms later instead of happening during the call, which on the
                // onCreate path is before the activity window is attached.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            calendarPopup.showAsDropDown(findViewById(R.id.rl_history_title));
                            calendarStateIcon.setBackgroundResource(R.drawable.ic_calender_open);
                        }
                    }
                }, 30);
            }
            // Cleared after one use, so every later call opens the calendar.
            lastLocation = null;
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        calendarPopup.showAsDropDown(findViewById(R.id.rl_history_title));
                        calendarStateIcon.setBackgroundResource(R.drawable.ic_calender_open);
                    }
                }
            }, 30);
        }
    }

    /**
     * Does nothing on an empty list, so currentIndex must be a valid index whenever the list has
     * records.
     */
    private void selectCurrentRecord() {
        if (historyRecords == null || historyRecords.isEmpty()) {
            LogUtil.logInfo(TAG, "服务器无此当天历史数据");
            return;
        }
        currentRecord = historyRecords.get(currentIndex);
    }

    /**
     * One playback step. It pans to the current point in 800 ms, zooms to suit the distance to the
     * next record, translates the avatar overlay from the current point's screen position to the
     * next point's, and on animation end advances currentIndex and calls itself. It stops at the
     * last record or when isWalking turns false.
     */
    public void startWalkAnimation(LatLng latlng) {
        // A single record gets no animation; only its avatar marker, address and marker are shown.
        if (historyRecords.size() == 1) {
            showRecordMarker(currentRecord);
            fetchAddress(currentRecord.latLng);
            markers.get(0).setVisible(true);
            return;
        }
        // The overlay is hidden while the camera moves and shown again once the translate
        // animation has been set up.
        setMarkerVisibility(View.GONE);
        if (isWalking) {
            aMap.animateCamera(CameraUpdateFactory.changeLatLng(latlng), 800l, new AMap.CancelableCallback() {
                @Override
                public void onFinish() {
                    // Reaching the last record ends playback: the button, gestures and touch
                    // interception go back to their idle state and the avatar marker is destroyed.
                    if (currentIndex == historyRecords.size() - 1) {
                        kidWalkView.stopWalk();
                        beginPlayText.setBackgroundResource(R.drawable.ic_walking_begin);
                        isWalking = false;
                        bottomInterceptView.setVisibility(View.GONE);
                        setMapGesturesEnabled(true);
                        nextPoint = null;
                        if (infoMarker != null)//动画结束了，就清除气泡框
                            infoMarker.destroy();
                        return;
                    }
                    if (!isWalking) return;
                    nextPoint = historyRecords.get(currentIndex + 1).latLng;
                    float distance = AMapUtils.calculateLineDistance(latlng, nextPoint);
                    // The straight-line distance is divided by 6 before
                    // HistoryLocation.distanceToZoom picks the zoom. For example, records 1200
                    // apart pass 200.
                    float amapZoom = HistoryLocation.distanceToZoom(distance / 6);
                    aMap.animateCamera(CameraUpdateFactory.zoomTo(amapZoom), 1100, new AMap.CancelableCallback() {
                        @Override
                        public void onFinish() {
                            if (historyRecords == null || historyRecords.isEmpty()) return;
                            // Screen points are taken after the zoom finishes, so the offset
                            // matches the new zoom. The camera is centred on the current point,
                            // and the overlay moves by next minus current.
                            Point next = toScreenPoint(nextPoint);
                            Point current = toScreenPoint(latlng);
                            walkAnimation = new TranslateAnimation(
                                    0, next.x - current.x,
                                    0, next.y - current.y
                            );
                            walkAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                            // 1100 + 111 gives 1211 ms per step.
                            walkAnimation.setDuration(1100 + 111);
                            // The overlay snaps back when the animation ends. The next step pans
                            // the camera to the new current point, which is where the overlay then
                            // stands.
                            walkAnimation.setFillAfter(false);
                            walkAnimation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                    if (infoMarker != null) {
                                        infoMarker.hideInfoWindow();
                                        infoMarker.destroy();
                                        mapView.invalidate();
                                    }
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    if (!isWalking) return;
                                    // currentIndex never passes the last index. At the last record
                                    // the recursive call ends playback in its pan callback.
                                    if (currentIndex < historyRecords.size() - 1) {
                                        currentIndex++;
                                        selectCurrentRecord();
                                    }
                                    showRecordMarker(currentRecord);
                                    // infoMarker was just placed on currentRecord, so this looks
                                    // up the current record's address.
                                    fetchAddress(infoMarker.getPosition());
                                    markers.get(currentIndex).setVisible(true);
                                    startWalkAnimation(currentRecord.latLng);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                            kidWalkView.startWalk();
                            // The first step shows the start marker, requests its address 200 ms
                            // later, and only starts moving after 1300 ms. Later steps start
                            // moving at once.
                            if(currentIndex == 0) {
                                showRecordMarker(currentRecord);
                                markers.get(0).setVisible(true);
                                setMarkerVisibility(View.GONE);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(!isFinishing()){
                                            fetchAddress(infoMarker.getPosition());
                                        }
                                    }
                                },200);

                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // resetWalking sets walkAnimation to null, so a new day's
                                        // data arriving during the delay stops this start.
                                        if (!isFinishing() && walkAnimation != null) {
                                            mapRunLayout.startAnimation(walkAnimation);
                                        }
                                    }
                                }, 1300);
                            }else {
                                mapRunLayout.startAnimation(walkAnimation);
                            }
                            setMarkerVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * Points are only added when there are at most 15 records. Each call adds a new Polyline from
     * the growing options, and polyline keeps only the most recent one.
     */
    private void addPolylinePoint(LatLng latlng) {
        if (historyRecords != null && historyRecords.size() <= 15) {
            polylineOptions.addPoint(latlng);
            polyline = aMap.addPolyline(polylineOptions);
        }
        for (int i = 0; i < pendingRecords.size(); i++) {
            HistoryLocation record = pendingRecords.get(i);
        }
    }

    private void initHeader() {
        // The response handler is registered before any request is sent by loadLastDayOrShowCalendar.
        LongSocketCommands.setRspHandler(messageHandler);
        int language = AppUtils.getLanguageCode(this);
        if (language == 2) {
            ((TextView) findViewById(R.id.gg_title)).setTextSize(17);
        }
        // The IMEI and name key are read from preferences indexed by LongSocketCommands.userIndex
        // and select the child whose IMEI every request uses.
        String currentImei = AppUtils.getStringPref(this, "current_imei", LongSocketCommands.userIndex);
        String nameKey = AppUtils.getStringPref(this, "key_nameex", LongSocketCommands.userIndex);
        child = DataBaseManager.getInstance(this).loadChild(nameKey, currentImei);
        // startTime is replaced whenever a day is picked or taken from the last location.
        startTime = org.apache.commons.lang3.time.DateFormatUtils.format(new Date(System.currentTimeMillis()), "yyyyMMddHHssmm");
        // The avatar comes from ActivityPager.bitmapCache by IMEI, falls back to the default
        // drawable, and is rounded. showRecordMarker reuses it for the walking marker.
        avatarBitmap = ActivityPager.bitmapCache.get(currentImei);
        if (avatarBitmap == null) {
            avatarBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.defualt_img);
        }
        avatarBitmap = BitmapUtils.toRoundCorner(avatarBitmap, 650f);
        roundCornerImage.setImageBitmap(avatarBitmap);
    }

    /**
     * Needs child from initHeader. Clearing dataLoaded here makes delayHandler keep polling until
     * this request's reply has been handled.
     */
    private void sendHistoryRequest() {
        String messageIdentifier = AppUtils.currentMillisString();
        LogUtil.logInfo(TAG, "开始时间>" + startTime);
        LogUtil.logInfo(TAG, "结束时间>" + endTime);
        LongSocketCommands.sendLocationQueryRaw(messageIdentifier, child.getImei(), startTime, endTime);
        dataLoaded = false;
    }

    private void initMap(Bundle savedInstanceState) {
        mapView = (MapView) findViewById(R.id.history_amap);
        // MapView must receive onCreate with the saved state before getMap is used. onResume,
        // onPause and onDestroy are forwarded further down for the same reason.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        UiSettings settings = aMap.getUiSettings();
        settings.setZoomControlsEnabled(false);
        settings.setRotateGesturesEnabled(false);
        settings.setTiltGesturesEnabled(false);
        aMap.setInfoWindowAdapter(infoWindowAdapter);
        aMap.setOnMarkerClickListener(markerTapListener);
        aMap.setOnInfoWindowClickListener(markerClickListener);
        aMap.setOnMapTouchListener(touchListener);
        polylineOptions = new PolylineOptions();
        polylineOptions.setColor(Color.GREEN);
    }

    //Map touch listener
    AMap.OnMapTouchListener touchListener = new AMap.OnMapTouchListener() {
        @Override
        public void onTouch(MotionEvent event) {
            if (kidWalkView != null) {
                setMarkerVisibility(View.GONE);
            }
        }
    };

    AMap.OnInfoWindowClickListener markerClickListener = new AMap.OnInfoWindowClickListener() {
        @Override
        public void onInfoWindowClick(Marker marker) {

        }
    };
    //Marker touch listener
    AMap.OnMarkerClickListener markerTapListener = new AMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            for (int i = 0; i < historyRecords.size(); i++) {
                if (historyRecords.get(i).tag.equals(marker.getObject())) {
                    loadAddressForRecord(historyRecords.get(i), marker);
                }
            }
            return false;
        }
    };

    /**
     * Projects every record that has a position using the current camera. The same screenPoints
     * list is cleared and refilled on each call, so earlier results are overwritten.
     */
    public ArrayList<Point> getScreenPoints() {
        Projection projection = aMap.getProjection();
        screenPoints.clear();
        for (HistoryLocation record : historyRecords) {
            if (null != record.latLng) {
                Point point = projection.toScreenLocation(record.latLng);
                screenPoints.add(point);
            }
        }
        LogUtil.logInfo(TAG, "要移动动画的点数》" + screenPoints.size());
        return screenPoints;
    }

    /**
     * Both callbacks return the same custom view built by createInfoWindow.
     */
    AMap.InfoWindowAdapter infoWindowAdapter = new AMap.InfoWindowAdapter() {
        @Override
        public View getInfoWindow(Marker marker) {
            return createInfoWindow(marker);
        }

        @Override
        public View getInfoContents(Marker marker) {
            return createInfoWindow(marker);
        }
    };

    /**
     * Renders a marker's title and snippet in white, or empty text when blank. The icon follows
     * the record's locate type: 1 gives ic_agps, 0 ic_overlay_gps and 2 ic_overlay_wifi. The cast
     * requires the marker's object to be a HistoryLocation or null.
     */
    protected View createInfoWindow(Marker marker) {
        View infoWindowView = getLayoutInflater().inflate(R.layout.history_info_widow, null);
        LinearLayout infoWindow = infoWindowView.findViewById(R.id.line_history_info_window_bg);
        infoWindow.setBackgroundColor(Color.TRANSPARENT);
        TextView timeTextView = infoWindowView.findViewById(R.id.tv_history_info_window_time);
        TextView addressTextView = infoWindowView.findViewById(R.id.tv_history_info_window_address);
        ImageView locTypeView = infoWindowView.findViewById(R.id.iv_history_info_window_loctype);
        String time = marker.getTitle();
        if (StringUtils.isNotBlank(time)) {
            SpannableString ss = new SpannableString(time);
            ss.setSpan(new ForegroundColorSpan(Color.WHITE), 0, ss.length(), 0);
            timeTextView.setTextSize(15);
            timeTextView.setText(ss);
        } else {
            timeTextView.setText("");
        }
        String address = marker.getSnippet();
        if (StringUtils.isNotBlank(address)) {
            SpannableString ss = new SpannableString(address);
            ss.setSpan(new ForegroundColorSpan(Color.WHITE), 0, ss.length(), 0);
            addressTextView.setTextSize(12);
            addressTextView.setText(ss);
        } else {
            addressTextView.setText("");
        }

        HistoryLocation record = (HistoryLocation) marker.getObject();
        if (record != null) {
            if (record.location.getLocateType() == 1) {
                locTypeView.setBackgroundResource(R.drawable.ic_agps);
            } else if (record.location.getLocateType() == 0) {
                locTypeView.setBackgroundResource(R.drawable.ic_overlay_gps);
            } else if (record.location.getLocateType() == 2) {
                locTypeView.setBackgroundResource(R.drawable.ic_overlay_wifi);
            }
        }

        return infoWindowView;
    }

    /**
     * Uses the projection of the camera at the moment of the call, so it must run after camera
     * animations finish.
     */
    public Point toScreenPoint(LatLng latlng) {
        Projection projection = aMap.getProjection();
        return projection.toScreenLocation(latlng);
    }

    /**
     * Removes only the Polyline held in polyline.
     */
    private void clearPolyline() {
        if (polyline != null) {
            polyline.remove();
        }
    }

    /**
     * Stores lastLocation for loadLastDayOrShowCalendar and centres the map on it at zoom 13. A
     * position of exactly 0,0 is replaced by AppUtils' default coordinates. Without a stored
     * location the camera is left alone.
     */
    private void moveToLastLocation() {
        lastLocation = DataBaseManager.getInstance(this).loadLatestLocation(child.getImei());
        if (lastLocation != null) {
            LatLng defPoint;
            if (lastLocation.getLat() == 0 && lastLocation.getLon() == 0) {
                defPoint = new LatLng(AppUtils.defaultLatitude, AppUtils.defaultLongitude);
            } else {
                defPoint = new LatLng(lastLocation.getLat(), lastLocation.getLon());
            }
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(defPoint, 13));
        }
    }

    /**
     * The overlay is the rounded avatar plus kidWalkView. mapRunLayout, which carries the
     * translate animation, itself stays visible.
     */
    private void setMarkerVisibility(int visibility) {
        roundCornerImage.setVisibility(visibility);
        kidWalkView.setVisibility(visibility);
    }

    /**
     * Returns early on an empty list or before any record was selected. Otherwise it resets to the
     * first record and centres there at zoom 13.
     */
    private void moveToCurrentRecord() {
        if (currentRecord == null || historyRecords.isEmpty()) return;
        currentIndex = 0;
        selectCurrentRecord();
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentRecord.latLng, 13));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * Unlike a pause, this also drops walkAnimation and removes the avatar marker's bubble, so a
     * newly loaded day starts from a clean state.
     */
    private void resetWalking() {
        setMapGesturesEnabled(true);
        isWalking = false;
        bottomInterceptView.setVisibility(View.GONE);
        beginPlayText.setBackgroundResource(R.drawable.ic_walking_begin);
        if (walkAnimation != null) {
            mapRunLayout.clearAnimation();
            walkAnimation = null;
            setMarkerVisibility(View.GONE);
        }
        if (infoMarker != null) {//重置状态，保证气泡框隐藏
            infoMarker.hideInfoWindow();
            infoMarker.destroy();
        }
    }

    /**
     * Polls for the reply. Each REQUEST_CODE message closes the dialog if dataLoaded is true and
     * otherwise reschedules itself 200 ms later.
     */
    Handler delayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REQUEST_CODE:
                    if (dataLoaded) {
                        dismissLoading();
                        // When a load finishes with no records, loadLastDayOrShowCalendar runs again. With
                        // lastLocation already nulled, that reopens the calendar so another day
                        // can be picked.
                        if (currentRecord == null || historyRecords.isEmpty()) {
                            loadLastDayOrShowCalendar();
                        }
                    } else {
                        scheduleRefresh(200);
                    }
                    break;
            }
        }
    };

    /**
     * Removing pending messages first keeps a single poll in the queue, however often this is
     * called.
     */
    private void scheduleRefresh(long delay) {
        delayHandler.removeMessages(REQUEST_CODE);
        Message msg = new Message();
        msg.what = REQUEST_CODE;
        delayHandler.sendMessageDelayed(msg, delay);
    }

    private void showLoading() {
        loadingDialog = new LoadingDialog(this)
                .showLoading(R.drawable.refresh_normal);
        loadingDialog.setMessage(getString(R.string.dialog_message_history_location));
        loadingDialog.show();
        // The first check comes after 12 * 140 = 1680 ms.
        scheduleRefresh(12 * 140);
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    private void exitPage() {
        this.finish();
        // Applies a custom slide transition after finishing; the back key and the deletion notice
        // both use this path.
        overridePendingTransition(R.anim.push_left_int, R.anim.push_right_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitPage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * First destroys every marker AMap reports on screen, which can include the avatar marker,
     * while any exception is only logged. The local list shadows the field here; the field's
     * markers are then destroyed and the list is emptied.
     */
    private void clearMarkers() {
        // remove all
        try {
            List<Marker> markers = aMap.getMapScreenMarkers();
            if (markers != null && !markers.isEmpty()) {
                for (int i = 0; i < markers.size(); i++) {
                    markers.get(i).destroy();
                }
            }
        } catch (Exception e) {
            LogUtil.logError(TAG, "清除marker exception");
        }
        // remove some
        if (markers != null) {
            for (int i = 0; i < markers.size(); i++) {
                if (markers.get(i) != null) {
                    markers.get(i).destroy();
                }
            }
            markers.clear();
            LogUtil.logInfo(TAG, "清掉mMarketList所有标记");
        }
        mapView.invalidate();
    }

    /**
     * The avatar marker for the current playback point. It is recreated for every step and
     * destroyed when playback ends or is reset.
     */
    Marker infoMarker;

    /**
     * Replaces the previous avatar marker with one at the record's position, drawn from
     * avatarBitmap. It carries the record's tag so createInfoWindow can show the locate type, and
     * it is raised above the history markers.
     */
    private void showRecordMarker(HistoryLocation record) {
        if (infoMarker != null) {
            infoMarker.destroy();
        }
        infoMarker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(MarkerBitmapUtil.createMarkerBitmap(this, avatarBitmap))).position(record.latLng).visible(true));
        infoMarker.setObject(record.tag);
        infoMarker.setToTop();
        mapView.invalidate();
    }

}
