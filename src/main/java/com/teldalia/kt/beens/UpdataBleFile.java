package com.teldalia.kt.beens;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.Serializable;

/**
 * 手表的升级文件，表 lovearound_ble 的一行。type 0:蓝牙固件 1:手表固件 9:已升级
 */
public class UpdataBleFile implements Serializable {
	private static final long serialVersionUID = 1L;

	private String version;
	private int type;
	private String imei;
	private String message;
	private String productId;
	private long timestamp;
	private String url;
	private String name;// 小孩的名字
	private boolean click;// 是否已点击升级

	public UpdataBleFile(String version, int type, String imei, String message, String productId,
			long timestamp, String url) {
		this.version = version;
		this.type = type;
		this.imei = imei;
		this.message = message;
		this.productId = productId;
		this.timestamp = timestamp;
		this.url = url;
	}

	/**
	 * 本地的升级文件，SD卡不可用时返回null
	 */
	public static File getSrcFile(Context context, String productId, String timestamp) {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return null;
		}
		File dir = new File(Environment.getExternalStorageDirectory(), "BLE" + File.separator + productId);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return new File(dir, timestamp + ".zip");
	}

	// 数据库中一条记录的键
	public String getImeiType() {
		return imei + type;
	}

	public String getVersion() {
		return version;
	}

	public int getType() {
		return type;
	}

	public String getImei() {
		return imei;
	}

	public String getMessage() {
		return message;
	}

	public String getProductId() {
		return productId;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public String getUrl() {
		return url;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isClick() {
		return click;
	}

	public void setClick(boolean click) {
		this.click = click;
	}
}
