/*
 * Wraps a Context for small text files: it appends to an app-private internal file, overwrites a
 * file at the external storage root and reads an internal file back whole as a String. Text is
 * encoded and decoded with the platform default charset, so reads match writes made on the same
 * device.
 */
package com.teldalia.kt.services;

import android.content.Context;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileStore {
	private Context context;
	
	public FileStore(Context context){
		this.context=context;
	}
	
	/**
	 * 判断外部存储设备是否已装载
	 */
	public boolean isExternalStorageMounted()
	{
		// True only for the mounted read-write state; read-only media gives false.
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * 将信息写入内部存储
	 * @throws IOException
	 */
	public void writeInternalFile(String fileName, String fileContent) throws IOException{
		//Context.MODE_APPEND自动创建并把数据追加写入文件末尾
		FileOutputStream ops=context.openFileOutput(fileName,Context.MODE_APPEND);
		try {
			ops.write(fileContent.getBytes());
		} finally {
			ops.close();
		}
	}
	
	/**
	 * 把信息写入外部存储设备(SDCard)中去，保存为一个文本文件
	 * @throws IOException
	 */
	public void writeExternalFile(String fileName, String fileContent) throws IOException{
		File file=new File(Environment.getExternalStorageDirectory(),fileName);
		// With no append flag an existing file is truncated, unlike in writeInternalFile.
		FileOutputStream fos=new FileOutputStream(file);
		try {
			fos.write(fileContent.getBytes());
		} finally {
			fos.close();
		}
	}
	
	/**
	 * 读取内部存储的信息
	 * @param fileName 读取的文件
	 * @throws IOException
	 */
	public String readInternalFile(String fileName) throws IOException{
		FileInputStream ips=context.openFileInput(fileName);
		//ByteArrayOutputStream是一个在内存中开辟的一个专用读取资源
		ByteArrayOutputStream bos=new ByteArrayOutputStream();
		byte[] buffer=new byte[1024*8];
		int numberRead=0;
		try {
			// Reads up to 8 KB per pass until read returns -1; an empty file yields an empty
			// string.
			while((numberRead=ips.read(buffer))!=-1){
				bos.write(buffer, 0, numberRead);
			}
		} finally {
			ips.close();
		}
		byte[] bys= bos.toByteArray();
		return new String(bys);
	}
}
