/*
 * Date and stream helpers. Every parser and formatter here uses the pattern "yyyy-MM-dd HH:mm:ss"
 * in the default time zone, so getCurrentTimestamp output parses back through parseTimestamp.
 * Difference helpers parse two such strings and subtract end minus now; formatSeconds renders a
 * seconds count as hours, minutes and seconds text.
 */
package com.fenbetix.util;

import android.annotation.SuppressLint;
import android.net.ParseException;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

	/**
	 *   字符串时间转成时间戳
	 * @param str
	 * @return
	 * @throws ParseException
	 */
	public static long parseTimestamp(String str) throws ParseException {
		// A new SimpleDateFormat is made per call, so no format instance is shared between
		// threads.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = null;
		try {
			date = sdf.parse(str);
		} catch (java.text.ParseException e) {
			// Rethrows as android.net.ParseException, which is unchecked, so callers aren't forced
			// to catch it.
			throw new ParseException(str);
		}
		return date.getTime();
	}

	/**
	 * 读取输入流中的全部字节
	 * 
	 * @param inStream
	 * @return
	 * @throws Exception
	 */
	public static byte[] readStreamBytes(InputStream inStream) throws Exception {
		// Closes the input stream in finally even when a read fails, so callers must not reuse the
		// stream afterwards.
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = 0;
		try {
			while ((len = inStream.read(buffer)) != -1) {
				outStream.write(buffer, 0, len);
			}
		} finally {
			inStream.close();
		}
		outStream.flush();
		return outStream.toByteArray();
	}

	/**
	 * 计算时间差
	 * 
	 * @param endDate
	 *            最后时间
	 * @param nowDate
	 *            当前时间
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public String getTimeDifferenceText(String endDate, String nowDate) {
		String text = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date endDatenow = sdf.parse(endDate);
			Date currentDatenow = sdf.parse(nowDate);
			long l = endDatenow.getTime() - currentDatenow.getTime();
			// Each unit subtracts the larger units already taken; for example, l = 90,061,000 ms
			// gives day 1, hour 25 - 24 = 1 and min 1501 - 1440 - 60 = 1, shown as "1天1小时1分".
			// Leftover seconds are dropped, and a parse failure leaves "".
			long day = l / (24 * 60 * 60 * 1000);
			long hour = (l / (60 * 60 * 1000) - day * 24);
			long min = ((l / (60 * 1000)) - day * 24 * 60 - hour * 60);
			text = day + "天" + hour + "小时" + min + "分";
		} catch (Exception e) {
			e.printStackTrace();

		}
		return text;
	}
	
	/**
	 * 计算时间差的秒
	 * @param endDate
	 *            最后时间
	 * @param nowDate
	 *            当前时间
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static long getSecondsDifference(String endDate, String nowDate) {
		long s = 0;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date endDatenow = sdf.parse(endDate);
			Date currentDatenow = sdf.parse(nowDate);
			long l = endDatenow.getTime() - currentDatenow.getTime();
			// Integer division truncates toward zero, so 1,999 ms gives 1. A parse failure returns
			// 0, the same as two equal times.
			s = l / 1000;
		} catch (Exception e) {
			e.printStackTrace();

		}
		return s ;
	}

	/**
	 * Hours are shown only when there are any; e.g. 3725 becomes "1小时2分5秒", 125 becomes "2分5秒".
	 */
	public static String formatSeconds(int seconds) {
		int hour = 0, minute = 0;
		int sy = seconds % 3600;
		if (seconds > 3600) {
			// In this branch sy is the remainder within the last hour; for example, 7322 gives
			// hour 2 and sy 122, so minute 2 and seconds 2, shown as "2小时2分2秒".
			hour = seconds / 3600;
			if (sy != 0) {
				if (sy > 60) {
					minute = sy / 60;
					if (sy % 60 != 0) {
						seconds = sy % 60;
					} else {
						seconds = 0;
					}
				} else {
					minute = 0;
					seconds = sy;
				}
			} else {
				minute = 0;
				seconds = 0;
			}
		} else {
			minute = seconds / 60;
			if (seconds % 60 != 0) {
				seconds = seconds % 60;
			} else {
				seconds = 0;
			}
		}
		return (hour > 0 ? hour + "小时" : "") + minute + "分" + seconds + "秒";
	}
	
	/**
	 * 获得系统时间
	 * @return
	 */
	public static String getCurrentTimestamp(){
		// Uses the same pattern as the parsers above, so its output can be fed straight back into
		// parseTimestamp or the difference helpers.
		Date date = new Date();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return format.format(date);
	}
}
