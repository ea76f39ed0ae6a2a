/*
 * Static helpers that reflect an object's fields into a string map, read JSON values as strings
 * with a fallback, and read typed values from the app manifest's meta-data. The three meta-data
 * getters share one lookup through the application context and log the key, the default and the
 * result of each call.
 */
package com.alvitia.qyj3d;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.alvitia.qyj3d.activity.UnityMainActivity;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PublicTool {

	/**
	 * Reads only fields declared on the object's own class, not inherited ones. Names are
	 * lowercased, so fields userId and userid would collide and only one survives. Null values are
	 * skipped, so a field count = 5 gives "count" -> "5".
	 */
	public static Map<String, String> obj2Map(Object obj) {
		Map<String, String> map = new HashMap<String, String>();
		if (obj != null) {
			Field[] fields = obj.getClass().getDeclaredFields();
			int size = fields.length;
			for (int i = 0; i < size; i++) {
				String key = fields[i].getName();
				key = key.toLowerCase();
				try {
					boolean accessible = fields[i].isAccessible();
					fields[i].setAccessible(true);
					Object value = fields[i].get(obj);
					if (value != null) {
						map.put(key, value.toString());
					}
					// Restores the field's original accessibility; this step is skipped if get
					// threw.
					fields[i].setAccessible(accessible);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}
		return map;
	}
	
	/**
	 * Returns an empty string when the key is absent. A JSON null value counts as present and
	 * becomes the text "null" through JSONObject.NULL's toString.
	 */
	public static String GetJsonValue(JSONObject jsonObject, String key)
	{
		String ret = "";
		try {
			if (jsonObject.has(key)) {
				Object obj = jsonObject.get(key);
				if (obj != null) {
					ret = obj.toString();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	public static String GetJsonValue(JSONObject jsonObject, String key, String defaultValue)
	{
		String ret = defaultValue;
		try {
			if (jsonObject.has(key)) {
				Object obj = jsonObject.get(key);
				if (obj != null) {
					ret = obj.toString();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * Looks up meta-data with GET_META_DATA for the app's own package. If the package lookup
	 * fails, the default is kept and still logged.
	 */
	public static String GetStringInAppMetaData(Activity mActivity, String key, String defaultValue) {
		String retValue = defaultValue;
		try {
			Context mContext = mActivity.getApplicationContext();
			if (mContext != null) {
				android.content.pm.PackageManager packageManager = mContext
						.getPackageManager();
				android.content.pm.ApplicationInfo applicationInfo = packageManager
						.getApplicationInfo(mContext.getPackageName(),
								android.content.pm.PackageManager.GET_META_DATA);
				retValue = applicationInfo.metaData.getString(key, defaultValue);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		UnityMainActivity.log("GetStringInAppMetaData key:" + key + " , defaultValue:" + defaultValue + " , retValue:" + retValue);
		return retValue;
	}

	/**
	 * Bundle.getInt also falls back to the default when the key holds a value that is not an int.
	 */
	public static int GetIntInAppMetaData(Activity mActivity, String key, int defaultValue) {
		int iReturnValue = defaultValue;
		try {
			Context mContext = mActivity.getApplicationContext();
			if (mContext != null) {
				android.content.pm.PackageManager packageManager = mContext
						.getPackageManager();
				android.content.pm.ApplicationInfo applicationInfo = packageManager
						.getApplicationInfo(mContext.getPackageName(),
								android.content.pm.PackageManager.GET_META_DATA);
				iReturnValue = applicationInfo.metaData.getInt(key, defaultValue);
			}
		}
		catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		UnityMainActivity.log("GetIntInAppMetaData key:" + key + " , defaultValue:" + defaultValue + " , retValue:" + iReturnValue);
		return iReturnValue;
	}
	
	public static boolean GetBoolInAppMetaData(Activity mActivity, String key, boolean defaultValue) {
		boolean bReturnValue = defaultValue;
		try {
			Context mContext = mActivity.getApplicationContext();
			if (mContext != null) {
				android.content.pm.PackageManager packageManager = mContext
						.getPackageManager();
				android.content.pm.ApplicationInfo applicationInfo = packageManager
						.getApplicationInfo(mContext.getPackageName(),
								android.content.pm.PackageManager.GET_META_DATA);
				bReturnValue = applicationInfo.metaData.getBoolean(key, defaultValue);
			}
		}
		catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		UnityMainActivity.log("GetBoolInAppMetaData key:" + key + " , defaultValue:" + defaultValue + " , retValue:" + bReturnValue);
		return bReturnValue;
	}

	/**
	 * The label resource ID comes from the package's ApplicationInfo and is resolved as a string.
	 * Any exception, such as a missing label resource, keeps the supplied default.
	 */
	public static String getAppName(Activity activity, String defalut) {
		String m_retName = defalut;
		try {
			Context mContext = activity.getApplicationContext();
			int labelRes = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).applicationInfo.labelRes;
			m_retName = mContext.getResources().getString(labelRes);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return m_retName;
	}
}
