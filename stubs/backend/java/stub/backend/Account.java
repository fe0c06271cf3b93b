/*
 * Registers handlers on the given Backend for the account API calls and a GET route for APK
 * downloads; all of them read and write the shared Store. The published versions and the service
 * phone come from the "account" seed. Registration, password reset, phone change and setting the
 * pay password each require the phone to have been verified earlier under the PHONE purpose, so a
 * code must be sent through qryVerCode first. Refusals are thrown as a Reply carrying a code and a
 * message. The message inbox returns all of the user's messages for the envelope to cut into
 * pages, but marks only those on the requested page as read.
 */
package stub.backend;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Accounts: phone check, SMS codes, login, register, passwords, phone change, profile, messages, app versions. */
public class Account {
    /** SMS codes sent to a phone through qryVerCode; the purpose key of {@link Store#sendCode}. */
    public static final String PHONE = "phone";
    /** Published app versions (AppChannel); empty means no update. */
    public final List<Map<String, Object>> versions = new ArrayList<>();
    /** The published APK files by the path of their download URL (downurl "/download/NAME"). */
    public final Map<String, byte[]> apks = new java.util.HashMap<>();
    public String servicePhone;

    Account(Backend b) {
        Store s = b.store;
        for (JsonElement v : Store.seed("account").getAsJsonArray("versions")) {
            versions.add(Backend.GSON.fromJson(v, Map.class));
        }
        servicePhone = Store.seed("account").get("servicePhone").getAsString();

        b.get("/download/", (path, query, session) -> {
            byte[] apk = apks.get(path);
            return apk == null ? null : new Backend.Answer("application/vnd.android.package-archive", apk);
        });
        b.call("Api_ACCOUNT_A5_check_RegPhoneNumber_Request", true, r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("isexists", s.byPhone(r.need("regphonenumber", "手机号")) != null ? 1 : 0);
            return m;
        });
        b.call("Api_ACCOUNT_A5_qryVerCode_appuser_Request", true, r -> {
            String phone = r.need("regphonenumber", "手机号");
            if (!phone.matches("1\\d{10}")) throw new Reply("1", "手机号格式不正确");
            s.sendCode(PHONE, phone);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("retcode", "1");
            m.put("regphonenumber", phone);
            m.put("accounttype", "2");
            return m;
        });
        b.call("Api_ACCOUNT_A5_checkVerCode_appuser_Request", true, r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("retcode", Integer.parseInt(s.checkCode(PHONE, r.str("regphonenumber"), r.str("vercode"))));
            return m;
        });
        b.call("Api_ACCOUNT_A5_login_appuser_Request", true, r -> {
            Store.User u = s.byPhone(r.need("regphonenumber", "手机号"));
            if (u == null || !u.pwd.equals(Store.hash(r.need("password", "密码")))) {
                throw new Reply("1", "手机号或密码错误");
            }
            if ("2".equals(u.state)) throw new Reply("405001", "账户已被禁用");
            s.login(u);
            return s.userJson(u);
        });
        b.call("Api_CUSER_A5_reg_appuser_Request", true, r -> {
            String phone = r.need("regphonenumber", "手机号");
            if (s.byPhone(phone) != null) throw new Reply("1", "该手机号已注册");
            if (!s.verified(PHONE, phone, null)) throw new Reply("1", "请先验证手机号");
            Store.User u = s.newUser(phone, r.need("password", "密码"));
            s.login(u);
            s.message(u, "SYSMSG_01", "欢迎注册我有，完成认证即可申请虚拟卡。");
            return s.userJson(u);
        });
        b.call("Api_ACCOUNT_A5_resetPassword_Request", true, r -> {
            String phone = r.need("regphonenumber", "手机号");
            Store.User u = s.byPhone(phone);
            if (u == null) throw new Reply("1", "该手机号未注册");
            if (!s.verified(PHONE, phone, r.str("vercode"))) throw new Reply("1", "验证码错误或已过期");
            u.pwd = Store.hash(r.need("password", "密码"));
            return retcode("1");
        });
        b.call("Api_ACCOUNT_A5_changeRegPhoneNumber_Request", false, r -> {
            String phone = r.need("newregphonenumber", "新手机号");
            if (!s.verified(PHONE, r.user().phone, null)) throw new Reply("1", "请先验证原手机号");
            if (s.byPhone(phone) != null) throw new Reply("1", "该手机号已被使用");
            // the new phone's code, sent by qryVerCode, is checked here: "0" makes the app show "wrong code"
            if (!"1".equals(s.checkCode(PHONE, phone, r.str("vercode")))) return retcode("0");
            r.user().phone = phone;
            return retcode("1");
        });
        b.call("Api_ACCOUNT_A5_appuserInfo_Request", false, r -> s.userJson(r.user()));
        b.call("Api_MSGINBOX_A2_Request", false, r -> {
            List<Object> out = new ArrayList<>();
            int cur = r.page("cur_page"), size = r.page("page_size"), n = 0;
            for (Store.Message m : s.messages) {
                if (!m.aid.equals(r.user().aid)) continue;
                // only the messages on the page asked for are read (the envelope cuts the page)
                boolean onPage = cur <= 0 || size <= 0 || (n >= (cur - 1) * size && n < cur * size);
                n++;
                Map<String, Object> tmp = new LinkedHashMap<>();
                tmp.put("msgid", m.msgid);
                tmp.put("comm", title(m.msgid));
                Map<String, Object> o = new LinkedHashMap<>();
                o.put("sid", m.sid);
                o.put("aid", m.aid);
                o.put("msgid", m.msgid);
                o.put("msg", m.msg);
                o.put("dealWithDate", Store.time(m.ctime));
                o.put("ctime", m.ctime);
                o.put("state", m.read ? "1" : "0");
                o.put("msgtmp", tmp);
                out.add(o);
                if (onPage) m.read = true;
            }
            return out;
        });
        b.call("Api_CUSER_A2_Request", false, r -> {
            // the bound bank card and the ID number, which the app compares with what the user types
            Store.User u = r.user();
            if (u.bankCard == null) throw new Reply("1", "未绑定银行卡");
            Map<String, Object> bank = Store.find(b.wallet.banks, "bankcode", u.bankCard.get("bankcode"));
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("banklogo", bank == null ? "" : bank.get("banklogo"));
            card.put("bankname", u.bankCard.get("bankname"));
            card.put("cardnumber", u.bankCard.get("cardnumber"));
            card.put("idnumber", u.idCard);
            Map<String, Object> account = new LinkedHashMap<>();
            account.put("wallet_bankcardaccount", card);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("account", account);
            return m;
        });
        b.call("Api_ACCOUNT_A5_setPayPassword_Request", false, r -> {
            // a change of pay password follows a code sent to the user's phone and checked
            Store.User u = r.user();
            if (!s.verified(PHONE, u.phone, null)) throw new Reply("1", "请先验证手机号");
            u.payPwd = Store.hash(r.need("paypassword", "支付密码"));
            u.payErrors = 0;
            Map<String, Object> m = retcode("1");
            m.put("userInfo", s.userJson(u));
            return m;
        });
        b.call("Api_PLAT_MARKET_A2_Request", true, r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("p2", servicePhone);
            return m;
        });
        b.call("Api_MAKET_APP_A2_Request", true, r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> v : versions) {
                if (r.str("type").equals(v.get("type")) && r.str("state").equals(v.get("state"))) out.add(v);
            }
            return out;
        });
    }

    static Map<String, Object> retcode(String code) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("retcode", code);
        return m;
    }

    private static String title(String msgid) {
        switch (msgid) {
            case "SYSMSG_01": return "注册成功";
            case "SYSMSG_06": return "账单已出";
            case "SYSMSG_07": return "还款成功";
            case "SYSMSG_08": return "还款提醒";
            default: return "系统消息";
        }
    }
}
