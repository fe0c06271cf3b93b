package com.jf.woyo.id;

import android.app.Activity;

import com.jf.woyo.R;
import com.jf.woyo.ui.activity.auth.AuthCenterActivity;
import com.jf.woyo.ui.activity.auth.OperatorCodeAuthActivity;
import com.jf.woyo.ui.activity.auth.OperatorPicAuthActivity;
import com.jf.woyo.ui.activity.auth.PhoneAuthActivity;

import org.junit.Test;

import java.util.Map;

import stub.backend.Identity;
import stub.backend.Store;
import stub.host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** D9 carrier authorisation: SMS-code mode (China Mobile numbers), picture-code mode (China Unicom) and the silent
 *  login (China Telecom) with each answer it can give. */
public class CarrierTest extends IdTest {

    private static final String CUSTOMER = "com.jf.pinecone.ui.activity.auth.OperatorCodeAuthActivity.customer_id";

    /** The carrier-password screen as the advanced auth opens it, the password typed and the login started. */
    private PhoneAuthActivity startWith(String password) {
        PhoneAuthActivity auth = Device.launch(PhoneAuthActivity.class);
        type(auth, R.id.et_password, password);
        tap(auth, R.id.tv_start_auth);
        return auth;
    }

    /** Waits for the success dialog of a carrier step and its result; hands it back. */
    private static void succeeded(Activity step, Activity auth) {
        Device.waitFor("认证成功", () -> dialogHas("认证成功"));
        Device.run(1600);
        Device.returnResult(auth, step);
        assertTrue(auth.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
    }

    @Test
    public void smsCodeModeFromTheAuthorisationCentre() {
        Store.User u = user(1);
        AuthCenterActivity centre = Device.launch(AuthCenterActivity.class);
        shows(centre, "点击授权手机运营商信息");
        Device.click(centre.findViewById(R.id.rl_phone_auth_item));
        PhoneAuthActivity auth = next(centre, PhoneAuthActivity.class);
        type(auth, R.id.et_password, "135246");
        tap(auth, R.id.tv_start_auth);
        OperatorCodeAuthActivity code = next(auth, OperatorCodeAuthActivity.class);
        type(code, R.id.code_et, newCode(Identity.CARRIER, code.getIntent().getStringExtra(CUSTOMER), 0));
        tap(code, R.id.verify_code_bt);
        succeeded(code, auth);
        synchronized (server.store) {
            assertTrue(u.phoneAuthUntil > server.store.now());
        }
    }

    @Test
    public void pictureCodeModeForAUnicomNumber() {
        Store.User u = signedIn("186" + newPhone().substring(3));
        PhoneAuthActivity auth = startWith("135246");
        OperatorPicAuthActivity pic = next(auth, OperatorPicAuthActivity.class);
        String captcha = null;
        synchronized (server.store) {
            for (Map<String, String> s : server.identity.carrier.values()) if (s.get("aid").equals(u.aid)) captcha = s.get("captcha");
        }
        type(pic, R.id.code_et, captcha.toLowerCase());
        tap(pic, R.id.verify_code_bt);
        succeeded(pic, auth);
        synchronized (server.store) {
            assertTrue(u.phoneAuthUntil > server.store.now());
        }
    }

    /**
     * A China Telecom number logs in silently; by the number's last digit the stand-in answers 1 (done), 160064 or
     * 4194304 (an SMS code, asked for by the code screen or already sent) or 0064 (the holder's name and ID number).
     */
    @Test
    public void theSilentLoginAndEachOfItsAnswers() {
        for (char last : "02468".toCharArray()) {
            Store.User u = signedIn("189" + newPhone().substring(3, 10) + last);
            synchronized (server.store) {
                u.name = "张三";
                u.idCard = idNumber();
                u.realName = "1";
            }
            remember(u);
            PhoneAuthActivity auth = startWith("135246");
            if (last == '0') {
                finished(auth);
                assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
            } else if (last == '8') {
                Device.waitFor("认证成功", () -> dialogHas("认证成功"));
                Device.run(1600);
                finished(auth);
                assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
            } else {
                OperatorCodeAuthActivity code = next(auth, OperatorCodeAuthActivity.class);
                String customer = code.getIntent().getStringExtra(CUSTOMER);
                assertEquals(last == '6', !code.findViewById(R.id.reget_code_tv).isShown() && !code.findViewById(R.id.count_down_tv).isShown());
                type(code, R.id.code_et, newCode(Identity.CARRIER, customer, 0));
                tap(code, R.id.verify_code_bt);
                succeeded(code, auth);
                assertEquals(1, sent(Identity.CARRIER, customer));
            }
            synchronized (server.store) {
                assertTrue(u.phoneAuthUntil > server.store.now());
            }
        }
    }

    /** A wrong code, or a wrong service password with the right code, is refused and the step stays open. */
    @Test
    public void aWrongCodeOrServicePasswordIsRefused() {
        Store.User u = user(1);
        for (boolean wrongCode : new boolean[]{true, false}) {
            PhoneAuthActivity auth = startWith(wrongCode ? "135246" : "13524");
            OperatorCodeAuthActivity code = next(auth, OperatorCodeAuthActivity.class);
            String right = newCode(Identity.CARRIER, code.getIntent().getStringExtra(CUSTOMER), 0);
            type(code, R.id.code_et, !wrongCode ? right : right.equals("000000") ? "111111" : "000000");
            org.robolectric.shadows.ShadowToast.reset();
            tap(code, R.id.verify_code_bt);
            waitToast("验证码错误");
            assertFalse(code.isFinishing());
        }
        synchronized (server.store) {
            assertEquals(0, u.phoneAuthUntil);
        }
    }
}
