/*
 * Shows the last known position of every tracked watch as markers on an AMap map, with a bottom
 * panel for the selected watch's avatar, time and street address. onCreate loads the latest
 * locations into the static dataList, and initBottomViews turns the saved IMEI into an index
 * before drawAllMarkers rebuilds one marker per entry. The refresh button shows a loading dialog
 * and sends a socket query; the JSON reply reaches rspHandler, which parses it, reloads and
 * redraws. A location broadcast also reloads and redraws. Tapping a marker runs selectMarker,
 * which swaps the large and small icons, and the address comes from a cache or an async
 * reverse-geocode lookup.
 */
package com.teldalia.kt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.teldalia.kt.beens.LastLocation;
import com.teldalia.kt.database.DataBaseManager;
import com.teldalia.kt.longsocket.LongSocketCommands;
import com.teldalia.kt.ui.LoadingDialog;
import com.teldalia.kt.ui.StyleImageHelper;
import com.teldalia.kt.utils.AddressCache;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.kt.utils.MarkerBitmapUtil;
import com.teldalia.kt.utils.ResultCodes;
import com.teldalia.viva.kt.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityAllTrackerLocationAMap extends BaseActivity  implements View.OnClickListener ,AMap.OnMarkerClickListener {
	
	private static String TAG = "ActivityAllTrackerLocationAMap";
	
	/**
	 * These lists are static, so they outlive this activity and are shared by every instance.
	 * Position i in dataList, latLng, markerOptionsList and markers always refers to the same
	 * watch.
	 */
	private final static List<LastLocation> dataList = new ArrayList<LastLocation>();
	private final static List<LatLng> latLng = new ArrayList<LatLng>();
	private final static List<MarkerOptions> markerOptionsList = new ArrayList<MarkerOptions>();
	private final static List<Marker> markers = new ArrayList<Marker>();

	private MapView mapView;
	/**
	 * Taken from mapView once in onCreate; every marker and camera call goes through it.
	 */
	private AMap aMap;

	private TextView updateTimeTV, gatlAddress;
	GeocodeSearch geocodeSearch;
	String address = "";

	/**
	 * index is the selected watch's position in dataList; lastIndex is the position whose marker
	 * currently has the large icon, so selectMarker knows which one to shrink.
	 */
	private int index, lastIndex;
	Child currentChild;
	String date;
	ImageView gatlIcon;
	Child preChild;

	float currenMapZomm;

	LoadingDialog loadingDialog;

	ImageButton mtvLeft;
	ImageButton mtvRight;
	String keyName;
	HashMap<String, String> addressMap = new HashMap<String, String>();
	/**
	 * Set in onDestroy and checked by rspHandler, so a reply dispatched after destruction does not
	 * touch the released views or map.
	 */
	private boolean destroyed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.amap_all_tracker_location);

		//注册处理了接受后台通知
		LongSocketCommands.setRspHandler(rspHandler);

		//构造当前MapView，传入savedInstanceState
		mapView = (MapView) findViewById(R.id.all_tracker_loc_amap);
		// The MapView must get onCreate before getMap is used, and it receives onResume, onPause
		// and onDestroy from the matching activity callbacks.
		mapView.onCreate(savedInstanceState);
		if(aMap == null)
		{
			aMap = mapView.getMap();

			aMap.getUiSettings().setZoomControlsEnabled(false);
		}
		//初始化位置历史信息
		DataBaseManager.getInstance(this).loadLatestLocations(ActivityPager.children, dataList);
		//初始化界面并绘制位置
		initBottomViews();
		
		//标题大小调整
		if(AppUtils.getLanguageCode(this) == 2){
			((TextView)findViewById(R.id.gg_title)).setTextSize(17f);
		}


		findViewById(R.id.line_google_all_obj_loc).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				goBack();
			}
		});


		// 注册广播接收
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.example.utils.location");
		// From API 33 a runtime receiver needs an export flag, and NOT_EXPORTED limits it to this
		// app's broadcasts; older versions use a permission string, so only senders holding it can
		// deliver.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(mRefreshBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(mRefreshBroadcastReceiver, intentFilter, AppUtils.RECEIVER_PERMISSION, null);
		}
	}

	/**
	 * Expects a JSON array of objects with imei, lat, lon and time, and rebuilds dataList from
	 * them. An entry is dropped only when both lat and lon are 0, so lat 0 with lon 113.9 is kept.
	 * A missing lat or lon becomes NaN through optDouble, and such an entry is kept.
	 */
	protected void parseLocations(String NotificationMessage) {
		//1. 转换为json
		try {
			JSONArray jArray = new JSONArray(NotificationMessage);
			// The clear comes after the string has parsed as an array, so malformed input leaves
			// the previous list. A failure inside the loop leaves only the entries read so far.
			dataList.clear();
			//3. 解析出json
			for(int i = 0; i < jArray.length(); i++){
				JSONObject obj = jArray.getJSONObject(i);
				String imei = obj.optString("imei");
				double lat = obj.optDouble("lat");
				double lng = obj.optDouble("lon");
				String locTime = obj.optString("time");

				LastLocation lastLocation_server = new LastLocation();
				lastLocation_server.setImei(imei);
				lastLocation_server.setLat(lat);
				lastLocation_server.setLon(lng);
				lastLocation_server.setTime(locTime);

				if(lat !=0.0 || lng !=0.0){
					dataList.add(lastLocation_server);
				}
			}
		} catch (JSONException e2) {
			e2.printStackTrace();
		}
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
	protected void onDestroy()
	{
		super.onDestroy();
		destroyed = true;
		// Drops queued messages so a pending MSG_LATEST_LOCATIONS cannot redraw on the map after
		// mapView.onDestroy.
		rspHandler.removeCallbacksAndMessages(null);
		mapView.onDestroy();
		unregisterReceiver(mRefreshBroadcastReceiver);
	}

	//初始化底部控件，并更新地图中的位置
	private void initBottomViews() {

		updateTimeTV = (TextView) findViewById(R.id.gatl_time);// 底部时间戳
		gatlAddress = (TextView) findViewById(R.id.gatl_address);// 底部手表地址
		
		findViewById(R.id.gatl_updata_all_tracker).setOnClickListener(this);// 重置按钮监听
		
		gatlIcon = (ImageView) findViewById(R.id.gatl_icon);// 底部手表头像		

		// Both preference reads are keyed by LongSocketCommands.userIndex.
		String mIMEI = AppUtils.getStringPref(this, "current_imei", LongSocketCommands.userIndex);// 所选手表IMEI号。
		keyName = AppUtils.getStringPref(this, "key_nameex", LongSocketCommands.userIndex);// 键值对名字内容
		// 获取IMEI对应的child信息
		currentChild = DataBaseManager.getInstance(this).loadChild(keyName, mIMEI);
		
		// 获取IMEI在dataList中的索引号
		index = indexOfImei(mIMEI);
		// lastIndex starts equal to index, so the first marker tap shrinks the marker drawn large
		// here.
		lastIndex = index;
		
		drawAllMarkers();
	}

	/**
	 * Linear scan by IMEI. It returns 0 when the IMEI is absent or the list is empty, so an
	 * unknown watch falls back to the first entry. mIMEI must be non-null whenever dataList has
	 * entries.
	 */
	private int indexOfImei(String mIMEI) {
		// 根据IMEI索引出对应的index值
		for (int i = 0; i < dataList.size(); i++) {
			if (mIMEI.equals(dataList.get(i).getImei())) {
				return i;
			}
		}

		return 0;
	}

	/**
	 * 所有手表按照IMEI号来绘制标点位置
	 * 并更改手表头像和相关信息
	 */
	private void drawAllMarkers() {
		try {
			// Destroys the previous draw's markers. Any exception is ignored so one bad marker
			// does not block the redraw.
			for(int i = markers.size() - 1; i >= 0; i--){
				Marker m = markers.get(i);

				m.destroy();
			}
		}
		catch (Exception e)
		{

		}


		// Returns before the position lists are rebuilt, so the map is left without markers.
		if (dataList.size() == 0) {
			Toast.makeText(this, R.string.no_location_his, Toast.LENGTH_SHORT).show();
			return;
		}

		// 从数据库加载孩子信息
		if (index >= dataList.size()) {
			index = 0;
			lastIndex = 0;
		}
		currentChild = DataBaseManager.getInstance(this).loadChild(keyName, dataList.get(index).getImei());
		Bitmap bitmap = ActivityPager.bitmapCache.get(currentChild.getImei());
		if (null != bitmap) {
			gatlIcon.setImageBitmap(bitmap);
		} else {
			gatlIcon.setImageResource(R.drawable.defualt_img);
		}
		
		// The three lists are cleared together and refilled in one loop, so entry i of each
		// matches dataList entry i.
		latLng.clear();
		markerOptionsList.clear();
		markers.clear();

		//定义手表图片
		for (int i = 0; i < dataList.size(); i++) {
			
			LastLocation loc = dataList.get(i);
			// A zero in either coordinate moves the point to the default location, and this also
			// changes the LastLocation in dataList. For example, lat 0 with lon 113.9 survives
			// parseLocations but is drawn at the default point.
			if(loc.getLon() == 0 || loc.getLat() == 0){
				//设置默认位置
				loc.setLat(AppUtils.defaultLatitude);
				loc.setLon(AppUtils.defaultLongitude);
			}

			LatLng aLatLng = new LatLng( loc.getLat(), loc.getLon());

			latLng.add(aLatLng);

			MarkerOptions mOption = new MarkerOptions();
			mOption.position(aLatLng);
			Child curChild = ActivityPager.findChildByImei(loc.getImei());

			// The mark pick ID indexes both STYLE_IMAGES and STYLE_SMALL_IMAGES, so it must be in
			// range for both arrays.
			int mm = curChild.getMarkPickID();
			if (i == index) {//选中的手表使用大图标
				mOption.icon(BitmapDescriptorFactory.fromBitmap(MarkerBitmapUtil.createMarkerBitmap(this, StyleImageHelper.STYLE_IMAGES[mm])));
			} else {
				mOption.icon(BitmapDescriptorFactory.fromBitmap(MarkerBitmapUtil.createMarkerBitmap(this, StyleImageHelper.STYLE_SMALL_IMAGES[mm])));
			}
			markerOptionsList.add(mOption);

			// Adding at the end keeps markers.get(i) paired with markerOptionsList.get(i).
			markers.add(aMap.addMarker(markerOptionsList.get(i)));
		}
		//设置中心点和默认的缩放级别

		if(latLng.size() == 0)
		{
			aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(AppUtils.defaultLatitude, AppUtils.defaultLongitude),13));
		}
		else {
			date = AppUtils.formatTimestamp(dataList.get(index).getTime());
			updateTimeTV.setText(date);

			aMap.setOnMarkerClickListener(ActivityAllTrackerLocationAMap.this);

			// Zoom 13 gives an overview; selectMarker zooms closer to 16.
			aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng.get(index),13.0f));

			loadAddress(latLng.get(index));
		}

	}

	/**
	 * The cache key is the latitude and longitude text joined together: 22.5 and 113.9 give
	 * "22.5113.9". On a cache miss it starts an async lookup within 200 m, and
	 * addressSearchListener handles the answer. The GeocodeSearch is created on first use and then
	 * reused.
	 */
	private void loadAddress(LatLng location)
	{
		//根据经纬度获取地址----------------------------
		String addressCache = AddressCache.getCachedValue(this ,"" + location.latitude + location.longitude, "");
		if(StringUtils.isBlank(addressCache))
		{
			if(geocodeSearch == null)
			{
				geocodeSearch = new GeocodeSearch(ActivityAllTrackerLocationAMap.this);
				geocodeSearch.setOnGeocodeSearchListener(addressSearchListener);
			}
			LatLonPoint llp = new LatLonPoint(location.latitude, location.longitude);
			RegeocodeQuery query = new RegeocodeQuery(llp, 200, "autonavi");
			geocodeSearch.getFromLocationAsyn(query);
		}
		else
		{
			gatlAddress.setText(addressCache);
		}
	}

	//查询marker在列表中的索引.
	private int indexOfMarker(Marker mk)
	{
		int index = -1;
		for(int i = 0; i < markers.size(); i++)
		{
			if(mk.equals(markers.get(i)))
			{
				index = i;
				break;
			}
		}
		return index;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {

		//根据Marker查找手表索引index
		int selectedIndex = indexOfMarker(marker);

		// Returning false keeps the map's default marker-click handling.
		if(selectedIndex == -1) return false;


		selectMarker(selectedIndex);

		return false;
	}

	/**
	 * Does nothing for the watch that is already selected. Otherwise it removes the old and new
	 * selection's markers and re-adds them with swapped icon sizes at the same positions. Because
	 * index always equals lastIndex after a draw or selection, the two positions here differ.
	 */
	private void selectMarker(int selectedIndex)
	{
		if(selectedIndex == index) return;

		index = selectedIndex;

		// 获取对应手表的信息
		preChild = currentChild;
		currentChild = DataBaseManager.getInstance(this).loadChild(keyName, dataList.get(selectedIndex).getImei());
		// 设置选中和上一个手表的标记图标
		int pickID = currentChild.getMarkPickID();
		BitmapDescriptor markerBmp = BitmapDescriptorFactory.fromBitmap(MarkerBitmapUtil.createMarkerBitmap(this, StyleImageHelper.STYLE_IMAGES[pickID]));
		int prePickID = preChild.getMarkPickID();
		BitmapDescriptor preMarkerBmp = BitmapDescriptorFactory.fromBitmap(MarkerBitmapUtil.createMarkerBitmap(this, StyleImageHelper.STYLE_SMALL_IMAGES[prePickID]));

		//先后更新了两个marker的图标
		markers.get(selectedIndex).remove();
		markers.get(lastIndex).remove();

		// add(i, m) moves the stale reference to i+1, and remove(i+1) discards it. For example,
		// [A,B,C] at 2 becomes [A,B,C',C], then [A,B,C']. icon() also sets the icon on the stored
		// MarkerOptions.
		markers.add(selectedIndex, aMap.addMarker(markerOptionsList.get(selectedIndex).icon(markerBmp)));
		markers.remove(selectedIndex + 1);

		markers.add(lastIndex, aMap.addMarker(markerOptionsList.get(lastIndex).icon(preMarkerBmp)));
		markers.remove(lastIndex + 1);



		// 更新时间信息
		date = AppUtils.formatTimestamp(dataList.get(selectedIndex).getTime());
		updateTimeTV.setText(date);
		// 设置手表头像
		Bitmap bitmap = ActivityPager.bitmapCache.get(currentChild.getImei());
		if (null != bitmap) {
			gatlIcon.setImageBitmap(bitmap);
		} else {
			gatlIcon.setImageResource(R.drawable.defualt_img);
		}
		aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng.get(index),16.0f));

		// Updated after the swap so the next selection shrinks this marker.
		lastIndex = selectedIndex;

		loadAddress(latLng.get(selectedIndex));
	}

	// 更新所有手表位置的指令
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.gatl_updata_all_tracker) {
			// 开始更新所有手表位置信息。
			reset();

			LongSocketCommands.sendQueryTllWithNewId();
		}
	}

	/**
	 * Runs for the location action registered in onCreate. It reloads and redraws but leaves any
	 * loading dialog open.
	 */
	BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			Toast.makeText(ActivityAllTrackerLocationAMap.this,
					"ok",
					Toast.LENGTH_SHORT).show();
			DataBaseManager.getInstance(ActivityAllTrackerLocationAMap.this).loadLatestLocations(ActivityPager.children, dataList);
			drawAllMarkers();
		}
	};

	private void reset() {
		// 显示加载对话框
		loadingDialog = new LoadingDialog(this).showLoading(R.drawable.refresh_normal);
		loadingDialog.setMessage(getString(R.string.dialog_message_history_location));
		loadingDialog.setCancelable(true);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
	}

	// 定义退出方法
	private void goBack() {
		finish();
		overridePendingTransition(R.anim.push_left_int,
				R.anim.push_right_out);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * A Handler built without arguments uses the creating thread's looper, which is the main
	 * thread here, so handleMessage may touch views.
	 */
	Handler rspHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			if (destroyed) return;

			//重新加载，并重绘界面。
			if (msg.what == ResultCodes.MSG_LATEST_LOCATIONS) {
				String NotificationMessage = (String)msg.obj;

				// The parse replaces dataList, and that list then goes through loadLatestLocations
				// before the redraw.
				parseLocations(NotificationMessage);

				//从数据库重新加载位置信息
				DataBaseManager.getInstance(ActivityAllTrackerLocationAMap.this).loadLatestLocations(ActivityPager.children, dataList);

				drawAllMarkers();
				
				// 关闭加载对话框
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
			}
		}
	};

	//异步获取地址
	GeocodeSearch.OnGeocodeSearchListener addressSearchListener = new GeocodeSearch.OnGeocodeSearchListener(){

		@Override
		public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

			// Only a result with rCode 0 and a formatted address is used; otherwise the panel
			// keeps its current text and nothing is cached.
			if (rCode == 0 && result != null && result.getRegeocodeAddress() != null
					&& result.getRegeocodeAddress().getFormatAddress() != null) {
				String formatAddress = result.getRegeocodeAddress().getFormatAddress();
				LatLonPoint queryPoint = result.getRegeocodeQuery().getPoint();
				// The exact coordinate check skips an answer that arrives after another watch was
				// selected, but that answer is still cached.
				if (queryPoint.getLatitude() == latLng.get(index).latitude
						&& queryPoint.getLongitude() == latLng.get(index).longitude) {
					gatlAddress.setText(formatAddress);
				}

				// The key is built from the queried point.
				AddressCache.putCachedValue(ActivityAllTrackerLocationAMap.this,"" + queryPoint.getLatitude()
						+ queryPoint.getLongitude(), formatAddress);
			}
		}

		// Left empty because only reverse lookups are issued.
		@Override
		public void onGeocodeSearched(GeocodeResult geocodeResult, int arg1) {

		}};
}
