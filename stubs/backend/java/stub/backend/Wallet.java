/*
 * Handles the wallet's bank-card calls in memory. Binding takes two calls: A1 checks the card and
 * the user's real-name data, keeps a pending card in the user's data and sends a code, and A5
 * binds that card once the same details and the code come back. A card is checked only by its Luhn
 * sum and the seeded BIN prefixes, and no bank or payment service is contacted.
 */
package stub.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Wallet: bank cards (bind with SMS code, list, unbind) and the supported banks. */
public class Wallet {
    /** SMS codes for binding a bank card, sent to the card's bound phone (the key of {@link Store#sendCode}). */
    public static final String BIND_CARD = "bindcard";
    /** Seeded banks {sid, bankcode, bankname, banklogo, bankbiglogo, bins}. */
    public final List<Map<String, Object>> banks;

    Wallet(Backend b) {
        Store s = b.store;
        banks = Store.maps(Store.seed("banks"), "banks");

        b.call("Api_WALLET_BANKCARDACCOUNT_allinpay_A1_Request", false, r -> {
            Store.User u = r.user();
            String card = r.str("cardnumber").replace(" ", ""), phone = r.str("bindphone").trim();
            Map<String, Object> bank = bankOf(card);
            String refusal = null;
            if (!"1".equals(u.realName)) refusal = "请先完成实名认证";
            else if (!u.name.equals(r.str("name")) || !u.idCard.equalsIgnoreCase(r.str("idnumber"))) refusal = "持卡人信息与实名信息不一致";
            else if (!phone.matches("1\\d{10}")) refusal = "预留手机号格式不正确";
            else if (!card.matches("\\d{16,19}") || !luhn(card)) refusal = "银行卡号不正确";
            else if (bank == null) refusal = "暂不支持该银行的银行卡";
            else if (u.bankCard != null) refusal = "您已绑定银行卡，请先解绑";
            else {
                for (Store.User o : s.users.values()) {
                    if (o != u && o.bankCard != null && card.equals(o.bankCard.get("cardnumber"))) refusal = "该银行卡已被其他账户绑定";
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            if (refusal != null) {
                m.put("retcode", "0");
                m.put("message", refusal);
                return m;
            }
            @SuppressWarnings("unchecked")
            Map<String, String> pending = (Map<String, String>) u.data.get("pendingCard");
            if (pending == null || !card.equals(pending.get("cardnumber")) || !phone.equals(pending.get("bindphone"))) {
                pending = new LinkedHashMap<>();
                pending.put("tranceNum", "T" + s.id());
                pending.put("transDate", new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date(s.now())));
                pending.put("bankCardsid", String.valueOf(s.id()));
                pending.put("cardnumber", card);
                pending.put("bindphone", phone);
                u.data.put("pendingCard", pending);
            }
            // Store.sendCode only prints the code to the console, so nothing reaches the bound
            // phone, and tests read the code with Store.lastCode.
            s.sendCode(BIND_CARD, phone);
            m.put("retcode", "1");
            m.put("message", "验证码已发送");
            m.put("tranceNum", pending.get("tranceNum"));
            m.put("transDate", pending.get("transDate"));
            m.put("bankCardsid", pending.get("bankCardsid"));
            return m;
        });
        b.call("Api_WALLET_BANKCARDACCOUNT_bindCard_A5_Request", false, r -> {
            Store.User u = r.user();
            @SuppressWarnings("unchecked")
            Map<String, String> pending = (Map<String, String>) u.data.get("pendingCard");
            String check = "0";
            if (pending == null) check = "-";
            else {
                for (String f : new String[]{"tranceNum", "transDate", "bankCardsid", "cardnumber", "bindphone"}) {
                    if (!pending.get(f).equals(r.str(f))) check = "-";
                }
            }
            if (!"-".equals(check)) check = s.checkCode(BIND_CARD, pending.get("bindphone"), r.str("verificationCode"));
            if ("1".equals(check)) {
                bind(u, pending.get("bankCardsid"), pending.get("cardnumber"), pending.get("bindphone"));
                u.data.remove("pendingCard");
            }
            Map<String, Object> m = Account.retcode("1".equals(check) ? "1" : "0");
            m.put("message", "1".equals(check) ? "绑定成功" : "-".equals(check) ? "交易信息已失效，请重新获取验证码"
                    : "15".equals(check) ? "验证码错误次数过多，请重新获取" : "验证码错误");
            return m;
        });
        b.call("Api_WALLET_BANKCARDACCOUNT_List_A2_Request", false, r -> {
            Store.User u = r.user();
            List<Object> out = new ArrayList<>();
            if (u.bankCard != null) {
                Map<String, Object> card = new LinkedHashMap<>();
                card.put("cardnumber", u.bankCard.get("cardnumber"));
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("bankname", u.bankCard.get("bankname"));
                m.put("banklogo", u.bankCard.get("banklogo"));
                m.put("message", 0);
                m.put("aid", u.aid);
                m.put("bankCard", card);
                m.put("bankbiglogo", u.bankCard.get("bankbiglogo"));
                out.add(m);
            }
            return out;
        });
        b.call("Api_WALLET_BANKCARDACCOUNT_unbindBankCard_A5_Request", false, r -> {
            Store.User u = r.user();
            if (u.bankCard == null || !u.bankCard.get("cardnumber").equals(r.str("cardNo"))) {
                throw new Reply("1", "未找到该银行卡");
            }
            u.bankCard = null;
            u.bankCardNumber = "0";
            return Account.retcode("1");
        });
        b.call("Api_FY_BANK_List_A5_Request", true, r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> bank : banks) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("sid", bank.get("sid"));
                m.put("bankcode", bank.get("bankcode"));
                m.put("bankname", bank.get("bankname"));
                out.add(m);
            }
            return out;
        });
    }

    /** Binds the bank card to the user: its number and phone with its bank's code, name and logos. */
    public void bind(Store.User u, String bankCardsid, String cardnumber, String bindphone) {
        Map<String, Object> bank = bankOf(cardnumber);
        Map<String, String> card = new LinkedHashMap<>();
        card.put("bankCardsid", bankCardsid);
        card.put("cardnumber", cardnumber);
        card.put("bindphone", bindphone);
        for (String f : new String[]{"bankcode", "bankname", "banklogo", "bankbiglogo"}) card.put(f, String.valueOf(bank.get(f)));
        u.bankCard = card;
        u.bankCardNumber = "1";
    }

    /** The bank whose card-number prefix (BIN) the number starts with; null for none. */
    public Map<String, Object> bankOf(String cardnumber) {
        for (Map<String, Object> bank : banks) {
            for (Object bin : (List<?>) bank.get("bins")) if (cardnumber.startsWith(String.valueOf(bin))) return bank;
        }
        return null;
    }

    /** The Luhn check every bank card number passes. */
    public static boolean luhn(String number) {
        int sum = 0;
        for (int i = number.length() - 1, k = 0; i >= 0; i--, k++) {
            int d = number.charAt(i) - '0';
            if (k % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }
}
