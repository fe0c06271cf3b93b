/*
 * Checks that the application sets up its libraries at start, and that requests to the stub server
 * carry the device code, token, login aid, app id and sign. It captures the main screen's
 * version-check request from server.received and recomputes the expected sign.
 */
package com.jf.woyo.shell;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.jf.lib.base.AppHolder;
import com.jf.woyo.AppTest;
import com.jf.woyo.application.GlideRequests;
import com.jf.woyo.ui.activity.MainActivity;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;

import java.math.BigInteger;
import java.security.MessageDigest;

import stub.backend.Store;
import stub.host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A7 the application's setup, A8 what every request carries. */
public class AppInitTest extends AppTest {
    @Test
    public void theApplicationSetsUpItsLibraries() {
        assertSame(Device.app(), AppHolder.getContext());
        // The crash reporter is set up with the configured app id, and Glide requests use the
        // app's generated GlideRequests type.
        assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppID());
        assertTrue(Glide.with(Device.app()) instanceof GlideRequests);
    }

    @Test
    public void requestsCarryTheDeviceCodeTokenAidAndSign() throws Exception {
        TelephonyManager tm = (TelephonyManager) Device.app().getSystemService(Context.TELEPHONY_SERVICE);
        // The device code is the line number without its leading plus: +8613800001111 is sent as
        // 8613800001111.
        shadowOf(tm).setLine1Number("+8613800001111");
        Store.User u = signedIn();
        // Removed first, so the wait below sees only the request made by this launch.
        server.received.remove("Api_MAKET_APP_A2_Request");
        Device.launch(MainActivity.class);
        Device.waitFor("the version check", () -> server.received.containsKey("Api_MAKET_APP_A2_Request"));
        JsonObject sent = server.received.get("Api_MAKET_APP_A2_Request");
        assertEquals("8613800001111", sent.get("deviceCode").getAsString());
        assertEquals(u.token, sent.get("tocken").getAsString());
        assertEquals(u.aid, sent.get("loginaid").getAsString());
        assertEquals("app", sent.get("appid").getAsString());
        // the sign: MD5 of the request's own String fields by name (State, Type), then apiId and tocken
        String signed = "1" + "0" + "Api_MAKET_APP_A2_Request" + u.token;
        // MD5 of "10Api_MAKET_APP_A2_Request" followed by the token, as 32 lowercase hex digits;
        // %032x restores the leading zeros that BigInteger drops.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(signed.getBytes("UTF-8"))));
        assertEquals(md5, sent.get("sign").getAsString());

        shadowOf(tm).setLine1Number("13900002222"); // the first device code stays
        server.received.remove("Api_MAKET_APP_A2_Request");
        Device.launch(MainActivity.class);
        Device.waitFor("the version check", () -> server.received.containsKey("Api_MAKET_APP_A2_Request"));
        assertEquals("8613800001111", server.received.get("Api_MAKET_APP_A2_Request").get("deviceCode").getAsString());
    }
}
