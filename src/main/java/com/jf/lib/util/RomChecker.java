/*
 * Checks Build.MANUFACTURER against a fixed list of lowercase names using a substring match.
 */
package com.jf.lib.util;

import android.os.Build;

import java.util.Locale;

/**
 * 判断是否为权限授予结果不可靠的定制ROM：这些系统上即使申请到了相机权限，也可能打不开相机，
 * 需要再用CameraChecker实际打开一次相机确认。
 */
public class RomChecker {

    private static final String[] CUSTOM_ROM_MANUFACTURERS = {
            "xiaomi", "meizu", "oppo", "vivo", "huawei", "honor", "smartisan", "letv", "leeco", "zte", "oneplus"
    };

    public static boolean isCustomRom() {
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer == null) {
            return false;
        }
        // Lowercasing with the root locale keeps the match independent of the device language, and
        // contains() also matches a manufacturer string that only includes a listed name.
        manufacturer = manufacturer.toLowerCase(Locale.ROOT);
        for (String rom : CUSTOM_ROM_MANUFACTURERS) {
            if (manufacturer.contains(rom)) {
                return true;
            }
        }
        return false;
    }
}
