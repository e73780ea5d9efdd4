/*
 * Keeps the offline-map province lists and download queue, starts a DownloadThread for a queued
 * city, and installs finished archives. loadCityList fills cityList and allCityList from
 * offlinemap2.png in the map directory, or from the bundled asset of that name when no such file
 * exists. Progress goes through updateStatus, which records the last reported city, state and
 * percent in statusBundle and posts a Bundle message to the caller's Handler; pause and stop post
 * status 3 from that same bundle. installMap renames the downloaded .zip.tmp, unzips it, copies
 * the result into storagePath's vmap folder and reports state 4 or -1.
 */
package com.amap.api.maps.offline;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.amap.api.mapcore.util.h;
import com.amap.api.mapcore.util.t;
import com.amap.api.mapcore.util.v;
import com.amap.api.maps.a_2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;

class OfflineMapManager {

	/**
	 * Copy-on-write lists: iteration works on a snapshot even while another thread edits them.
	 * clearLists empties all four before a new province list is added.
	 */
	protected CopyOnWriteArrayList<OfflineCity> mapList = new CopyOnWriteArrayList<OfflineCity>();
	protected CopyOnWriteArrayList<OfflineCity> downloadQueue = new CopyOnWriteArrayList<OfflineCity>();
	protected CopyOnWriteArrayList<OfflineMapProvince> cityList = new CopyOnWriteArrayList<OfflineMapProvince>();
	protected CopyOnWriteArrayList<OfflineMapProvince> allCityList = new CopyOnWriteArrayList<OfflineMapProvince>();
	/**
	 * Holds only the most recently started thread, so pause and stop act on that one alone.
	 */
	DownloadThread downloadThread;
	private Handler handler;
	/**
	 * Static, so each new manager overwrites these for every instance and getMapDir reads the last
	 * constructor's Context.
	 */
	private static Context appContext;
	private static String storagePath;
	private MapDownloadListener listener;
	private a_2 callback;
	/**
	 * Remembers the last status posted; every read or write of it in this class synchronizes on
	 * the bundle itself.
	 */
	private Bundle statusBundle = new Bundle();

	public static String getMapDir() {
		return v.b(appContext);
	}

	public OfflineMapManager(Context context, Handler callHandler,
			MapDownloadListener listener) {
		super();
		appContext = context;
		this.listener = listener;
		handler = callHandler;
		storagePath = v.a(context);
		h.b(appContext);
	}

	public OfflineMapManager(Context context, Handler callHandler,
			MapDownloadListener listener, a_2 callback) {
		this(context, callHandler, listener);
		this.callback = callback;
	}

	/**
	 * 待下载。
	 */
	public void startDownload(int i) {

		if (downloadQueue != null && downloadQueue.size() > 0) {
			// 获取地图
			OfflineCity info = downloadQueue.get(i);
			// The download goes to "<adcode>.zip.tmp" in the map directory; installMap later
			// renames it to "<adcode>.zip". Any failure building or starting the thread is printed
			// and leaves the listener's downloading flag unset.
			String fileName = info.getAdcode() + ".zip";
			fileName = fileName + ".tmp";
			try {
				// 下载线程
				DownloadThread downloadThread = new DownloadThread(
						new DownloadRequest(info.getUrl(), getMapDir(), fileName, 5),
						this, info, appContext, handler);
				this.downloadThread = downloadThread;
				downloadThread.start();
				listener.setDownloading(true);

			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 暂停。
	 */
	public void pauseDownload(int i) {
		if (downloadThread != null) {
			downloadThread.stopDownload();
			downloadThread.interrupt();
			sendStatusMessage();
		}
	}

	/**
	 * 暂停后通知ui
	 */
	private void sendStatusMessage() {
		// Copies the last adcode, name and percent from statusBundle with status 3 and also stores
		// 3 there, so a later updateStatus for the same city with state 3 and the same percent is
		// suppressed.
		Message msg = new Message();
		synchronized (statusBundle) {
			statusBundle.putInt("status", 3);
			msg.setData(new Bundle(statusBundle));
		}
		handler.sendMessage(msg);
	}

	/**
	 * 删除已下载的离线地图。
	 */
	public boolean deleteMap(OfflineCity city) {
		boolean zipDelete = false, infoDelete = false;
		// The city leaves both lists before its files go. The .dt result is not counted, so true
		// means both the archive at getLocalPath and its ".info" companion were removed.
		city.state = 3;
		downloadQueue.remove(city);
		mapList.remove(city);
		String path = city.getLocalPath();
		String cachePath = path + ".dt";
		if (path != null && path.length() > 0) {
			try {
				File zipFile = new File(path);
				zipDelete = zipFile.delete();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		if (cachePath.length() > 0) {
			try {
				File cacheFile = new File(cachePath);
				cacheFile.delete();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		path = path + ".info";
		if (path.length() > 0) {
			try {
				File infoFile = new File(path);
				infoDelete = infoFile.delete();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return zipDelete && infoDelete;
	}

	/**
	 * 停止下载
	 */
	public void stopAllDownloads() {
		// The queue is cleared only when a thread exists; with no thread started it is left as is.
		if (downloadThread != null) {
			downloadThread.stopDownload();
			downloadThread.interrupt();
			sendStatusMessage();
			downloadQueue.clear();
			if (downloadThread != null) {
				downloadThread.stopDownload();
			}
		}
	}

	/**
	 * 加载城市列表
	 * 
	 */
	public void loadCityList() {
		if (getMapDir().equals("")) {
			return;
		}
		// cityList is cleared before reading, so if parsing then fails it stays empty while the
		// other lists keep their old contents.
		cityList.clear();
		// The stored file takes priority; the asset copy is read only when it is absent and is not
		// written to disk here.
		File cityListFile = new File(getMapDir() + "offlinemap2.png");
		if (!cityListFile.exists()) {
			loadCityListFromAssets(cityListFile);
		} else {
			readCityListFile(cityListFile);
		}
	}

	/**
	 * 从assets加载地图列表
	 * 
	 * @param cityListFile
	 */
	private void loadCityListFromAssets(File cityListFile) {
		try {
			InputStream asset = t.a(appContext).open("offlinemap2.png");
			String listJson = v.a(asset);
			parseCityList(listJson);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Throwable e) {
			e.printStackTrace();
		}

	}

	/**
	 * 读取地图列表
	 * 
	 * @param cityListFile
	 */
	private void readCityListFile(File cityListFile) {
		FileInputStream fis = null;
		BufferedReader reader = null;
		StringBuffer cityListText = new StringBuffer();
		try {
			fis = new FileInputStream(cityListFile);
			reader = new BufferedReader(new InputStreamReader(fis, "utf-8"));
			String line = null;
			// Line breaks are dropped when joining the lines.
			while ((line = reader.readLine()) != null) {
				cityListText.append(line);
			}
			parseCityList(cityListText.toString());

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				if (fis != null) {
					fis.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * 解析省列表
	 * 
	 * @param listJson
	 * @throws JSONException
	 */
	private void parseCityList(String listJson) throws JSONException {
		// Parsing runs before clearLists, so malformed JSON throws before any list beyond cityList
		// is emptied.
		List<OfflineMapProvince> provinceArray = OfflineJsonUtils.parseProvinceList(listJson);
		clearLists();
		addCities(provinceArray);
	}

	/**
	 * 加载列表前先清空全部列表信息。
	 */
	protected void clearLists() {
		allCityList.clear();
		cityList.clear();
		mapList.clear();
		downloadQueue.clear();
	}

	/**
	 * 添加城市。
	 * 
	 * @param provinceArray
	 */
	protected void addCities(List<OfflineMapProvince> provinceArray) {
		// Each province goes into both lists, so allCityList and cityList start with the same
		// entries in the same order.
		for (OfflineMapProvince offlineMapProvince : provinceArray) {
			allCityList.add(offlineMapProvince);
			cityList.add(offlineMapProvince);
		}
	}

	// 状态未变时直接返回，防止重复通知ui
	public void updateStatus(OfflineCity city, int state, int completeCode) {
		synchronized (statusBundle) {
			// Returns early when adcode, state and percent all match the last recorded ones. On
			// the first call the bundle has no adcode, getString gives null and
			// equalsIgnoreCase(null) is false, so it proceeds.
			if (city.getAdcode().equalsIgnoreCase(statusBundle.getString("adcode")) && state == statusBundle.getInt("status") && completeCode == statusBundle.getInt("complete")) {
				return;
			}
		}
		//100就认为是下完了
		if (completeCode == 100) {
			city.setCompleteCode(100);
		}
		Message msg = buildStatusMessage(city, state, completeCode);
		handler.sendMessage(msg);

		city.state = state;
		city.updateState();
		// Recorded after posting, so the next identical call is suppressed.
		synchronized (statusBundle) {
			statusBundle.putInt("status", state);
			statusBundle.putInt("complete", completeCode);
			statusBundle.putString("adcode", city.getAdcode());
			statusBundle.putString("name", city.getName());
			statusBundle.putBoolean("sheng", city.isProvince());
		}
	}

	private Message buildStatusMessage(OfflineCity city, int state,
			int completeCode) {
		Bundle bundle = new Bundle();
		bundle.putInt("status", state);
		bundle.putInt("complete", completeCode);
		if (city != null) {
			bundle.putString("name", city.getName());
			bundle.putString("adcode", city.getAdcode());
			bundle.putBoolean("sheng", city.isProvince());
		}
		// obtainMessage ties the message to this handler; when city is null only status and
		// percent are sent.
		Message msg = handler.obtainMessage();
		msg.setData(bundle);
		return msg;
	}

	public void installMap(OfflineCity city) {
		boolean unZipComplete = false;
		try {
			// Reports state 0 at 100 percent before unpacking, and city.state is set to 1 while
			// the archive is handled; callback.c gets true here and false on both the normal and
			// the exception exit.
			updateStatus(city, 0, 100);
			if (callback != null) {
				callback.c(true);
			}
			String fileName = city.getAdcode();
			String basePath = getMapDir() + fileName;
			String filePath = basePath + "/";
			String zipPath = basePath + ".zip";
			String tempPath = zipPath + ".tmp";
			city.state = 1;
			File tmpFile = new File(zipPath);
			// Renames e.g. "<dir>X.zip.tmp" to "<dir>X.zip"; the rename result is ignored and
			// tmpFile.exists() decides whether to unzip, so an existing X.zip is also used.
			new File(tempPath).renameTo(tmpFile);

			if (tmpFile.exists()) {
				// Unpacks into "<dir>X/", then that folder is copied to storagePath + "vmap/"; the
				// zip and the unpacked folder are removed only when unzip reports success.
				unZipComplete = Unzipper.unzip(filePath, zipPath, city, this);
				city.setMapPath(getMapDir() + "vmap/");
				// 把矢量地图拷贝到用户下载目录
				File vmapDir = new File(filePath);
				File dstFile = new File(storagePath + "vmap/");
				OfflineJsonUtils.copyDirectory(vmapDir, dstFile);
				if (unZipComplete == true) {
					new File(zipPath).delete();
					OfflineJsonUtils.deleteDirectory(vmapDir);
				}
			}
			if (callback != null) {
				callback.c(false);
			}
		} catch (Throwable e) {
			e.printStackTrace();
			if (callback != null) {
				callback.c(false);
			}
			updateStatus(city, -1, 100);
			return;
		}
		// Also reached when the zip was absent, which leaves unZipComplete false and reports -1;
		// success sets state 4 and removes the city from the queue.
		if (unZipComplete) {
			city.state = 4;
			updateStatus(city, 4, 100);
			downloadQueue.remove(city);
		} else {
			updateStatus(city, -1, 100);
		}
	}
}
