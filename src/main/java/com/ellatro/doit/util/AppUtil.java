/*
 * Static helpers used without an instance. All preference reads and writes go through one private
 * store named by PREFS, and several alias methods name the same operations. The loading dialog is
 * a single static field: each show replaces the current one, and any hide closes whatever is
 * current. The rest are independent helpers for network state, account checks, list storage as
 * JSON, sizes, the status bar and bitmaps.
 */
package com.ellatro.doit.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.WindowManager;
import android.widget.ListView;

import com.doit.edu.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Shared helpers: preferences, the loading dialog, network state, list heights and bitmaps.
 */
public class AppUtil {

	/**
	 * Renaming this points every helper at a new, empty store, where earlier saved values read as
	 * absent.
	 */
	private static final String PREFS = "doit";

	/** The one loading dialog shown by every showXxx and closed by every hide/dismiss name. */
	private static ProgressDialog progressDialog;

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static void putString(Context context, String key, String value) {
		// commit writes synchronously, so the calling thread waits until the disk write ends.
		prefs(context).edit().putString(key, value).commit();
	}

	public static void putBoolean(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).commit();
	}

	/** An absent key gives "". */
	public static String getStringPref(Context context, String key) {
		return prefs(context).getString(key, "");
	}

	public static boolean getBooleanPref(Context context, String key) {
		// An absent key reads as false, so flags default to off.
		return prefs(context).getBoolean(key, false);
	}

	public static String readPreference(Context context, String key) {
		return getStringPref(context, key);
	}

	public static void savePreference(Context context, String key, boolean value) {
		putBoolean(context, key, value);
	}

	/** Keeps the device id under "serial_number", which is sent when nobody is logged in. */
	public static void storeAppInfo(Context context, String serialNumber) {
		putString(context, "serial_number", serialNumber);
	}

	/** The device id (ANDROID_ID), or a fresh random id when the device gives none. */
	public static String getAppInfo(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		// The random id is not stored here, so each call on such a device gives a different value
		// unless the caller saves it, for example with storeAppInfo.
		return id != null ? id : UUID.randomUUID().toString();
	}

	/** Shows the loading dialog with the given text, replacing one already showing. */
	public static void showProgressWithMessage(String message, Context context) {
		// Closing the old dialog first keeps at most one open; otherwise the field would lose
		// track of a still-showing dialog.
		hideLoading();
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(message);
		// Cancelable, so a back press can close it while progressDialog stays set until the next
		// hide or show.
		progressDialog.setCancelable(true);
		progressDialog.show();
	}

	public static void showLoading(Context context) {
		showProgressWithMessage(context.getString(R.string.loading_text), context);
	}

	public static void showLoadingDialog(Context context) {
		showLoading(context);
	}

	public static void showProgress(Context context) {
		showLoading(context);
	}

	/** A message box with a title and an OK button (not the loading dialog: nothing would close it). */
	public static void showDialog(Context context, String title, String message) {
		// A null click listener on OK just closes the box.
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton("确定", null).show();
	}

	public static void hideLoading() {
		try {
			// isShowing is false after a back-press cancel, so dismiss is skipped then.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		} catch (Exception e) {
			// the dialog's window is already gone with its activity
		}
		// Cleared even when dismiss threw, so the next show starts fresh.
		progressDialog = null;
	}

	public static void dismissLoading() {
		hideLoading();
	}

	public static void dismissLoadingDialog() {
		hideLoading();
	}

	public static void dismissProgress() {
		hideLoading();
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service counts as offline rather than throwing.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		// Requires a connected network, not one still connecting.
		return info != null && info.isConnected();
	}

	/**
	 * Exactly eleven digits: a 1, then a digit from 3 to 9, then nine more. A 12 prefix or a
	 * ten-digit number fails.
	 */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	/**
	 * Needs at least one dot-separated part after the @, so a domain without a dot fails.
	 */
	private static final Pattern EMAIL = Pattern
			.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	/** A mainland mobile number (11 digits starting with 1) or an e-mail address. */
	public static boolean isValidAccount(String account) {
		// Null returns false instead of reaching the matcher.
		return account != null
				&& (MOBILE.matcher(account).matches() || EMAIL.matcher(account).matches());
	}

	/** Stores a list of String maps as a JSON array under key. */
	public static void saveList(Context context, String key, List list) {
		// Each element must be a Map; any other type throws ClassCastException before anything is
		// saved.
		JSONArray array = new JSONArray();
		for (int i = 0; i < list.size(); i++) {
			array.put(new JSONObject((Map) list.get(i)));
		}
		// Replaces any earlier value under key; an empty list stores "[]".
		putString(context, key, array.toString());
	}

	/** The JSON text saved by saveList, "" when nothing is saved (BaseActivity.toList reads it). */
	public static String loadData(Context context, String key) {
		return getStringPref(context, key);
	}

	/** Nothing to do: every list passed here is a MyListView, which takes the height of its rows itself. */
	public static void setListViewHeight(ListView listView) {
	}

	public static void fitListViewHeight(ListView listView) {
		setListViewHeight(listView);
	}

	public static int dpToPx(Context context, float dp) {
		// The float result is truncated: 1.5 dp at density 1.5 gives 2.25, stored as 2 px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics());
	}

	public static void setStatusBarColor(Activity activity, int color) {
		// Before Lollipop the window has no setStatusBarColor, so the call is skipped and the bar
		// keeps its theme color.
		if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Without this flag, setStatusBarColor has no effect.
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			activity.getWindow().setStatusBarColor(color);
		}
	}

	/**
	 * A scaled copy for sharing: size 0 is a WeChat thumbnail (150 px), 1 a Weibo picture (300 px).
	 * Null gives null.
	 */
	public static Bitmap compressBitmap(Bitmap bitmap, int size) {
		if (bitmap == null) {
			return null;
		}
		// Any size other than 0 takes the larger side, so size 5 also gives 300.
		int side = size == 0 ? 150 : 300;
		// Always scales to a square, so a non-square source is stretched, not cropped.
		return Bitmap.createScaledBitmap(bitmap, side, side, true);
	}

	/** Downloads and decodes an image; null when it fails. Runs on the caller's (worker) thread. */
	public static Bitmap loadBitmap(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// Ten seconds each for connecting and reading; exceeding either takes the exception
			// path and returns null.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			InputStream in = conn.getInputStream();
			try {
				// decodeStream returns null for data it cannot decode as an image.
				return BitmapFactory.decodeStream(in);
			} finally {
				// Runs after a successful or failed decode; if close throws, the catch returns
				// null even after a good decode.
				in.close();
				conn.disconnect();
			}
		} catch (Exception e) {
			Log.i("data", "loadBitmap " + url + ": " + e);
			return null;
		}
	}

	public static Bitmap getBitmapFromUrl(String url) {
		return loadBitmap(url);
	}

	/** External storage root with a trailing "/". */
	public static String getRootPath() {
		// The trailing slash lets callers append a file name directly.
		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
	}
}
