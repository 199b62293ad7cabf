/*
 * Gathers helpers used across the app: a network check that warns with a toast, object caching as
 * JSON text in the private preferences file "elite", hiding the keyboard and formatting numbers.
 * saveObject and loadObject are built on storeValue and readValue, so every cached object is a
 * plain string under its key in that one file.
 */
package com.wordpress.minolin.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.io.IOException;
import java.math.RoundingMode;
import java.text.NumberFormat;

/**
 * Shared helper reached through getInstance(); the single instance is created on the first call
 * and keeps no per-instance state.
 */
public class CommonUtils {



	private static String LOG_TAG = "CommonUtils";

	private static CommonUtils instance;

	public static int requestCode = 2002;

	public static int retryDelay = 592;

	private static String[] STORAGE_PERMISSIONS = {
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE
	};

	public static String[] LOCATION_PERMISSIONS = {
			Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.ACCESS_COARSE_LOCATION
	};

	private CommonUtils() {
	}

	public static CommonUtils getInstance() {
		if (instance == null) {
			instance = new CommonUtils();

		}
		return instance;
	}



	/**
	 * Returns true only when an active network reports connected. Otherwise it shows a toast and
	 * returns false, even if the toast itself throws. The context must be non-null.
	 */
	public boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager= (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo=connectivityManager.getActiveNetworkInfo();

		// A network that exists but is still connecting counts as unavailable.
		if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
			return true;
		} else {
			// no internet connection
			try {
				Toast.makeText(context,"No network available",Toast.LENGTH_LONG).show();
			}
			catch (Exception ex){
				ex.printStackTrace();
			}
			return false;
		}
	}


	/**
	 * Serializes before storing, so an IOException leaves the previous stored value untouched and
	 * returns null.
	 */
	public String saveObject(Context context,String key,Object data){
		try {
			// The returned string is exactly what gets stored, so callers can compare it with
			// readValue for the same key.
			String prefKey = ObjectSerializer.serialize(data);

			// The constructor is private and getInstance creates only one object, so this call
			// reaches the same object as this.
			getInstance().storeValue(context,key,prefKey);
			return prefKey;

		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * Returns null both when nothing is stored under the key and when deserialization throws
	 * IOException.
	 */
	public Object loadObject(Context context,String key, Class<?> data){
		try {
			String pref = getInstance().readValue(context,key);
			if(pref!=null){
				// The caller casts the result; JSON stored for a different class can fail here
				// with an IOException and give null.
				return ObjectSerializer.deserialize(pref,data);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * Reads a stored string value
	 * @param context - context used to open the preferences
	 * @param key key
	 * @return the stored String, or NULL when the context is null or nothing is stored
	 */
	public String readValue(Context context, String key) {
		if(context==null)return null;
		String out =
				context.getSharedPreferences("elite", Context.MODE_PRIVATE)
						.getString(key, null);

		return out;
	}

	/**
	 * Stores the value's string form; null is stored as an empty string
	 */
	public void storeValue(Context context, String key, Object value) {
		if(context==null)return;
		String prefvalue = "";
		if(value !=null){
			prefvalue =value.toString();
		}

		 // apply updates the in-memory preferences at once and writes to disk in the background,
		 // so a readValue right afterwards already sees the new value.
		 context.getSharedPreferences("elite", Context.MODE_PRIVATE)
				.edit()
				.putString(key, prefvalue).apply();
	}


	/**
	 * Hide keyboard in Activity
	 *
	 * @param activity   - Activity context fo system service
	 * @param editText   - View whose window token is used; the focused view when null
	 */
	public void hideKeyboard(Activity activity, View editText) {

		if (editText == null) {
			editText = activity.getCurrentFocus();
		}

		// With no view given and nothing focused, nothing is hidden.
		if (editText != null) {

			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			// HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
			imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}


	/**
	 * Get the formated number
	 *
	 * @param number   - number to format
	 * @param maxDigit - Round off place
	 */
	public String formatNumber(double number, int maxDigit) {
		// The formatter uses the default locale, so separators follow the device locale.
		NumberFormat numberFormat = NumberFormat.getInstance();
		numberFormat.setMaximumFractionDigits(maxDigit);
		// Setting both minimum and maximum fixes the number of fraction digits: in an English
		// locale formatNumber(0.125, 2) gives 0.13 under HALF_UP, and formatNumber(3, 1) gives
		// 3.0.
		numberFormat.setMinimumFractionDigits(maxDigit);
		numberFormat.setRoundingMode(RoundingMode.HALF_UP);

		return numberFormat.format(number);
	}


}
