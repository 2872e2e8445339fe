/*
 * Static helpers for an Android app, covering several areas. Session credentials from Preferences
 * become Basic auth headers, and timestamps become relative-time text. Other helpers format and
 * round numbers, check permissions, and drive small UI pieces such as badges, alerts, snackbars,
 * animations and the keyboard. Coordinates are turned into address text through the platform
 * Geocoder, a blocking AsyncTask decoder or a Google resolver, falling back to the coordinates'
 * toString(). The rest builds external-storage paths, an ongoing tracking notification, category
 * loggers that fall back from CSV to Android logging, and a one-call service probe run through
 * CarIQAPIGroup.
 */
package com.pelteria.mobility.cariqlib.utils;

import com.zendadex.chiplib.crc.GenericJSON;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.FragmentManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.provider.Settings;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.BadgeDrawable;
import com.pelteria.mobility.cariqlib.database.CacheStorage;
import com.pelteria.mobility.cariqlib.enums.UserAgents;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.log.AndroidLogger;
import com.pelteria.mobility.cariqlib.log.CSVLogger;
import com.pelteria.mobility.cariqlib.log.PelteRiaLogger;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.google.address.GoogleAddressResponseModel;
import com.pelteria.mobility.cariqlib.rest.impl.GoogleAddressResolverImpl;
import com.pelteria.mobility.cariqlib.rest.impl.UtilsServiceImpl;
import com.pelteria.mobility.cariqlib.ui.LoginActivity_new;
import com.pelteria.mobility.cariqlib.uiinterface.GoogleAddressResolverIf;
import com.pelteria.mobility.cariqlib.utils.locationAPI.GoogleAddressDecoder;
import com.pelteria.mobility.cariqlib.utils.ui.PelteRiaDialogFrag;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonSyntaxException;
import com.dormelor.pelteria.cariqutilities.cache.APICallback;
import com.dormelor.pelteria.cariqutilities.cache.APIDefinition;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPI;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPIErrorCallback;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPIGroup;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ocpsoft.prettytime.PrettyTime;

public class Utils {

	/**
	 * Built once when the class loads, from the external storage root at that moment:
	 * <root>/log/file.log.
	 */
	public static String logFile = Environment.getExternalStorageDirectory()
			.toString()
			+ File.separator
			+ "log"
			+ "/"
			+ "file.log";

	/**
	 * Returns the stored CAR_ID, or "" when none has been saved.
	 */
	public static String getDeviceId() {
		return Preferences.getString(UserSessionEnum.CAR_ID.name(), "");
	}

	/**
	 * Splits on the literal delimiter, not a regex as String.split does, and keeps every empty
	 * token, trailing ones included. Example: split("a,,b,", ",") takes "a", then "", then "b",
	 * and the final add takes the leftover "", so the result has four elements. Input with no
	 * delimiter gives a one-element array holding the input.
	 */
	public static String[] split(String str, String delimeter) {
		List<String> tokens = new ArrayList<String>();
		while (str.indexOf(delimeter) >= 0) {
			tokens.add(str.substring(0, str.indexOf(delimeter)));
			str = str.substring(str.indexOf(delimeter) + delimeter.length());
		}
		tokens.add(str);

		String[] rst = new String[tokens.size()];

		if (tokens.size() > 0) {
			for (int i = 0; i < tokens.size(); i++) {
				rst[i] = tokens.get(i);
			}
		}

		return rst;
	}

	/**
	 * Input that already looks like a 32-digit hex hash is returned unchanged; anything else is
	 * hashed to lowercase hex MD5. Calling this on its own output therefore returns the same
	 * value.
	 */
	public static String getMd5String(String str) {

		if (!isValidmd5(str)) {
			return new String(Hex.encodeHex(DigestUtils.md5(str)));
		} else {
			return str;
		}

	}

	/**
	 * method check whether the string provided is a valid md5 hash or not
	 * 
	 * @param md5
	 * @return true if md5 is in proper format else returns false.
	 */
	public static boolean isValidmd5(String md5) {
		// The pattern is anchored and accepts upper-case digits, so a 32-character upper-case hex
		// string is treated as already hashed.
		return md5.matches("^[a-fA-F0-9]{32}$");
	}

	/**
	 * Reads the user id and password saved in Preferences; a missing value becomes an empty part
	 * on its side of the colon. NO_WRAP keeps the Base64 text on one line, which a header value
	 * needs.
	 */
	public static String getAuthHeader() {

		String username = Preferences.getString(
				UserSessionEnum.ENTERED_USER_ID.name(), "");

		byte[] encodeByteArr = Base64.encode(
				(username
						+ ":" + Preferences
						.getString(UserSessionEnum.PASSWORD.name(), ""))
						.getBytes(), Base64.NO_WRAP);
		return "Basic " + new String(encodeByteArr);
	}

	/**
	 * Same header built from explicit credentials instead of stored ones.
	 */
	public static String getAuthHeader(String username, String password) {
		byte[] encodeByteArr = Base64.encode(
				(username + ":" + password).getBytes(), Base64.NO_WRAP);
		return "Basic " + new String(encodeByteArr);
	}

	@Deprecated
	public static String getAuthHeader(SharedPreferences pref) {
		byte[] encodeByteArr = Base64
				.encode(
						(pref.getString(UserSessionEnum.ENTERED_USER_ID.name(),
								"")
								+ ":" + pref.getString(
										UserSessionEnum.PASSWORD.name(), ""))
								.getBytes(), Base64.NO_WRAP);
		return "Basic " + new String(encodeByteArr);
	}

	/**
	 * True when the stored AGENT equals ANDROIDAPP, and also when no agent is stored, because
	 * ANDROIDAPP is the default.
	 */
	public static boolean isDeviceLess() {
		return Preferences.getString(UserSessionEnum.AGENT.name(),
				UserAgents.ANDROIDAPP.name()).equals(UserAgents.ANDROIDAPP.name());
	}

	/**
	 * Parses the timestamp through DateUtil, then asks the default zone for its offset in
	 * milliseconds at that instant. The wall time is shifted by the parts of that offset that the
	 * code reads as hours and minutes. Example: an offset of +5:30 adds 5 hours and 30 minutes.
	 * Days and seconds from the split are not applied.
	 */
	public static Date convertUTCToCurrentTimeZone(String timeStamp,
			String dateFormatStr) {

		DateTime dtTimeZone = DateUtil.getDateFromStringInTimeZone(timeStamp,
				dateFormatStr);
		int offSet = DateTimeZone.getDefault().getOffset(dtTimeZone);
		DateTime dt = null;
		int[] arr = DateUtil.getDayHourMinSec(offSet);
		// A negative offset subtracts the same parts instead of adding them.
		if (offSet < 0) {
			dt = (new DateTime(dtTimeZone).minusHours(arr[1])
					.minusMinutes(arr[2]));
		} else {
			dt = (new DateTime(dtTimeZone).plusHours(arr[1])
					.plusMinutes(arr[2]));
		}

		return dt.toDate();
	}

	/**
	 * Describes the gap between now and the given date in words. diff is positive when the date
	 * lies in the past, and past dates get a leading "-" in the month and day branches.
	 */
	public static String getDateDiff(String dateStr, String dateFormatStr,
			boolean isUTC) {
		String returnStr = "";
		Date dateTimeZoneConverted;
		if (isUTC) {
			dateTimeZoneConverted = convertUTCToCurrentTimeZone(dateStr,
					dateFormatStr);
		} else {
			dateTimeZoneConverted = DateUtil.getDateFromFormattedDateString(
					dateStr, dateFormatStr);

		}
		boolean isAfterCurrentDateTime = false;
		Date now = new Date();
		if (now.after(dateTimeZoneConverted)) {
			isAfterCurrentDateTime = true;
		}

		long diff = now.getTime() - dateTimeZoneConverted.getTime();

		long diffSeconds = diff / 1000 % 60;

		// Minutes and hours use the absolute gap, so a date in the future yields positive counts
		// too.
		long diffMinutes = Math.abs(diff) / (60 * 1000) % 60;

		long diffHours = Math.abs(diff) / (60 * 60 * 1000);

		// Integer division truncates toward zero, so a gap of 23 hours is 0 days and takes the
		// hours branch.
		int diffDays = (int) ((now.getTime() - dateTimeZoneConverted.getTime()) / (1000 * 60 * 60 * 24));
		if (diffDays < 0)
			diffDays = diffDays * (-1);

		switch (diffDays) {

		case 0:
			// diffMinutes is taken modulo 60, so a gap under one minute reads "0 minutes".
			if (diffHours == 0) {
				returnStr = (int) diffMinutes + " minutes";
			} else if (diffHours == 1) {
				returnStr = "an hour";
			} else
				returnStr = (int) diffHours + " hours";

			break;
		case 1:
			returnStr = "a day";
			break;
		// Only the exact day counts 1, 7, 30 and 365 get these fixed words, with no sign. Example:
		// 8 days falls to the default branch and reads "8 days", with a "-" when in the past.
		case 7:
			returnStr = "a week";
			break;
		case 30:
			returnStr = "a month";
			break;
		case 365:
			returnStr = "a year";
			break;
		default:
			// Years and months are approximated as 365 and 30 days. Example: 400 days gives year
			// 1, leaves 35 days, and month 1, producing "1 year 1 month".
			if (diffDays > 365) {
				int year = diffDays / 365;
				diffDays = diffDays - year * 365;
				int month = (diffDays) / 30;
				if (month > 0) {
					if (year > 1)
						returnStr = year + " years";
					else
						returnStr = year + " year";

					if (month > 1)
						returnStr += " " + month + " months";
					else
						returnStr += " " + month + " month";

					if (isAfterCurrentDateTime)
						returnStr = "-" + returnStr;
				} else {
					// With no whole month left, e.g. 370 days (1 year, 5 days), the text is "1
					// years 5 days", and this branch adds no "-".
					if (diffDays > 0)
						returnStr = year + " years " + (diffDays) + " days";
					else
						returnStr = year + " years";
				}
			} else if (diffDays > 30) {

				// Example: 45 days gives month 1 and 15 days left, producing " 1 month 15 days"
				// with a leading space.
				int month = diffDays / 30;
				diffDays = (diffDays - month * 30);
				if (month > 1)
					returnStr = " " + month + " months";
				else
					returnStr = " " + month + " month";

				if (diffDays > 1)
					returnStr += " " + diffDays + " days";
				else
					returnStr += " " + diffDays + " day";

				if (isAfterCurrentDateTime)
					returnStr = "-" + returnStr;
			} else {
				returnStr = diffDays + " days";

				if (isAfterCurrentDateTime)
					returnStr = "-" + returnStr;
			}

			break;

		}

		return returnStr;

	}

	/**
	 * Uses the "yyyy-MM-dd HH:mm:ss" format.
	 */
	public static String getDateDiff(String dateStr, boolean isUTC) {
		return getDateDiff(dateStr, "yyyy-MM-dd HH:mm:ss", isUTC);
	}

	/**
	 * Reuses a BadgeDrawable already in the ic_badge layer, or creates a new one, and caps the
	 * count at 9. Example: a count of 12 shows 9.
	 */
	public static void setBadgeCount(Context context, LayerDrawable icon,
			int count) {
		BadgeDrawable badge;
		// Reuse drawable if possible
		Drawable reuse = icon.findDrawableByLayerId(R.id.ic_badge);

		if (reuse != null && reuse instanceof BadgeDrawable) {
			badge = (BadgeDrawable) reuse;
		} else {
			badge = new BadgeDrawable(context);
		}
		int toSet = 0;
		if (count <= 9)
			toSet = count;
		else
			toSet = 9;

		badge.setCount(toSet);

		// mutate() is called before replacing the layer so the change applies to this drawable
		// rather than to other drawables that share its constant state.
		icon.mutate();
		icon.setDrawableByLayerId(R.id.ic_badge, badge);

	}

	/**
	 * BigDecimal also accepts the exponent form that Double.toString gives for large values, such
	 * as "1.0E10".
	 */
	public static String doubleToStringWithComma(double value) {
		return doubleToStringWithComma(Double.toString(value));
	}

	/**
	 * Prints no fraction digits with HALF_DOWN rounding and drops the sign. Example: 2.5 gives
	 * "2", 2.6 gives "3", and -7.6 gives "8". Separator symbols follow the default locale.
	 */
	public static String doubleToStringWithComma(String value) {

		BigDecimal bigDecimal = new BigDecimal(value);
		DecimalFormat myFormatter = new DecimalFormat("##,##,##0");

		myFormatter.setRoundingMode(RoundingMode.HALF_DOWN);

		return myFormatter.format(Math.abs(bigDecimal.doubleValue()));
	}

	/**
	 * Same as above but with two decimal places and the sign kept.
	 */
	public static String doubleToStringWithCommaAndDecimal(String value) {
		return doubleToStringWithCommaAndDecimal(value, "##,##,##0.00");
	}

	/**
	 * Despite its name, the second argument is a whole DecimalFormat pattern, not a separator. The
	 * sign is kept here.
	 */
	public static String doubleToStringWithCommaAndDecimal(String value,
			String decimalSeperator) {
		BigDecimal bigDecimal = new BigDecimal(value);
		DecimalFormat myFormatter = new DecimalFormat(decimalSeperator);

		myFormatter.setRoundingMode(RoundingMode.HALF_DOWN);

		return myFormatter.format(bigDecimal.doubleValue());
	}

	/**
	 * Uses the "yyyy-MM-dd HH:mm:ss" format.
	 */
	public static String getHumanizedString(String dateStr, boolean isUTC) {
		return getHumanizedString(dateStr, "yyyy-MM-dd HH:mm:ss", isUTC);
	}

	public static String getHumanizedString(String dateStr,
			String dateFormatStr, boolean isUTC) {
		Date dateTimeZoneConverted;

		if (isUTC) {
			dateTimeZoneConverted = convertUTCToCurrentTimeZone(dateStr,
					dateFormatStr);
		} else {
			dateTimeZoneConverted = DateUtil.getDateFromFormattedDateString(
					dateStr, dateFormatStr);

		}

		// PrettyTime writes in the default locale. Removing "from now" only changes English output
		// for future dates and can leave a trailing space; "ago" on past dates stays.
		String returnText = new PrettyTime().format(dateTimeZoneConverted)
				.replace("from now", "");

		return returnText;
	}

	/**
	 * time is in fractional hours. Example: 1.5 gives hours 1 and minutes 30, producing "1 Hour 30
	 * mins". 2.0 gives "2 Hours " with a trailing space, 0.25 gives "15 mins", and 0 gives "".
	 */
	public static String getTimeDifference(double time) {
		long hours = (long) time;
		// The cast truncates, so 0.1 hours (6.000000000000001 after multiplying by 60) yields 6
		// minutes.
		int minutes = (int) ((time - (long) time) * 60);

		String returnStr = "", hourString = "";
		if (hours != 0) {
			if (hours > 1)
				hourString = hours + " Hours ";
			else
				hourString = hours + " Hour ";

		} else
			hourString = "";

		if (minutes != 0)
			returnStr = hourString += minutes + " mins";
		else
			returnStr = hourString;

		return returnStr;
	}

	public static CharSequence getHtmlStyledString(String str) {
		return Html.fromHtml(str);
	}

	/**
	 * RoundingMode.UP rounds away from zero. Example: 1.231 at precision 2 formats as "1.24", and
	 * -1.231 as "-1.24". Locale.US fixes '.' as the decimal mark so parseDouble can read the text.
	 * Zero returns 0.0 without formatting.
	 */
	public static Double getRoundValue(double value, int precision) {
		double finalValue = 0.0;
		if (value != 0) {
			NumberFormat nf = NumberFormat.getInstance(Locale.US);

			nf.setMinimumFractionDigits(precision);
			nf.setMaximumFractionDigits(precision);
			nf.setRoundingMode(RoundingMode.UP);
			// grouping separators would make the result unparsable
			nf.setGroupingUsed(false);
			String val = nf.format(value);

			finalValue = Double.parseDouble(val);
		}

		return finalValue;
	}

	/**
	 * Commas are stripped first, so only '.' works as a decimal mark. Example: "1,234.5678" at
	 * precision 2 becomes 1234.57. Text that is not numeric makes Double.valueOf throw
	 * NumberFormatException, and null returns 0.0.
	 */
	public static Double getRoundValueFromString(String value, int precision) {
		if (value == null)
			return 0.0;

		Double retValue = 0.0;

		value = value.replaceAll(",", "");

		Double doubleToCheck = Double.valueOf(value);
		if (doubleToCheck != 0)
			retValue = Double.parseDouble(String.format(Locale.US, "%." + precision + "f",
					Double.valueOf(value)));

		return retValue;
	}

	/**
	 * Utility method to get the string for @param{Throwable}
	 * 
	 * @param throwable
	 * @return result stack trace of the exception in string form.
	 */
	public static String exceptionStackTraceToString(Throwable throwable) {
		// The trace includes the "Caused by" chain, as printStackTrace writes it.
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		throwable.printStackTrace(pw);
		return sw.toString();
	}

	/**
	 * method returns true if permission needed is granted.
	 * 
	 * @param context
	 * @param permission
	 * @return
	 */
	public static boolean hasPermission(Context context, String permission) {
		// Below API 23, permissions are granted at install time, so this returns true without
		// checking. It also returns true when the context or the permission is null.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null
				&& permission != null) {
			if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	/**
	 * check the permission will be true only if all passed permissions are
	 * granted else it will return false.
	 * 
	 * @param context
	 * @param permissions
	 * @return
	 */
	public static boolean hasPermissions(Context context, String... permissions) {
		// &= still checks every permission after one fails. An empty list gives true.
		boolean permission = true;
		for (String perm : permissions)
			permission &= hasPermission(context, perm);
		return permission;
	}

	public static String VERSION_NAME() {
		// Replaces the character at index 2 of the literal, so the result is "ILRR.1.0.276".
		StringBuilder builder = new StringBuilder("IL.R.1.0.276");
		builder.setCharAt(2, 'R');
		return builder.toString();
	}

	public static boolean isNullOrEmpty(String checkstring) {
		// equalsIgnoreCase(null) is false for any non-null string, so only null and "" count.
		// Whitespace such as " " is not empty.
		if (checkstring == null
				|| checkstring.equalsIgnoreCase(null)
				|| checkstring.equalsIgnoreCase("")) {
			return true;
		} else {
			return false;
		}
	}

	public static void hideNotificationWindow(Context context) {
		Intent closeDialog = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		context.sendBroadcast(closeDialog);
	}

	/**
	 * True only when a process named exactly like the package has foreground importance. Processes
	 * whose names add a ":suffix" do not match. A null process list gives false.
	 */
	public static boolean isAppOnForeground(Context context) {
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		if (appProcesses == null) {
			return false;
		}
		final String packageName = context.getPackageName();
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
					&& appProcess.processName.equals(packageName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * method finds the substring index location for nth occurrence
	 * 
	 * @param str
	 * @param substr
	 * @param n
	 * @return
	 */
	public static int ordinalIndexOf(String str, String substr, int n) {
		// n of 1 or less returns the first match, and fewer than n matches give -1. The search
		// resumes one character after each hit, so overlapping matches count. Example: ("aaa",
		// "aa", 2) finds 0, then 1, and returns 1.
		int pos = str.indexOf(substr);
		while (--n > 0 && pos != -1)
			pos = str.indexOf(substr, pos + 1);
		return pos;
	}

	public static String getRandomColorForAppTheme() {
		String[] colors = { "#b94345", "#4380b9", "#94b943", "#b843b9",
				"#43aab9", "#a043b9", "#db2028", "#b7980d", "#7a5454",
				"#41385d", "#7b1c7e" };

		Random rand = new Random();

		// Picks one of the 11 colors uniformly, using a new Random on each call.
		return colors[rand.nextInt(colors.length)];
	}

	public static void hideKeyboard(Activity activity) {
		// Check if no view has focus:
		View view = activity.getCurrentFocus();
		// Does nothing when no view has focus, because the keyboard is hidden through the focused
		// view's window token.
		if (view != null) {
			IBinder iBinder = view.getWindowToken();
			InputMethodManager inputManager = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(iBinder, 0);
		}
	}

	public static void showAlert(FragmentManager fragmentManager,
			String title, String Message) {
		try {
			// The dialog cannot be dismissed by back or outside touch. Any exception while
			// creating or showing it is printed and swallowed, so the caller never sees a failure.
			PelteRiaDialogFrag cdf = PelteRiaDialogFrag.newInstance(title, Message,
					true);
			cdf.setCancelable(false);
			cdf.show(fragmentManager, "UtilsLogs");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void showAlert(FragmentManager fragmentManager, String Message) {
		showAlert(fragmentManager, "Alert", Message);
	}

	public static LatLng getAddressLatLng(String address) {

		try {
			// Expects a JSON object with "latitude" and "longitude". Malformed JSON or a missing
			// key returns null; values that are not numeric throw NumberFormatException to the
			// caller.
			JSONObject jsonObject = new JSONObject(address);
			return new LatLng(Double.parseDouble(jsonObject
					.getString("latitude")), Double.parseDouble(jsonObject
					.getString("longitude")));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static Boolean isValidAddress(String address) {
		Boolean isValid = true;

		// Any text still containing the words "latitude" or "longitude" counts as not an address.
		if (address.contains("latitude") || address.contains("longitude")) {
			isValid = false;
		}
		return isValid;
	}

	public static String getLocationDetails(Context context, LatLng latlng)
			throws InterruptedException {
		String address = "";
		// get() blocks the calling thread until the decoder finishes. An exception leaves address
		// as "", so the coordinates' toString() is returned.
		AsyncTask<Void, Void, String> decoder = new GoogleAddressDecoder(context, latlng);
		try {
			address = decoder.execute().get();
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (address.equals(""))
			address = latlng.toString();
		return address;

	}

	/**
	 * Like getLocationDetails, but off the calling thread: the view gets the address when the
	 * decoder finishes, the coordinates' toString() when it finds none, and "" without coordinates.
	 */
	public static void showLocationDetails(Context context, final LatLng latlng, final TextView view) {
		new GoogleAddressDecoder(context, latlng) {
			@Override
			protected void onPostExecute(String address) {
				// onPostExecute runs on the main thread, which is why the view can be updated
				// here.
				view.setText(!address.equals("") || latlng == null ? address : latlng.toString());
			}
		}.execute();
	}

	public static String getCityLocationDetails(Context context, LatLng latlng)
			throws InterruptedException, IOException {
		// Blocks on the platform geocoder and returns only the first match's locality, which may
		// be null. An empty result list throws IndexOutOfBoundsException.
		Geocoder geocoder = new Geocoder(context, Locale.getDefault());
		List<Address> addresses = geocoder.getFromLocation(latlng.latitude,
				latlng.longitude, 1);
		String address = addresses.get(0).getAddressLine(0);
		String city = addresses.get(0).getLocality();
		String state = addresses.get(0).getAdminArea();
		String country = addresses.get(0).getCountryName();
		String postalCode = addresses.get(0).getPostalCode();
		String knownName = addresses.get(0).getFeatureName();
		return addresses.get(0).getLocality();
	}

	private static double deg2rad(double deg) {
		return (deg * Math.PI / 180.0);
	}

	private static double rad2deg(double rad) {
		return (rad * 180.0 / Math.PI);
	}

	/**
	 * This method will return the distance between two co ordinates - with unit
	 * miles, km, - nauticle miles
	 * 
	 * @param lat1
	 * @param lon1
	 * @param lat2
	 * @param lon2
	 * @param unit
	 * @return
	 */
	public static double distance(double lat1, double lon1, double lat2,
			double lon2, char unit) {
		// Spherical law of cosines gives the central angle, which rad2deg turns into degrees. Each
		// degree is 60 nautical miles, and 1.1515 turns that into statute miles. 'K' converts to
		// kilometres and 'N' back to nautical miles; any other unit returns miles. Example: one
		// degree along a meridian is about 69.09 miles or 111.19 km.
		double theta = lon1 - lon2;
		double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2))
				+ Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2))
				* Math.cos(deg2rad(theta));
		dist = Math.acos(dist);
		dist = rad2deg(dist);
		dist = dist * 60 * 1.1515;
		if (unit == 'K') {
			dist = dist * 1.609344;
		} else if (unit == 'N') {
			dist = dist * 0.8684;
		}
		return (dist);
	}

	/**
	 * checks the string - string is it in valid json format or not and returns
	 * the boolen value.
	 * 
	 * @param test
	 * @return
	 */
	public static boolean isJSONValid(String test) {
		try {
			// Tries an object first, then an array, so "[1,2]" is valid through the array path and
			// plain text is invalid.
			new JSONObject(test);
			return true;
		} catch (JsonSyntaxException exception) {
			return false;
		} catch (JSONException ex) {
			try {
				new JSONArray(test);
				return true;
			} catch (JSONException ex1) {
				return false;
			}
		}
	}

	public static ColorStateList getColorStateListWithColor(Context context,
			int color) {
		// All four state sets share one color, so the list shows that color whatever state the
		// view is in.
		int[][] states = new int[][] { new int[] { android.R.attr.state_enabled }, // enabled
				new int[] { -android.R.attr.state_enabled }, // disabled
				new int[] { -android.R.attr.state_checked }, // unchecked
				new int[] { android.R.attr.state_pressed } // pressed
		};
		int[] colors = new int[] { color, color, color, color };
		return new ColorStateList(states, colors);
	}

	public static void showGPSSettings(final Context context, View view) {

		// LENGTH_INDEFINITE keeps the snackbar visible until it is dismissed or replaced. Its
		// action opens the system location settings.
		Snackbar snackbar =Snackbar.make(view, "Please turn on GPS with High Accuracy mode",	Snackbar.LENGTH_INDEFINITE);
		String actionText="Turn On";
		
		snackbar.setAction(actionText, new View.OnClickListener() {
			  @Override
			  public void onClick(View view) {
				Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				context.startActivity(myIntent);
					  
			  }
			});
			snackbar.setActionTextColor(context.getResources().getColor(R.color.green_normal));
			snackbar.show();
	}

	public static String getCurrencySymbol() {
		String currencyStr = Preferences.getString(UserSessionEnum.CURRENCY
				.name());

		// Currency.getInstance throws for anything that is not an ISO 4217 code, and then the raw
		// stored text is shown. Example: "USD" gives its symbol for the default locale plus a
		// space.
		try {
			Currency currency = Currency.getInstance(currencyStr);
			return currency.getSymbol() + " ";
		} catch (Exception e) {
			return currencyStr + " ";
		}

	}

	public static void sendEmail(Context context, String subject,
			String msgBody, String[] mailAddress)
			throws ActivityNotFoundException {
		// ACTION_SENDTO with a "mailto:" URI limits the chooser to apps that handle email.
		Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		emailIntent.putExtra(Intent.EXTRA_TEXT, msgBody);
		emailIntent.putExtra(Intent.EXTRA_EMAIL, mailAddress);

		context.startActivity(Intent.createChooser(emailIntent,
				"Send email to request quote..."));
	}

	public static void writeExtractedFileToDisk(InputStream in, OutputStream out)
			throws IOException {
		int len;
		byte[] buffer = new byte[1024];
		// Copies in 1 KB chunks until read returns no bytes, then flushes and closes both streams,
		// so the caller must not use either stream afterwards.
		while ((len = in.read(buffer)) > 0) {
			out.write(buffer, 0, len);
		}
		out.flush();
		out.close();
		in.close();
	}

	public static ZipInputStream getFileFromZip(InputStream zipFile)
			throws IOException {

		// Returns the stream positioned at the first entry, so reading it yields that entry's
		// bytes. Later entries need getNextEntry on the returned stream. An archive with no
		// entries returns null.
		ZipInputStream zis = new ZipInputStream(zipFile);
		ZipEntry ze = zis.getNextEntry();

		if (ze != null) {
			return zis;
		}

		return null;
	}

	public static void animateScale(View view, int startX, int toX) {
		// Scales both axes from startX to toX over 500 ms. The pivot is the view's right edge and
		// top, so the view grows toward or shrinks into its top-right corner. The int parameters
		// allow only whole factors such as 0 and 1. setFillAfter keeps the final scale after the
		// animation ends.
		ScaleAnimation anim = new ScaleAnimation(startX, toX, startX, toX,
				Animation.RELATIVE_TO_SELF, 1f,
				Animation.RELATIVE_TO_SELF, 0f);
		anim.setDuration(500);
		anim.setFillAfter(true);
		view.startAnimation(anim);
	}

	public static void revealAnimation(final View view, int x, int y,
			int startRadius, int endRadius, final boolean hide) {

		// Runs a circular reveal from (x, y) between the two radii over 700 ms. When hide is true,
		// the view becomes INVISIBLE only after the animation ends, so the shrinking circle stays
		// drawn until then. INVISIBLE, unlike GONE, keeps its layout space.
		Animator anim = ViewAnimationUtils.createCircularReveal(view, x, y,
				startRadius, endRadius);
		anim.setDuration(700);
		anim.setInterpolator(new AccelerateInterpolator());
		anim.addListener(new AnimatorListenerAdapter() {

			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				if (hide) {
					view.setVisibility(View.INVISIBLE);
				}
			}
		});
		anim.start();
	}

	public static Date getCurrentDateTime() {
		Calendar calendar = Calendar.getInstance();
		return calendar.getTime();
	}

	/**
	 * The user's consent comes back in onActivityResult under requestCode. Below API 21 nothing
	 * happens.
	 */
	public static void askForPermission(Activity activity, int requestCode) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			MediaProjectionManager projectionManager = (MediaProjectionManager) activity
					.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
			activity.startActivityForResult(
					projectionManager.createScreenCaptureIntent(), requestCode);
		}
	}

	public static String getFilePath(String dirPath, String filename,
			String fileExtension) {
		// Returns null when external storage is not mounted. mkdir creates only the last folder,
		// so a dirPath whose parent is missing also gives null. The file itself is not created.
		String storageStr = Environment.getExternalStorageDirectory()
				+ File.separator + dirPath;

		boolean success;
		String state = Environment.getExternalStorageState();
		if (!Environment.MEDIA_MOUNTED.equals(state)) {
			return null;
		}
		File folder = new File(storageStr);

		if (!folder.exists()) {
			success = folder.mkdir();
		} else {
			success = true;
		}

		if (success) {
			// The extension is appended as given and needs its own dot. Example: ("reports",
			// "trip", ".csv") gives <root>/reports/trip.csv.
			filename = filename + fileExtension;

			String fullPath = storageStr + File.separator + filename;
			return fullPath;
		} else {
			return null;
		}

	}

	public static boolean checkPermission(final String permission,
			final Context context) {
		// Unlike hasPermission, this applies no API-level shortcut. During an IPC call it checks
		// the caller's permission as well as this app's.
		final int res = context.checkCallingOrSelfPermission(permission);
		return (res == PackageManager.PERMISSION_GRANTED);
	}

	public static String encodeUrl(String url) {
		// Only spaces are encoded; every other reserved character is left as is.
		return url.replaceAll(" ", "%20");
	}

	public static <T> boolean isNotNullOrEmpty(List<T> o) {
		// Both null and an empty list give false.
		if (o == null)
			return false;
		return !o.isEmpty();
	}

	public static int randomInteger(int startRange, int endRange) {
		Random r = new Random();
		// Both ends are inclusive. Example: (1, 6) calls nextInt(6) and adds 1, giving 1 to 6. An
		// end below the start makes nextInt throw IllegalArgumentException.
		return r.nextInt(endRange - startRange + 1) + startRange;
	}

	/** Create a File for saving an image or video */
	public static File getOutputMediaFile(int type) {
		// Returns null when the folder cannot be created.
		File mediaStorageDir = new File(
				Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				"MyCameraApp");

		// Create the storage directory if it does not exist
		if (!mediaStorageDir.exists()) {
			if (!mediaStorageDir.mkdirs()) {
				return null;
			}
		}

		// Create a media file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
				.format(new Date());
		File mediaFile;
		// Type 1 is a .jpg image, type 2 is a .mp4 video, and any other type gives null. The name
		// has one-second resolution, so two calls in the same second get the same path. The file
		// is not created.
		if (type == 1) {
			mediaFile = new File(mediaStorageDir.getPath() + File.separator
					+ "IMG_" + timeStamp + ".jpg");

		} else
		if (type == 2) {
			
			mediaFile = new File(mediaStorageDir.getPath() + File.separator
					+ "VID_" + timeStamp + ".mp4");
		} else {
			
			return null;
		}

		return mediaFile;
	}
	
	/**
	 * common method to log given message.
	 * 
	 * @param tag
	 *            to match the type of the message
	 * @param msg
	 *            message to be logged
	 */
	public static void log(String tag, String msg) {
		// Writes at debug level through the "NetChecker" category logger that getLogger supplies.
		com.pelteria.mobility.cariqlib.utils.log.PelteRiaLogger logger = getLogger(tag);
		logger.debug(msg);
	}

	public static PelteRiaLogger getChipLogger(String tag) {
		PelteRiaLogger logger;
		try {
			// When the CSV logger cannot be obtained, the error goes to logcat and an Android
			// logger for the same category and tag is used instead.
			logger = CSVLogger.getLogger("Chip", tag);
		} catch (Exception e) {
			Log.e("UtilsLogs", "getLogger: exception: " + e.getMessage());
			logger = AndroidLogger.getLogger("Chip", tag);
		}
		return logger;
	}

	/**
	 * Builds an ongoing notification that does not clear itself. Tapping it opens
	 * LoginActivity_new with "isNotification" set to true, and FLAG_ONE_SHOT lets the
	 * PendingIntent fire only once.
	 */
	public static android.app.Notification getNotification(Context ctx) {

		Intent notificationIntent = new Intent(ctx, LoginActivity_new.class);
		notificationIntent.putExtra("isNotification", true);
		PendingIntent contentIntent = PendingIntent.getActivity(ctx, 0,
				notificationIntent, PendingIntent.FLAG_ONE_SHOT);
		Notification.Builder notificationBuilder = new Notification.Builder(ctx);
		notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
		notificationBuilder.setTicker("Road Buddy");
		notificationBuilder.setWhen(0);
		notificationBuilder.setAutoCancel(false);
		notificationBuilder.setContentTitle("Road Buddy");
		notificationBuilder.setOngoing(true);
		notificationBuilder.setContentIntent(contentIntent);
		notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
		notificationBuilder
				.setContentText("Road Buddy GPS tracking is active...");

		// From API 26 the notification needs a channel id. The matching channel is registered
		// below before the notification is returned, so it exists by the time a caller posts it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			notificationBuilder.setChannelId("pelteria_notification_channel");
		}

		Notification notification = notificationBuilder.build();

		NotificationManager notificationManager = (NotificationManager) ctx
				.getSystemService(Context.NOTIFICATION_SERVICE);

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
			NotificationChannel nc = new NotificationChannel(
					"pelteria_notification_channel", "Trackwise",
					NotificationManager.IMPORTANCE_DEFAULT);
			notificationManager.createNotificationChannel(nc);
		}

		return notification;
	}

	/**
	 * Runs the time-out service call and reports its outcome to the callback
	 * under the given key: true when the call succeeds, false when it fails.
	 * 
	 * @param timeOutInterval
	 */
	public static void testAllIsWell(final String key,
			final GenericEventCallback eventCallback, long timeOutInterval) {
		// Wraps the "timeOutService" call of UtilsServiceImpl with the interval passed as a Long
		// argument.
		APIDefinition apiDefinition = new APIDefinition(new UtilsServiceImpl(),
				"timeOutService", new Long(timeOutInterval));

		// The completion callback does nothing, so the outcome reaches the caller only through
		// eventCallback.
		CarIQAPIErrorCallback completionCallback = new CarIQAPIErrorCallback() {
			@Override
			public void onFinish(List<Object> errors) {

			}
		};
		CarIQAPI carIQAPI = new CarIQAPI(apiDefinition, new APICallback() {
			@Override
			public void onCall(Object obj) {
				GenericJSON json = GenericJSON.newJSON();
				json.add(key, true);
				eventCallback.onEvent(json);
			}

			@Override
			public void onFailure(Exception error) {
				GenericJSON json = GenericJSON.newJSON();
				json.add(key, false);
				eventCallback.onEvent(json);
			}
		}, false, CacheStorage.getInstance());

		CarIQAPIGroup carIQAPIGroup = new CarIQAPIGroup();
		carIQAPIGroup.add(carIQAPI);
		// The group runs its single call, started with 10000 and the empty completion callback.
		carIQAPIGroup.start(10000, completionCallback);

	}

	/**
	 * Same fallback as getChipLogger, under the "NetChecker" category.
	 */
	public static com.pelteria.mobility.cariqlib.utils.log.PelteRiaLogger getLogger(String tag) {
		com.pelteria.mobility.cariqlib.utils.log.PelteRiaLogger logger;
		try {
			logger = com.pelteria.mobility.cariqlib.utils.log.CSVLogger.getLogger("NetChecker", tag);
		} catch (Exception e) {
			Log.e("UtilsLogs", "getLogger: exception: " + e.getMessage());
			logger = com.pelteria.mobility.cariqlib.utils.log.AndroidLogger.getLogger("NetChecker", tag);
		}
		return logger;
	}

	public static String getUsername(String userNamePrefix) {
		// Returns the prefix unchanged.
		return userNamePrefix;
	}
	
	/**
	 * Resolves an address in three stages: retried Geocoder lookups, then the Google resolver,
	 * then the coordinates' toString(). With a null latLng, each Geocoder attempt fails inside
	 * doGetAddressFromGeocoder, the resolver is skipped, and "" is returned. The method sleeps and
	 * may use the network, so it blocks the calling thread.
	 */
	public static String getAddress(Context context, LatLng latLng, int num_retry){
		GoogleAddressResolverIf addressResolver =new GoogleAddressResolverImpl();
		
		try
		{
			
			
			String address = getAddressFromGeocoder(context, latLng, num_retry);
			
			if(!address.equals(""))
				return address;
			
			if(null!=latLng)
			{
				GoogleAddressResponseModel googleAddressResponseModel= addressResolver.getAddressFromLocation(latLng.latitude, latLng.longitude,false);
				// An empty result list, or any exception from the resolver, falls through to the
				// coordinates' text.
				if(googleAddressResponseModel.getResults().size()>0){
					
					return googleAddressResponseModel.getResults().get(0).getFormattedAddress();
				}
			}
			
		}catch(Exception e)
		{
			e.printStackTrace();
			
		}
		
	    return null!=latLng ? latLng.toString() : "";
	}

	/**
	 * Being static and synchronized, only one thread at a time can run this geocoding loop. The
	 * loop makes num_retry - 1 attempts, so num_retry 3 tries twice and num_retry of 1 or less
	 * tries none and returns "".
	 */
	private synchronized static String getAddressFromGeocoder(Context context, LatLng latLng, int num_retry){
		
		
		for(int i=1;i<num_retry;i++)
		{
			try
			{
				String address = doGetAddressFromGeocoder(context, latLng);
				if(address!=null)
				{
					return address;
				}else
				{
					// wait a little longer before each further attempt
					Thread.sleep(1000*i*3/10);
				}
				
			}catch(Exception e)
			{
				e.printStackTrace();
			}
			
		}
		
		
		return "";
	}
	
	/**
	 * Returns the first address line, or null when the geocoder throws IOException, finds nothing,
	 * or any other exception occurs, such as a null latLng. Formatting with "%s" turns a null line
	 * into the text "null".
	 */
	private static String doGetAddressFromGeocoder(Context context, LatLng latLng){
		try
		{
			
			Geocoder geocoder=new Geocoder(context);
			double latitude = latLng.latitude;
			double longitude = latLng.longitude;
			
			List<Address> addressList= null;
			try {
				
				addressList = geocoder.getFromLocation(latitude, longitude, 1);
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			if(null!=addressList &&addressList.size()>0)
			{
			
				return String.format("%s", addressList.get(0).getAddressLine(0));
				
			}
			
			
			
		}catch(Exception e)
		{
			e.printStackTrace();
			
		}
		return null;
		
	}

}
