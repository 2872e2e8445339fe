/*
 * Every LOG* level passes the tag and message to makeUnifiedLog. That method prefixes a local
 * timestamp and a fixed platform field, then appends the comma-separated line to the shared file
 * through LogWriter.NoteLog. Only LOGE also sends the message to Android's logcat.
 */
package com.dormelor.pelteria.cariqutilities.logger;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogUtils
{
	public static void LOGD(final String tag, String message) {
		makeUnifiedLog(tag, message);
	}

	public static void LOGV(final String tag, String message) {
		makeUnifiedLog(tag, message);
	}

	public static void LOGI(final String tag, String message) {
		makeUnifiedLog(tag, message);
	}

	public static void LOGW(final String tag, String message) {
		makeUnifiedLog(tag, message);
	}

	public static void LOGE(final String tag, String message) {
		makeUnifiedLog(tag, message);

		// This check runs after the file write, so a null message still reaches the file, as the
		// text "null".
		if (message == null)
		{
			return;
		}

		Log.e(tag,message);
	}

	private static void makeUnifiedLog(final String tag, String message){
		String line = getDateForLog()+","+"ANDROID"+","+tag+","+message;
		LogWriter.NoteLog(line);
	}

	public static String getDateForLog()
	{
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss",Locale.getDefault());
		return sdf.format(date);
	}
}
