/*
 * File helpers. They read a raw resource as GBK text and write a Bitmap as a JPEG into the
 * fenbetix/Img folder on external storage. saveBitmapToFile calls createImageDirectory before
 * writing, so the folder exists when storage is mounted, and it builds the file name from the
 * current whole-second time plus a random number.
 */
package com.fenbetix.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ParseException;
import android.os.Environment;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Date;
import java.text.SimpleDateFormat;

import org.apache.http.util.EncodingUtils;

public class FileHelper {

	/**
	 * 读取本地文件信息
	 * @param context
	 * @param resId
	 * @return
	 */
	public static String readRawResource(Context context, int resId) {
		String result = "";
		InputStream in;
		try {
			in = context.getResources().openRawResource(resId);
			// The buffer is sized by available() and filled by one read, then decoded as GBK; any
			// exception, including a missing resource, returns "".
			byte[] buffer = new byte[in.available()];
			in.read(buffer);
			result = EncodingUtils.getString(buffer, "GBK");
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 保存Bitmap到本地的文件
	 * 
	 * @param context
	 * @return
	 */
	public static String saveBitmapToFile(Context context, Bitmap bitmap) {
		String imgpath = null;
		ByteArrayOutputStream bStream = null;
		try {

			String path = Environment.getExternalStorageDirectory() + File.separator;
			// Formatting to second precision and parsing back through DateUtils drops the
			// milliseconds. The random 0–9999 suffix then separates files saved within the same
			// second.
			Date date = new Date(System.currentTimeMillis());
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String times = simpleDateFormat.format(date);
			long time = 0;
			try {
				time = DateUtils.parseTimestamp(times);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			createImageDirectory(context);
			imgpath = path + "/fenbetix" + "/Img/" + time + String.valueOf((int) (Math.random() * 10000)) + ".jpg";

			bStream = new ByteArrayOutputStream();
			// JPEG quality 100 keeps the least compression; the bytes are built in memory first
			// and then written in one call.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bStream);
			byte[] byte_arr = bStream.toByteArray();
			if (byte_arr != null) {
				FileOutputStream fos_jpegFile = new FileOutputStream(new File(imgpath));
				fos_jpegFile.write(byte_arr);
				fos_jpegFile.close();
			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (bStream != null) {
				try {
					bStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return imgpath;
	}

	/**
	 * 创建上传图片默认存放路径
	 * 
	 * @param context
	 */
	public static void createImageDirectory(Context context) {

		// Only creates the folder when storage is MEDIA_MOUNTED. Otherwise it shows a Toast, which
		// needs a thread with a Looper, such as the UI thread.
		if (android.os.Environment.MEDIA_MOUNTED.equals(
				Environment.getExternalStorageState())) {
			File sdCardDir = Environment.getExternalStorageDirectory();

			String dirPath = sdCardDir.getPath() + "/fenbetix" + "/Img/";
			File path = new File(dirPath);
			if (!path.exists()) {
				path.mkdirs();
			}
		} else {
			Toast.makeText(context, "无法获取内存装置", Toast.LENGTH_SHORT).show();
		}
	}
}
