/*
 * Pairs photo metadata parsed from JSON with the raw image bytes, and writes a byte array to a
 * file. jsonStrAndPayload2Bean builds the bean and rejects incomplete input, while byte2File works
 * on any array without the bean.
 */
package com.teldalia.kt.beens;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拍照信息
 */
public class PhotoBean implements Serializable {
	private static final long serialVersionUID = 1L;

	public String childOrderId = "";

	private int dataLength;
	private String filename;
	private byte[] fileByte;

	public int getDataLength() {
		return dataLength;
	}

	public String getFilename() {
		return filename;
	}

	public byte[] getFileByte() {
		return fileByte;
	}

	/**
	 * 
	 * @param jsonStr
	 *            是包含dataLength,filename的json字参数串
	 * @param fileByte
	 *            是图片文件的字节数组
	 * @return 返回生成的bean类，解析失败时返回null
	 */
	public static PhotoBean jsonStrAndPayload2Bean(String jsonStr,byte[] fileByte) {
		// Returns null when dataLength is 0 or absent, filename is "" or absent, or the payload
		// has no bytes; dataLength is not compared with the payload length.
		PhotoBean photoBean = new PhotoBean();
		try {
			JSONObject jobj = new JSONObject(jsonStr);
			int dataLength = jobj.optInt("dataLength", 0);
			String filename = jobj.optString("filename", "");
			photoBean.dataLength = dataLength;
			photoBean.filename = filename;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		photoBean.fileByte = fileByte;
		if (photoBean.dataLength == 0 || photoBean.filename.equals("") || photoBean.fileByte.length <= 0) {
			return null;
		}
		return photoBean;
	}
	/**
	 * 把byte数组生成为文件
	 * @param buf  byte数组
	 * @param filePath
	 * @param fileName
	 */
	public static void byte2File(byte[] buf, String filePath, String fileName){
		BufferedOutputStream bos = null;
		FileOutputStream fos = null;
		File file = null;
		try{
			File dir = new File(filePath);
			if (!dir.exists()) { // 判断文件目录是否存在
				dir.mkdirs();
			}
			// An existing file with this name is overwritten, and any failure, including mkdirs
			// not creating the folder, is only printed, so the caller cannot tell whether the
			// write succeeded.
			file = new File(filePath + File.separator + fileName);
			fos = new FileOutputStream(file);
			bos = new BufferedOutputStream(fos);
			bos.write(buf);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closing bos first flushes its buffer into fos; closing fos afterwards has no further
			// effect because bos.close already closed it.
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
	}
}
