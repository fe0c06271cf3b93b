/*
 * Produces a device identifier and caches it in SystemPrefs under "key_uuid". Once a non-empty
 * value is stored it is returned on every later call, whatever the permissions are then. On the
 * first call the first non-blank source wins: the line-1 phone number, then the telephony device
 * ID, then a Base64-encoded random UUID. Each telephony helper returns "" when its permission
 * check fails, and that counts as blank, so control falls through to the next source.
 */
package com.jf.woyo.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import java.util.UUID;

public class DeviceIdUtil {

    // 获取设备UUID
    public static String getDeviceUuid(Context context) {

        // 防止UUID变化
        SystemPrefs prefs = SystemPrefs.getInstance(context);
        String uuid = prefs.getString("key_uuid");
        if (!TextUtils.isEmpty(uuid)) {
            return uuid;
        }

        String deviceId = getPhoneNumber(context);

        // The trim() check means a number made only of spaces also counts as blank.
        if (deviceId == null || deviceId.trim().length() == 0) {
            deviceId = getImei(context);

            if (deviceId == null || deviceId.trim().length() == 0) {
                // Reached only when both telephony sources give null or blank. The random value
                // differs on each run, so storing it below is what keeps it stable.
                deviceId = Base64.encodeToString(UUID.randomUUID().toString()
                        .getBytes(), 0);
            }
        }
        // Whichever source won is saved here, so later calls return it at the early return above.
        prefs.putString("key_uuid", deviceId);
        return deviceId;
    }

    /**
     * 获取手机号码
     */
    private static String getPhoneNumber(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        // "" comes back only when none of the three permissions is granted. Holding any one of
        // them is enough to reach getLine1Number.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }

        String phoneNumber = tm.getLine1Number();

        // 去掉号码开头的+号
        if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.startsWith("+"))
            phoneNumber = phoneNumber.substring(1, phoneNumber.length());

        return phoneNumber;
    }

    private static String getImei(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        // Only READ_PHONE_STATE is checked here, and without it the helper returns "" and
        // getDeviceUuid moves on to a random UUID.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        String imei = tm.getDeviceId();
        return imei;
    }
}
