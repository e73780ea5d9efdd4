/*
 * Shows one day of a tracked device's location history on an AMap map and lets the user step
 * through points within the day and from day to day. On startup the activity loads the child
 * record, builds two marker icons and sends a query for today's window; each reply reaches
 * messageHandler, which passes it to parseHistoryJson. That method rebuilds four parallel static
 * lists and the map markers, then refreshHistoryViews updates the labels, arrow states, camera and
 * address. The time arrows move the selection through showHistoryPoint, while the day arrows and
 * the calendar popup shift fromTime and toTime and query again. Addresses come from AddressCache,
 * or else from asynchronous reverse geocoding that then fills the cache.
 */
package com.teldalia.kt;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.teldalia.kt.beens.Child;
import com.teldalia.kt.database.DataBaseManager;
import com.teldalia.kt.longsocket.LongSocketCommands;
import com.teldalia.kt.ui.AppDialog;
import com.teldalia.kt.ui.LoadingDialog;
import com.teldalia.kt.ui.MyCalendarView;
import com.teldalia.kt.ui.StyleImageHelper;
import com.teldalia.kt.utils.AddressCache;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.kt.utils.DateFormatUtil;
import com.teldalia.kt.utils.DateUtil;
import com.teldalia.kt.utils.LogUtil;
import com.teldalia.kt.utils.MarkerBitmapUtil;
import com.teldalia.kt.utils.ResultCodes;
import com.teldalia.viva.kt.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.time.DateFormatUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity handles the arrow, back and clear-all clicks itself, while the title and the
 * calendar's month buttons go through clickListener.
 */
public class ActivityHistoryLocationAMap_old<E> extends BaseActivity implements OnClickListener {
	private static final String TAG = "ActivityHistoryLocationAMap";
	/**
	 * These four lists are static, so every instance of the activity shares them. They run in
	 * parallel, with one index per history point, and parseHistoryJson fills them together in
	 * reply order.
	 */
	private static final List<LatLng> historyPoints = new ArrayList<LatLng>();
	private static final List<String> historyTimes = new ArrayList<String>();
	private static final List<MarkerOptions> historyMarkerOptions = new ArrayList<MarkerOptions>();
	private static final List<Marker> historyMarkers = new ArrayList<Marker>();
	/**
	 * Holds the point whose address is being resolved: the first point after a parse, the fallback
	 * default after an empty reply, or the point most recently passed to geocodeAddress for a
	 * lookup. addressHandler builds its cache key from it.
	 */
	LatLng firstPoint;

	ImageButton backButton;
	ImageButton menuButton;
	TextView clearAllText;

	private TextView timeText;
	private TextView addressText;

	/**
	 * currentIndex is the selected point, or -1 when a parse found none. lastIndex is the point
	 * selected before it, whose marker showHistoryPoint switches back to the normal icon.
	 */
	private int currentIndex;
	private int lastIndex;
	/**
	 * Taken from the reply's "count" field, with 10 used when that field is absent. The "n/total"
	 * label shows this value, not the length of the lists.
	 */
	private int totalCount;

	private ImageView timeLeftArrow;
	private ImageView timeRightArrow;
	private ImageView dataLeftArrow;
	private ImageView dataRightArrow;

	private LinearLayout timeLeftLayout;
	private LinearLayout timeRightLayout;
	private LinearLayout dataLeftLayout;
	private LinearLayout dataRightLayout;

	private TextView dataCountText;
	private TextView titleText;
	private TextView titleDateText;

	PopupWindow calendarPopup;
	private MyCalendarView calendarView;
	private TextView yearMonthText;

	/**
	 * Bounds of the queried day as digit strings: the start of one day and the start of the next.
	 * Helpers read only the first eight characters, year, month and day, so the length of the zero
	 * tail does not matter.
	 */
	private String fromTime;
	private String toTime;
	ImageView calendarStateIcon;
	BitmapDescriptor selectedMarkerIcon;
	BitmapDescriptor normalMarkerIcon;

	float unusedFloat;
	String timeLabel;
	String unusedLabel;

	LoadingDialog loadingDialog;
	/**
	 * What-code for the delayed message that closes the loading dialog.
	 */
	final int refreshWhat = 101;

	private Child child;

	private TextView unusedTextOne;
	private TextView unusedTextTwo;
	private int pageNumber = 1;
	private int pageSize = 10;
	private MapView mapView;
	AMap aMap;

	String lastAddress = "";

	/**
	 * Closes the loading dialog when the delayed refreshWhat message arrives, so the dialog goes
	 * away even if no reply comes.
	 */
	Handler refreshHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == refreshWhat) {
				hideLoadingDialog();
			}
		}
	};
	/**
	 * Used for both lat and lon when an entry has no readable values, so that entry is still added
	 * and the parallel lists stay aligned.
	 */
	double defaultCoordinate = 8888.0d;

	/**
	 * Registered in onCreate as the response handler for socket replies. A history reply is parsed
	 * and the dialog closed, an error reply is shown as a toast, and a deletion reply closes the
	 * activity.
	 */
	@SuppressLint("HandlerLeak")
	Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String result;
			switch (msg.what) {
				case ResultCodes.MSG_HISTORY_LOCATIONS:
					result = (String) msg.obj;
					parseHistoryJson(result, 2000);
					if (loadingDialog != null && loadingDialog.isShowing()) {
						loadingDialog.dismiss();
					}
					break;
				case ResultCodes.MSG_REPLY_ERROR:
					result = (String) msg.obj;
					Toast.makeText(ActivityHistoryLocationAMap_old.this, "" + result, Toast.LENGTH_LONG).show();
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
	 * On what-code 1 or 2, shows lastAddress and caches it under firstPoint's latitude followed by
	 * its longitude, with no separator. geocodeAddress reads the cache with the same key format.
	 */
	private Handler addressHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1 || msg.what == 2) {
				LogUtil.logInfo("location", "handler 解析历史数据");
				if (lastAddress != null) {
					addressText.setText(lastAddress);
					AddressCache.putCachedValue(ActivityHistoryLocationAMap_old.this, "" + firstPoint.latitude + firstPoint.longitude, lastAddress);
				}
			}
		}
	};

	/**
	 * 关闭加载dialog
	 */
	private void hideLoadingDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * Sends a query for the current fromTime and toTime window, with the current millisecond
	 * string as message id. The reply comes back through messageHandler.
	 */
	private void sendHistoryQuery() {
		String mID = AppUtils.currentMillisString();
		LogUtil.logInfo(TAG, "开始时间>" + fromTime);
		LogUtil.logInfo(TAG, "结束时间>" + toTime);
		LongSocketCommands.sendLocationQueryRaw(mID, child.getImei(), fromTime, toTime);
	}

	/**
	 * 获取历史dialog
	 */
	private void showLoadingDialog() {
		// After showing the dialog, schedules its dismissal: 14 * 12 * 10 is 1680 ms, after which
		// refreshHandler closes it whether or not a reply has arrived.
		loadingDialog = (new LoadingDialog(this)).showLoading(R.drawable.refresh_normal);
		loadingDialog.setMessage(getString(R.string.dialog_message_history_location));
		loadingDialog.show();
		scheduleTimeout(14 * 12 * 10);
	}

	private void scheduleTimeout(final long delay) {
		// Any pending timeout is removed first, so only one is queued and each call restarts the
		// countdown.
		refreshHandler.removeMessages(refreshWhat);
		Message message = new Message();
		message.what = refreshWhat;
		refreshHandler.sendMessageDelayed(message, delay);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.amap_history_location2);
		// The handler is registered before initViews sends the first query, so the reply for today
		// has somewhere to arrive.
		LongSocketCommands.setRspHandler(messageHandler);

		// titleDateText and titleText are both bound to the gg_title view.
		titleDateText = (TextView) findViewById(R.id.gg_title);
		// Must run before any reply is parsed, because parseHistoryJson dismisses calendarPopup.
		initCalendarPopup();
		if (AppUtils.getLanguageCode(ActivityHistoryLocationAMap_old.this) == 2) {
			titleDateText.setTextSize(17);
		}
		titleDateText.setText(todayDateText());
		mapView = (MapView) findViewById(R.id.history_amap);
		// The MapView has to receive onCreate with the saved state before getMap is called. The
		// lifecycle overrides below forward resume, pause and destroy to it.
		mapView.onCreate(savedInstanceState);
		 /*初始化地图控制器对象*/
		if (aMap == null) {
			aMap = mapView.getMap();

		}
		aMap.getUiSettings().setZoomControlsEnabled(false);

		// Runs last because it adds markers through aMap and starts the first query.
		initViews(savedInstanceState);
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
	 * 初始化PopupWindow
	 */
	private void initCalendarPopup() {
		// Builds the calendar popup: a date tap goes to CalendarDateListener, and the month
		// buttons and the title go to clickListener.
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.calendar_popuwindow, null);
		calendarView = (MyCalendarView) contentView
				.findViewById(R.id.calendarView);
		calendarView.setOnItemClickListener(new CalendarDateListener());
		calendarPopup = new PopupWindow(contentView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		calendarPopup.setFocusable(true);
		// A non-null background is set alongside setOutsideTouchable so that a touch outside the
		// popup closes it.
		calendarPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 空的背景
		// 点击外部popueWindow消失
		calendarPopup.setOutsideTouchable(true);
		calendarPopup.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				// calendarStateIcon is assigned further down in this method; the listener only
				// fires after the popup has been shown, by which time the field is set.
				calendarStateIcon
						.setBackgroundResource(R.drawable.ic_calender_close);
			}
		});

		titleText = (TextView) findViewById(R.id.gg_title);
		titleText.setOnClickListener(clickListener);
		contentView.findViewById(R.id.id_last_month).setOnClickListener(
				clickListener);
		contentView.findViewById(R.id.id_next_month).setOnClickListener(
				clickListener);

		yearMonthText = (TextView) contentView
				.findViewById(R.id.id_year_month);
		yearMonthText.setText(calendarView.getYearAndmonth());
		calendarStateIcon = (ImageView) findViewById(R.id.iv_history_calender_state);

	}

	/**
	 * The time arrows step within the loaded day; stepping past either end loads the neighbouring
	 * day instead. The day arrows ignore a click that comes within 500 ms of the previous one.
	 */
	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.line_ghl_time_left) {
			// A negative index is left in place here; parseHistoryJson resets it once the previous
			// day's reply arrives.
			currentIndex--;
			if (currentIndex < 0) {
				loadPreviousDay(false);
				return;
			}
			showHistoryPoint();
		} else if (id == R.id.line_ghl_time_right) {
			currentIndex++;
			// Stepping past the last point loads the next day; loadHistoryDay(false) moves
			// fromTime forward one day.
			if (currentIndex >= historyPoints.size()) {
				loadHistoryDay(false);
				return;
			}
			showHistoryPoint();
		} else if (id == R.id.line_ghl_data_left) {
			if (DateUtil.isFastClick(500)) {
				return;
			}
			loadPreviousDay(false);
			// dataRightLayout has id line_ghl_data_right, which matches no branch in
			// setDirectionButtonState, so only its enabled flag changes and the arrow's background
			// stays as it was.
			setDirectionButtonState(dataRightLayout, true);

		} else if (id == R.id.line_ghl_data_right) {
			if (DateUtil.isFastClick(500)) {
				return;
			}
			loadHistoryDay(false);
			// After loadHistoryDay, toTime is the day after the new fromTime; the next-day button
			// stays enabled only while that day is not after today.
			if (isNotAfterToday(toTime)) {
				setDirectionButtonState(view, true);
			} else {
				setDirectionButtonState(view, false);
			}

		} else if (id == R.id.history_line_location) {
			finish();
		} else if (id == R.id.tv_clear_all) {
			// 分别为 取消、确定按钮的监听，清空历史位置点
			AppDialog dialog = new AppDialog(this);
			// Confirming sends the delete command; the MSG_HISTORY_LOCATIONS_DELETED reply then
			// closes the activity through messageHandler.
			dialog.showDeleteConfirm(new AppDialog.ConfirmListener() {
				@Override
				public void onCancel() {
					// 取消删除

				}

				@Override
				public void onConfirm() {
					// 确定清除，发送删除历史点指令
					LongSocketCommands.sendDTrackerLocation(child.getImei());
				}
			}).show();
		}
	}

	/**
	 * 根据currentIndex显示历史记录位置：
	 * 重新生成上一个点和当前点的marker，更新顶部时间、计数和对应的地址信息
	 */
	private void showHistoryPoint() {
		// Requires currentIndex and lastIndex to be valid indexes into the lists. The left and
		// right arrows are disabled at the first and last point.
		if (currentIndex == 0) {
			setDirectionButtonState(timeLeftArrow, false);
		} else {
			setDirectionButtonState(timeLeftArrow, true);
		}
		if (currentIndex == historyPoints.size() - 1) {
			setDirectionButtonState(timeRightArrow, false);
		} else {
			setDirectionButtonState(timeRightArrow, true);
		}
		// Both markers are removed from the map and added again with swapped icons. icon() sets
		// the icon on the stored options and returns those same options, so each stored options
		// object keeps its latest icon.
		historyMarkers.get(currentIndex).remove();
		historyMarkers.get(lastIndex).remove();
		MarkerOptions lastMO = historyMarkerOptions.get(lastIndex);
		Marker lastM = aMap.addMarker(lastMO.icon(normalMarkerIcon));
		LogUtil.logInfo(TAG, "addMarker>>" + lastM);
		// Inserting at lastIndex shifts the old entry to lastIndex + 1, which is then removed, so
		// the list length and indexes stay the same. For example, with lastIndex 2 the new marker
		// goes in at 2 and the old one is removed from 3.
		historyMarkers.add(lastIndex, lastM);
		historyMarkers.remove(lastIndex + 1);
		MarkerOptions currentMO = historyMarkerOptions.get(currentIndex);
		Marker currentM = aMap.addMarker(currentMO.icon(selectedMarkerIcon));
		historyMarkers.add(currentIndex, currentM);
		historyMarkers.remove(currentIndex + 1);

		timeLabel = AppUtils.formatTimestamp(historyTimes.get(currentIndex));
		timeText.setText(timeLabel);
		LatLng historyPoint = historyPoints.get(currentIndex);
        /*移动地图的视图位置*/
		aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(historyPoint, 18));
		// Recording the index here lets the next call switch this marker back to normal. The label
		// is 1-based, so index 0 of 5 shows "1/5".
		lastIndex = currentIndex;
		if (lastIndex == -1) {
			dataCountText.setText("0/" + totalCount);
		} else {
			dataCountText.setText((lastIndex + 1) + "/" + totalCount);
		}
		geocodeAddress(historyPoints.get(currentIndex));
	}


	/**
	 * Binds the views, wires the click handlers, loads the child record from the database and
	 * builds the icons, then starts the query for today.
	 */
	private void initViews(Bundle savedInstanceState) {
		View backView = findViewById(R.id.history_line_location);
		backView.setOnClickListener(this);

		timeText = (TextView) findViewById(R.id.ghl_time);
		timeText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		addressText = (TextView) findViewById(R.id.ghl_address);

		timeLeftArrow = (ImageView) findViewById(R.id.ghl_time_left);
		timeRightArrow = (ImageView) findViewById(R.id.ghl_time_right);

		timeLeftLayout = (LinearLayout) findViewById(R.id.line_ghl_time_left);
		timeRightLayout = (LinearLayout) findViewById(R.id.line_ghl_time_right);

		dataLeftArrow = (ImageView) findViewById(R.id.ghl_data_left);
		dataRightArrow = (ImageView) findViewById(R.id.ghl_data_right);

		dataLeftLayout = (LinearLayout) findViewById(R.id.line_ghl_data_left);
		dataRightLayout = (LinearLayout) findViewById(R.id.line_ghl_data_right);
		dataCountText = (TextView) findViewById(R.id.ghl_data);

		clearAllText = ((TextView) findViewById(R.id.tv_clear_all));
		// The clear-all control is hidden but still wired to onClick.
		clearAllText.setVisibility(View.GONE);
		clearAllText.setOnClickListener(this);

		// 初始化点击事件
		timeLeftLayout.setOnClickListener(this);
		timeRightLayout.setOnClickListener(this);
		dataLeftLayout.setOnClickListener(this);
		dataRightLayout.setOnClickListener(this);

		// Both stored preferences, read per LongSocketCommands.userIndex, are passed to loadChild.
		// Every query afterwards uses the child's IMEI.
		String mImei = AppUtils.getStringPref(this, "current_imei", LongSocketCommands.userIndex);
		String child_imei = AppUtils.getStringPref(this, "key_nameex", LongSocketCommands.userIndex);
		child = DataBaseManager.getInstance(this).loadChild(child_imei, mImei);


		selectedMarkerIcon = BitmapDescriptorFactory.fromBitmap(MarkerBitmapUtil.createMarkerBitmap(this, R.drawable.style1_012));
		// The normal icon comes from the style table entry at the child's mark-pick index.
		normalMarkerIcon = BitmapDescriptorFactory.fromBitmap(MarkerBitmapUtil.createMarkerBitmap(this, StyleImageHelper.STYLE_SMALL_IMAGES[child.getMarkPickID()]));
		//判断当前时间用正确的格式去比较是否到达当天
		loadHistoryDay(true);//从当前日期开始查询获取一天历史位置数据
		// With today loaded, toTime is the start of tomorrow. isNotAfterToday returns false for
		// it, so the next-day arrow starts disabled.
		if (isNotAfterToday(toTime)) {
			setDirectionButtonState(dataRightArrow, true);
		} else {
			setDirectionButtonState(dataRightArrow, false);
		}
	}

	/**
	 * Records, for each load, the id string generated there and whether that load was the one for
	 * today.
	 */
	HashMap<String, Boolean> dayLoadStates = new HashMap<String, Boolean>();

	/**
	 * 查询某一天的历史位置数据（0点到次日0点）
	 * @param isToday
	 */
	private void loadHistoryDay(boolean isToday) {
		// Shows the dialog without scheduling a timeout, so it closes only when a history or error
		// reply arrives. The window always covers one day, from fromTime up to toTime.
		LogUtil.logInfo("tag", "getValue --- 获取历史位置dialog");
		loadingDialog = (new LoadingDialog(this)).showLoading(R.drawable.refresh_normal);
		loadingDialog.setMessage(getString(R.string.dialog_message_history_location));
		loadingDialog.show();
		String mID = AppUtils.currentMillisString();
		dayLoadStates.put(mID, isToday);
		if (isToday) {
			fromTime = todayTimestamp(); //获取当前日期0点的时间戳
		} else {
			fromTime = getNextDay(fromTime);//需要的是从0点--24点的开始和结束时间参数
		}
		// 设置上方显示的日期
		titleDateText.setText(formatDate(fromTime)); //"yyyy-MM-dd"
		toTime = getNextDay(fromTime); //获取当前日期的下一天
	LongSocketCommands.sendLocationQueryRaw(AppUtils.currentMillisString(), child.getImei(), fromTime, toTime);
	}


	/**
	 * Moves the window back one day: the old start becomes the new end, and the start moves to the
	 * previous day. The isToday argument is only recorded in dayLoadStates.
	 */
	private void loadPreviousDay(boolean isToday) {
		LogUtil.logInfo("tag", "getValue --- 获取历史位置dialog");
		loadingDialog = (new LoadingDialog(this)).showLoading(R.drawable.refresh_normal);
		loadingDialog.setMessage(getString(R.string.dialog_message_history_location));
		loadingDialog.show();
		String mID = AppUtils.currentMillisString();
		dayLoadStates.put(mID, isToday);
		toTime = fromTime;//把开始时间赋值结束时间
		fromTime = getPreviousDay(fromTime);
		titleDateText.setText(formatDate(fromTime)); //"yyyy-MM-dd"
		LongSocketCommands.sendLocationQueryRaw(AppUtils.currentMillisString(), child.getImei(), fromTime, toTime);
	}



	/**
	 * 显示PopupWindow
	 */
	protected void showCalendarPopup() {
		// Shows the popup below the title bar after a 30 ms delay and switches the state icon to
		// open.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (calendarPopup != null) {
					calendarPopup.showAsDropDown(findViewById(R.id.rl_history_title));
					calendarStateIcon.setBackgroundResource(R.drawable.ic_calender_open);
				}
			}
		}, 30);
	}

	/**
	 * 解析获取到的所有历史坐标点，生成地图上的标记点
	 */
	void parseHistoryJson(String json, long delayMillis) {
		// Expects an object with "count" and a "list" array of entries holding lat, lon and time.
		// A JSONException, for example from a missing "list" or "time", stops the loop and leaves
		// the lists partly filled, but the views are refreshed either way.
		try {
			JSONObject root = new JSONObject(json);
			totalCount = root.optInt("count", 10);
			// A non-zero count closes the calendar popup if it is open.
			if (totalCount != 0) {
				calendarPopup.dismiss();
			}
			// The old day's markers are taken off the map and all four lists are cleared before
			// the rebuild, so indexes start again at 0.
			historyMarkerOptions.clear();//地图上的标记点配置
			historyTimes.clear();//当前日期下的时间戳
			historyPoints.clear();//所有点的经纬度数据
			List<Marker> list = historyMarkers;
			for (int i = 0; i < list.size(); i++) {
				list.get(i).remove();
			}
			historyMarkers.clear();
			// -1 means no selection; it stays that way when the list is empty, and
			// refreshHistoryViews treats that as no history.
			currentIndex = -1;
			JSONArray listArray = root.getJSONArray("list");
			for (int k = 0; k < listArray.length(); k++) {
				JSONObject object = listArray.getJSONObject(k);
				double lat;
				double lon;
				try{
					lat = object.getDouble("lat");
					lon = object.getDouble("lon");
				}catch (Exception e){
					lat = defaultCoordinate;
					lon = defaultCoordinate;
					e.printStackTrace();
				}

				LatLng mLatLng = new LatLng(lat,lon);
				String timestamp = object.getString("time");
				MarkerOptions options = new MarkerOptions();
				options.position(mLatLng);
				// The first entry is selected: it gets the highlighted icon, becomes both the
				// current and last index, and is the point whose address is looked up.
				if (k == 0) {
					options.icon(selectedMarkerIcon);
					currentIndex = k;
					lastIndex = k;
					firstPoint = mLatLng;
					timeLabel = AppUtils.formatTimestamp(timestamp);
				} else {
					options.icon(normalMarkerIcon);
				}
				historyMarkerOptions.add(options);
				historyTimes.add(timestamp);
				historyPoints.add(mLatLng);
				historyMarkers.add(aMap.addMarker(options));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		refreshHistoryViews();
	}

	private void refreshHistoryViews() {
		// Either check leads to the fallback. firstPoint alone could still hold a previous day's
		// point, so the -1 index is what catches an empty reply.
		if (firstPoint == null || currentIndex == -1) {
			firstPoint = new LatLng(AppUtils.defaultLatitude, AppUtils.defaultLongitude);
			timeLabel = getString(R.string.message_no_history);
			addressText.setText(getString(R.string.message_no_history));
		}
		timeText.setText(timeLabel);

		// With a zero count both time arrows are disabled; otherwise only the right one is
		// enabled, and the left keeps its earlier state.
		if (totalCount == 0) {
			setDirectionButtonState(timeLeftArrow, false);
			setDirectionButtonState(timeLeftLayout, false);
			setDirectionButtonState(timeRightArrow, false);
			setDirectionButtonState(timeRightLayout, false);
		} else {
			setDirectionButtonState(timeRightArrow, true);
			setDirectionButtonState(timeRightLayout, true);
		}

		if (totalCount == 0) {
			dataCountText.setText("0/" + totalCount);
		} else {
			dataCountText.setText((lastIndex + 1) + "/" + totalCount);
		}
		if (isNotAfterToday(toTime)) {
			setDirectionButtonState(dataLeftArrow, true);
			setDirectionButtonState(dataRightArrow, true);
		} else {
			setDirectionButtonState(dataRightArrow, false);
		}
		// Centres on the first point, or on the default location when there is none.
		aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(firstPoint, 13));
		if (currentIndex != -1) {
			// The address is looked up only when a point was loaded; the no-history text set above
			// stays otherwise.
			geocodeAddress(firstPoint);
		}
	}

	/**
	 * 判断 日期是否  不在 当前时间之后
	 * @param timestamp
	 * @return
	 */
	private boolean isNotAfterToday(String timestamp) {
		// Compares year, month and day of the argument with today. Example: when viewing today,
		// toTime is tomorrow. In the same month its day is greater, so the result is false; across
		// a month end the later month gives false; across a year end the year comparison gives
		// false.
		int toDateYear = Integer.parseInt(timestamp.substring(0, 4));
		int toDateMonth = Integer.parseInt(timestamp.substring(4, 6));
		int toDateDay = Integer.parseInt(timestamp.substring(6, 8));
		String today = todayTimestamp();
		int currentYear = Integer.parseInt(today.substring(0, 4));
		int currentMonth = Integer.parseInt(today.substring(4, 6));
		int currentDay = Integer.parseInt(today.substring(6, 8));
		boolean nextButton = true;
		if (toDateYear != currentYear) {
			nextButton = toDateYear < currentYear;
		} else if (currentMonth == toDateMonth) {
			if (toDateDay > currentDay) {
				nextButton = false;
			} else {
				nextButton = true;
			}
		} else {
			if (toDateMonth > currentMonth) {
				nextButton = false;
			} else if (toDateYear > currentYear) {
				nextButton = false;
			} else {
				nextButton = true;
			}
		}
		return nextButton;
	}

	/**
	 * 获取上一天的日期
	 * @param timestamp
	 * @return
	 */
	private String getPreviousDay(String timestamp) {
		// Day "01" rolls back to the last day of the previous month through daysInMonth, and
		// January also moves the year back and sets month 12. Any other day is decreased by one
		// and zero-padded: "10" becomes "09". The result always ends with "000000".
		String year = timestamp.substring(0, 4);
		String month = timestamp.substring(4, 6);
		String day = timestamp.substring(6, 8);
		String previousDay = "";
		if (day.equals("01")) { //1号的情况
			if (month.equals("01")) { //当（1月）的情况
				year = Integer.parseInt(year) - 1 + "";
				month = 12 + "";
				previousDay = daysInMonth(Integer.parseInt(year), Integer.parseInt(month));
			} else { //其他情况
				if(Integer.parseInt(month) - 1 < 10){
					month = 0 + "" + (Integer.parseInt(month) - 1);
				}else{
					month = (Integer.parseInt(month) - 1)+"";
				}
				previousDay = daysInMonth(Integer.parseInt(year), Integer.parseInt(month));
			}
		} else { //日期不为1的情况
			if (Integer.parseInt(day) - 1 < 10) { // day < 10
				previousDay = "0" + (Integer.parseInt(day) - 1);
			}else{
				previousDay = (Integer.parseInt(day) - 1)+"";
			}
		}
		return year + month + previousDay + "000000";
	}

	/**
	 * 获取某年某月的天数
	 * @param year
	 * @param month
	 * @return
	 */
	private String daysInMonth(int year, int month) {
		// The day is set to 1 before the month is set so the date cannot roll over; on the 31st,
		// setting February would otherwise move the calendar into March. The month argument is
		// 1-based and is converted to Calendar's 0-based value.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month - 1);
		// Returns the day count unpadded, such as "30". This still compares correctly with
		// two-digit day strings, because every month has at least 28 days.
		return "" + calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 获取当前日期的时间戳
	 *
	 * @return
	 */
	private String todayTimestamp() {
		// Digits are not pattern letters in SimpleDateFormat, so "000000" is printed as it stands,
		// giving today's date followed by six zeros.
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd000000");
		Date curDate = new Date(System.currentTimeMillis());
		return df.format(curDate);
	}

	private String todayDateText() {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		Date curDate = new Date();
		return df.format(curDate);
	}

	/**
	 * 格式化日期
	 * @param timestamp
	 * @return
	 */
	private String formatDate(String timestamp) {
		String year = timestamp.substring(0, 4);
		String month = timestamp.substring(4, 6);
		String day = timestamp.substring(6, 8);
		return year + "-" + month + "-" + day;
	}

	/**
	 * 获取当前日期的下一天日期---用于获取一天历史位置数据
	 * @param timestamp
	 * @return
	 */
	private String getNextDay(String timestamp) {
		// A day equal to its month's length moves to "01" of the next month, and December also
		// moves the year forward. Any other day is increased by one and zero-padded: day "09"
		// becomes "10", and month "04" day "30" becomes month "05" day "01".
		String year = timestamp.substring(0, 4);
		String month = timestamp.substring(4, 6);
		String day = timestamp.substring(6, 8);
		String nextDay = "";
		if (day.equals(daysInMonth(Integer.parseInt(year), Integer.parseInt(month)))) {//最后一天
			if (month.equals("12")) {
				month = "01";
				nextDay = "01";
				year = "" + (Integer.parseInt(year) + 1);
			} else {
				nextDay = "01";
				month = Integer.parseInt(month) + 1 < 10 ? "0" + (Integer.parseInt(month) + 1) : (Integer.parseInt(month) + 1) + "";
			}
		} else { //不是最后日期的时候
			nextDay = (Integer.parseInt(day) + 1)+"";
			nextDay = Integer.parseInt(nextDay) < 10 ? "0" + Integer.parseInt(nextDay): Integer.parseInt(nextDay)+"";
		}
		return year + month + nextDay + "000000";
	}

	/**
	 * The title opens the calendar; the month buttons turn the calendar's page and refresh the
	 * year-month label.
	 */
	OnClickListener clickListener = new OnClickListener() {
		@Override
		public void onClick(View view) {
			int id = view.getId();
			if (id == R.id.gg_title) {
				showCalendarPopup();
			} else if (id == R.id.history_line_location) {
				finish();
			} else if (id == R.id.id_last_month) {
				calendarView.previousMonth();
				yearMonthText.setText(calendarView
						.getYearAndmonth());
			} else if (id == R.id.id_next_month) {
				calendarView.nextMonth();
				yearMonthText.setText(calendarView
						.getYearAndmonth());
			}
		}
	};

	/**
	 * 获取地址：优先使用缓存，否则发起逆地理编码查询
	 * @param point
	 */
	@SuppressLint("NewApi")
	private void geocodeAddress(LatLng point) {
		// The cache key is latitude and longitude joined with no separator. A non-empty cached
		// address is shown at once. With no cache entry and no Geocoder, the label is set to the
		// empty string.
		String address = AddressCache.getCachedValue(this, point.latitude + "" + point.longitude, "");
		if ("".equals(address) && Geocoder.isPresent()) {
				if (geocodeSearch == null) {
					geocodeSearch = new GeocodeSearch(this);
					geocodeSearch.setOnGeocodeSearchListener(geocodeListener);
				}

				// firstPoint is updated so that addressHandler builds its cache key from the point
				// being looked up.
				firstPoint = point;
				LatLonPoint latLonPoint = new LatLonPoint(firstPoint.latitude, firstPoint.longitude);
				// The query uses a 200 search radius and the "autonavi" coordinate type; the
				// result arrives in geocodeListener.
				RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,
						"autonavi");
				geocodeSearch.getFromLocationAsyn(query);
		} else {
			//地址显示的时候
			addressText.setText(address);
		}
		LogUtil.logInfo("tag", "Geocoder.isPresent()=" + Geocoder.isPresent());
	}
	//逆地理编码查询
	GeocodeSearch geocodeSearch;
	GeocodeSearch.OnGeocodeSearchListener geocodeListener = new GeocodeSearch.OnGeocodeSearchListener() {

		/**
		 * 逆地理编码回调
		 */
		@Override
		public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
			// Only code 0 with a non-null formatted address updates the label. The address is
			// cached under the query's own point, using the same key format as the lookup, so a
			// later visit to the point reads it from the cache.
			if (rCode == 0) {
				if (result != null && result.getRegeocodeAddress() != null) {
					if (result.getRegeocodeAddress().getFormatAddress() != null) {
						String street = result.getRegeocodeAddress().getFormatAddress();
						LogUtil.logInfo(TAG, "获取地址》》》" + street);
						addressText.setText(street);
						LatLonPoint queried = result.getRegeocodeQuery().getPoint();
						AddressCache.putCachedValue(ActivityHistoryLocationAMap_old.this, queried.getLatitude() + "" + queried.getLongitude(), street);
					}
				}
			}
		}


		/**
		 * 地理编码查询回调
		 */
		@Override
		public void onGeocodeSearched(GeocodeResult result, int rCode) {
		}
	};


	/**
	 * 根据状态设置前后按钮的可用状态和背景
	 * @param directionButton
	 * @param shouldBeActive
	 */
	private void setDirectionButtonState(View directionButton, boolean shouldBeActive) {
		// The view passed in is always set enabled or disabled. Its background is changed only
		// when its id is one of the four arrow image ids. The time arrows and the next-day arrow
		// also set their layout's state, while the previous-day arrow enables its layout only when
		// active.
		directionButton.setEnabled(shouldBeActive);
		int viewId = directionButton.getId();
		if (viewId == R.id.ghl_data_left) {
			if (shouldBeActive) {
				directionButton.setBackgroundResource(R.drawable.history_data_before_selector_ten);
				dataLeftLayout.setEnabled(shouldBeActive);
			} else { // 前一天按钮&灰色背景
				directionButton.setBackgroundResource(R.drawable.history_data_before_ten_press);
			}
		} else if (viewId == R.id.ghl_time_left) {
			if (shouldBeActive) {
				directionButton.setBackgroundResource(R.drawable.history_data_before_selector);
			} else {
				directionButton.setBackgroundResource(R.drawable.history_data_before_press);
			}
			timeLeftLayout.setEnabled(shouldBeActive);
		} else if (viewId == R.id.ghl_time_right) {
			if (shouldBeActive) {
				directionButton.setBackgroundResource(R.drawable.history_data_after_selector);//浅蓝色
			} else {
				directionButton.setBackgroundResource(R.drawable.history_data_after_press);//灰色
			}
			timeRightLayout.setEnabled(shouldBeActive);
		} else if (viewId == R.id.ghl_data_right) {
			if (shouldBeActive) {
				directionButton.setBackgroundResource(R.drawable.history_data_after_selector_ten);//浅蓝色
			} else {
				directionButton.setBackgroundResource(R.drawable.history_data_after_ten_press);//灰色
			}
			dataRightLayout.setEnabled(shouldBeActive);
		}
	}

	/**
	 * calendarView的时间监听器 用于监听日期
	 */
	private class CalendarDateListener implements MyCalendarView.OnDateSelectedListener {
		/**
		 * 日历点击响应，查询所选日期的历史位置
		 */
		@Override
		public void onDateSelected(Date date) {
			// 结束时间和起始时间
			toTime = DateFormatUtils.format(DateFormatUtil
					.getNextDayStart(date), "yyyyMMdd00000000");
			// Sets the window to the chosen date and the start of the next day, closes the popup
			// and shows the date in the title. It then sends the query and shows the dialog with
			// its timeout.
			fromTime = DateFormatUtils.format(date,
					"yyyyMMdd" + "00000000");
			LogUtil.logInfo(TAG, "fromTime==" + fromTime + "  toTime==" + toTime);
			calendarPopup.dismiss();
			titleText.setText(DateFormatUtils.format(date, "yyyy-MM-dd"));
			//获取所选日期的定位信息
			sendHistoryQuery();
			//显示加载dialog
			showLoadingDialog();
		}
	}

}
