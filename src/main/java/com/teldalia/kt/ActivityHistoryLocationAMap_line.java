/*
 * Shows one child's location records for a single day on an AMap map and can play them back as an
 * avatar walking from record to record. onCreate sets up the map, views and state, centers the
 * camera on the latest stored location, and then either requests that location's day over the long
 * socket or opens the calendar popup. The history reply arrives on messageHandler, which stops any
 * playback, replaces historyList, redraws the markers and track line, and moves to the first
 * record, while walkHandler polls dataLoaded to close the loading dialog. Playback is a chain
 * through animateToPoint: camera pan, zoom, a slide of the avatar frame, then a marker at the next
 * record and another call, until the last index. The steps share currentIndex, currentRecord,
 * historyList, markerList, kidMarker and isWalking.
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
import android.view.View;
import android.view.ViewGroup;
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
import org.apache.commons.lang3.time.DateFormatUtils;

public class ActivityHistoryLocationAMap_line extends BaseActivity {

	/**
	 * Log tag passed to every LogUtil call in the class.
	 */
	private static String TAG="ActivityHistoryLocationAMap3";
	/** 历史记录列表 */
	private List<HistoryLocation> historyList=new ArrayList<HistoryLocation>();
	/** 历史记录回放头像项父容器 */
	private FrameLayout mapRunFrame;
	/** 当前点在list中下标 */
	private int currentIndex=0;
	/** 历史记录回放头像项 */
	private KidWalkView kidWalkView;
	/** 地图控件 */
	private MapView mapView;
	/** 地图参数 */
	private AMap aMap;
	/** 请求的当天的开始时间 */
	private String startDate;
	/** 请求的当天的结束时间 */
	private String endDate;
	/** 日历控件 */
	MyCalendarView calendarView;
	/** 弹出 */
	PopupWindow calendarPopup;
	/** 日历状态图标 */
	ImageView calendarStateIcon;
	/** 顶部标题 */
	TextView titleView;
	/** 日历控件标题 */
	TextView yearMonthText;
	/** 开始播放按钮 */
	TextView beginPlayButton;
	/** 轨迹点绘制对象 */
	PolylineOptions polylineOptions;
	/** 已绘制线段 */
	Polyline polyline;
	/** Every line drawn for the day shown, so that the next day's list takes them all off. */
	List<Polyline> dayPolylines=new ArrayList<Polyline>();
	/** 数据库中最后的位置 */
	LastLocation lastLocation;
	/** 地图父布局 */
	FrameLayout mapParent;
	/** 拦截地图点击控件 */
	TouchInterceptLayout interceptView;
	/** 是否在播放头像动画 */
	private boolean isWalking=false;
	/** 头像标记 */
	Marker kidMarker;
	/** 头像图片 */
	Bitmap avatarBitmap;
	/** 坐标点样式 */
	BitmapDescriptor markerIcon;
	/** 地址转化搜索 */
	private GeocodeSearch routeSearch;
	/** 圆角头像控件 */
	ImageView roundCornerView;
	/** 主控件容器 */
	private LinearLayout rootLayout;
	/**
	 * Play/pause area; its clicks reach clickListener under the id line_history_begin_walking.
	 */
	private LinearLayout beginWalkLayout;
	/** 当前子账号信息 */
	private Child child;
	/** 对话框 */
	private LoadingDialog loadingDialog;
	/** 保存的生成在地图上的markerList */
	ArrayList<Marker> markerList;
	/** 历史点对应的屏幕坐标 */
	private ArrayList<Point> screenPoints=new ArrayList<Point>();
	/** 移动的动画对象 */
	TranslateAnimation walkAnimation;
	/** Runs the first step's delayed address query and slide; a reset drops them. */
	Handler firstStepHandler=new Handler();
	/** 主布局控件 */
	private View rootView;
	/** 当前数据 */
	private HistoryLocation currentRecord;
	/** 下一个移动点 */
	private LatLng nextPoint;
	/**
	 * Index that removeNearbyPoints merges from; the history reply resets it to 0 for each new
	 * day.
	 */
	int removeStartIndex=0;
	/**
	 * Message code for the walkHandler poll; sendWalkMessage keeps at most one such message
	 * queued.
	 */
	final int MSG_WALK_NEXT=101;
	/**
	 * requestHistory sets this false and the history reply sets it true; walkHandler polls it.
	 */
	boolean dataLoaded=false;
	/**
	 * Cleared on each history reply; drawHistoryMarkers adds a marker for each entry, but those
	 * markers are not kept in markerList, so only clearMarkers' getMapScreenMarkers pass can
	 * remove them.
	 */
	List<HistoryLocation> otherList=new ArrayList<HistoryLocation>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView=LayoutInflater.from(this).inflate(R.layout.amap_history_location, null);
		setContentView(rootView);
		// Order matters: initState uses roundCornerView from initViews, and moveToLastLocation
		// needs child from initState. It also sets lastLocation, which loadLastDayOrShowCalendar reads.
		initMap(savedInstanceState);
		initViews();
		initState();
		moveToLastLocation();
		loadLastDayOrShowCalendar();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// MapView must receive the activity lifecycle calls; initMap forwards the saved bundle to
		// its onCreate.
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

	protected void onHistoryReceived(String result) {
		// Sets the shared HistoryLocation.bounds descriptor before parsing, then replaces
		// historyList with the parsed list.
		HistoryLocation.bounds=BitmapDescriptorFactory.fromResource(R.drawable.ic_history_circle_mark_lbs);
		historyList=HistoryLocation.parseHistoryList(result);
		LogUtil.logInfo(TAG,"历史位置数据长度》"+historyList.size());
		onHistoryReady();
	}

	private void onHistoryReady() {

	}

	/**
	 * Registered with LongSocketCommands in initState, so socket replies for this screen arrive
	 * here on the main thread.
	 */
	Handler messageHandler=new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ResultCodes.MSG_REPLY_ERROR:
				dismissLoading();
				String error=(String) msg.obj;
				Toast.makeText(ActivityHistoryLocationAMap_line.this,""+error,Toast.LENGTH_LONG).show();
				break;
			case ResultCodes.MSG_HISTORY_LOCATIONS: // 历史位置
				// Done first because the running walk chain reads historyList and currentIndex,
				// which the steps below replace.
				resetPlayback(); // 擦除
				otherList.clear();
				String responseCal=(String) msg.obj;
				// Keeps the text after the first '#': "abc#data" becomes "data"; with no '#',
				// indexOf gives -1 and the whole string is kept.
				String payloadBz=responseCal.substring(responseCal.indexOf("#")+1,responseCal.length());
				onHistoryReceived(payloadBz); // 重新解析数据
				clearPolyline();
				// addLinePoint adds a polyline for every point, so all of the previous day's lines
				// are taken off here and not just the newest.
				for(Polyline line:dayPolylines) {
					line.remove();
				}
				dayPolylines.clear();
				// Done before drawHistoryMarkers, which feeds the new day's points through
				// addLinePoint into the same options.
				polylineOptions.getPoints().clear();
				dataLoaded=true;
				currentIndex=0;
				removeStartIndex=0;
				// Markers are cleared before redrawing so markerList index i again matches
				// historyList index i.
				clearMarkers(); // 移除所有标记
				drawHistoryMarkers(); // 绘制所有点
				// On an empty list currentRecord keeps its old value; showFirstRecord checks
				// isEmpty for that case.
				updateCurrentRecord(); // 初始化当前点
				showFirstRecord(); // 显示当前点
				break;
			case ResultCodes.MSG_HISTORY_LOCATIONS_DELETED:
				exitActivity();
				break;
			}
		}
	};

	/**
	 * Builds markerList in historyList order, so markerList.get(i) is the marker of record i;
	 * animateToPoint relies on this when it reveals markers by currentIndex.
	 */
	void drawHistoryMarkers() {
		if(markerList==null) {
			markerList=new ArrayList<Marker>();
		}else {
			markerList.clear();
		}
		for(int i=0;i<historyList.size();i++) {
			BitmapDescriptor bitmapDescriptor=null;
			// Locate types 0, 1 and 2 use the gps, lbs and wifi icons; any other type leaves
			// bitmapDescriptor null.
			if(historyList.get(i).location.getLocateType()==0) {
				bitmapDescriptor=BitmapDescriptorFactory.fromResource(R.drawable.ic_history_circle_mark_gps);
			}else if(historyList.get(i).location.getLocateType()==1) {
				bitmapDescriptor=BitmapDescriptorFactory.fromResource(R.drawable.ic_history_circle_mark_lbs);
			}else if(historyList.get(i).location.getLocateType()==2) {
				bitmapDescriptor=BitmapDescriptorFactory.fromResource(R.drawable.ic_history_circle_mark_wifi);
			}
			Marker marker=aMap.addMarker(new MarkerOptions().icon(bitmapDescriptor).position(historyList.get(i).latLng));
			markerList.add(marker);
			markerList.get(i).setVisible(true);
		}
		// Track points are added after all markers; addLinePoint draws only when the day has at
		// most 15 records.
		if(historyList!=null) {
			for(int i=0;i<historyList.size();i++) {
				addLinePoint(historyList.get(i).latLng);
			}
		}
		LogUtil.logInfo(TAG,"otherMarkerList size>"+otherList.size());
		// Markers for otherList records fall back to the lbs icon for unknown types and are not
		// added to markerList.
		for(int i=0;i<otherList.size();i++) {
			BitmapDescriptor bitmapDescriptor=null;
			if(historyList.get(i).location.getLocateType()==0) {
				bitmapDescriptor=BitmapDescriptorFactory.fromResource(R.drawable.ic_history_circle_mark_gps);
			}else if(historyList.get(i).location.getLocateType()==1) {
				bitmapDescriptor=BitmapDescriptorFactory.fromResource(R.drawable.ic_history_circle_mark_lbs);
			}else if(historyList.get(i).location.getLocateType()==2) {
				bitmapDescriptor=BitmapDescriptorFactory.fromResource(R.drawable.ic_history_circle_mark_wifi);
			}else {
				bitmapDescriptor=BitmapDescriptorFactory.fromResource(R.drawable.ic_history_circle_mark_lbs);
			}
			aMap.addMarker(new MarkerOptions().icon(bitmapDescriptor).position(otherList.get(i).latLng));
		}
		mapView.invalidate();
	}

	/**
	 * 判定距离，时间符合预改集合删除无用点
	 */
	private void removeNearbyPoints() {
		// Sorts by HistoryLocation's own ordering, then scans forward from the record at
		// removeStartIndex. The scan stops at the first record whose time difference exceeds
		// 1000*60*60, an hour in milliseconds, and collects records within MERGE_DISTANCE_METERS.
		// Example: A 10:00, B 10:20 and 100 m away, C 10:40 and 800 m away, D 11:30: B is
		// collected, C is kept, and D ends the scan. The method then recurses from the next index
		// until removeStartIndex reaches the shrunken list's size.
		if(historyList!=null) {
			LogUtil.logInfo(TAG,"从下标："+removeStartIndex+" 开始移除");
			if(removeStartIndex>=0&&removeStartIndex<historyList.size()) {
				Collections.sort(historyList);
				ArrayList<HistoryLocation> list=new ArrayList<HistoryLocation>();
				for(int notNeedIndex=removeStartIndex;notNeedIndex<historyList.size();notNeedIndex++) {
					if(notNeedIndex!=removeStartIndex) {
						String absoultHour=historyList.get(removeStartIndex).location.getTime();
						long distain=DateFormatUtil.calculateDateDifference(historyList.get(notNeedIndex).location.getTime(),absoultHour);
						if(distain>1000*60*60) {
							LogUtil.logInfo(TAG,"跳出移除循环！");
							break;
						}else {
							if(AMapUtils.calculateLineDistance(historyList.get(removeStartIndex).latLng,historyList.get(notNeedIndex).latLng)<MERGE_DISTANCE_METERS) {
								// The list's final record is never collected, so the day's last
								// point always survives the merge.
								if(notNeedIndex!=historyList.size()-1) {
									list.add(historyList.get(notNeedIndex));
								}
							}
						}
					}
				}
				historyList.removeAll(list);
				removeStartIndex+=1;
				LogUtil.logInfo(TAG,"移除点后,集合的长度》"+historyList.size());
				removeNearbyPoints();
				return;
			}
			LogUtil.logInfo(TAG,"最终集合长度》"+historyList.size());
		}
	}
	
	/**
	 * The track line is drawn only for days with at most 15 records. Each call appends to the
	 * shared polylineOptions and adds a new polyline; the newest is kept in polyline and all of
	 * them in dayPolylines.
	 */
	private void addLinePoint(LatLng point) {
		if(historyList!=null) {
			// A day with 16 records therefore shows markers but no line.
			if(historyList.size()<=15) {
				polylineOptions.addPoint(point);
				polyline=aMap.addPolyline(polylineOptions);
				dayPolylines.add(polyline);
			}
		}
	}

	TextView timeText;

	TextView addressText;

	private void initMap(Bundle savedInstanceState) {
		mapView=(MapView) findViewById(R.id.history_amap);
		mapView.onCreate(savedInstanceState);
		// The map object is fetched once and reused by every later aMap call.
		if(aMap==null) {
			aMap=mapView.getMap();
		}
		// Zoom buttons, rotation and tilt are off; setMapGesturesEnabled keeps rotation and tilt
		// off as well.
		UiSettings settings=aMap.getUiSettings();
		settings.setZoomControlsEnabled(false);
		settings.setRotateGesturesEnabled(false);
		settings.setTiltGesturesEnabled(false);
		// Both adapter methods return buildInfoWindow, so every marker's bubble uses the custom
		// layout.
		aMap.setInfoWindowAdapter(infoWindowAdapter);
		aMap.setOnMarkerClickListener(kidMarkerClickListener);
		aMap.setOnInfoWindowClickListener(infoWindowClickListener);

		// A single green options object is shared by all addLinePoint calls.
		polylineOptions=new PolylineOptions();
		polylineOptions.setColor(Color.GREEN);
	}

	private void initViews() {
		beginWalkLayout=(LinearLayout) findViewById(R.id.line_history_begin_walking);
		rootLayout=(LinearLayout) findViewById(R.id.line_history_root);

		findViewById(R.id.history_line_location).setOnClickListener(clickListener);
		beginWalkLayout.setOnClickListener(clickListener);

		// The local calendarView is the popup's root view; this.calendarView is the MyCalendarView
		// inside it.
		View calendarView=LayoutInflater.from(this).inflate(R.layout.calendar_popuwindow,null);
		this.calendarView=(MyCalendarView) calendarView.findViewById(R.id.calendarView);
		this.calendarView.setOnItemClickListener(new DateSelectListener());
		calendarPopup=new PopupWindow(calendarView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		calendarPopup.setFocusable(true); // touch focus，dismiss pop when touch outside
		calendarPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // set background
		calendarPopup.setOutsideTouchable(true); // can touch outside
		calendarPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Every dismissal, by date pick or by an outside touch, resets the icon;
				// loadLastDayOrShowCalendar sets it to open when it shows the popup.
				calendarStateIcon.setBackgroundResource(R.drawable.ic_calender_close);
			}
		});
		titleView=(TextView) findViewById(R.id.gg_title);
		titleView.setOnClickListener(clickListener);

		// The month buttons share clickListener, which refreshes yearMonthText after each move.
		calendarView.findViewById(R.id.id_last_month).setOnClickListener(clickListener);
		calendarView.findViewById(R.id.id_next_month).setOnClickListener(clickListener);
		yearMonthText=(TextView) calendarView.findViewById(R.id.id_year_month);
		yearMonthText.setText(this.calendarView.getYearAndmonth());

		beginPlayButton=(TextView) findViewById(R.id.tv_history_begin_play);
		mapRunFrame=(FrameLayout) findViewById(R.id.fl_amap_history_run);
		kidWalkView=(KidWalkView) findViewById(R.id.kidWalk_amap_history_run);
		kidWalkView.setClickable(false);

		calendarStateIcon=(ImageView) findViewById(R.id.iv_history_calender_state);
		roundCornerView=(ImageView) findViewById(R.id.iv_history_round_conner);
		// The avatar cover stays hidden until a walk slide starts.
		setCoverVisibility(View.GONE);

		mapParent=(FrameLayout) findViewById(R.id.fl_history_map_parent);
		interceptView=(TouchInterceptLayout) findViewById(R.id.intercept_history_map_bottom);
		// Shown only while playing, to block touches on the lower part of the map.
		interceptView.setVisibility(View.GONE);
	}

	/**
	 * Rotation and tilt are forced off whatever enable is; playback calls this with false and
	 * every stop path calls it with true.
	 */
	private void setMapGesturesEnabled(boolean enable) {
		UiSettings settings=aMap.getUiSettings();
		settings.setAllGesturesEnabled(enable);
		settings.setRotateGesturesEnabled(false);
		settings.setZoomGesturesEnabled(enable);
		settings.setScaleControlsEnabled(enable);
		settings.setScrollGesturesEnabled(enable);
		settings.setTiltGesturesEnabled(false);
		mapView.setClickable(enable);
		mapView.setEnabled(enable);
		mapView.setFocusable(enable);
		mapView.setClipChildren(enable);
	}

	private void initState() {
		// The handler must be registered before any request is sent, so replies to requestHistory
		// reach messageHandler.
		LongSocketCommands.setRspHandler(messageHandler);
		if(AppUtils.getLanguageCode(this)==2) {
			((TextView) findViewById(R.id.gg_title)).setTextSize(17);
		}
		// Both prefs are read for the current userIndex; child is looked up by nameEx and imei,
		// and requestHistory and moveToLastLocation later use child.getImei().
		final String imei=AppUtils.getStringPref(this,"current_imei",LongSocketCommands.userIndex);
		String nameEx=AppUtils.getStringPref(this,"key_nameex",LongSocketCommands.userIndex);
		child=DataBaseManager.getInstance(this).loadChild(nameEx,imei);
		// Any request first overwrites startDate in loadLastDayOrShowCalendar or
		// DateSelectListener, so this value is not sent as is.
		startDate=DateFormatUtils.format(new Date(System.currentTimeMillis()),"yyyyMMddHHssmm");

		// The avatar comes from ActivityPager's cache by imei, else the default image, rounded
		// with radius 650f; addKidMarker reuses it for the map marker.
		avatarBitmap=ActivityPager.bitmapCache.get(imei);
		if(avatarBitmap==null)
			avatarBitmap=BitmapFactory.decodeResource(getResources(),R.drawable.defualt_img);
		avatarBitmap=BitmapUtils.toRoundCorner(avatarBitmap,650f);
		roundCornerView.setImageBitmap(avatarBitmap);

	}

	protected void loadLastDayOrShowCalendar() {
		// Loads the latest location's day if it has a time, otherwise opens the calendar.
		// lastLocation is nulled after use, so later calls (a title tap, or walkHandler on an
		// empty day) always open the calendar.
		if(lastLocation!=null) {
			String time=lastLocation.getTime();
			if(StringUtils.isNotBlank(time)) {
				startDate=DateFormatUtil.toStartOfDay(time);
				endDate=DateFormatUtil.toEndOfDay(time);
				requestHistory();
				// The title is built from startDate's first eight characters split 4-2-2 with
				// dashes.
				titleView.setText(String.format("%s-%s-%s",StringUtils.substring(startDate,0,4),StringUtils.substring(startDate,4,6),StringUtils.substring(startDate,6,8)));
			}else {
				// The popup is posted 30 ms later so that, on the first call from onCreate, it is
				// shown after onCreate returns.
				new Handler().postDelayed(new Runnable() {
					public void run() {
						calendarPopup.showAsDropDown(findViewById(R.id.rl_history_title));
						calendarStateIcon.setBackgroundResource(R.drawable.ic_calender_open);
					}
				},30);
			}
			lastLocation=null;
		}else {
			new Handler().postDelayed(new Runnable() {
				public void run() {
					calendarPopup.showAsDropDown(findViewById(R.id.rl_history_title));
					calendarStateIcon.setBackgroundResource(R.drawable.ic_calender_open);
				}
			},30);
		}
	}

	private void requestHistory() {
		// The current time in millis serves as the request's action token.
		String action=AppUtils.currentMillisString();
		LogUtil.logInfo(TAG,"开始时间>"+startDate);
		LogUtil.logInfo(TAG,"结束时间>"+endDate);
		LongSocketCommands.sendLocationQueryRaw(action,child.getImei(),startDate,endDate);
		// Cleared after sending, so walkHandler keeps polling until the reply handler sets it
		// again.
		dataLoaded=false;
	}
	
	/**
	 * 日历选择监听
	 */
	private class DateSelectListener implements MyCalendarView.OnDateSelectedListener {
		@Override
		public void onDateSelected(Date date) {
			// Digits are literal text in this pattern, so both bounds are a day with a zero time
			// part, and endDate is the start of the next day.
			endDate=DateFormatUtils.format(DateFormatUtil.getNextDayStart(date),"yyyyMMdd00000000");
			startDate=DateFormatUtils.format(date,"yyyyMMdd00000000");
			calendarPopup.dismiss();
			titleView.setText(DateFormatUtils.format(date,"yyyy-MM-dd"));
			requestHistory();
			// showLoading also starts the walkHandler poll that closes the dialog once data
			// arrives.
			showLoading();
		}
	}

	View.OnClickListener clickListener=new View.OnClickListener() {
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.line_history_begin_walking:
				// With no records the tap only shows a toast and isWalking is not toggled.
				if(historyList==null||historyList.isEmpty()) {
					Toast.makeText(ActivityHistoryLocationAMap_line.this,"当前无历史位置记录,请选择别的日期",Toast.LENGTH_LONG).show();
					return;
				}
				isWalking=!isWalking;
				if(isWalking) {
					// Pressing play at the last record restarts from index 0; at index 0 the
					// newest track polyline is removed before the walk.
					if(currentIndex==historyList.size()-1) {
						currentIndex=0;	
						onWalkReset();
						clearPolyline();
					}
					if(currentIndex==0) {
						onWalkReset();
						clearPolyline();
					}
					updateCurrentRecord();
					beginPlayButton.setBackgroundResource(R.drawable.ic_walking_stop);
					// The walk starts only when both coordinates differ from AppUtils' default
					// point; the intercept layer is shown either way.
					if(currentRecord.latLng.latitude!=AppUtils.defaultLatitude&&currentRecord.latLng.longitude!=AppUtils.defaultLongitude) {
						setMapGesturesEnabled(false);
						animateToPoint(currentRecord.latLng);
					}
					interceptView.setVisibility(View.VISIBLE);
				}else {
					// Pausing only flips isWalking. Camera and slide steps already running finish,
					// and the next animateToPoint call then does nothing, so currentIndex stays at
					// the record reached.
					setMapGesturesEnabled(true);
					beginPlayButton.setBackgroundResource(R.drawable.ic_walking_begin);
					interceptView.setVisibility(View.GONE);
				}
				break;
			case R.id.gg_title:
				// After the first call lastLocation is null, so a title tap opens the calendar.
				loadLastDayOrShowCalendar();
				break;
			case R.id.history_line_location:
				// This close uses finish without the slide transition that exitActivity adds.
				finish();
				break;
			case R.id.id_last_month:
				// 点击上个月;
				calendarView.previousMonth();
				yearMonthText.setText(calendarView.getYearAndmonth());
				break;
			case R.id.id_next_month:
				calendarView.nextMonth();
				yearMonthText.setText(calendarView.getYearAndmonth());
				break;
			}
		}
	};

	private void moveToLastLocation() {
		// Also sets lastLocation, which loadLastDayOrShowCalendar reads next in onCreate.
		lastLocation=DataBaseManager.getInstance(this).loadLatestLocation(child.getImei());
		if(lastLocation!=null) {
			LatLng point;
			// A stored (0,0) is treated as no fix and replaced by AppUtils' default point.
			if(lastLocation.getLat()==0&&lastLocation.getLon()==0) {
				point=new LatLng(AppUtils.defaultLatitude,AppUtils.defaultLongitude);
			}else {
				point=new LatLng(lastLocation.getLat(),lastLocation.getLon());
			}
			aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(point,13f));
		}
	}

	/**
	 * 把地图移动到第一个历史点
	 */
	private void showFirstRecord() {
		// Resets playback to the first record and centers the camera on it at zoom 13.
		if(currentRecord==null||historyList.isEmpty()) {
			return;
		}
		currentIndex=0;
		updateCurrentRecord();
		aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentRecord.latLng,13));
	}

	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event) {
		// Back goes through exitActivity so the closing transition plays.
		if(keyCode==KeyEvent.KEYCODE_BACK) {
			exitActivity();
			return true;
		}
		return super.onKeyDown(keyCode,event);
	}

	/** 地理位置响应 */
	GeocodeSearch.OnGeocodeSearchListener geocodeListener=new GeocodeSearch.OnGeocodeSearchListener() {
		@Override
		public void onRegeocodeSearched(RegeocodeResult result,int rCode) {
			// Only a zero rCode with a formatted address counts as success; failures change
			// nothing.
			if(rCode==0&&result!=null&&result.getRegeocodeAddress()!=null&&result.getRegeocodeAddress().getFormatAddress()!=null) {
				String address=result.getRegeocodeAddress().getFormatAddress(); // 详细地址;
				LogUtil.logInfo(TAG,"获取地址》》》"+address);
				if(kidMarker!=null) {
					updateInfoWindow(address);
				}
				LatLonPoint queried=result.getRegeocodeQuery().getPoint();
				// Cached under latitude and longitude concatenated as strings, the same key
				// queryAddress reads; 31.2 and 121.5 give "31.2121.5".
				AddressCache.putCachedValue(ActivityHistoryLocationAMap_line.this,""+queried.getLatitude()+queried.getLongitude(),address);
			}
		}

		@Override
		public void onGeocodeSearched(GeocodeResult result,int i) {

		}
	};

	/**
	 * 更新气泡的时间,地址
	 */
	private void updateInfoWindow(String address) {
		// Reads currentRecord and kidMarker, so both must be set. The time range runs from the
		// current record to the next one; at the last index both ends use the last record's time.
		String timeStart=DateFormatUtil.formatTimeWithSeparators(currentRecord.location.getTime());
		String timeEnd=
				DateFormatUtil.formatTimeWithSeparators(currentIndex+1<historyList.size()?historyList.get(currentIndex+1).location.getTime():historyList.get(historyList.size()-1).location.getTime());
		kidMarker.setTitle(timeStart+" - "+timeEnd);
		// A blank address keeps the marker's earlier snippet, so the bubble shows the old address
		// until a new one is found.
		if(StringUtils.isNotBlank(address)) {
			kidMarker.setSnippet(address);
		}
		kidMarker.showInfoWindow();
	}
	
	private void updateCurrentRecord() {
		if(historyList!=null&&!historyList.isEmpty()) {
			// currentIndex must be within historyList; every caller has reset it or bounded it by
			// size-1.
			currentRecord=historyList.get(currentIndex);
		}else {
			LogUtil.logInfo(TAG,"服务器无此当天历史数据");
		}
	}

	private void setCoverVisibility(int visibility) {
		// The round avatar and KidWalkView are shown and hidden together as the sliding cover.
		roundCornerView.setVisibility(visibility);
		kidWalkView.setVisibility(visibility);
	}

	// 设置运动轨迹终点到要移动点之间的缩放级别;再动画完成后继续顺移动画;
	public void animateToPoint(LatLng point) {
		// A one-record day only places the avatar, asks for its address and shows its marker, with
		// no camera steps, and it does this even when isWalking is false.
		if(historyList.size()==1) {
			addKidMarker(point);
			queryAddress(currentRecord.latLng);
			markerList.get(0).setVisible(true);
			return;
		}
		setCoverVisibility(View.GONE);
		if(isWalking) {
			final LatLng currentPoint=point;
			// Step one pans to the point in 800 ms; the zoom and slide steps follow in the
			// callbacks.
			aMap.animateCamera(CameraUpdateFactory.changeLatLng(point),800,new AMap.CancelableCallback() {
				public void onCancel() {

				}

				public void onFinish() {
					// At the last record the walk ends: the button and gestures are restored, the
					// intercept layer is hidden and the avatar marker is destroyed.
					if(currentIndex==historyList.size()-1) {
						kidWalkView.stopWalk();
						beginPlayButton.setBackgroundResource(R.drawable.ic_walking_begin);
						isWalking=false;
						interceptView.setVisibility(View.GONE);
						setMapGesturesEnabled(true);
						nextPoint=null;
						if(kidMarker!=null) {
							kidMarker.destroy();
						}		
						return;
					}
					nextPoint=historyList.get(currentIndex+1).latLng;
					float distance=AMapUtils.calculateLineDistance(currentPoint,nextPoint);
					// Zoom is chosen from one sixth of the distance to the next record, so
					// far-apart points zoom out further.
					float level=HistoryLocation.distanceToZoom(distance/6f); // 控制缩放级别
					aMap.animateCamera(CameraUpdateFactory.zoomTo(level),1100,new AMap.CancelableCallback() {

						public void onFinish() {
							if(historyList==null||historyList.isEmpty()) {
								return;
							}
							Point startPoint=toScreenPoint(nextPoint);
							Point endPoint=toScreenPoint(currentPoint);
							// The slide moves by the next point's screen position minus the
							// current one: current (100,200) and next (160,150) slide +60 in x and
							// −50 in y.
							walkAnimation=new TranslateAnimation(0f,(float) (startPoint.x-endPoint.x),0f,(float) (startPoint.y-endPoint.y));
							walkAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
							walkAnimation.setDuration(1211);
							// Without fill-after the frame jumps back when the slide ends, and
							// onAnimationEnd places a marker at the new record instead.
							walkAnimation.setFillAfter(false);
							walkAnimation.setAnimationListener(new Animation.AnimationListener() {
								@Override
								public void onAnimationStart(Animation animation) {
									if(kidMarker!=null) {
										// The current marker is removed as the slide starts, so
										// only the moving cover shows the avatar.
										kidMarker.hideInfoWindow();
										kidMarker.destroy();
										mapView.invalidate();
									}
								}
								@Override
								public void onAnimationRepeat(Animation animation) {
								}

								public void onAnimationEnd(Animation arg0) {
									// Advances only below the last index, then places the avatar,
									// shows that record's marker and calls animateToPoint again to
									// continue the chain.
									if(currentIndex<historyList.size()-1) {
										currentIndex++;
										updateCurrentRecord();
									}
									addKidMarker(currentRecord.latLng);
									queryAddress(kidMarker.getPosition());
									markerList.get(currentIndex).setVisible(true);
									animateToPoint(currentRecord.latLng);
								}
							});
							kidWalkView.startWalk();
							// On the first step the avatar appears on record 0, its address is
							// asked for after 200 ms, and the slide starts after 1300 ms. Both are
							// posted on firstStepHandler so resetPlayback can drop them.
							if(currentIndex==0) {
								addKidMarker(currentRecord.latLng);
								markerList.get(0).setVisible(true);
								setCoverVisibility(View.GONE);
								firstStepHandler.postDelayed(new Runnable() {
									public void run() {
										queryAddress(kidMarker.getPosition());
									}
								},200);
								firstStepHandler.postDelayed(new Runnable() {
									public void run() {										
										mapRunFrame.startAnimation(walkAnimation);
									}
								},1300); 
							}else {
								mapRunFrame.startAnimation(walkAnimation);
							}
							// The cover is made visible as the slide is started or scheduled.
							setCoverVisibility(View.VISIBLE);
						}

						public void onCancel() {
						}
					});

				}
			});
		}
	}

	public Point toScreenPoint(LatLng latLng) {
		// Uses the camera's current projection; animateToPoint calls it after the zoom finishes so
		// both points share one projection.
		return aMap.getProjection().toScreenLocation(latLng);
	}

	public ArrayList<Point> getScreenPoints() {
		Projection projection=aMap.getProjection();
		// The same list is cleared and refilled on each call; records with a null latLng are
		// skipped.
		screenPoints.clear();
		for(HistoryLocation record:historyList) {
			LatLng point=record.latLng;
			if(point!=null) {
				screenPoints.add(projection.toScreenLocation(point));
			}
		}

		LogUtil.logInfo(TAG,"要移动动画的点数》"+screenPoints.size());
		return screenPoints;
	}

	/**
	 * Builds the bubble from the marker's title (white, 15sp) and snippet (white, 12sp); a blank
	 * value shows empty text.
	 */
	protected View buildInfoWindow(Marker marker) {
		View infoWindow=getLayoutInflater().inflate(R.layout.history_info_widow,null);
		LinearLayout layout=(LinearLayout) infoWindow.findViewById(R.id.line_history_info_window_bg);
		layout.setBackgroundColor(Color.TRANSPARENT);
		TextView timeView=(TextView) infoWindow.findViewById(R.id.tv_history_info_window_time);
		TextView addressView=(TextView) infoWindow.findViewById(R.id.tv_history_info_window_address);
		String time=marker.getTitle();
		if(StringUtils.isNotBlank(time)) {
			SpannableString timeString=new SpannableString(time);
			timeString.setSpan(new ForegroundColorSpan(Color.WHITE),0,timeString.length(),0);
			timeView.setTextSize(15);
			timeView.setText(timeString);
		}else {
			timeView.setText("");
		}
		String address=marker.getSnippet();
		if(StringUtils.isNotBlank(address)) {
			SpannableString addressString=new SpannableString(address);
			addressString.setSpan(new ForegroundColorSpan(Color.WHITE),0,addressString.length(),0);
			addressView.setTextSize(12);
			addressView.setText(addressString);
		}else {
			addressView.setText("");
		}
		return infoWindow;
	}

	private void dismissLoading() {
		if(loadingDialog!=null&&loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	private void showLoading() {
		// The first poll is scheduled 1680 ms after the dialog opens.
		loadingDialog=new LoadingDialog(this).showLoading(R.drawable.refresh_normal);
		loadingDialog.setMessage(getString(R.string.dialog_message_history_location));
		loadingDialog.show();
		sendWalkMessage(1680);
	}

	private void exitActivity() {
		this.finish();
		this.overridePendingTransition(R.anim.push_left_int,R.anim.push_right_out);
	}

	static final int MERGE_DISTANCE_METERS=500; // 合并500米以内的点

	AMap.OnInfoWindowClickListener infoWindowClickListener=new AMap.OnInfoWindowClickListener() {
		@Override
		public void onInfoWindowClick(Marker marker) {
			// Tapping the bubble toggles play like the avatar tap; unlike the play button it
			// leaves the intercept layer and map gestures as they are.
			if(isWalking) {
				isWalking=false;
				beginPlayButton.setBackgroundResource(R.drawable.ic_walking_begin);
			}else {
				isWalking=true;
				beginPlayButton.setBackgroundResource(R.drawable.ic_walking_stop);
				animateToPoint(currentRecord.latLng);
			}
		}
	};

	private void resetPlayback() {
		// Stops every running part of playback: camera animation, pending first-step posts and the
		// slide.
		setMapGesturesEnabled(true);
		isWalking=false;
		interceptView.setVisibility(View.GONE);
		beginPlayButton.setBackgroundResource(R.drawable.ic_walking_begin);
		aMap.stopAnimation();
		firstStepHandler.removeCallbacksAndMessages(null);
		if(walkAnimation!=null) {
			// The listener is removed before clearing so ending the slide cannot run
			// onAnimationEnd and continue the walk.
			walkAnimation.setAnimationListener(null);
			mapRunFrame.clearAnimation();
			walkAnimation=null;
			setCoverVisibility(View.GONE);
		}
		if(kidMarker!=null) {
			kidMarker.hideInfoWindow();
			kidMarker.destroy();
		}
	}

	// 更新头像显示的地址
	private void queryAddress(LatLng point) {
		if(point==null) {
			return;
		}
		// Skipped only when both coordinates equal AppUtils' default point.
		if(point.latitude!=AppUtils.defaultLatitude||point.longitude!=AppUtils.defaultLongitude) {
			// A cache hit updates the bubble at once. A miss starts an asynchronous reverse
			// geocode with a 200 radius, and geocodeListener fills the bubble when the result
			// arrives.
			String address=AddressCache.getCachedValue(this,""+point.latitude+point.longitude,"");
			if(StringUtils.isBlank(address)) {
				if(routeSearch==null) {
					routeSearch=new GeocodeSearch(this);
					routeSearch.setOnGeocodeSearchListener(geocodeListener);
				}
				LatLonPoint convertedPoint=new LatLonPoint(point.latitude,point.longitude);
				RegeocodeQuery latLngToAddressRequest=new RegeocodeQuery(convertedPoint,200,"autonavi");
				routeSearch.getFromLocationAsyn(latLngToAddressRequest);
				// Until the lookup returns, the bubble shows the new times with the previous
				// snippet.
				updateInfoWindow(address);
			}else {
				if(kidMarker!=null) {
					updateInfoWindow(address);
				}
			}
		}
	}

	private void onWalkReset() {
		
	}
	/**
	 * 添加头像进地图
	 * 
	 * @param latlng
	 */
	private void addKidMarker(LatLng latlng) {
		// At most one avatar marker exists; the old one is destroyed before the new one is added.
		if(kidMarker!=null) {
			kidMarker.destroy();
		}		
		kidMarker=aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(MarkerBitmapUtil.createMarkerBitmap(this,avatarBitmap))).position(latlng).visible(true));
		// Kept on top so the avatar draws over the record markers.
		kidMarker.setToTop();
		mapView.invalidate();
	}
	
	/**
	 * 擦除轨迹线
	 */
	private void clearPolyline() {
		// Removes only the newest polyline; the history reply removes the whole day's lines
		// through dayPolylines.
		if(polyline!=null) {
			polyline.remove();
		}
	}
	
	/**
	 * 移除所有标记;
	 */
	private void clearMarkers() {
		try {
			// Destroys every marker the map reports on screen, including otherList markers and the
			// avatar; any failure here is only logged.
			List<Marker> markerList=aMap.getMapScreenMarkers();
			if(markerList!=null&&!markerList.isEmpty()) {
				for(int i=0;i<markerList.size();i++) {
					markerList.get(i).destroy();
				}
			}
		}catch (Exception e) {
			LogUtil.logError(TAG,"清除marker exception");
		}
		// Then destroys and forgets the record markers so drawHistoryMarkers rebuilds markerList
		// from index 0.
		if(this.markerList!=null) {
			for(int i=0;i<this.markerList.size();i++) {
				if(this.markerList.get(i)!=null) {
					this.markerList.get(i).destroy();
				}
			}
			this.markerList.clear();
			LogUtil.logInfo(TAG,"清掉mMarketList所有标记");
		}
		mapView.invalidate();
	}
	
	private void sendWalkMessage(long delayTime) {
		// Any queued poll is dropped first, so only one poll timer runs.
		walkHandler.removeMessages(MSG_WALK_NEXT);
		Message msg=new Message();
		msg.what=MSG_WALK_NEXT;
		walkHandler.sendMessageDelayed(msg,delayTime);
	}
	
	AMap.OnMarkerClickListener kidMarkerClickListener=new AMap.OnMarkerClickListener() { 
		
		@Override
		public boolean onMarkerClick(Marker marker) {
			LogUtil.logInfo(TAG,"点击了marker>"+marker.getId());
			// Only taps on the avatar marker toggle playback; returning false lets the map also
			// apply its default marker handling.
			if(kidMarker!=null&&marker.getId()==kidMarker.getId()) {
				LogUtil.logInfo(TAG,"点击的marker是kidmarker！");
				// 点击的头像时，开始或暂停动画
				if(isWalking) {
					isWalking=false;
					beginPlayButton.setBackgroundResource(R.drawable.ic_walking_begin);
				}else {
					isWalking=true;
					beginPlayButton.setBackgroundResource(R.drawable.ic_walking_stop);
					animateToPoint(currentRecord.latLng);
				}
			}
			return false;
		}
	};
	
	AMap.InfoWindowAdapter infoWindowAdapter=new AMap.InfoWindowAdapter() {
		
		@Override
		public View getInfoContents(Marker arg0) {
			return buildInfoWindow(arg0);
		}
		
		@Override
		public View getInfoWindow(Marker arg0) {
			return buildInfoWindow(arg0);
		}
	};
	
	/**
	 * Polls every 200 ms until the history response sets dataLoaded. It then dismisses the loading
	 * dialog, and if the day has no records it reopens the calendar through loadLastDayOrShowCalendar.
	 */
	Handler walkHandler=new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_WALK_NEXT:
				if(dataLoaded) {
					dismissLoading();
					// An empty day reopens the calendar so another date can be picked.
					if(currentRecord==null||historyList.isEmpty()) {
						loadLastDayOrShowCalendar();
						return;
					}
				}else {
					// Not loaded yet, so check again in 200 ms: a reply at 2 s is seen at the
					// 1680+200+200 = 2080 ms poll.
					sendWalkMessage(200);
				}
				break;
				
			default:
				break;
			}
		}
	};

}
