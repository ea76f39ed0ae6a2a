/*
 * Gathers device and app identity details: telephony device IDs with an ANDROID_ID fallback, app
 * version and package name, the Wi-Fi MAC address, the CPU name from /proc/cpuinfo and a
 * light-sensor emulator check. Every method is static, and the only shared state is the
 * empty-string constant. Most methods catch their exceptions and return an empty or default value
 * instead of throwing. GetIMEI picks its path by API level: below Lollipop it goes through
 * getNumber and getImeiOrMeid, and from Lollipop on through the per-slot GetImei.
 */
package com.alvitia.qyj3d;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.alvitia.qyj3d.activity.UnityMainActivity;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.List;

public class DeviceInfo {
	private static String EmptyStr = "";

	/**
	 * Returns the telephony device ID; both a null ID and any exception become an empty string.
	 */
	public static String GetDeviceID(Context context) {
		try {
			String deviceID = ((TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			if (deviceID == null)
				deviceID = "";

			return deviceID;
		} catch (Exception e) {
		}
		return EmptyStr;
	}

	/**
	 * Starts empty and is replaced by versionName from this app's own PackageInfo only when the
	 * lookup succeeds.
	 */
	public static String GetAppVersionName(Context context) {
		String version = "";
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			version = pi.versionName;
		} catch (Exception e) {
		}

		return version;
	}

	/**
	 * Returns the package name recorded in PackageInfo, or the empty constant if the lookup
	 * throws.
	 */
	public static String GetPackageName(Context context) {
		String appPackageName = EmptyStr;
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			appPackageName = pi.packageName;
		} catch (Exception e) {
		}

		return appPackageName;
	}

	/**
	 * Tries the telephony device ID first and falls back to the ANDROID_ID setting only when that
	 * yields null, whether from no service, a null ID or an exception.
	 */
	public static String getImeiOrMeid(Context context) {
		String imeiOrMeid = null;
		try {
			// 实例化TelephonyManager对象
			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// 获取IMEI号
			if (telephonyManager != null) {
				imeiOrMeid = telephonyManager.getDeviceId();
			}
		} catch (Exception e) {
		}

		if (imeiOrMeid != null) {
			return imeiOrMeid;
		} else {
			// 如果没获取到设备号就使用ANDROID_ID
			return Settings.System.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
		}
	}

	/**
	 * Length of the trimmed ID from getImeiOrMeid; GetIMEI compares it with 14 and 15.
	 */
	public static int getNumber(Context context) {
		// imei码或者meid码
		String imeiOrMeid = getImeiOrMeid(context);
		return imeiOrMeid.trim().length();
	}

	/**
	 * Slot 0's ID, or empty if null, always goes first when the lookup gets that far, and slot 1's
	 * ID is appended only when slot 0 is non-blank. An exception part-way keeps whatever was
	 * added, so the array can hold zero, one or two entries.
	 */
	@SuppressLint("NewApi")
	private static String[] GetImei(Context context) {
		List<String> imeiArray = new ArrayList<>();
		try {
			TelephonyManager telManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// slot indices 0 and 1
			String imei1 = telManager.getDeviceId(0);
			String imei2 = telManager.getDeviceId(1);

			imeiArray.add(imei1 == null ? EmptyStr : imei1);
			if (!TextUtils.isEmpty(imei1)) {
				if (!imei1.trim().equals(EmptyStr)) {
					imeiArray.add(imei2);
				}
			}
		} catch (Exception e) {
		}

		return imeiArray.toArray(new String[0]);
	}

	public static String GetMEID(Context context) {
		return getImeiOrMeid(context);
	}

	@SuppressLint("NewApi")
	public static String[] GetIMEI(Context context) {
		try {
			// Below Lollipop only a 15-character ID is returned; a 14-character ID or any other
			// length yields a single empty entry.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
				// 14 characters: MEID, 15 characters: IMEI
				if (getNumber(context) == 14) {
					return new String[]{EmptyStr};
				} else if (getNumber(context) == 15) {
					return new String[]{getImeiOrMeid(context)};
				} else
					return new String[]{EmptyStr};
			}
			else {
				return GetImei(context);
			}
		} catch (Exception e) {
			return new String[]{EmptyStr};
		}
	}

	/**
	 * Reports an emulator when there is no default light sensor or its name is blank; the name is
	 * logged in both cases.
	 */
	@SuppressLint("NewApi")
	public static boolean CheckEmulator(Context context) {
		String sensorName = "";
		SensorManager sensorManager = (SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE);
		Sensor sensor = sensorManager
				.getDefaultSensor(Sensor.TYPE_LIGHT);
		if (null != sensor)
			sensorName = sensor.getName();

		UnityMainActivity.log("CheckEmulator:" + sensorName);

		if (TextUtils.isEmpty(sensorName) || sensorName.trim().equals(EmptyStr)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Runs cat on the sysfs address file of the Wi-Fi interface and keeps only the first line,
	 * trimmed. The reader and the process are released in finally, and a failure leaves an empty
	 * string.
	 */
	public static String GetMAC(Context context) {
		String str = "";
		String macSerial = "";
		Process process = null;
		LineNumberReader input = null;
		try {
			process = Runtime.getRuntime().exec(
					"cat /sys/class/net/wlan0/address ");
			InputStreamReader ir = new InputStreamReader(process.getInputStream());
			input = new LineNumberReader(ir);

			while (null != str) {
				str = input.readLine();
				if (str != null) {
					macSerial = str.trim();// 去空格
					break;
				}
			}
		} catch (Exception ex) {
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
				}
			}
			if (process != null)
				process.destroy();
		}
		return macSerial;
	}

	/**
	 * Reads only the first line of /proc/cpuinfo and splits it once on a colon followed by
	 * whitespace, so "key : value one" gives "value one". A line without that separator leaves the
	 * result empty.
	 */
	public static String getCpuName() {
		UnityMainActivity.log("获取cpu名称");
		FileReader fr = null;
		BufferedReader br = null;
		String cpuName = EmptyStr;
		try {
			String path = "/proc/cpuinfo";
			String lineinfo;
			fr = new FileReader(path);
			br = new BufferedReader(fr);
			lineinfo = br.readLine();
			String[] array = lineinfo.split(":\\s+", 2);

			if (array.length > 1) {
				cpuName = array[1];
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fr != null) {
				try {
					fr.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return cpuName;
	}
}
