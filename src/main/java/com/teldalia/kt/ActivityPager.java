/*
 * Runs the main screen of the app and the state it shares with the rest of the program. onCreate
 * registers messageHandler as the long-socket reply handler and loads the children, imeiList and
 * updatable files from the database. A background thread then decodes avatars into bitmapCache and
 * sends requests for missing avatars and stale family areas. The replies come back through
 * messageHandler, which finds the child through the generated ids kept in childByTimeId and
 * pendingFamilyChildren. The activity also shows the introduction guide overlay until a preference
 * flag is set. It sends screen-mode commands to kt01w trackers when the screen turns off, when the
 * user unlocks and when it is destroyed, and it closes only on a second back press within three
 * seconds.
 */
package com.teldalia.kt;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.teldalia.kt.beens.Child;
import com.teldalia.kt.beens.PhotoBean;
import com.teldalia.kt.beens.Tracker;
import com.teldalia.kt.beens.UpdataBleFile;
import com.teldalia.kt.database.DataBaseManager;
import com.teldalia.kt.http.BluetoothHelper;
import com.teldalia.kt.longsocket.KeepAliveHelper;
import com.teldalia.kt.longsocket.LongSocketCommands;
import com.teldalia.kt.services.LoveRoundService;
import com.teldalia.kt.ui.AppDialog;
import com.teldalia.kt.ui.MyImageView;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.kt.utils.BroadcastSender;
import com.teldalia.kt.utils.GeoJsonUtils;
import com.teldalia.kt.utils.LogUtil;
import com.teldalia.kt.utils.ResultCodes;
import com.teldalia.kt.utils.UpdateChecker;
import com.teldalia.viva.kt.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "NewApi", "Recycle" })
public class ActivityPager extends BaseActivity implements View.OnClickListener
{

	// Set from the "sdk" intent extra in onCreate. When it is true, reloadChildren is skipped and
	// the back key finishes the activity at once.
	public static boolean isSdk;

	public static boolean isAppVisible = false;

	static Context appContext;

	public static ScheduledExecutorService scheduler;

	private static final String TAG = "ActivityPager";

	private static final String HOME_KEY_REASON = "homekey";
	private static final String LOCK_REASON = "lock";
	// Set true in each onCreate and cleared by the first onResume that follows.
	public static boolean isFirstResume;

	public static final String SMS_RECEIVED_ACTION = "android.provider.Telephony.SMS_RECEIVED";

	// Static and shared, filled by DataBaseManager.loadChildren in reloadChildren. Its size
	// decides whether onCreate opens the map fragment or ObjectManagementActivity.
	public static List<Child> children = new ArrayList<Child>();

	// Passed to loadChildren together with children, which fills it.
	public static final List<String> imeiList = new ArrayList<String>();
	// Avatar bitmaps keyed by IMEI. It is synchronized because the reloadChildren worker thread
	// and saveChildPhoto both write to it.
	public static final Map<String, Bitmap> bitmapCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());

	public static final List<UpdataBleFile> updatableFiles = new ArrayList<UpdataBleFile>();

	// Maps each avatar request id from requestChildLocation to its child, so the MSG_WEARER_AVATAR
	// reply can find where to save the photo.
	static Map<String, Child> childByTimeId = Collections.synchronizedMap(new HashMap<String, Child>());

	ViewPager viewPager;

	FrameLayout guideView;
	MyImageView guideBackground;

	public FrameLayout guideContainer;
	// Index into introLayouts of the guide page now on screen.
	int guideStep = 0;

	private BaseMapFragment currentFragment;

	private int updateCheckWhat = 0x3;

	// children waiting for a family area answer, keyed by order id
	Map<String, Child> pendingFamilyChildren = Collections.synchronizedMap(new HashMap<String, Child>());

	// Nine pages at indexes 0 to 8, which is why guideClickListener stops showing pages once
	// guideStep passes 8.
	int[] introLayouts = { R.layout.introduce_page_0, R.layout.introduce_page_1, R.layout.introduce_page_3,
			R.layout.introduce_page_4, R.layout.introduce_page_5, R.layout.introduce_page_6, R.layout.introduce_page_7,
			R.layout.introduce_page_8, R.layout.introduce_page_9 };

	// Each tap on a guide page swaps it for the next one. The tap after the ninth page stores the
	// finished flag and removes the page and its background from guideContainer.
	View.OnClickListener guideClickListener = new View.OnClickListener()
	{
		public void onClick(View v)
		{

			// For example, a tap on page 8 (index 7) makes guideStep 8, which shows the last page;
			// the next tap makes it 9 and finishes the guide.
			guideStep++;
			if (guideStep <= 8) // page 9 is the last
			{

				if (guideView != null)
				{
					// The old page must be removed first, or each step would stack another
					// full-screen page on top.
					guideContainer.removeView(guideView);
				}
				if (!"lebanon".equals("zhongxing"))
				{
					if ("lebanon".equals("kt01s_en")|| "lebanon".equals("kt01w_en"))
					{
						guideView = (FrameLayout) getLayoutInflater().inflate(introLayouts[guideStep], null);
					} else
					{
						guideView = (FrameLayout) getLayoutInflater().inflate(introLayouts[guideStep], null);
					}
					// In a Taiwan locale the remaining pages are skipped. guideStep is forced to 8
					// and onClick runs again, so its increment makes it 9 and the finishing branch
					// runs.
					if (AppUtils.isTaiwanLocale(appContext))
					{
						guideView = null;
						guideStep = 8;
						onClick(v);
						return;
					}
				}
				if (guideView != null)
				{
					guideView.setOnClickListener(guideClickListener);
				}
				if (!"lebanon".equals("zhongxing") && guideView != null)
				{
					guideContainer.addView(guideView);
				}
			} else
			{
				// Once true, isGuideFinished returns true and onCreate no longer shows the
				// guide.
				setFirstRun(true);
				if (guideView != null)
				{
					if (guideContainer != null)
					{
						guideContainer.removeView(guideView);
					}
				}
				if (guideBackground != null)
				{
					if (guideContainer != null)
					{
						guideContainer.removeView(guideBackground);
					}
				}
				// After this point the guide state is dropped, and onCreate checks the stored flag
				// rather than these fields.
				guideContainer = null;
				introLayouts = null;
			}
		}
	};
	// Created on the main thread during construction, so the replies that LongSocketCommands posts
	// here are handled on the main thread.
	@SuppressLint("HandlerLeak")
	Handler messageHandler = new Handler()
	{
		public void handleMessage(android.os.Message msg)
		{
			Child currentChild;
			switch (msg.what)
			{

			case ResultCodes.MSG_REPLY_ERROR:
				String lbCommandID = (String) msg.obj;
				break;
			// The payload is the order id, then '#', then the fence JSON. The split uses the first
			// '#', so the id itself must not contain one. The id is the key that reloadChildren
			// stored in pendingFamilyChildren.
			case ResultCodes.MSG_ALERT_AREA_RECEIVED:
				String obj = (String) msg.obj;
				String jsonStr = (String) obj
						.subSequence(obj.indexOf("#") + 1, obj.length());
				String commandID = obj
						.substring(0, obj.indexOf("#"));
				try
				{
					JSONObject jsonObject = new JSONObject(jsonStr);
					// The lookup uses the order id that reloadChildren generated. The fence is
					// saved under the child's area id and time, the same pair reloadChildren
					// passes to isAreaUpToDate.
					currentChild = pendingFamilyChildren.get(commandID);
					saveFenceJson(ActivityPager.this, jsonObject, currentChild.getFamlyAreaID(),
							currentChild.getFamlyAreaIDTime());
				} catch (JSONException e)
				{
					e.printStackTrace();
				}
				break;
			case ResultCodes.MSG_WEARER_AVATAR:
				PhotoBean photoBean = (PhotoBean) msg.obj;
				// The childOrderId is the timeId stored by requestChildLocation, so the photo goes
				// to the child that asked for it.
				currentChild = childByTimeId.get(photoBean.childOrderId);
				saveChildPhoto(currentChild, photoBean.getFileByte());
				break;

			}
		};
	};

	// Lets the worker thread in onCreate start the update check on the main thread by posting
	// updateCheckWhat.
	@SuppressLint("HandlerLeak")
	Handler updateHandler = new Handler()
	{
		public void handleMessage(android.os.Message msg)
		{
			if (msg.what == updateCheckWhat)
			{
				checkUpdate(false);
			}
		};
	};

	// Any message here closes the activity. updateCallback.onSkip sends one.
	@SuppressLint("HandlerLeak")
	Handler finishHandler = new Handler()
	{
		public void handleMessage(android.os.Message msg)
		{
			finish();
		};
	};

	// Skipping the update closes this screen. Results are not acted on here.
	UpdateChecker.UpdateListener updateCallback = new UpdateChecker.UpdateListener()
	{

		@Override
		public void onSkip()
		{
			finishHandler.sendEmptyMessage(0);
		}

		@Override
		public void onResult(boolean succ, Object resultObj)
		{

		}

	};

	// The order matters: the reply handler is set before reloadChildren sends requests, and
	// children must be loaded before the check that decides between the map fragment and the
	// add-child screen.
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);

		setContentView(R.layout.activity_pager);
		isFirstResume = true;
		appContext = this;

		// Registered before reloadChildren, whose background thread sends the area and photo
		// requests answered through this handler.
		LongSocketCommands.setRspHandler(messageHandler);

		// In SDK mode children are not reloaded here, so the check below sees whatever the static
		// list already holds.
		isSdk = getIntent().getBooleanExtra("sdk", false);
		if (!isSdk)
		{
			reloadChildren();
		}

		IntentFilter filter = new IntentFilter();
		filter.addAction(SMS_RECEIVED_ACTION);
		filter.setPriority(Integer.MAX_VALUE);

		filter.addAction(GAME_AGREE_ACTION);
		filter.addAction(GAME_CANCEL_ACTION);
		filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		// Paired with the remove in onDestroy.
		activityList.add(this);

		// With no children the user must add one first. The result comes back through
		// onActivityResult under REQUEST_ADD_CHILD.
		if (children.size() == 0) // no any object
		{
			Intent intent = new Intent(this, ObjectManagementActivity.class);
			intent.putExtra("noName", "noName");
			startActivityForResult(intent, REQUEST_ADD_CHILD);
		} else
		{
			if (AppUtils.useGaodeMap)
			{
				currentFragment = new MainAMapFragment();
			} else
			{
				currentFragment = new MainGGFragment();
			}
			getSupportFragmentManager().beginTransaction().replace(R.id.ap_viewpager, currentFragment).commit();
		}

		// Show the introduction pages until the guide has been completed
		if (!"lebanon".equals("cta") && !isGuideFinished())
		{

			// The guide overlay goes into the parent of the ap_viewpager view. That view must be a
			// LinearLayout, and the overlay is used only when its parent is a FrameLayout.
			ViewParent vParent = ((LinearLayout) findViewById(R.id.ap_viewpager)).getParent();
			if (vParent instanceof FrameLayout)
			{
				LogUtil.logDebug("zdk", "vParent instanceof FrameLayout");
				guideContainer = (FrameLayout) vParent;

				if (guideView != null)
				{
					guideContainer.removeView(guideView);
				}
				if ("lebanon".equals("kt01s_en")|| "lebanon".equals("kt01w_en"))
				{
					guideView = (FrameLayout) getLayoutInflater().inflate(introLayouts[0], null);
				} else
				{
					guideView = (FrameLayout) getLayoutInflater().inflate(introLayouts[0], null);
				}
				guideView.setOnClickListener(guideClickListener);
				guideBackground = (MyImageView) getLayoutInflater().inflate(R.layout.introduce_page_bg, null);
				// The page and its background are attached only in legacy mode. Otherwise they are
				// inflated but not shown.
				if (AppUtils.isLegacyMode())
				{
					guideContainer.addView(guideBackground);
					guideContainer.addView(guideView);
				}
			}

		}
		// Runs off the main thread and logs the class names of up to 100 running services,
		// stopping at LoveRoundService.
		new Thread()
		{
			public void run()
			{
				ActivityManager activityManager = (ActivityManager) ActivityPager.this
						.getSystemService(ACTIVITY_SERVICE);
				List<ActivityManager.RunningServiceInfo> runningServices = activityManager
						.getRunningServices(100);
				for (ActivityManager.RunningServiceInfo runningService : runningServices)
				{
					LogUtil.logInfo(TAG, runningService.service.getClassName());
					if (runningService.service.getClassName().equals("com.teldalia.kt.services.LoveRoundService"))
					{
						break;
					}
				}

				if ("lebanon".equals("kt01") || "lebanon".equals("kt01s")
						|| "lebanon".equals("kt01w") || "lebanon".equals("kt04"))
				{
					// The update check is posted rather than run here, so UpdateChecker is created
					// on the main thread.
					Message msg = updateHandler.obtainMessage();
					msg.what = updateCheckWhat;
					updateHandler.sendMessage(msg);
				}
			}
		}.start();

		// register reports the current screen state at once, so one of the callbacks below runs
		// during onCreate.
		screenMonitor = new ScreenStateMonitor(appContext);
		screenMonitor.register(new ScreenListener()
		{
			public void onScreenOn()
			{
			}

			// Sends screen mode 0 only while the app is not on top and the current child's tracker
			// firmware starts with kt01w, ignoring case. The firmware string must be at least five
			// characters long for the substring.
			public void onScreenOff()
			{
				AppUtils.enableFlagC = false;
				if (!AppUtils.isAppOnTop(appContext) && BaseMapFragment.currentChild != null)
				{
					if (BaseMapFragment.currentChild.getImei() != null)
					{
						Tracker tracker = AppUtils.deviceStates.get(BaseMapFragment.currentChild.getImei());
						if (tracker != null)
						{
							if (tracker.getFirmwareVersion().substring(0, 5).equalsIgnoreCase("kt01w"))
							{
								LongSocketCommands.setScreenMode(0, BaseMapFragment.currentChild.getImei(),
										AppUtils.currentMillisString());
							}
						}
					}
				}
			}

			// The opposite of onScreenOff: on unlock, while the app is on top, it sends screen
			// mode 1 to a kt01w tracker.
			public void onUserPresent()
			{
				AppUtils.enableFlagC = true;
				if (AppUtils.isAppOnTop(appContext) && BaseMapFragment.currentChild != null)
				{
					if (BaseMapFragment.currentChild.getImei() != null)
					{
						Tracker tracker = AppUtils.deviceStates.get(BaseMapFragment.currentChild.getImei());
						if (tracker != null)
						{
							if (tracker.getFirmwareVersion().substring(0, 5).equalsIgnoreCase("kt01w"))
							{
								LongSocketCommands.setScreenMode(1, BaseMapFragment.currentChild.getImei(),
										AppUtils.currentMillisString());
							}
						}
					}
				}
			}
		});

		// On a BLE device, checkBluetooth runs once either way. If the adapter is on, the
		// condition short-circuits and the body calls it. If the adapter is off, the condition
		// calls it, and the body runs only if the adapter is on by then.
		if (AppUtils.hasBluetoothLe(this))
		{
			if ((BluetoothAdapter.getDefaultAdapter().isEnabled() || BluetoothHelper.checkBluetooth(this))
					&& BluetoothAdapter.getDefaultAdapter().isEnabled())
			{
				BluetoothHelper.checkBluetooth(this);
			}
		} else
		{
			BluetoothHelper.checkBluetooth(this);
		}
	}

	private void checkUpdate(boolean onlyCheck)
	{
		UpdateChecker updater = new UpdateChecker(this, updateCallback, onlyCheck);
		updater.checkVersion("http://update.example/product/update_check?currver=%d&software=update_lebanon");
	}

	// Writes the avatar bytes to the child's imageUrl path, then caches a downsampled bitmap under
	// the child's IMEI and broadcasts the download. child must not be null. On a write failure
	// imageUrl is cleared and nothing is cached.
	protected void saveChildPhoto(Child child, byte[] bytes)
	{
		boolean saveSuccess = true;
		FileOutputStream fos = null;
		try
		{
			// fos is also closed in finally, so the stream is released when write throws before
			// the close here.
			fos = new FileOutputStream(child.getImageUrl());
			fos.write(bytes);
			fos.close();
		} catch (IOException e)
		{
			e.printStackTrace();
			saveSuccess = false;
			child.setImageUrl("");
		} finally
		{
			if (fos != null)
			{
				try
				{
					fos.close();
				} catch (IOException e)
				{
				}
			}
		}

		if (saveSuccess)
		{
			byte[] bytesCache = null;
			try
			{
				bytesCache = readAllBytes(new ByteArrayInputStream(bytes));
			} catch (Exception e)
			{
				e.printStackTrace();
			}
			Bitmap bm = null;

			// The first decode reads only the image bounds. calculateInSampleSize then picks a
			// sample size near 128×128 pixels before the real decode.
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(bytesCache, 0, bytesCache.length, options);
			options.inSampleSize = calculateInSampleSize(options, -1, 128 * 128);
			options.inJustDecodeBounds = false;

			try
			{
				bm = BitmapFactory.decodeByteArray(bytesCache, 0, bytesCache.length, options);
			} catch (OutOfMemoryError e)
			{
			}

			if (bm != null)
			{
				// A bitmap that fails to decode, or runs out of memory, is not cached and no
				// broadcast is sent.
				bitmapCache.put(child.getImei(), bm);
				BroadcastSender.sendDownload(this, child.getImei());
			}
		}

	}

	// Copies the stream in 1024-byte chunks until read returns -1, then closes the input stream.
	// The result is a new array.
	public static byte[] readAllBytes(InputStream inputStream) throws Exception
	{
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] b = new byte[1024];
		int len = 0;
		while ((len = inputStream.read(b)) != -1)
		{
			bos.write(b, 0, len);
		}
		bos.close();
		inputStream.close();
		return bos.toByteArray();
	}

	// Stores the flag that isGuideFinished reads. commit writes it synchronously before returning.
	private void setFirstRun(boolean firstRun)
	{
		SharedPreferences sp = getSharedPreferences("guide", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("first", firstRun);
		editor.commit();
	}

	// Defaults to false, so a fresh install shows the guide.
	private boolean isGuideFinished()
	{
		SharedPreferences sp = getSharedPreferences("guide", Context.MODE_PRIVATE);
		return sp.getBoolean("first", false);
	}

	// startSavService is called on every resume, not only the first one.
	@Override
	protected void onResume()
	{
		KeepAliveHelper.startSavService(this);
		// inLowPowerMode is set before the service starts, and neither happens while no child is
		// loaded.
		if (children.size() > 0)
		{
			startLowPowerService();
		}

		if (isFirstResume)
		{
			isFirstResume = false;
			if (BaseMapFragment.currentChild != null)
			{
				String imei = BaseMapFragment.currentChild.getImei();
			}
		}
		super.onResume();
	}

	// Sets the low-power flag, then starts LoveRoundService.
	private void startLowPowerService()
	{
		AppUtils.inLowPowerMode = true;
		startService(new Intent(this, LoveRoundService.class));
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	// Needs screenMonitor from onCreate. It tells a kt01w tracker to switch to screen mode 0 as
	// the activity goes away.
	@Override
	protected void onDestroy()
	{
		screenMonitor.unregister();
		activityList.remove(this);

		if (BaseMapFragment.currentChild != null)
		{
			if (BaseMapFragment.currentChild.getImei() != null) {
				Tracker tracker = AppUtils.deviceStates.get(BaseMapFragment.currentChild.getImei());
				if (tracker != null) {
					if (tracker.getFirmwareVersion().substring(0, 5).equalsIgnoreCase("kt01w")) {
						LongSocketCommands.setScreenMode(0, BaseMapFragment.currentChild.getImei(),
								AppUtils.currentMillisString());
					}
				}
			}
		}
		super.onDestroy();
	}
	
	// The first back press arms exitPending and posts a message that clears it after 3000 ms. A
	// second press inside that window finishes the activity; a later one starts the window again.
	public void exitOnSecondBackPress()
	{
		if (!exitPending)
		{
			exitPending = true;
			exitHandler.sendEmptyMessageDelayed(0, 3000);
		} else
		{
			finish();
		}
	}

	// True only during the three seconds after a first back press.
	private boolean exitPending;

	// Message 0 from exitOnSecondBackPress ends the exit window.
	@SuppressLint("HandlerLeak")
	private Handler exitHandler = new Handler()
	{
		public void handleMessage(android.os.Message msg)
		{
			super.handleMessage(msg);
			if (msg.what == 0)
			{
				exitPending = false;
			}
		}
	};

	// The database loads run on the calling thread. The loop that decodes avatars and sends
	// network requests runs on a new thread, so callers return before bitmapCache is refilled.
	public void reloadChildren()
	{

		// Loads the children and IMEIs stored under the key_nameex preference for the current user
		// index.
		DataBaseManager.getInstance(this).loadChildren(
				AppUtils.getStringPref(this, "key_nameex", LongSocketCommands.userIndex),
				children, imeiList);
		DataBaseManager.getInstance(this).loadBleFiles(updatableFiles, DataBaseManager.EMPTY_CALLBACK);
		removeUnknownFiles(updatableFiles);
		// Called here to repair the stored current IMEI if it no longer matches a loaded child.
		// Its return value is not used.
		ActivityPager.findCurrentChildIndex(this);

		new Thread()
		{
			public void run()
			{

				// The cache is rebuilt from scratch, so children that were removed lose their
				// bitmaps.
				bitmapCache.clear();
				for (Child child : children)
				{
					String path = child.getImageUrl();

					if (path != null && !("".equals(path)))
					{

						Bitmap bm = null;

						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inJustDecodeBounds = true;
						BitmapFactory.decodeFile(path, options);
						options.inSampleSize = calculateInSampleSize(options, -1, 128 * 128);
						options.inJustDecodeBounds = false;
						try
						{
							bm = BitmapFactory.decodeFile(path, options);
						} catch (OutOfMemoryError oom)
						{
							oom.printStackTrace();
						}

						if (bm != null)
						{
							bitmapCache.put(child.getImei(), bm);
						} else
						{
							// When an avatar file is missing or unreadable, its folder is emptied
							// or created and the avatar is requested again. The reply is written
							// back to the same path by saveChildPhoto.
							clearParentDirectory(path);
							registerChildRequest(child, ActivityPager.this);
						}
					}

					// check family area
					String familyAreaId = child.getFamlyAreaID();
					long updateTime = child.getFamlyAreaIDTime();

					// Only children with a family area id and a nonzero update time are checked.
					// The request is sent only when the database copy is older.
					if (!"".equals(familyAreaId) && updateTime != 0l)
					{
						if (!DataBaseManager.getInstance(ActivityPager.this).isAreaUpToDate(
								child.getFamlyAreaID(), child.getFamlyAreaIDTime()))
						{
							// The loop spins until the millisecond clock gives an id not yet
							// waiting for a reply, so two children in the same millisecond still
							// get different keys.
							String orderId = AppUtils.currentMillisString();
							while (pendingFamilyChildren.containsKey(orderId))
							{
								orderId = AppUtils.currentMillisString();
							}
							pendingFamilyChildren.put(orderId, child);
							LongSocketCommands.sendGetAlertArea(orderId, child.getFamlyAreaID());
						}
					}
				}
			}
		}.start();
	}

	// Rounds computeSampleSize up to a power of two when it is 8 or less, otherwise up to a
	// multiple of 8. With a limit of 128*128, a 1000×800 image gives 7, which becomes 8, and a
	// 3000×2000 image gives 20, which becomes 24.
	public static int calculateInSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels)
	{
		int initialSize = computeSampleSize(options, minSideLength, maxNumOfPixels);

		int roundedSize;
		// Up to 8 the result is 1, 2, 4 or 8. For example, 5 doubles 1→2→4→8.
		if (initialSize <= 8)
		{
			roundedSize = 1;
			while (roundedSize < initialSize)
			{
				roundedSize <<= 1;
			}
		} else
		{
			roundedSize = (initialSize + 7) / 8 * 8;
		}

		return roundedSize;
	}

	// A value of -1 means no limit. maxNumOfPixels sets the smallest factor that keeps the pixel
	// count at or under the limit, and minSideLength sets the largest factor that keeps both sides
	// at or above it.
	private static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels)
	{
		double w = options.outWidth;
		double h = options.outHeight;

		// For 1000×800 and 16384 pixels: 800000 / 16384 ≈ 48.8, whose square root ≈ 6.99 gives a
		// ceiling of 7.
		int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
		int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));

		// When the two limits conflict, the pixel limit wins.
		if (upperBound < lowerBound)
		{
			// return the larger one when there is no overlapping zone.
			return lowerBound;
		}

		if ((maxNumOfPixels == -1) && (minSideLength == -1))
		{
			return 1;
		} else if (minSideLength == -1)
		{
			return lowerBound;
		} else
		{
			return upperBound;
		}
	}

	// fenceJSONObject must be a JSONObject with a "geometries" array and a "name". A JSON error is
	// logged and nothing is saved.
	public static void saveFenceJson(Context context, Object fenceJSONObject, String familyId, long fenceUpdateTime)
	{
		try
		{
			JSONObject geoJsonObj = (JSONObject) fenceJSONObject;
			JSONArray geometriesArray = geoJsonObj.getJSONArray("geometries");
			String coordinatesStr = "";
			String shapeStr = "";
			// Each geometry overwrites the previous one, so only the last geometry's coordinates
			// and shape are saved. An empty array saves empty strings.
			for (int i = 0; i < geometriesArray.length(); i++)
			{
				JSONObject obj = geometriesArray.getJSONObject(i);
				coordinatesStr = GeoJsonUtils.trimCoordinateString(obj.getJSONArray("coordinates").toString());
				shapeStr = obj.getString("shape");
			}

			// A missing name throws before the save, so no partial area is stored.
			String name = geoJsonObj.getString("name");

			DataBaseManager.getInstance(context).saveFamilyArea(familyId, name, coordinatesStr, shapeStr,fenceUpdateTime,
					DataBaseManager.EMPTY_CALLBACK);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	// Returns the index of the child whose IMEI matches the current_imei preference. With no match
	// it stores the first child's IMEI, or "" when there are no children, and returns 0, so
	// callers must check that children is not empty.
	public static int findCurrentChildIndex(Context context)
	{
		String imei = AppUtils
				.getStringPref(context, "current_imei", LongSocketCommands.userIndex);
		for (int i = 0; i < children.size(); i++)
		{
			if (children.get(i).getImei().equals(imei))
			{
				return i;
			}
		}
		if (children.size() > 0)
		{
			AppUtils.putPref(context, children.get(0).getImei(), "current_imei",
					LongSocketCommands.userIndex);
		} else
		{
			AppUtils.putPref(context, (Object) "", "current_imei", LongSocketCommands.userIndex);
		}
		return 0;
	}

	@Override
	public void onClick(View v)
	{
	}

	// The back key first closes an open side menu. After that it finishes at once in SDK mode and
	// otherwise needs a second press. The menu key is always consumed.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			if (BaseMapFragment.sideMenu.isMenuShowing())
			{
				BaseMapFragment.sideMenu.showContent(true);
				return true;
			}

			if (isSdk)
			{
				LogUtil.logDebug("zdk", "isSdk");
				finish();
			} else
			{
				LogUtil.logDebug("zdk", "exit");
				exitOnSecondBackPress();
			}
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_MENU)
		{
			// Both branches consume the menu key.
			if (isGuideFinished())
			{
				return true;
			} else
			{
				return true;
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	// Makes sure the folder holding path exists and is emptied of its direct entries. path must
	// contain a '/'.
	public static void clearParentDirectory(String path)
	{
		int lastSlashIndex = path.lastIndexOf("/");
		String dicPath = path.substring(0, lastSlashIndex);
		LogUtil.logInfo("tag", dicPath);
		File dic = new File(dicPath);
		// Creating the missing folder lets saveChildPhoto write the avatar there later.
		if (!dic.exists())
		{
			dic.mkdirs();
		} else
		{
			// listFiles returns null on an I/O error, and in that case the folder is left alone.
			if (dic.listFiles() != null)
			{
				for (File file : dic.listFiles())
				{
					if (file.exists())
					{
						file.delete();
					}
				}
			}
		}
	}

	public static void registerChildRequest(Child child, Context context)
	{
		requestChildLocation(child);
	}

	// Keys the child under a timestamp id not already in use, then sends the avatar request by
	// child id. The reply is matched to the child in MSG_WEARER_AVATAR.
	private static void requestChildLocation(Child child)
	{
		String timeId = AppUtils.currentMillisString();
		while (childByTimeId.containsKey(timeId))
		{
			timeId = AppUtils.currentMillisString();
		}
		childByTimeId.put(timeId, child);
		LongSocketCommands.sendGetWearerAvatar(timeId, child.getId());
	}

	public static boolean hasChild(String imei)
	{
		for (Child child : children)
		{
			if (child.getImei().equals(imei))
			{
				return true;
			}
		}
		return false;
	}

	// A linear scan by IMEI.
	public static Child findChildByImei(String imei)
	{
		for (Child child : children)
		{
			if (child.getImei().equals(imei))
			{
				return child;
			}
		}
		// Returns an empty Child rather than null when there is no match, so callers can't tell a
		// miss from a blank child by a null check.
		return new Child();

	}

	// Back from the add-child screen: with still no children the app closes, otherwise the map
	// fragment is installed.
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_ADD_CHILD)
		{
			if (children.size() == 0)
			{
				finish();
			} else
			{
				if (AppUtils.useGaodeMap)
				{
					currentFragment = new MainAMapFragment();
				} else
				{
					currentFragment = new MainGGFragment();
				}
				// commitAllowingStateLoss avoids the IllegalStateException a plain commit throws
				// when the result arrives after the activity's state was saved.
				getSupportFragmentManager().beginTransaction().replace(R.id.ap_viewpager, currentFragment).commitAllowingStateLoss();
			}
		}
	}

	public static final String GAME_AGREE_ACTION = "com.teldalia.kt.game_agree";
	public static final String GAME_CANCEL_ACTION = "com.teldalia.kt.game_cancel";
	public static final int REQUEST_ADD_CHILD = 100;
	public static final String IMEI_INDEX_KEY = "com.example.load.ActivityPager.imei.index";

	// Returns JSON with the Wi-Fi MAC and a device_id, or null if any step throws.
	public static String buildDeviceInfoJson(Context context)
	{
		try
		{
			JSONObject jsonObject = new JSONObject();
			String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			String mac = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo()
					.getMacAddress();
			jsonObject.put("mac", mac);
			if (TextUtils.isEmpty(imei))
			{
				imei = mac;
			}
			// The device id falls back from the telephony id to the MAC, then to ANDROID_ID when
			// both are empty.
			jsonObject.put("device_id", TextUtils.isEmpty(imei) ? Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID) : imei);
			return jsonObject.toString();
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		return null;
	}

	// Vibrates once and asks the user to accept a gesture request from the given IMEI. Either
	// answer is sent back under the request's orderId.
	@Override
	protected void onReqGesture(final String imei, final String orderId)
	{
		Vibrator vibrator = (Vibrator) getApplicationContext().getSystemService(
				Context.VIBRATOR_SERVICE);
		long[] pattern = { 0, 250, 200, 250, 150, 150, 75, 150, 75, 150 }; // 停止 开启 停止 开启 停止
		// A repeat index of -1 plays the pattern once. The values alternate off and on durations
		// in milliseconds, starting with off.
		vibrator.vibrate(pattern, -1);

		new AppDialog(this).showConfirmAllText(
				imei + getResources().getString(R.string.req_gesture), getResources().getString(R.string.title_warning),
				getResources().getString(R.string.agree), getResources().getString(R.string.not_agree), new AppDialog.ConfirmListener()
				{

					@Override
					public void onConfirm()
					{
						// The reply reuses the request's orderId. 0 means agree and 1 means
						// decline.
						LongSocketCommands.sendGameReply(orderId, imei, 0);
					}

					@Override
					public void onCancel()
					{
						LongSocketCommands.sendGameReply(orderId, imei, 1);
					}
				}).show();

	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
	
	}

	// Wraps one receiver for the screen-on, screen-off and user-present broadcasts and passes them
	// to a single ScreenListener.
	public class ScreenStateMonitor
	{
		private Context context;
		private ScreenStateReceiver screenStateReceiver;
		private ScreenListener listener;

		public ScreenStateMonitor(Context context)
		{
			this.context = context;
			screenStateReceiver = new ScreenStateReceiver();
		}

		/**
		 * The listener is stored before the receiver is registered, because ScreenStateReceiver
		 * calls it without a null check.
		 */
		public void register(ScreenListener listener)
		{
			this.listener = listener;
			registerScreenReceiver();
			notifyScreenState();
		}

		private void notifyScreenState()
		{
			if (((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isScreenOn())
			{
				if (listener != null)
				{
					listener.onScreenOn();
				}
			} else
			{
				if (listener != null)
				{
					listener.onScreenOff();
				}
			}
		}

		/**
		 * Must follow register. unregisterReceiver throws IllegalArgumentException for a receiver
		 * that isn't registered.
		 */
		public void unregister()
		{
			context.unregisterReceiver(screenStateReceiver);
		}

		private void registerScreenReceiver()
		{
			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_SCREEN_ON);
			filter.addAction(Intent.ACTION_SCREEN_OFF);
			filter.addAction(Intent.ACTION_USER_PRESENT);
			context.registerReceiver(screenStateReceiver, filter);
		}

		/**
		 * Passes each of the three actions to the matching listener callback. Other actions are
		 * ignored.
		 */
		private class ScreenStateReceiver extends BroadcastReceiver
		{

			private String action = null;

			@Override
			public void onReceive(Context context, Intent intent)
			{
				action = intent.getAction();
				if (Intent.ACTION_SCREEN_ON.equals(action))
				{
					listener.onScreenOn();
				} else if (Intent.ACTION_SCREEN_OFF.equals(action))
				{
					listener.onScreenOff();
				} else if (Intent.ACTION_USER_PRESENT.equals(action))
				{
					listener.onUserPresent();
				}
			}
		}
	}

	ScreenStateMonitor screenMonitor;

	// Callbacks of ScreenStateMonitor. onScreenOn or onScreenOff also runs once at registration to
	// report the state at that moment.
	public interface ScreenListener
	{
		public void onScreenOn();

		public void onScreenOff();

		public void onUserPresent();
	}
}
