/*
 * Shows the selected child's saved safety area on a Google map and lets the user draw a new one by
 * hand and save it. onCreate stacks a DrawAreaView over the MapView, and loadChildArea reads the
 * child, its latest location and its stored polygon from the local database and draws them.
 * setState switches the page between normal, drawing and drawn layouts. onDrawEnd turns the
 * finished stroke from screen pixels into LatLngs. Saving sends those points over the long socket,
 * and the reply to that send reaches mRspHandler, which stores the area through createArea and
 * saveArea. mPolygonOptions holds the one shared point list used for loading, drawing, uploading
 * and saving.
 */
package com.teldalia.kt;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teldalia.kt.beens.Child;
import com.teldalia.kt.beens.LastLocation;
import com.teldalia.kt.database.DataBaseManager;
import com.teldalia.kt.draw.DrawAreaListener;
import com.teldalia.kt.draw.DrawAreaView;
import com.teldalia.kt.draw.MapHelper;
import com.teldalia.kt.longsocket.LongSocketCommands;
import com.teldalia.kt.ui.LoadingDialog;
import com.teldalia.kt.ui.StyleImageHelper;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.kt.utils.GeoJsonUtils;
import com.teldalia.kt.utils.LogUtil;
import com.teldalia.kt.utils.ResultCodes;
import com.teldalia.viva.kt.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Serves as the click listener for its own buttons and as the draw listener of mDrawAreaView, so
 * both kinds of event come back into the methods below.
 */
public class ActivitySetAreaGoogle extends BaseActivity implements View.OnClickListener, DrawAreaListener {
	private static final String TAG = "AreaSetActivityGoogle";

	/** 移动到当前位置的消息 */
	private final int MSG_MOVE_TO_MY_LOCATION = 0;
	/**
	 * Cancels any pending MSG_MOVE_TO_MY_LOCATION retry.
	 */
	private final int MSG_STOP_MOVE = 1;
	
	/** 页面状态 */
	private final int STATE_NORMAL = 0;
	private final int STATE_DRAWING = 1;
	private final int STATE_DRAWN = 2;
	/**
	 * Holds one of the STATE_ values; 0 is STATE_NORMAL, and setState is the only place that
	 * changes it.
	 */
	private int mState = 0;

	private final static int MODE_LAST_LOCATION = 1;
	private final static int MODE_AREA_CENTER = 2;
	/**
	 * Picks which target the location-type button jumps to on its next press: MODE_AREA_CENTER
	 * jumps to mLastLocation, and MODE_LAST_LOCATION jumps to mAreaCenter.
	 */
	private int mLocationMode;
	/** 谷歌地图 */
	private GoogleMap mMap;
	private MapHelper mMapHelper;
	/** 设置、取消 */
	private TextView mSettingButton;
	private MapView mMapView;
	/** title */
	private TextView mTitleText;
	/** 画区域的视图 */
	private DrawAreaView mDrawAreaView;
	/** 孩子信息 */
	private LinearLayout mUserInfoRoot;
	private LinearLayout mUserNameRoot;
	private ImageView mIcon;
	/** 最后位置按钮 */
	private ImageView mLocationTypeButton;
	/** 底部保存、重画按钮 */
	private LinearLayout mBottomButtons;
	/** 画区域提示 */
	private TextView mAreaHint;
	/** 孩子名称 */
	private TextView mChildName;
	private TextView mSummary;
	/** 围栏 */
	private PolygonOptions mPolygonOptions;
	/** 当前选中的孩子 */
	private Child mChild;
	/**
	 * 
	 * 最后位置和区域中心
	 * 
	 * */
	LatLng mLastLocation;
	/**
	 * Starts equal to mLastLocation. It is replaced by the bounding-box centre of a saved area or
	 * by the camera target after drawing.
	 */
	LatLng mAreaCenter;
	/** 加载进度对话框 */
    LoadingDialog mLoadingDialog;
	/**
	 * The last payload built by uploadArea. It is null if the JSON builder returned null.
	 */
	String mAreaJson;

	@SuppressLint("HandlerLeak")
	private Handler mMoveHandler = new Handler() {
		// Centres the camera on the device location at zoom 15. If that throws, for example while
		// the map has no location yet, the message re-posts itself every 500 ms until
		// MSG_STOP_MOVE removes it.
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_STOP_MOVE:
				mMoveHandler.removeMessages(MSG_MOVE_TO_MY_LOCATION);
				break;
			case MSG_MOVE_TO_MY_LOCATION:
				try {
					Location target = mMap.getMyLocation();
					mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(target
							.getLatitude(), target.getLongitude()), 15));
				} catch (Exception e) {
					mMoveHandler.sendEmptyMessageDelayed(MSG_MOVE_TO_MY_LOCATION, 500);
				}
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.google_map_area_setting);
		// Routes socket replies, including the area-save result, to mRspHandler in this activity.
		LongSocketCommands.setRspHandler(mRspHandler);
		FrameLayout mapRoot = (FrameLayout) findViewById(R.id.MapRoot);
		mSettingButton = (TextView) findViewById(R.id.SettingButton);
		mSettingButton.setOnClickListener(this);

		mMapView = new MapView(this);
		mMapView.setLayoutParams(new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
		// The MapView is built in code, so the activity lifecycle calls are forwarded to it by
		// hand here and in onResume, onPause and onDestroy.
		mMapView.onCreate(savedInstanceState);
		mapRoot.addView(mMapView);

		mDrawAreaView = new DrawAreaView(this);
		mDrawAreaView.setEnable(false);
		mDrawAreaView.setOnDrawAreaListener(this);

		// Added after the map so it lies on top of it. It stays disabled until the setting or
		// redraw button turns drawing on.
		mapRoot.addView(mDrawAreaView);

		mMapHelper = new MapHelper(this);
		// mMap must exist before the camera listener and loadChildArea below use it.
		mMap = mMapHelper.setupGoogleMap(mMapView, 1, false);

		mTitleText = (TextView) findViewById(R.id.title_text);
		mUserInfoRoot = (LinearLayout) findViewById(R.id.userinfo_root);
		mUserNameRoot = (LinearLayout) findViewById(R.id.user_name_root);
		mIcon = (ImageView) findViewById(R.id.icon);
		mChildName = (TextView) findViewById(R.id.title);
		mSummary = (TextView) findViewById(R.id.summary);

		mBottomButtons = (LinearLayout) findViewById(R.id.bottom_button);
		((Button) findViewById(R.id.leftButton)).setOnClickListener(this);
		((Button) findViewById(R.id.rightButton)).setOnClickListener(this);

		mAreaHint = (TextView) findViewById(R.id.area_hint);

		mLocationTypeButton = (ImageView) findViewById(R.id.gmas_location_type);
		mLocationTypeButton.setOnClickListener(this);
		findViewById(R.id.title_text).setOnClickListener(this);

		setState(0);

		mPolygonOptions = new PolygonOptions();
		mPolygonOptions.strokeColor(Color.BLACK);
		mPolygonOptions.fillColor(0x2A0000FF);
		mPolygonOptions.strokeWidth(6f);
		// Leaves the point list empty so loadChildArea starts appending from nothing.
		mPolygonOptions.getPoints().clear();

		mZoomInButton = (ImageButton) findViewById(R.id.ib_map_fangda_all_obj_loc);
		mZoomOutButton = (ImageButton) findViewById(R.id.ib_map_suoxiao_all_obj_loc);
		mZoomInButton.setOnClickListener(mZoomClickListener);
		mZoomOutButton.setOnClickListener(mZoomClickListener);

		// Keeps the zoom buttons in step with every camera change, including pinch zoom and
		// programmatic moves.
		mMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
			@Override
			public void onCameraChange(CameraPosition position) {
				float zoom = position.zoom;
				LogUtil.logInfo("tag", zoom
						+ ";" + mMap.getCameraPosition().zoom);
				updateZoomButtons(zoom);
			}
		});
		loadChildArea();
		
		findViewById(R.id.line_map_area_google).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				closePage();
			}
		});
	}

	private void closePage(){
		finish();
		overridePendingTransition(R.anim.push_left_int, R.anim.push_right_out);
	}
	
	/**
	 * Compares the zoom exactly with the map's limits. At the minimum only zoom-out is disabled,
	 * at the maximum only zoom-in; otherwise both are enabled and get their selector backgrounds.
	 */
	private void updateZoomButtons(float zoom) {
		if (zoom == mMap.getMinZoomLevel()) {
			mZoomOutButton.setEnabled(false);
			mZoomOutButton.setBackgroundResource(R.drawable.map_zoon_suoxiao_enable);
		} else if (zoom == mMap.getMaxZoomLevel()) {
			mZoomInButton.setEnabled(false);
			mZoomInButton.setBackgroundResource(R.drawable.map_zoon_fangda_enable);
		} else {
			mZoomOutButton.setEnabled(true);
			mZoomInButton.setEnabled(true);
			mZoomOutButton.setBackgroundResource(R.drawable.map_zoon_suoxiao_selector);
			mZoomInButton.setBackgroundResource(R.drawable.map_zoon_fangda_selector);
		}
	}

	/**
	 * Clears the map, then resolves the current child from the two preferences stored under
	 * LongSocketCommands.userIndex. It draws the marker and the saved polygon and points the
	 * camera at either the last location or the area's centre.
	 */
	private void loadChildArea() {
		mMap.clear();
		String imei = AppUtils.getStringPref(ActivitySetAreaGoogle.this,
				"current_imei", LongSocketCommands.userIndex);
		String user_name = AppUtils.getStringPref(ActivitySetAreaGoogle.this,
				"key_nameex", LongSocketCommands.userIndex);
		mChild = DataBaseManager.getInstance(ActivitySetAreaGoogle.this).loadChild(
				user_name, imei);

		LastLocation lastLocation = DataBaseManager.getInstance(
				ActivitySetAreaGoogle.this).loadLatestLocation(mChild.getImei());
		// A stored fix of exactly (0, 0) is taken as having no location, so the AppUtils default
		// coordinates are used instead.
		boolean optimizationLastLocation = (lastLocation.getLat() == 0 && lastLocation
				.getLon() == 0);
		if (optimizationLastLocation) {
			mLastLocation = new LatLng(AppUtils.defaultLatitude,
					AppUtils.defaultLongitude);
		} else {
			mLastLocation = new LatLng(lastLocation.getLat(),
					lastLocation.getLon());
		}

		mAreaCenter = mLastLocation;
		// Resets the location button mode; setCurrentCenter switches it again below if a saved
		// area exists.
		mLocationMode = MODE_LAST_LOCATION;
		/** 头像 */
		Bitmap headImg = ActivityPager.bitmapCache
				.get(imei);
		if (headImg != null) {
			mIcon.setImageBitmap(headImg);
		} else {
			mIcon.setImageResource(R.drawable.defualt_img);
		}
		mChildName.setText(mChild.getName());
		String area = mChild.getFamlyAreaID();
		List<LatLng> latLngList = DataBaseManager
				.getInstance(ActivitySetAreaGoogle.this)
				.loadArea(area).toGoogleLatLngs();
		addCenterMarker();
		// With no saved points the camera centres on the child's last location at zoom 12, and the
		// summary says no area is set.
		if (latLngList.size() == 0) {
			mSummary.setText(getString(R.string.set_no_safety_area));
			mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mLastLocation, 12));
		} else {
			mSummary.setText(getString(R.string.area_have_set));

			/** 把保存的数据取出来放进map */
			double minLat = 0, maxLat = 0;
			double minLon = 0, maxLon = 0;
			// Seeds min and max from the first point so they never stay at their 0 initial values.
			// For example, points (10,20), (12,24) and (11,22) give latitude 10..12 and longitude
			// 20..24.
			boolean first = true;
			for (LatLng latLng : latLngList) {
				mPolygonOptions.add(latLng);
				if (first) {
					first = false;
					minLat = maxLat = latLng.latitude;
					maxLon = minLon = latLng.longitude;
				}
				if (latLng.latitude > maxLat) {
					maxLat = latLng.latitude;
				}
				if (latLng.latitude < minLat) {
					minLat = latLng.latitude;
				}
				if (latLng.longitude > maxLon) {
					maxLon = latLng.longitude;
				}
				if (latLng.longitude < minLon) {
					minLon = latLng.longitude;
				}
			}

			mMap.addPolygon(mPolygonOptions);

			/**
			 * 移动到矩形的中点
			 */

			double centerLatitude = (maxLat + minLat) / 2;
			double centerLongitude = (maxLon + minLon) / 2;
			LogUtil.logInfo("tag", "移动到中点：" + centerLatitude + "，"
					+ centerLongitude);
			setCurrentCenter(new LatLng(centerLatitude, centerLongitude));
			// setCurrentCenter has just set mAreaCenter, so the camera lands on the box midpoint.
			mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mAreaCenter, 12));
		}

	}

	/**
	 * Places the child's marker at mLastLocation. The icon comes from STYLE_SMALL_IMAGES, indexed
	 * by the mark picture id of the matching child in ActivityPager, so that id must be a valid
	 * index into the array.
	 */
	private void addCenterMarker() {
		MarkerOptions ooA = new MarkerOptions();
		ooA.position(mLastLocation);
		int which = ActivityPager.findChildByImei(mChild.getImei()).getMarkPickID();
		ooA.icon(BitmapDescriptorFactory
				.fromResource(StyleImageHelper.STYLE_SMALL_IMAGES[which]));
		mMap.addMarker(ooA);
	}

	/**
	 * Marks mAreaCenter as the current view and switches the location button to its area-centre
	 * background, so the next press jumps to the last location.
	 */
	private void setCurrentCenter(LatLng latLng) {
		mAreaCenter = latLng;
		mLocationMode = MODE_AREA_CENTER;
		mLocationTypeButton.setBackgroundResource(R.drawable.love_circle);
	}

	/**
	 * Runs after a local save. It returns the page to STATE_NORMAL and reloads the header name and
	 * avatar into a local Child without touching the map.
	 */
	private void refreshHeader() {
		setState(0);
		String imei = AppUtils.getStringPref(ActivitySetAreaGoogle.this,
				"current_imei", LongSocketCommands.userIndex);
		String user_name = AppUtils.getStringPref(ActivitySetAreaGoogle.this,
				"key_nameex", LongSocketCommands.userIndex);
		Child mChild = DataBaseManager.getInstance(ActivitySetAreaGoogle.this)
				.loadChild(user_name, imei);

		/** 头像 */
		Bitmap headImg = ActivityPager.bitmapCache
				.get(imei);
		if (headImg != null) {
			mIcon.setImageBitmap(headImg);
		} else {
			mIcon.setImageResource(R.drawable.defualt_img);
		}
		mChildName.setText(mChild.getName());
		mSummary.setText(getString(R.string.area_have_set));
	}

	/**
	 * The setting button and title are reset on every call. STATE_DRAWN hides only the user info
	 * and shows the bottom buttons, so other views keep whatever the previous state set.
	 */
	private void setState(int state) {
		mState = state;
		mSettingButton.setVisibility(View.VISIBLE);
		mTitleText.setText(getString(R.string.safety_area));
		if (mState == STATE_NORMAL) {
			mUserInfoRoot.setVisibility(View.VISIBLE);
			mUserNameRoot.setVisibility(View.VISIBLE);
			mAreaHint.setVisibility(View.GONE);
			mBottomButtons.setVisibility(View.GONE);
		} else if (STATE_DRAWING == mState) {
			mUserInfoRoot.setVisibility(View.VISIBLE);
			mUserNameRoot.setVisibility(View.GONE);
			mAreaHint.setVisibility(View.VISIBLE);
			mBottomButtons.setVisibility(View.GONE);
			mTitleText.setText(getString(R.string.set_safety_area));
		} else if (STATE_DRAWN == mState) {
			mUserInfoRoot.setVisibility(View.GONE);

			mBottomButtons.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mMapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mMapView.onPause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While drawing or after drawing, Back discards the unsaved shape and reloads the stored
		// area instead of closing the page.
		if (KeyEvent.KEYCODE_BACK == keyCode && mState != STATE_NORMAL) {
			setState(STATE_NORMAL);
			mMap.clear();
			// Must be emptied before loadChildArea, which appends saved points to this same list.
			mPolygonOptions.getPoints().clear();
			loadChildArea();
			mDrawAreaView.clear();
			mDrawAreaView.setEnable(false);
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
/**
 * 
 * 处理服务器返回的区域上传结果
 * 
 * */
	Handler mRspHandler = new Handler() {
		// Closes the loading dialog on an error reply. A saved reply carries a JSON string in
		// msg.obj.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ResultCodes.MSG_REPLY_ERROR:
				if (mLoadingDialog !=  null && mLoadingDialog.isShowing()) {
					mLoadingDialog.dismiss();
				}
				break;
			case ResultCodes.MSG_ALERT_AREA_SAVED:
			/**
			 * 点击保存的地方
			 * */
			String json = (String) msg.obj;
			JSONObject object = null;
			try {
				object = new JSONObject(json);
			} catch (Exception e) {
				// 解析失败时 object 为 null，createArea 中会直接返回
			}
			// Uses the drawn points still held in mPolygonOptions, the same list that uploadArea
			// sent.
			createArea(object,mChild.getName(),mPolygonOptions.getPoints(),"PG");
				if (mLoadingDialog !=  null && mLoadingDialog.isShowing()) {
					mLoadingDialog.dismiss();
				}
				// The page closes whether or not createArea managed to store the area.
				finish();
				break;
			} 
		}
	};
	/**
	 * 
	 * 点击事件
	 * 
	 * */
	@Override
	public void onClick(View v) {
		// Toggles drawing. If drawing is enabled it cancels and restores the saved area; otherwise
		// it enters STATE_DRAWING and enables the overlay.
		if (v.getId() == R.id.SettingButton) {
			if (mDrawAreaView.getEnable() == true) {
				setState(STATE_NORMAL);
				mMap.clear();
				mPolygonOptions.getPoints().clear();
				loadChildArea();
				mDrawAreaView.clear();
				mDrawAreaView.setEnable(false);
			} else {
				setState(STATE_DRAWING);
				mAreaHint.setText(getString(R.string.map_draw_area));
				mDrawAreaView.setEnable(true);
			}
		} else if (v.getId() == R.id.leftButton) {
			// The left button saves the area. The dialog stays open until mRspHandler gets a
			// reply.
			mLoadingDialog = new LoadingDialog(this).showLoading(R.drawable.refresh_normal);

			mLoadingDialog.setMessage(getString(R.string.dialog_message_save_data));
			mLoadingDialog.show();
			uploadArea(mChild.getName(),mPolygonOptions.getPoints(),"PG",mLoadingDialog);
		} else if (v.getId() == R.id.rightButton) {
			// The right button redraws. The previous polygon stays on the map until onDrawEnd
			// clears it.
			setState(STATE_DRAWING);
			mDrawAreaView.setEnable(true);
		} else if (v.getId() != R.id.title_text && v.getId() == R.id.gmas_location_type) {
			// Toggles between the two camera targets at zoom 12 and swaps the button background to
			// match.
			if (mLocationMode == MODE_AREA_CENTER) {
				mLocationMode = MODE_LAST_LOCATION;
				mLocationTypeButton.setBackgroundResource(R.drawable.to_last_location);
				mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mLastLocation, 12));
			} else if (mLocationMode == MODE_LAST_LOCATION) {
				mLocationMode = MODE_AREA_CENTER;
				mLocationTypeButton.setBackgroundResource(R.drawable.love_circle);
				mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mAreaCenter, 12));
			}
		}
	}

	@Override
	@SuppressLint("NewApi")
	public void onDrawEnd(ArrayList<DrawAreaView.Point2> array) {// 画区域完成
		mDrawAreaView.clear();
		mDrawAreaView.setEnable(false);
		setState(STATE_DRAWN);
		mMap.clear();
		mPolygonOptions.getPoints().clear();
		addCenterMarker();

		Projection projection = mMap.getProjection();

		for (DrawAreaView.Point2 point : array) {
			LatLng latLng = projection.fromScreenLocation(new Point(point.x, point.y));
			mPolygonOptions.add(latLng);
			LogUtil.logInfo("tag", "经度==" + latLng.latitude
					+ "  纬度==" + latLng.longitude);
		}

		mMap.addPolygon(mPolygonOptions);
		// After drawing, the area centre is the camera target, not the centre of the drawn shape.
		setCurrentCenter(mMap.getCameraPosition().target);

		invalidateOptionsMenu();
	}

	@Override
	public void onDrawStart() {

	}

	@Override
	public void onDrawCancel() {
		// Called when DrawAreaView rejects a stroke. The user only sees a toast, and the state is
		// left unchanged.
		Toast.makeText(this, getString(R.string.area_set_err),
				Toast.LENGTH_SHORT).show();
	}
	/**
	 * 上传区域
	 * 
	 * @param area_name 区域名称
	 * @param array_coordinates 坐标数据
	 * @param area_type 区域类型
	 * */
	private void uploadArea(String area_name, List<LatLng> array_coordinates,
			String area_type,Dialog dialog) {
		for (int k = 0; k < array_coordinates.size(); k++) {
			LogUtil.logInfo(TAG, "la>>" + array_coordinates.get(k).latitude + ",lng>>>"
					+ array_coordinates.get(k).longitude);
		}
		// An existing area id sends an update carrying that id; a null or empty id sends a create
		// without one. Nothing is sent if the builder returns null.
		String area_id = mChild.getFamlyAreaID();
		/**
		 * 
		 * 上传到服务器，返回结果在 mRspHandler 中处理
		 * 
		 * ***/
		String data = "";
		
		if(area_id != null && !"".equals(area_id)){
			data = GeoJsonUtils.buildAreaJson(area_id, area_name, 0, array_coordinates, area_type, mChild.getId(), true);
			if(data != null){
				LongSocketCommands.sendUpdateAlertArea(data);
			}
		}else{
			data = GeoJsonUtils.buildAreaJson(null, area_name, 0, array_coordinates, area_type, mChild.getId(), false);
			if(data != null){
				LongSocketCommands.sendCreateAlertArea(data);
			}
		}
		mAreaJson = data;
		LogUtil.logInfo("tag", "上传区域json："+data);
	}
	/**
	 * 
	 * 根据服务器返回的 id 和 lut 创建区域
	 * 
	 * */
	private void createArea(Object data,String area_name,List<LatLng> array_coordinates,String area_type) {
		// A null object, from a failed parse, throws on optString and is caught below, so nothing
		// is saved.
		JSONObject object = (JSONObject) data;
		String id;
		long lut;
		try {
			id = object.optString("id");//返回字符串类型或空字符串
			// optString returns an empty string for a missing "lut", so parseLong throws and the
			// method returns without saving.
			lut =Long.parseLong(object.optString("lut"));//获取字段值
		} catch (Exception e1) {
			e1.printStackTrace();
			return;
		}

		// The coordinate string stored locally is built from the same list that was uploaded.
		String coordinates = GeoJsonUtils.latLngsToString(array_coordinates);
		saveArea(id, coordinates, area_name,array_coordinates,area_type,lut);
	}
	/**
	 * 
	 * 保存到本地，同时更新界面
	 * */
	private void saveArea(String area_id, String area_Coordinates,String area_name,List<LatLng> array_coordinates,String area_type,long doubleValue) {
		// 更新本地区域
		DataBaseManager.getInstance(ActivitySetAreaGoogle.this)
				.updateChildFamilyArea(mChild.getUser(),
						mChild.getImei(), area_id, area_name,
						area_Coordinates, area_type, doubleValue, new DataBaseManager.Callback() {
							
							@Override
							public void onResult(int... result) {
							}
							
							// Only the Object overload does work, refreshing the header once the
							// database reports the update.
							@Override
							public void onResult(Object... ob) {
								refreshHeader();
							}
						});
	}

	ImageButton mZoomInButton;
	ImageButton mZoomOutButton;

	View.OnClickListener mZoomClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The cast drops the fraction, for example 12.7 becomes 12. The buttons are updated
			// from the zoom before this press takes effect, and the camera listener corrects them
			// afterwards.
			int zoom = (int) mMap.getCameraPosition().zoom;
			updateZoomButtons(zoom);

			if (v.getId() == R.id.ib_map_fangda_all_obj_loc) {
				mMap.moveCamera(CameraUpdateFactory.zoomIn());
				LogUtil.logInfo("tag", "放大一级别");
			}
			if (v.getId() == R.id.ib_map_suoxiao_all_obj_loc) {
				mMap.moveCamera(CameraUpdateFactory.zoomOut());
				LogUtil.logInfo("tag", "缩小一级别");
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Forwards destruction to the manually created MapView so it can release its resources.
		mMapView.onDestroy();
	}

}
