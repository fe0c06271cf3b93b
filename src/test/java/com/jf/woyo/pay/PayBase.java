package com.jf.woyo.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jf.lib.zxing.camera.CameraManager;
import com.jf.woyo.AppTest;
import com.jf.woyo.ui.activity.consume.ScanConsumeActivity;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import stub.backend.Store;
import stub.host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the payment tests: a user who can pay, the camera seeing a QR code, the popups of the pay screens. */
public abstract class PayBase extends AppTest {
    /** The phone is on silent, so the scanner vibrates instead of beeping (the host can't open a sound file). */
    @Before
    public void silent() {
        ((AudioManager) Device.app().getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
    }

    /** A signed-in user holding a card of the type (limit 5000) and the pay password 123456. */
    protected Store.User payer(String cardType) {
        Store.User u = signedIn();
        synchronized (server.store) {
            server.store.issueCard(u, cardType, 5000, 365);
            u.payPwd = Store.hash("123456");
        }
        remember(u);
        return u;
    }

    protected Store.Card cardOf(Store.User u) {
        synchronized (server.store) {
            return server.store.cardsOf(u.aid).get(0);
        }
    }

    /** The capture screen's camera sees the text as a QR code: the surface comes up, a frame without the code is
     *  shown, then one with it (turned upside down too, if it is not read upright). */
    protected void showQr(Activity capture, String text) {
        SurfaceView surface = Device.find(capture, SurfaceView.class);
        SurfaceHolder holder = surface.getHolder();
        for (SurfaceHolder.Callback c : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) c.surfaceCreated(holder);
        Device.run(200);
        Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(nv21(null, size.width, size.height));
        // nothing found in that frame: the scanner asks for the next one
        Device.run(300);
        assertFalse(capture.isFinishing());
        byte[] code = nv21(text, size.width, size.height);
        shadowOf(camera).invokePreviewCallback(code);
        Device.run(300);
        if (!capture.isFinishing()) shadowOf(camera).invokePreviewCallback(upsideDown(code, size.width, size.height));
        Device.waitFor("the code decoded", capture::isFinishing);
    }

    /** The popup window shown last, and still showing. */
    protected static View popup() {
        PopupWindow w = shadowOf(Device.app()).getLatestPopupWindow();
        if (w == null || !w.isShowing()) throw new AssertionError("no popup showing");
        return w.getContentView();
    }

    /** Types the text into the field key by key, as the soft keyboard does. */
    protected static void type(EditText field, String text) {
        field.requestFocus();
        for (char c : text.toCharArray()) field.getText().insert(field.getSelectionEnd(), String.valueOf(c));
        Device.run(50);
    }

    /** Scans the text (the capture screen answers with it) and returns the screen the scan leads to. */
    protected static Activity scannedTo(String text) {
        Activity scan = Device.launch(ScanConsumeActivity.class);
        Intent toCapture = shadowOf(scan).getNextStartedActivity();
        shadowOf(scan).receiveResult(toCapture, Activity.RESULT_OK, new Intent().putExtra("scan_result", text));
        return Device.follow(scan);
    }

    /** Waits for a dialog that shows the text, and closes it as the user does. */
    protected static void dialogSays(String text) {
        Device.waitFor("a dialog saying " + text, () -> dialogHas(text));
        ShadowDialog.getLatestDialog().dismiss();
        Device.run(50);
    }

    /** Scans a merchant order's code and waits for its confirmation screen with the card-choice popup. */
    protected static Activity scanned(String code) {
        Activity confirm = scannedTo(code);
        if (!(confirm instanceof com.jf.woyo.ui.activity.consume.ConfirmOrderActivity)) throw new AssertionError(confirm);
        Device.run(200);
        return confirm;
    }

    /**
     * On the confirm screen's card popup: a wrong pay password is told, the popup stays, and the right one pays;
     * the stand-in records one payment of the user.
     */
    protected void wrongThenRightPassword(Activity confirm, Store.User u) {
        View cards = popup();
        Device.click(cards.findViewById(com.jf.woyo.R.id.tv_confirm));
        typePassword("111111");
        dialogSays("支付密码错误|您还可以输入4次");
        assertTrue(cards.isShown());
        Device.click(cards.findViewById(com.jf.woyo.R.id.tv_confirm));
        typePassword("123456");
        assertTrue(Device.follow(confirm) instanceof com.jf.woyo.ui.activity.consume.OrderSuccessActivity);
        synchronized (server.store) {
            assertEquals(1, server.store.paylogs.stream().filter(p -> p.aid.equals(u.aid)).count());
        }
    }

    /** Taps the row (the nearest tappable view) that holds the view. */
    protected static void tapRow(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        Device.click(v);
    }

    /** The text view of the given id on a popup's content. */
    protected static TextView popupText(int id) {
        return popup().findViewById(id);
    }
}
