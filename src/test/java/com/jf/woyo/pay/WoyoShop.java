package com.jf.woyo.pay;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import stub.host.Device;

import static org.robolectric.Shadows.shadowOf;

/**
 * A short example of a merchant app calling WoYo Pay: it starts the app's entry with its app id (the e-shop's
 * aid), package, signature, order and amount, and gets the result code and message back on its own
 * {@code <package>.wyapi.WYPayEntryActivity}.
 */
final class WoyoShop {
    static final String PACKAGE = "com.example.wyshop";
    static final String ENTRY = PACKAGE + ".wyapi.WYPayEntryActivity";

    private WoyoShop() {
    }

    /** Installs the merchant app on the device: its result entry can be resolved. */
    static void install() {
        ActivityInfo entry = new ActivityInfo();
        entry.packageName = PACKAGE;
        entry.name = ENTRY;
        entry.exported = true;
        shadowOf(Device.app().getPackageManager()).addOrUpdateActivity(entry);
    }

    /** The intent the merchant app pays an order with. */
    static Intent pay(String appId, String orderId, String amount) {
        return new Intent().setClassName("com.jf.woyo", "com.jf.woyo.woyopay.WYPayEntryActivity")
                .putExtra("woyo_appid", appId)
                .putExtra("woyo_packagename", PACKAGE)
                .putExtra("woyo_sha1", "3F:2A:9C:11")
                .putExtra("woyo_orderid", orderId)
                .putExtra("woyo_money", amount);
    }

    /** The result the merchant app received: "code|message", or null when none came. */
    static String result() {
        Application app = Device.app();
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (new ComponentName(PACKAGE, ENTRY).equals(i.getComponent())) {
                return i.getStringExtra("woyo_code") + "|" + i.getStringExtra("woyo_message");
            }
        }
        return null;
    }
}
