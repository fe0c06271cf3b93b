package com.jf.woyo.id;

import android.app.Activity;
import android.hardware.Camera;
import android.widget.EditText;

import com.evrozo.ocr.scanner.WOcrActivity;
import com.jf.woyo.AppTest;
import com.jf.woyo.R;
import com.jf.woyo.ui.activity.auth.BankCardAuthCodeActivity;
import com.jf.woyo.ui.activity.auth.BankCardAuthEntryActivity;

import org.robolectric.util.ReflectionHelpers;

import java.util.Random;

import stub.backend.Identity;
import stub.backend.Store;
import stub.backend.Wallet;
import stub.host.Device;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the identity and wallet tests: users at a given auth step, binding a card, screens followed, the OCR camera. */
public abstract class IdTest extends AppTest {
    private static final Random RANDOM = new Random();

    /** A valid 18-character ID number (a random birth date and sequence, its check character). */
    static String idNumber() {
        String n = String.format("110101%04d%02d%02d%03d", 1960 + RANDOM.nextInt(40), 1 + RANDOM.nextInt(12),
                1 + RANDOM.nextInt(28), RANDOM.nextInt(1000));
        for (char c : "0123456789X".toCharArray()) if (Identity.validIdNumber(n + c)) return n + c;
        throw new AssertionError();
    }

    /** A 19-digit card number of the bank with this prefix that passes the Luhn check. */
    static String cardNumber(String bin) {
        StringBuilder n = new StringBuilder(bin);
        while (n.length() < 18) n.append(RANDOM.nextInt(10));
        for (int d = 0; d < 10; d++) if (Wallet.luhn(n.toString() + d)) return n.toString() + d;
        throw new AssertionError();
    }

    /**
     * A signed-in user who has done the first steps of the basic auth, in its order: real name, member account,
     * phone bound, bank card bound, pay password "123456".
     */
    protected Store.User user(int steps) {
        Store.User u = signedIn();
        synchronized (server.store) {
            if (steps > 0) {
                u.name = "张三";
                u.idCard = idNumber();
                u.realName = "1";
            }
            if (steps > 1) u.userAccount = "1";
            if (steps > 2) u.phonestate = "1";
            if (steps > 3) server.wallet.bind(u, String.valueOf(server.store.id()), cardNumber("621700"), u.phone);
            if (steps > 4) u.payPwd = Store.hash("123456");
        }
        remember(u);
        return u;
    }

    /**
     * On the bank-card form (number filled in): next, the code sent to the bound phone typed on the code screen,
     * the success dialog; the code screen's result goes back and the form finishes.
     */
    protected void bindCard(BankCardAuthEntryActivity entry) {
        String phone = ((EditText) entry.findViewById(R.id.bank_card_phone_number_et)).getText().toString();
        tap(entry, R.id.next_step_bt);
        BankCardAuthCodeActivity code = next(entry, BankCardAuthCodeActivity.class);
        type(code, R.id.code_et, newCode(Wallet.BIND_CARD, phone, 0));
        tap(code, R.id.verify_code_bt);
        Device.waitFor("the bound dialog", () -> dialogHas("银行卡绑定成功"));
        Device.run(1600);
        Device.returnResult(entry, code);
        finished(entry);
    }

    /** The screen the given one started, now shown. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Activity a = Device.follow(from);
        assertTrue(a.getClass().getSimpleName(), expected.isInstance(a));
        return (T) a;
    }

    /** Waits until the screen has finished. */
    static void finished(Activity a) {
        Device.waitFor(a.getClass().getSimpleName() + " finished", a::isFinishing);
    }

    /** The scanner the screen started sees a card bearing a QR code with these lines; its result goes back. */
    static void scan(Activity from, String... lines) {
        WOcrActivity ocr = next(from, WOcrActivity.class);
        show(ocr, lines);
        Device.returnResult(from, ocr);
    }

    /**
     * The scanner's camera delivers frames (a few at most, as a camera goes on) showing a card with a QR code of these
     * lines, upright and then turned upside down by the user.
     */
    static void show(WOcrActivity ocr, String... lines) {
        Camera camera = ReflectionHelpers.getField(ocr, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        byte[] frame = nv21(String.join("\n", lines), size.width, size.height);
        for (int i = 0; i < 4 && !ocr.isFinishing(); i++) {
            shadowOf(camera).invokePreviewCallback(i % 2 == 0 ? frame.clone() : upsideDown(frame, size.width, size.height));
            Device.run(50);
        }
    }
}
