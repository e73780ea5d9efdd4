/*
 * Fetches the offline-map province list over HTTP and turns the response into OfflineMapProvince
 * objects. The overridden getUrl, getRequestBody and parseResponse supply the request and handle
 * the reply, with the body built by buildParams and encoded as UTF-8. When a Context has been set
 * beforehand, the raw JSON is also written to offlinemap2.png in the map directory, the same file
 * OfflineMapManager.loadCityList reads back.
 */
package com.amap.api.maps.offline;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.amap.api.mapcore.util.h;
import com.amap.api.mapcore.util.v;
import com.amap.api.maps.AMapException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.Proxy;
import java.util.List;

import org.json.JSONException;

class CityListRequest extends BaseRequest {

	/**
	 * Stays null unless setContext is called; without it readCityList still parses but skips the
	 * disk cache.
	 */
	private Context context;

	@Override
	protected Object parseResponse(InputStream inputStream)
			 throws AMapException {
		return readCityList(inputStream);
	}

	public CityListRequest(String url, Proxy proxy) {
		super(url, proxy);
	}

	public void setContext(Context context) {
		this.context = context;
	}

	@Override
	protected String getUrl() {
		return "https://apimanifest.amap.com/r/config/offlinemap?";
	}

	@Override
	protected byte[] getRequestBody() {
		try {
			// UTF-8 is a charset every Java runtime must support, so the empty-array fallback is
			// not expected to run.
			return buildParams().getBytes("utf-8");
		} catch (UnsupportedEncodingException e) {
			return new byte[0];
		}
	}

	@Override
	protected String buildParams() {
		// Each parameter starts with '&', giving "&output=json&dp_package=true&key=..." to follow
		// the '?' that ends getUrl.
		StringBuffer requestJson = new StringBuffer();
		String output = "&output=json";
		requestJson.append(output);
		String dp = "&dp_package=true";
		requestJson.append(dp);
		String key = "&key=" + h.a_4;
		requestJson.append(key);
		return requestJson.toString();
	}

	// 读取返回的城市列表数据，并做本地缓存
	protected List<OfflineMapProvince> readCityList(InputStream inputStream)
			 throws AMapException {

		String jsonCityList = null;

		try {
			jsonCityList = new String(h.a(inputStream), "utf-8");
			// A failure while caching is caught below after jsonCityList is already set, so
			// parsing still proceeds.
			if (context != null) {
				cacheCityList(jsonCityList);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		v.a(jsonCityList);
		List<OfflineMapProvince> offlineProvinceList = null;
		try {
			// A JSONException is printed and the method returns null rather than throwing.
			offlineProvinceList = OfflineJsonUtils.parseProvinceList(jsonCityList);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return offlineProvinceList;
	}

	// 将城市列表数据做本地缓存
	private void cacheCityList(String jsonCityList) {

		// An empty map directory leaves nowhere to cache, so nothing is written.
		if (v.b(context).equals("")) {
			return;
		}
		File cityList = new File(v.b(context) + "offlinemap2.png");
		if (!cityList.exists()) {
			try {
				cityList.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Writes only with more than 1,048,576 bytes free; e.g. 300 available blocks of 4096 bytes
		// gives 1,228,800 and passes. The file may already exist empty from the step above even
		// when this check fails.
		if (getAvailableSpace() > 1024 * 1024) {
			FileOutputStream cityListFos = null;
			try {
				cityListFos = new FileOutputStream(cityList);
				cityListFos.write(jsonCityList.getBytes("utf-8"));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (cityListFos != null) {
					try {
						cityListFos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}

				}
			}
		}
	}

	/**
	 * 
	 * 获取磁盘可使用空间大小。
	 */
	public long getAvailableSpace() {
		File path;
		long sdFreeSize = 0;
		// Measures external storage rather than the map directory itself; when it is not mounted
		// the result is 0, which blocks caching.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			path = Environment.getExternalStorageDirectory();
			StatFs sf = new StatFs(path.getPath());
			long blockSize = sf.getBlockSize();
			long availCount = sf.getAvailableBlocks();
			sdFreeSize = availCount * blockSize; // 单位Byte

		} else {
			return 0;
		}
		return sdFreeSize;
	}

}
