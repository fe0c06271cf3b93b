/*
 * Handles the identity steps a user goes through before the card checks: real-name verification,
 * opening the member account, binding the phone by SMS code, setting the pay password, emergency
 * contacts, the carrier login and the blacklist lookup. Each handler registered in the constructor
 * takes the signed-in user from the request and writes flags and expiry times onto that
 * Store.User, and Cards.qualifies later reads those same fields. The carrier login runs in order:
 * PhoneLoginMode opens a session under a new customer_id, then SendSms, PhoneLogin and, for some
 * silent logins, AgainPhoneLogin look that session up, and a successful authorisation removes it.
 */
package stub.backend;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

/** Identity and authorisation: real-name, account opening, phone binding, pay passwords, contacts, carrier and risk checks. */
public class Identity {
    /** SMS-code purposes (keys of {@link Store#sendCode}): binding the phone to the account, the carrier login. */
    public static final String BIND_PHONE = "bindphone", CARRIER = "carrier";
    /** How long contact and carrier authorisations stay valid. */
    public static final long AUTH_DAYS = 90;
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * The carrier login's mode by carrier: China Unicom asks for a picture code ("1"), China Telecom logs in
     * silently ("2"), the others ask for an SMS code ("3").
     */
    private static final String[] TELECOM = {"133", "149", "153", "173", "177", "180", "181", "189", "191", "199"};
    private static final String[] UNICOM = {"130", "131", "132", "145", "155", "156", "166", "175", "176", "185", "186"};

    /** ID numbers refused by the risk check (seed identity.json). */
    public final List<String> blacklist = new ArrayList<>();
    /** Carrier login sessions by customer_id: aid, phone, mode, captcha. */
    public final Map<String, Map<String, String>> carrier = new HashMap<>();
    private final Random random = new Random();

    Identity(Backend b) {
        Store s = b.store;
        for (com.google.gson.JsonElement e : Store.seed("identity").getAsJsonArray("blacklist")) blacklist.add(e.getAsString());

        b.call("Api_CUSER_A5_realNameAuth_xmheshu_Request", false, r -> {
            Store.User u = r.user();
            String name = r.str("idcard_name").trim(), number = r.str("idcard_number").trim().toUpperCase(Locale.US);
            String refusal = null;
            if ("1".equals(u.realName)) refusal = "您已完成实名认证";
            else if (name.isEmpty()) refusal = "姓名不能为空";
            else if (!validIdNumber(number)) refusal = "身份证号码不正确";
            else if (r.str("issuingAuthority").trim().isEmpty() || r.str("realnameauthtime").trim().isEmpty()) refusal = "请上传身份证国徽面";
            else if (expired(r.str("realnameauthtime"), s.now())) refusal = "身份证已过有效期";
            else if (!hasFile(r, "idcardfrontscan") || !hasFile(r, "idnegativescan") || !hasFile(r, "photo")) refusal = "请上传身份证照片";
            else {
                for (Store.User o : s.users.values()) if (o != u && number.equals(o.idCard)) refusal = "该身份证已被其他账户认证";
            }
            Map<String, Object> m = new LinkedHashMap<>();
            if (refusal == null) {
                u.name = name;
                u.idCard = number;
                u.realName = "1";
                u.data.put("nation", r.str("nation"));
                u.data.put("issuingAuthority", r.str("issuingAuthority"));
                u.data.put("idPeriod", r.str("realnameauthtime"));
                b.pages.images.put("idcard/" + u.aid + "/front.png", r.files.get("idcardfrontscan"));
                b.pages.images.put("idcard/" + u.aid + "/back.png", r.files.get("idnegativescan"));
                b.pages.images.put("idcard/" + u.aid + "/photo.png", r.files.get("photo"));
                u.photo = "idcard/" + u.aid + "/photo.png";
            }
            m.put("retcode", refusal == null ? "1" : "0");
            m.put("message", refusal == null ? "认证成功" : refusal);
            m.put("userInfo", s.userJson(u));
            return m;
        });
        b.call("Api_CUSER_A5_CreateMember_Request", false, r -> {
            Store.User u = r.user();
            if (!"1".equals(u.realName)) throw new Reply("1", "请先完成实名认证");
            u.userAccount = "1";
            return Account.retcode("1");
        });
        b.call("Api_CUSER_A5_sendVerificationCode_Request", false, r -> {
            r.user();
            String phone = r.need("phone", "手机号");
            if (!phone.matches("1\\d{10}")) throw new Reply("1", "手机号格式不正确");
            s.sendCode(BIND_PHONE, phone);
            return Account.retcode("1");
        });
        b.call("Api_CUSER_A5_BindingMobilePhone_Request", false, r -> {
            Store.User u = r.user();
            String phone = r.need("phone", "手机号");
            String check = "1".equals(u.userAccount) ? s.checkCode(BIND_PHONE, phone, r.str("verificationCode")) : "-";
            if ("1".equals(check)) u.phonestate = "1";
            Map<String, Object> m = Account.retcode("1".equals(check) ? "1" : "0");
            m.put("message", "1".equals(check) ? "绑定成功" : "-".equals(check) ? "请先开通会员账户"
                    : "15".equals(check) ? "验证码错误次数过多，请重新获取" : "验证码错误");
            return m;
        });
        b.call("Api_ACCOUNT_A3_Request", false, r -> {
            Store.User u = r.user();
            String pwd = r.need("paypassword", "支付密码");
            if (!pwd.matches("\\d{6}")) throw new Reply("1", "支付密码须为6位数字");
            Map<String, Object> m = Account.retcode(u.payPwd == null ? "1" : "0");
            if (u.payPwd == null) {
                u.payPwd = Store.hash(pwd);
                u.payErrors = 0;
            }
            m.put("userInfo", s.userJson(u));
            return m;
        });
        b.call("Api_CUSER_A5_BlackListAuth_Request", false, r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("blackFlag", blacklisted(r.user()) ? "1" : "0");
            return m;
        });
        b.call("Api_CUSER_A5_PhoneOrLinkManAuth_Request", false, r -> {
            Store.User u = r.user();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("phoneAuth", authState(u.phoneAuthUntil, s.now()));
            m.put("linkManAuth", authState(u.linkManAuthUntil, s.now()));
            m.put("phoneExpireDate", date(u.phoneAuthUntil));
            m.put("linkManExpireDate", date(u.linkManAuthUntil));
            return m;
        });
        b.call("Api_CUSER_A5_AddContact_Request", false, r -> {
            Store.User u = r.user();
            List<Map<String, String>> contacts = new ArrayList<>();
            for (int i = 1; i <= 3; i++) {
                String name = r.str("emcontact" + i).trim(), phone = r.str("emcontact" + i + "phone").trim();
                String type = r.str("emcontact" + i + "type").trim();
                if (name.isEmpty() && phone.isEmpty() && type.isEmpty()) continue;
                if (name.isEmpty() || phone.isEmpty() || type.isEmpty()) throw new Reply("1", "请完整填写紧急联系人" + i);
                if (!phone.matches("1\\d{10}")) throw new Reply("1", "紧急联系人" + i + "手机号格式不正确");
                if (phone.equals(u.phone)) throw new Reply("1", "紧急联系人不能是本人");
                Map<String, String> c = new LinkedHashMap<>();
                c.put("name", name);
                c.put("phone", phone);
                c.put("relation", type);
                contacts.add(c);
            }
            if (contacts.isEmpty()) throw new Reply("1", "请至少填写一位紧急联系人");
            u.contacts = contacts;
            if ("1".equals(r.str("emcontactauth"))) u.linkManAuthUntil = s.now() + AUTH_DAYS * Store.DAY;
            return Account.retcode("1");
        });
        b.call("Api_CUSER_A5_PhoneLoginMode_Request", false, r -> {
            Store.User u = r.user();
            String phone = r.need("regPhoneNumber", "手机号");
            if (!phone.equals(u.phone)) throw new Reply("1", "只能授权本人注册手机号");
            Map<String, String> session = new HashMap<>();
            String cid = "C" + s.id();
            session.put("aid", u.aid);
            session.put("phone", phone);
            session.put("mode", isTelecom(phone) ? "2" : in(UNICOM, phone) ? "1" : "3");
            Map<String, Object> m = new LinkedHashMap<>();
            if ("1".equals(session.get("mode"))) {
                String captcha = captcha();
                session.put("captcha", captcha);
                b.pages.images.put("captcha/" + cid + ".png", picture(captcha));
                m.put("imgVerifyCode", b.base() + "/serverimages/captcha/" + cid + ".png");
            }
            carrier.put(cid, session);
            m.put("verifyMode", session.get("mode"));
            m.put("customer_id", cid);
            return m;
        });
        b.call("Api_CUSER_A5_SendSms_Request", false, r -> {
            Map<String, String> session = session(r, "phone");
            if (!"3".equals(session.get("mode")) && !"sms".equals(session.get("next"))) throw new Reply("1", "该号码无需短信验证码");
            s.sendCode(CARRIER, r.str("customer_id"));
            return Account.retcode("1");
        });
        b.call("Api_CUSER_A5_PhoneLogin_Request", false, r -> {
            Map<String, String> session = session(r, "regPhoneNumber");
            if ("2".equals(session.get("mode"))) return silentLogin(s, r, session);
            boolean ok;
            if (!servicePassword(r)) ok = false;
            else if ("1".equals(session.get("mode"))) ok = session.get("captcha").equalsIgnoreCase(r.str("captcha").trim());
            else ok = r.has("sms") && "1".equals(s.checkCode(CARRIER, r.str("customer_id"), r.str("sms")));
            if (ok) authorise(s, r);
            Map<String, Object> m = Account.retcode(ok ? "1" : "0");
            m.put("sms", "1".equals(session.get("mode")) ? "0" : "1");
            return m;
        });
        // the second step of a silent login: the SMS code, or the holder's name and ID number
        b.call("Api_CUSER_A5_AgainPhoneLogin_Request", false, r -> {
            Map<String, String> session = session(r, "regPhoneNumber");
            Store.User u = r.user();
            String next = session.get("next");
            boolean ok = servicePassword(r) && ("sms".equals(next)
                    ? "1".equals(s.checkCode(CARRIER, r.str("customer_id"), r.str("sms")))
                    : "idcard".equals(next) && "1".equals(u.realName) && u.name.equals(r.str("name"))
                    && u.idCard.equalsIgnoreCase(r.str("id_card")));
            if (ok) authorise(s, r);
            Map<String, Object> m = Account.retcode(ok ? "1" : "0");
            m.put("message", ok ? "认证成功" : "认证失败");
            return m;
        });
    }

    /**
     * The silent login of a China Telecom number. With the right service password its answer follows the
     * number's last digit: 0-1 "1" (authorised), 2-3 "160064" and 4-5 "4194304" with sms "0" (an SMS code is
     * needed, the app asks for it), 6-7 "4194304" with sms "1" (the code is sent now), 8-9 "0064" (the holder's
     * name and ID number are needed). The second step is AgainPhoneLogin.
     */
    private Map<String, Object> silentLogin(Store s, Req r, Map<String, String> session) {
        String code = "0", sms = "0";
        char last = session.get("phone").charAt(session.get("phone").length() - 1);
        if (servicePassword(r)) {
            if (last <= '1') {
                authorise(s, r);
                code = "1";
            } else if (last <= '7') {
                code = last <= '3' ? "160064" : "4194304";
                session.put("next", "sms");
                if (last >= '6') {
                    sms = "1";
                    s.sendCode(CARRIER, r.str("customer_id"));
                }
            } else {
                code = "0064";
                session.put("next", "idcard");
            }
        }
        Map<String, Object> m = Account.retcode(code);
        m.put("sms", sms);
        return m;
    }

    /** Carrier service passwords are 6 digits. */
    private static boolean servicePassword(Req r) {
        return r.str("password").matches("\\d{6}");
    }

    /** The carrier authorisation is given to the signed-in user; its login session ends. */
    private void authorise(Store s, Req r) {
        r.user().phoneAuthUntil = s.now() + AUTH_DAYS * Store.DAY;
        carrier.remove(r.str("customer_id"));
    }

    /** The carrier session of the request's customer_id, for the signed-in user and the phone in the given field. */
    private Map<String, String> session(Req r, String phoneField) {
        Map<String, String> session = carrier.get(r.str("customer_id"));
        if (session == null || !session.get("aid").equals(r.user().aid) || !session.get("phone").equals(r.str(phoneField))) {
            throw new Reply("1", "授权已失效，请重新开始认证");
        }
        return session;
    }

    public boolean blacklisted(Store.User u) {
        return !u.idCard.isEmpty() && blacklist.contains(u.idCard);
    }

    /** An 18-character ID number: 17 digits, a valid birth date, and its check character. */
    public static boolean validIdNumber(String n) {
        if (!n.matches("\\d{17}[\\dX]")) return false;
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd", Locale.US);
        f.setLenient(false);
        try {
            f.parse(n.substring(6, 14));
        } catch (Exception e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (n.charAt(i) - '0') * WEIGHTS[i];
        return n.charAt(17) == "10X98765432".charAt(sum % 11);
    }

    /** Whether a validity period "2015.06.01-2035.06.01" has ended ("长期", long-term, never does). */
    static boolean expired(String period, long now) {
        String end = period.substring(period.lastIndexOf('-') + 1).replaceAll("\\D", "");
        if (end.length() != 8) return false;
        return end.compareTo(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(now))) < 0;
    }

    private static boolean hasFile(Req r, String name) {
        byte[] f = r.files.get(name);
        return f != null && f.length > 0;
    }

    /** 0 never given, 1 valid, 2 expired. */
    private static String authState(long until, long now) {
        return until == 0 ? "0" : now < until ? "1" : "2";
    }

    private static String date(long t) {
        return t == 0 ? "" : Store.day(t);
    }

    public static boolean isTelecom(String phone) {
        return in(TELECOM, phone);
    }

    private static boolean in(String[] segments, String phone) {
        for (String p : segments) if (phone.startsWith(p)) return true;
        return false;
    }

    private String captcha() {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder c = new StringBuilder();
        for (int i = 0; i < 4; i++) c.append(chars.charAt(random.nextInt(chars.length())));
        return c.toString();
    }

    /** The picture code as a PNG (a one-colour placeholder where no font can be drawn). */
    private static byte[] picture(String text) {
        try {
            BufferedImage img = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, 120, 40);
            g.setColor(Color.DARK_GRAY);
            g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 28));
            g.drawString(text, 14, 30);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (Throwable e) {
            return Pages.placeholder(text);
        }
    }
}
