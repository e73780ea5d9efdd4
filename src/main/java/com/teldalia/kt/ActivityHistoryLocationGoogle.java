/*
 * Shows a tracked device's location history on a Google map one page at a time, with arrows that
 * step between points and between pages. requestHistory sends a paged query through
 * LongSocketCommands, and messageHandler passes the reply to showHistory. showHistory rebuilds the
 * static lists of points, times, marker options and markers and highlights one point, then
 * refreshHistoryView sets the arrows, the page label and the camera. Steps within a page go
 * through updateSelectedPoint, which swaps marker icons in place. For each selected point,
 * resolveAddress reads AddressCache or starts ReverseGeocodeRunnable, whose result comes back on
 * the main thread through geocodeHandler.
 */
package com.teldalia.kt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teldalia.kt.beens.Child;
import com.teldalia.kt.database.DataBaseManager;
import com.teldalia.kt.draw.MapHelper;
import com.teldalia.kt.longsocket.LongSocketCommands;
import com.teldalia.kt.ui.AppDialog;
import com.teldalia.kt.ui.LoadingDialog;
import com.teldalia.kt.ui.StyleImageHelper;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.kt.utils.AddressCache;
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
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityHistoryLocationGoogle<E> extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "ActivityHistoryLocationGoogle";
	private MapView mapView;
	private GoogleMap googleMap;
	// 地图中marker点的集合
	private static final List<LatLng> historyPoints = new ArrayList<LatLng>();
	// 历史时间
	private static final List<String> historyTimes = new ArrayList<String>();
	/**
	 * Kept parallel with historyPoints, historyTimes and markers: index k in each of the four
	 * refers to the same usable point of the current page, and updateSelectedPoint relies on this
	 * when it swaps icons. All four are static, so every instance of this activity shares them,
	 * and showHistory clears them on each reply.
	 */
	private static final List<MarkerOptions> markerOptionsList = new ArrayList<MarkerOptions>();
	private static final List<Marker> markers = new ArrayList<Marker>();
	private Child child;
	private TextView timeView, addressView,dataView;
	private ImageView timeLeftImage, timeRightImage,dataLeftImage, dataRightImage;
	private LinearLayout lineTimeLeft, lineTimeRight,lineDataLeft,lineDataRight;
	/**
	 * Position of the highlighted point within the current page's filtered lists, not within the
	 * raw reply; -1 means the page has no usable point. Just before a page request, onClick may
	 * leave it at -1 or at historyPoints.size().
	 */
	private int selectedIndex;
	/**
	 * Index of the marker currently drawn with selectedMarkerIcon, so that updateSelectedPoint
	 * knows which marker to turn back to the plain icon.
	 */
	private int previousIndex;
	/**
	 * One-based page number sent with each request. onClick changes it before calling
	 * requestHistory, and the page-left arrow is disabled on page 1.
	 */
	private int pageIndex = 1;

	TextView clearAllView;

	// 标识别选中点的图片
	BitmapDescriptor selectedMarkerIcon;
	// 标识未被选中点的图片
	BitmapDescriptor markerIcon;
	String selectedTime;
	String addressText;

	LoadingDialog loadingDialog;
	AddressLookupTask addressTask;
	LatLng selectedLatLng;
	/**
	 * Length of the last reply's list, zero-coordinate entries included; it goes with pageSize
	 * into AppUtils.pageCount to decide whether this is the last page.
	 */
	private int historyCount;
	private Thread geocodeThread;
	private int pageSize = 10;
	// Direction of the last history request, applied when its reply arrives.
	private boolean requestGoPrevious;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.google_history_location);
		// Registered before initViews, whose final requestHistory call sends the first query, so
		// that reply already has a handler to reach.
		LongSocketCommands.setRspHandler(messageHandler);

		if (AppUtils.getLanguageCode(this) == 2) {
			TextView ggTitle = (TextView) findViewById(R.id.gg_title);
			ggTitle.setTextSize(17f);
		}

		initViews(savedInstanceState);
	}

	/**
	 * Runs on the main thread. Both an error and a history reply dismiss the loading dialog that
	 * requestHistory showed; the error text is shown in a long toast.
	 */
	Handler messageHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ResultCodes.MSG_REPLY_ERROR:
				String comPairMsg = (String) msg.obj;
				Toast.makeText(ActivityHistoryLocationGoogle.this, "" + comPairMsg, Toast.LENGTH_LONG).show();
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				break;
			case ResultCodes.MSG_HISTORY_LOCATIONS:
				String rspAtMsg = (String) msg.obj;
				LogUtil.logInfo(TAG, "位置信息>>" + rspAtMsg);
				// A history reply selects the first point, or the last one when paging backwards.
				showHistory(rspAtMsg, requestGoPrevious, 2000);
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				break;

			// A deletion reply closes the activity rather than reloading an empty page.
			case ResultCodes.MSG_HISTORY_LOCATIONS_DELETED:
				ActivityHistoryLocationGoogle.this.finish();
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void onResume() {
		// The MapView is created in code, so each lifecycle callback has to be forwarded to it by
		// hand, as the Maps SDK expects.
		mapView.onResume();
		super.onResume();
	}

	/**
	 * 重写了基类的onPause方法。
	 */
	@Override
	public void onPause() {
		LogUtil.logInfo("tag", "map onPause");
		mapView.onPause();
		super.onPause();
	}

	/**
	 * 重写了基类的onDestroy方法。
	 */
	@Override
	public void onDestroy() {
		LogUtil.logInfo("tag", "map onDestroy");
		mapView.onDestroy();
		super.onDestroy();
	}

	private void initViews(Bundle savedInstanceState) {
		FrameLayout f = (FrameLayout) findViewById(R.id.ghl_MapRoot);
		// Built in code rather than inflated; it receives the saved state through onCreate before
		// it is added to the frame.
		mapView = new MapView(this);
		mapView.setLayoutParams(new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
		mapView.onCreate(savedInstanceState);
		f.addView(mapView);
		googleMap = new MapHelper(this).setupGoogleMap(mapView, 1, false);

		findViewById(R.id.history_line_location).setOnClickListener(this);
		timeView = (TextView) findViewById(R.id.ghl_time);
		timeView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		addressView = (TextView) findViewById(R.id.ghl_address);
		timeLeftImage = (ImageView) findViewById(R.id.ghl_time_left);
		timeRightImage = (ImageView) findViewById(R.id.ghl_time_right);
		lineTimeLeft = (LinearLayout) findViewById(R.id.line_ghl_time_left);
		lineTimeRight = (LinearLayout) findViewById(R.id.line_ghl_time_right);
		dataLeftImage = (ImageView) findViewById(R.id.ghl_data_left);
		dataRightImage = (ImageView) findViewById(R.id.ghl_data_right);
		lineDataLeft = (LinearLayout) findViewById(R.id.line_ghl_data_left);
		lineDataRight = (LinearLayout) findViewById(R.id.line_ghl_data_right);
		dataView = (TextView) findViewById(R.id.ghl_data);
		clearAllView = ((TextView) findViewById(R.id.tv_clear_all));
		clearAllView.setVisibility(View.GONE);
		clearAllView.setOnClickListener(this);

		lineTimeLeft.setOnClickListener(this);
		lineTimeRight.setOnClickListener(this);
		lineDataLeft.setOnClickListener(this);
		lineDataRight.setOnClickListener(this);

		// The current IMEI and name are read from preferences scoped to the logged-in user index;
		// they load the Child record whose IMEI the history and delete commands send.
		String imei = AppUtils.getStringPref(ActivityHistoryLocationGoogle.this, "current_imei", LongSocketCommands.userIndex);
		String nameEx = AppUtils.getStringPref(ActivityHistoryLocationGoogle.this, "key_nameex", LongSocketCommands.userIndex);
		child = DataBaseManager.getInstance(ActivityHistoryLocationGoogle.this).loadChild(nameEx, imei);

		selectedMarkerIcon = BitmapDescriptorFactory.fromResource(R.drawable.style1_012);
		// The plain marker icon follows the child's chosen style, with getMarkPickID used as an
		// index into StyleImageHelper.STYLE_SMALL_IMAGES.
		markerIcon = BitmapDescriptorFactory.fromResource(StyleImageHelper.STYLE_SMALL_IMAGES[child.getMarkPickID()]);
		zoomInButton = (ImageButton) findViewById(R.id.ib_map_fangda_all_obj_loc);
		zoomOutButton = (ImageButton) findViewById(R.id.ib_map_suoxiao_all_obj_loc);
		zoomInButton.setOnClickListener(zoomClickListener);
		zoomOutButton.setOnClickListener(zoomClickListener);
		// Each camera move re-evaluates which zoom buttons are usable, including the moves made by
		// the zoom buttons and the recentring in refreshHistoryView.
		googleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {

			@Override
			public void onCameraChange(CameraPosition cameraPosition) {

				float zoom = cameraPosition.zoom;
				LogUtil.logInfo("tag", "" + zoom + ";" + googleMap.getCameraPosition().zoom);
				updateZoomButtons(zoom);

			}
		});
		// Loads page 1 with its first usable point selected.
		requestHistory(false);

	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.line_ghl_time_left) {

			// Stepping left past the first point loads the previous page with isGoPervious true,
			// so that page's reply selects its last usable point. For example, on page 3 at index
			// 0, the click sets selectedIndex to -1 and pageIndex to 2, then requests page 2.
			selectedIndex--;
			if (selectedIndex < 0) {
				pageIndex--;
				requestHistory(true);
			} else {
				updateSelectedPoint();
			}

		} else if (id == R.id.line_ghl_time_right) {

			// Stepping right past the last point loads the next page, whose reply selects its
			// first usable point.
			selectedIndex++;
			if (selectedIndex >= historyPoints.size()) {
				pageIndex++;
				requestHistory(false);
			} else {
				updateSelectedPoint();
			}

		} else if (id == R.id.line_ghl_data_left) {
			// The page arrows move a whole page, and the reply selects the first usable point of
			// the new page.
			pageIndex--;
			requestHistory(false);
		} else if (id == R.id.line_ghl_data_right) {
			pageIndex++;
			requestHistory(false);
		} else if (id == R.id.history_line_location) {
			finishWithAnimation();
		} else if (id == R.id.tv_clear_all) {
			// Nothing is removed locally here; confirming only sends the delete command for the
			// child's IMEI.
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

	ImageButton zoomInButton;
	ImageButton zoomOutButton;
	float zoomLevel;

	View.OnClickListener zoomClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int zoom = (int) googleMap.getCameraPosition().zoom;
			updateZoomButtons((float) zoom);
			if (v.getId() == R.id.ib_map_fangda_all_obj_loc) {

				googleMap.moveCamera(CameraUpdateFactory.zoomIn());
				LogUtil.logInfo("tag", "放大一级别");

			}
			if (v.getId() == R.id.ib_map_suoxiao_all_obj_loc) {

				googleMap.moveCamera(CameraUpdateFactory.zoomOut());
				LogUtil.logInfo("tag", "缩小一级别");
			}
		}
	};

	/**
	 * Compares the camera zoom with the map's limits. At the minimum, zoom-out is disabled; at the
	 * maximum, zoom-in is disabled. Anywhere between, both are enabled with their selector
	 * backgrounds.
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

	/**
	 * Rebuilds the page from a reply holding a "list" array of objects with lat, lon and time.
	 * Entries with a zero latitude or longitude are skipped, so the kept points get consecutive
	 * indices: if raw entry 0 has lat 0, raw entry 1 becomes index 0. The chosen point is
	 * highlighted and its formatted time is stored, then refreshHistoryView updates the arrows and
	 * the camera.
	 */
	void showHistory(String rspAtMsg, boolean isGoPervious, long delayMillis) {

		JSONObject jsonObj;
		JSONArray dataArray;
		try {
			// Parsed before the clears, so a reply that is not valid JSON leaves the previous
			// page's lists and markers in place; refreshHistoryView still runs afterwards.
			jsonObj = new JSONObject(rspAtMsg);
			markerOptionsList.clear();
			historyTimes.clear();
			historyPoints.clear();
			googleMap.clear();
			markers.clear();

			// Reset so that the forward branch below highlights the first kept point; it stays -1
			// when no entry has usable coordinates.
			selectedIndex = -1;
			dataArray = jsonObj.getJSONArray("list");
			historyCount = dataArray.length();
			LogUtil.logInfo("tag", "historyCount==" + historyCount);
			int skip = 0;
			// Finds the last raw entry with both coordinates non-zero, which the backward branch
			// selects. For four entries where entries 2 and 3 have lat 0, last ends at 1; with no
			// usable entry it ends at -1 and nothing is selected.
			int last = dataArray.length() - 1;
			while (last >= 0 && (dataArray.getJSONObject(last).getDouble("lat") == 0 || dataArray.getJSONObject(last).getDouble("lon") == 0)) {
				last--;
			}
			for (int i = 0; i < dataArray.length(); i++) {
				JSONObject obj = dataArray.getJSONObject(i);
				double lat = obj.getDouble("lat");
				double lon = obj.getDouble("lon");
				if (lat != 0 && lon != 0) {
					LatLng point = new LatLng(lat, lon);
					String time = obj.getString("time");
					MarkerOptions optionsBlu = new MarkerOptions();
					optionsBlu.position(point);
					if (isGoPervious) {
						// When paging backwards, the last entry with usable coordinates is selected.
						if (i == last) {
							optionsBlu.icon(selectedMarkerIcon);
							// historyPoints.size() before the add is the index this point will get
							// in the filtered lists.
							selectedIndex = historyPoints.size();
							previousIndex = selectedIndex;
							selectedLatLng = point;
							selectedTime = AppUtils.formatTimestamp(time);
						} else {
							optionsBlu.icon(markerIcon);
						}
					} else {
						if (selectedIndex == -1) {
							optionsBlu.icon(selectedMarkerIcon);
							selectedIndex = historyPoints.size();
							previousIndex = selectedIndex;
							selectedLatLng = point;
							selectedTime = AppUtils.formatTimestamp(time);
						} else {
							optionsBlu.icon(markerIcon);
						}
					}

					// add marker to map
					markerOptionsList.add(optionsBlu);
					historyTimes.add(time);
					historyPoints.add(point);
					Marker mark = googleMap.addMarker(optionsBlu);
					markers.add(mark);
				} else {
					skip++;
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		refreshHistoryView();
	}

	// 刷新当前页的时间、翻页按钮和地图位置
	private void refreshHistoryView() {
		// With no usable point, the time and address both show the no-history message and the
		// camera goes to a default position instead.
		if (selectedLatLng == null || selectedIndex == -1) {
			selectedLatLng = new LatLng(AppUtils.defaultLatitude * 1E06, AppUtils.defaultLongitude * 1E06);
			selectedTime = getString(R.string.message_no_history);
			addressView.setText(getString(R.string.message_no_history));
		}

		timeView.setText(selectedTime);

		// On page 1 the page-left arrow is always off. The point-left arrow is off only when the
		// first point, or no point, is selected; with no points the right arrows are switched off
		// too.
		if (pageIndex == 1) {// 第一页
			if (selectedIndex <= 0) {
				setArrowEnabled(timeLeftImage, false);
				if (selectedIndex == -1) {//没有点显示
					setArrowEnabled(timeRightImage, false);
					//数据翻页
					setArrowEnabled(dataRightImage, false);
				}
			}
			setArrowEnabled(dataLeftImage, false);
		} else {
			setArrowEnabled(timeLeftImage, true);
			setArrowEnabled(dataLeftImage, true);
		}

		// On the last page the page-right arrow is off, and the point-right arrow stays on only
		// while a later point exists on this page. On any other page both right arrows are on.
		int pCount = AppUtils.pageCount(historyCount,pageSize);
		if (pageIndex >= pCount) {// 最后一页
			setArrowEnabled(dataRightImage, false);

			if (historyPoints.size() > 1) {
				if (selectedIndex >= historyPoints.size() - 1) {
					setArrowEnabled(timeRightImage, false);
				} else {
					setArrowEnabled(timeRightImage, true);
				}

			} else {
				// 本页只有一个点
				setArrowEnabled(timeRightImage, false);
			}

		} else {
			setArrowEnabled(dataRightImage, true);
			setArrowEnabled(timeRightImage, true);
		}

		// Shown as current page over total, for example "2/5".
		dataView.setText(pageIndex + "/" + pCount);

		 // Recentres at zoom 13 on the selected point, or on the default position.
		 googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(selectedLatLng,
		 13));

		if (selectedIndex != -1) {
			resolveAddress(selectedLatLng);
		}
	}

	/**
	 * Shows a loading dialog that messageHandler dismisses and records the direction for the
	 * reply. It then queries page pageIndex of pageSize entries for the child's IMEI, tagged with
	 * a token built from the current time.
	 */
	private void requestHistory(boolean isGoPervious) {
		loadingDialog = new LoadingDialog(this).showLoading(R.drawable.refresh_normal);
		loadingDialog.setMessage(this.getString(R.string.dialog_message_history_location));
		loadingDialog.show();
		requestGoPrevious = isGoPervious;

		String rnd = AppUtils.currentMillisString();
		LongSocketCommands.sendLocationQueryPair(rnd, child.getImei(), pageIndex, pageSize);
	}

	/**
	 * Moves the highlight within the current page; onClick has already kept selectedIndex inside
	 * the page. The arrows turn off at the first point of page 1 and at the last point of the last
	 * page.
	 */
	private void updateSelectedPoint() {
		if (pageIndex == 1 && selectedIndex == 0) {
			setArrowEnabled(timeLeftImage, false);
		} else {
			setArrowEnabled(timeLeftImage, true);
		}
		if (pageIndex == AppUtils.pageCount(historyCount,pageSize)&& selectedIndex == historyPoints.size() - 1) {
			setArrowEnabled(timeRightImage, false);
		} else {
			setArrowEnabled(timeRightImage, true);
		}

		// 重新设置原来marker的图标
		markers.get(selectedIndex).remove();
		// Both markers are removed from the map and redrawn: the old one with markerIcon, the new
		// one with selectedMarkerIcon. Each add at an index followed by remove(index + 1) replaces
		// that list entry in place, keeping markers parallel to markerOptionsList; moving from 2
		// to 3 replaces markers[2], then markers[3]. MarkerOptions.icon changes the stored options
		// as well.
		markers.get(previousIndex).remove();
		markers.add(previousIndex, googleMap.addMarker(markerOptionsList.get(previousIndex).icon(markerIcon)));
		markers.remove(previousIndex + 1);
		markers.add(selectedIndex, googleMap.addMarker(markerOptionsList.get(selectedIndex).icon(selectedMarkerIcon)));
		markers.remove(selectedIndex + 1);

		selectedTime = AppUtils.formatTimestamp(historyTimes.get(selectedIndex));

		timeView.setText(selectedTime);

		 googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(historyPoints.get(selectedIndex),
		 13));

		// Updated only after the icon swap above, which still needs the old value.
		previousIndex = selectedIndex;// 保存当前页选择的point
		resolveAddress(historyPoints.get(selectedIndex));
	}

	/**
	 * Shows a point's address from AddressCache when one is stored; otherwise it starts a
	 * background reverse-geocode whose reply reaches geocodeHandler.
	 */
	@SuppressLint("NewApi")
	private void resolveAddress(LatLng points) {
		if (addressTask != null && !addressTask.isCancelled()) {
			addressTask.cancel(true);
		}

		// The cache key joins latitude and longitude as text, e.g. 22.5 and 114.1 give
		// "22.5114.1". An empty result is a cache miss.
		// the geocoding thread resolves selectedLatLng; results for other points are only cached
		selectedLatLng = points;
		String add = AddressCache.getCachedValue(this, "" + points.latitude + points.longitude, "");
		// If the cache is empty and no Geocoder is present, the else branch sets the address view
		// to the empty string.
		if ("".equals(add) && Geocoder.isPresent()) {

			// Each lookup runs on its own thread.
			geocodeThread = new Thread(new ReverseGeocodeRunnable());
			// The runnable copied selectedLatLng as assigned at the top of this method, so its
			// reply stays tied to this point even if the selection changes meanwhile.
			geocodeThread.start();
		} else {
			addressView.setText(add);
		}
		LogUtil.logInfo("tag", "Geocoder.isPresent()=" + Geocoder.isPresent());
	}

	String addressResult = "";

	/**
	 * Runs off the main thread. It posts the point and its text to geocodeHandler:
	 * what 1 for a Geocoder result, 2 for the fallback lookup.
	 */
	private class ReverseGeocodeRunnable implements Runnable {
		// Taken on the main thread when the runnable is created.
		private final LatLng point = selectedLatLng;

		@Override
		public void run() {
			LogUtil.logInfo("location", "ReverseGeocodingThread  解析历史位置");
			Geocoder coder = new Geocoder(ActivityHistoryLocationGoogle.this);
			List<Address> result = null;
			String text = "";
			double lat = point.latitude;
			double lng = point.longitude;
			try {
				LogUtil.logInfo("location", "ActivityHistoryLocationGoogle 历史位置地址解析开始");
				// Asks for at most one address, using a new Geocoder on each run.
				result = coder.getFromLocation(lat, lng, 1);
			} catch (Exception ex) {
				// Any failure of the Geocoder, not only an I/O error, switches to
				// AppUtils.reverseGeocode and posts its text with what 2.
				ex.printStackTrace();
				// Geocoder失败时使用备用的地址解析
				text = AppUtils.reverseGeocode(point);
				LogUtil.logInfo("location", "-------HistoryLocationGoogle addressText==" + text);
				Message msg = Message.obtain();
				msg.what = 2;
				msg.obj = Pair.create(point, text);
				geocodeHandler.sendMessage(msg);
			}

			// A successful lookup that returns no addresses posts nothing, so the address view
			// keeps its previous text. The text is the country, a space, then locality,
			// sub-locality, thoroughfare and sub-thoroughfare run together, with null parts left
			// empty; country A and locality B alone give "A B".
			if (result != null && result.size() > 0) {

				Address address = result.get(0);
				text = String.format("%s %s%s%s%s", address.getCountryName() == null ? "" : address.getCountryName(),
						address.getLocality() == null ? "" : address.getLocality(),
						address.getSubLocality() == null ? "" : address.getSubLocality(),
						address.getThoroughfare() == null ? "" : address.getThoroughfare(),
						address.getSubThoroughfare() == null ? "" : address.getSubThoroughfare());
				Message msg = Message.obtain();
				msg.what = 1;
				msg.obj = Pair.create(point, text);
				geocodeHandler.sendMessage(msg);

			}
			LogUtil.logInfo("location", "ActivityHistoryLocationGoogle 历史位置地址解析结束  " + text);
		}
	}

	private class AddressLookupTask extends AsyncTask {
		Context context;

		public AddressLookupTask(Context context) {
			this.context = context;
		}

		@Override
		protected Object doInBackground(Object[] params) {
			return geocode((LatLng[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			setAddress((String) result);
		}

		protected String geocode(LatLng... point) {
			Geocoder coder = new Geocoder(context);
			List<Address> result = null;
			try {
				double lat = point[0].latitude;
				double lng = point[0].longitude;
				result = coder.getFromLocation(lat, lng, 1);
			} catch (IOException ex) {
				ex.printStackTrace();
			}

			if (result != null && result.size() > 0) {
				Address address = result.get(0);
				addressResult = String.format("%s %s%s%s%s", address.getCountryName() == null ? "" : address.getCountryName(),
						address.getLocality() == null ? "" : address.getLocality(),
						address.getSubLocality() == null ? "" : address.getSubLocality(),
						address.getThoroughfare() == null ? "" : address.getThoroughfare(),
						address.getSubThoroughfare() == null ? "" : address.getSubThoroughfare());
				AddressCache.putCachedValue(ActivityHistoryLocationGoogle.this, "" + selectedLatLng.latitude + selectedLatLng.longitude, addressResult);
			}
			return addressResult;
		}

		protected void setAddress(String address) {
			addressView.setText(address);
		}
	}

	/**
	 * Created with the activity on the main thread, so views can be updated here. The address is
	 * cached under the point it was resolved for, and shown only if that point is still selected.
	 */
	private Handler geocodeHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1 || msg.what == 2) {
				LogUtil.logInfo("location", "handler 解析历史数据");
				@SuppressWarnings("unchecked")
				Pair<LatLng, String> lookup = (Pair<LatLng, String>) msg.obj;
				// A null text is neither shown nor cached, so the next time that point is selected
				// it is geocoded again.
				if (lookup.second != null) {
					// LatLng equality compares coordinates, so a late reply for a point the user
					// has already left is cached but not displayed.
					if (lookup.first.equals(selectedLatLng)) {
						addressView.setText(lookup.second);
					}
					AddressCache.putCachedValue(ActivityHistoryLocationGoogle.this, "" + lookup.first.latitude + lookup.first.longitude, lookup.second);
				}
			}
		}
	};

	private void finishWithAnimation() {
		// finish comes first; overridePendingTransition then sets the slide animation used for
		// this close.
		finish();
		overridePendingTransition(R.anim.push_left_int, R.anim.push_right_out);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed so the screen closes with the same slide animation as the back control.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithAnimation();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The click listeners sit on the LinearLayout around each arrow, so the matching layout is
	 * enabled or disabled along with the image; this is what blocks clicks. Page arrows use the
	 * "ten" backgrounds and point arrows the plain ones. Views with other ids only get setEnabled.
	 */
	private void setArrowEnabled(View view, boolean enabled) {
		view.setEnabled(enabled);
		int id = view.getId();
		if (id == R.id.ghl_data_left) {
			if(enabled){
				view.setBackgroundResource(R.drawable.history_data_before_selector_ten);
			}else{
				view.setBackgroundResource(R.drawable.history_data_before_ten_press);
			}
			lineDataLeft.setEnabled(enabled);
		} else if (id == R.id.ghl_time_left) {
			if(enabled){
				view.setBackgroundResource(R.drawable.history_data_before_selector);
			}else{
				view.setBackgroundResource(R.drawable.history_data_before_press);
			}
			lineTimeLeft.setEnabled(enabled);

		} else if (id == R.id.ghl_time_right) {
			if(enabled){
				view.setBackgroundResource(R.drawable.history_data_after_selector);
			}else{
				view.setBackgroundResource(R.drawable.history_data_after_press);
			}
			lineTimeRight.setEnabled(enabled);
		} else if (id == R.id.ghl_data_right) {
			if(enabled){
				view.setBackgroundResource(R.drawable.history_data_after_selector_ten);
			}else{
				view.setBackgroundResource(R.drawable.history_data_after_ten_press);
			}
			lineDataRight.setEnabled(enabled);
		}
	}
}
