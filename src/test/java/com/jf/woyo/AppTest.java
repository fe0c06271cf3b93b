package com.jf.woyo;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jf.woyo.model.entity.User;
import com.jf.woyo.util.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import stub.backend.Backend;
import stub.backend.Req;
import stub.backend.Store;
import stub.host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: a fresh app process on a device with permissions and a fix, and the backend stand-in;
 * the steps every area takes: users, calls made earlier, SMS codes, typing and tapping, texts, toasts and dialogs
 * waited for, the pay-password pad, QR frames for a camera.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Backend server;
    private static int phones = 0;

    @Before
    public void device() {
        server = Device.backend();
        Device.freshProcess();
        Device.grantPermissions();
        Device.setLocation(39.9087, 116.3975, "北京市", "010", "110101", "天安门");
    }

    /** Replies still on their way to this run's screens land now, not in the next run's fresh process. */
    @After
    public void settle() {
        Device.waitFor("the calls in flight", () -> server.busy.get() == 0);
        Device.pause(50);
        Device.run(300);
        synchronized (server.store) {
            server.store.clockOffset = 0;
        }
    }

    /** A phone number no user has yet. */
    protected static String newPhone() {
        return String.format("139%08d", (System.nanoTime() / 1000 + ++phones) % 100000000);
    }

    /** A registered user (password "abc12345") who has logged in on this device earlier. */
    protected Store.User signedIn() {
        return signedIn(newPhone());
    }

    /** A user of this phone, registered (password "abc12345") and logged in on this device earlier. */
    protected Store.User signedIn(String phone) {
        Store.User u;
        synchronized (server.store) {
            u = server.store.newUser(phone, "abc12345");
            server.store.login(u);
        }
        remember(u);
        return u;
    }

    /**
     * A call to the stand-in as the app sends it for the user (what another screen of the app did earlier); it
     * must succeed. Returns the first object the reply lists, null for none.
     */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> call(Backend server, Store.User u, String apiId, String... fields) {
        JsonObject j = new JsonObject();
        j.addProperty("apiId", apiId);
        j.addProperty("loginaid", u.aid);
        j.addProperty("tocken", u.token);
        for (int i = 0; i < fields.length; i += 2) j.addProperty(fields[i], fields[i + 1]);
        Map<String, Object> env = server.dispatch(new Req(j));
        assertEquals(env.toString(), "0", ((Map<?, ?>) env.get("status")).get("resultcode"));
        List<?> list = (List<?>) env.get("pageList");
        return list.isEmpty() ? null : (Map<String, Object>) list.get(0);
    }

    /** How many codes the stand-in has sent for the purpose and key (a phone, a customer id). */
    protected int sent(String purpose, String key) {
        synchronized (server.store) {
            Store.Code c = server.store.codes.get(purpose + ":" + key);
            return c == null ? 0 : c.sent;
        }
    }

    /** Waits for the code sent after the given count, and reads it as the user reads the SMS. */
    protected String newCode(String purpose, String key, int before) {
        Device.waitFor("a code for " + purpose + " " + key, () -> sent(purpose, key) > before);
        synchronized (server.store) {
            return server.store.lastCode(purpose, key);
        }
    }

    /** Saves the user in the app's storage as the app does after a login. */
    protected void remember(Store.User u) {
        String json;
        synchronized (server.store) {
            json = Backend.GSON.toJson(server.store.userJson(u));
        }
        UserPreferences.getInstance(Device.app()).saveUser(new Gson().fromJson(json, User.class));
    }

    /** The page at the URL, as the server serves it to a WebView. */
    public static String fetch(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(url, e);
        }
    }

    /** The texts of the dialog shown last, joined by "|"; null when no dialog is showing. */
    protected static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? null : String.join("|", Device.texts(d.getWindow().getDecorView()));
    }

    /** Whether a dialog is showing whose texts hold the part. */
    protected static boolean dialogHas(String part) {
        String texts = dialogText();
        return texts != null && texts.contains(part);
    }

    /** Waits for a dialog with the text, and taps that text (its button). */
    protected static void tapDialog(String text) {
        Device.waitFor("a dialog with " + text, () -> dialogText() != null
                && Device.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
        Device.click(Device.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    /** Taps a button of the dialog shown last. */
    protected static void tapDialog(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("a dialog is shown", d != null && d.isShowing());
        d.findViewById(id).performClick();
        Device.run(100);
    }

    /** Types the text into the screen's field. */
    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        Device.run(50);
    }

    /** Taps the screen's view, which must be shown. */
    protected static void tap(Activity a, int id) {
        View v = a.findViewById(id);
        assertTrue("view shown", v != null && v.isShown());
        Device.click(v);
    }

    /** Waits until the screen shows the text. */
    protected static void shows(Activity a, String text) {
        Device.waitFor("\"" + text + "\" on " + a.getClass().getSimpleName(), () -> Device.texts(a).contains(text));
    }

    /** The text of the toast shown last. */
    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the toast. */
    protected static void waitToast(String text) {
        Device.waitFor("toast " + text, () -> text.equals(toast()));
    }

    /** Types digits on the pay-password pad that is showing. */
    protected static void typePassword(String digits) {
        PopupWindow popup = shadowOf(Device.app()).getLatestPopupWindow();
        assertTrue("no password pad showing", popup != null && popup.isShowing());
        View root = popup.getContentView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        RecyclerView keys = root.findViewById(R.id.rv_key_list);
        List<String> pad = Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "", "undo");
        for (char d : digits.toCharArray()) {
            RecyclerView.ViewHolder key = keys.findViewHolderForAdapterPosition(pad.indexOf(String.valueOf(d)));
            assertNotNull("key " + d, key);
            key.itemView.performClick();
        }
        Device.run(100);
    }

    /**
     * The NV21 frame turned upside down, as when the user turns the card or the phone: a code the decoder can't find
     * one way round, as some of its codes are, it finds the other.
     */
    protected static byte[] upsideDown(byte[] nv21, int w, int h) {
        byte[] f = nv21.clone();
        for (int a = 0, b = w * h - 1; a < b; a++, b--) {
            byte t = f[a];
            f[a] = f[b];
            f[b] = t;
        }
        return f;
    }

    /** An NV21 frame: a white card with the QR code in its middle on a grey table (no code for null). */
    protected static byte[] nv21(String text, int w, int h) {
        byte[] frame = new byte[w * h * 3 / 2];
        Arrays.fill(frame, 0, w * h, (byte) 90);
        Arrays.fill(frame, w * h, frame.length, (byte) 128);
        if (text == null) return frame;
        int side = Math.min(w, h) * 3 / 4;
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 2);
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side, hints);
            int left = (w - m.getWidth()) / 2, top = (h - m.getHeight()) / 2;
            for (int y = 0; y < m.getHeight(); y++) {
                for (int x = 0; x < m.getWidth(); x++) frame[(top + y) * w + left + x] = (byte) (m.get(x, y) ? 0 : 255);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return frame;
    }
}
