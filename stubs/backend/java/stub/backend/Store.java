package stub.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.BiConsumer;

/** The backend stand-in's data, in memory: users, SMS codes and messages; the modules keep the rest. */
public class Store {
    public static class User {
        public String aid, phone, pwd, payPwd, token, state = "1";
        public String name = "", idCard = "", realName = "0", userAccount = "0", phonestate = "0";
        public String bankCardNumber = "", photo = "";
        public int payErrors;
        /** The bound bank card: bankCardsid, cardnumber, bankcode, bankname, bindphone. */
        public Map<String, String> bankCard;
        /** Emergency contacts, and until when contact and carrier authorisation are valid (0: never given). */
        public List<Map<String, String>> contacts = new ArrayList<>();
        public long linkManAuthUntil, phoneAuthUntil;
        /** E-shops the user has authorised. */
        public final java.util.Set<String> eshops = new java.util.HashSet<>();
        /** Anything else a module keeps per user. */
        public final Map<String, Object> data = new HashMap<>();
    }

    /** A virtual card the user holds. state: 1 normal, 2 disabled (3 due for renewal is computed from expiry). */
    public static class Card {
        public String cardid, aid, cardTypeId, state = "1";
        public double amount, used;
        public long stime, expiredtime;

        public double left() {
            return amount - used;
        }
    }

    /** A consumption order. state: 0 pending, 1 closed, 4 paid, 5 refunded. */
    public static class Order {
        public String orderNumber, aid, shopAid, shopName, cardid, merOrderId = "", state = "0";
        public double amount;
        public long time;
        public int paylog;
    }

    /** A pay log (credit record). subject: 101 credit purchase, 102 instalment purchase, 005a bill to instalments,
     *  006a/006b/016 repayments. */
    public static class PayLog {
        public int sid;
        public String aid, subject, cardid, shopAid = "", shopName = "", orderNumber = "", pbillid = "";
        public double amount, fee;
        public int periods;
        public long wtime;
    }

    /** A bill. type: 1 statement, 2 instalment, 8 membership fee. state: 0 not billed yet, 1 billed, 3 paid
     *  (2 overdue is computed: billed and past its due date). */
    public static class Bill {
        public String pbillId, aid, cardid, type, state = "0", shopName = "", parent = "";
        public double money, interest;
        public int km = 1, kn = 1;
        public long t0, t1, t3, paidAt;
        public int paylog;
        /** The late fee, fixed when the bill is paid; repayment records {sid, subject, title, money, tips, date}. */
        public double fine;
        public final List<Map<String, Object>> repayments = new ArrayList<>();
    }

    public static class Code {
        public String code;
        public long until;
        public int tries, sent;
        public long verifiedUntil;
    }

    public static class Message {
        public int sid;
        public String aid, msgid, msg;
        public long ctime;
        public boolean read;
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, Code> codes = new HashMap<>();
    public final List<Message> messages = new ArrayList<>();
    public final List<Card> cards = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<PayLog> paylogs = new ArrayList<>();
    public final List<Bill> bills = new ArrayList<>();
    /** Other modules add the User fields they own (order count, limits ...). */
    public final List<BiConsumer<User, Map<String, Object>>> userFields = new ArrayList<>();
    private final Random random = new Random();
    private int nextId = 1000;
    /** Added to the clock, so tests can move time on (bills falling due). */
    public long clockOffset;

    public long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    public synchronized int id() {
        return ++nextId;
    }

    public User byPhone(String phone) {
        for (User u : users.values()) if (u.phone.equals(phone)) return u;
        return null;
    }

    /** The user whose current token this is; null for none or a stale token. */
    public User session(String aid, String token) {
        User u = aid == null ? null : users.get(aid);
        return u != null && token != null && token.equals(u.token) ? u : null;
    }

    public User newUser(String phone, String password) {
        User u = new User();
        u.aid = String.valueOf(10000000 + id());
        u.phone = phone;
        u.pwd = hash(password);
        users.put(u.aid, u);
        return u;
    }

    /** A new token on each login: its first part is the issue time, as the app checks its age. */
    public String login(User u) {
        u.token = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date(now())) + "-" + UUID.randomUUID();
        return u.token;
    }

    /** The User object the app saves: every field the app's User entity holds, under its JSON names. */
    public Map<String, Object> userJson(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Aid", u.aid);
        m.put("Regphonenumber", u.phone);
        m.put("accounttype", "2");
        m.put("state", u.state);
        m.put("tocken", u.token == null ? "" : u.token);
        m.put("RealNameAuthState", u.realName);
        m.put("name", u.name);
        m.put("idCard", u.idCard);
        m.put("HasPaypassword", u.payPwd == null ? "0" : "1");
        m.put("BankCardNumber", u.bankCardNumber);
        m.put("userAccount", u.userAccount);
        m.put("phonestate", u.phonestate);
        m.put("Photo", u.photo);
        m.put("orderCount", String.valueOf(cardsOf(u.aid).size()));
        m.put("LeAmount", "0.00");
        m.put("repaymentMoney", "0.00");
        m.put("CreditCardNumber", "0");
        m.put("BaseAuth", "1".equals(u.realName) ? "1" : "0");
        m.put("TelecomAuth", "0");
        m.put("ZiMaAuth", "0");
        m.put("AlipayAuth", "0");
        int unread = 0;
        for (Message msg : messages) if (msg.aid.equals(u.aid) && !msg.read) unread++;
        m.put("unreadCount", unread);
        for (BiConsumer<User, Map<String, Object>> f : userFields) f.accept(u, m);
        return m;
    }

    /** Sends an SMS code for a purpose and a key (a phone, a customer id): it is logged, as no SMS can go out. */
    public String sendCode(String purpose, String key) {
        Code c = codes.computeIfAbsent(purpose + ":" + key, k -> new Code());
        c.code = String.format("%06d", random.nextInt(1000000));
        c.until = now() + 5 * 60 * 1000;
        c.tries = 0;
        c.sent++;
        System.out.println("[backend] SMS code for " + purpose + " " + key + ": " + c.code);
        return c.code;
    }

    /** The last code sent for a purpose and key (tests read it, as a user reads the SMS). */
    public String lastCode(String purpose, String key) {
        Code c = codes.get(purpose + ":" + key);
        return c == null ? null : c.code;
    }

    /** Checks a code: "1" ok, "15" too many tries, else "0". A code that passed stays good for 10 minutes. */
    public String checkCode(String purpose, String key, String code) {
        Code c = codes.get(purpose + ":" + key);
        if (c == null || c.code == null) return "0";
        if (c.tries >= 5) return "15";
        if (now() > c.until || !c.code.equals(code)) {
            c.tries++;
            return c.tries >= 5 ? "15" : "0";
        }
        c.verifiedUntil = now() + 10 * 60 * 1000;
        return "1";
    }

    /** Whether a code for the purpose and key passed in the last 10 minutes, and the given code is it. */
    public boolean verified(String purpose, String key, String code) {
        Code c = codes.get(purpose + ":" + key);
        return c != null && now() < c.verifiedUntil && (code == null || code.equals(c.code));
    }

    public List<Card> cardsOf(String aid) {
        List<Card> out = new ArrayList<>();
        for (Card c : cards) if (c.aid.equals(aid)) out.add(c);
        return out;
    }

    public Card card(String cardid) {
        for (Card c : cards) if (c.cardid.equals(cardid)) return c;
        return null;
    }

    /** Issues a card of a type to a user: a 16-digit number, the limit, valid for the given days. */
    public Card issueCard(User u, String cardTypeId, double amount, int validDays) {
        Card c = new Card();
        c.cardid = String.format("6288%012d", id());
        c.aid = u.aid;
        c.cardTypeId = cardTypeId;
        c.amount = amount;
        c.stime = now();
        c.expiredtime = c.stime + validDays * DAY;
        cards.add(c);
        return c;
    }

    public static final long DAY = 24L * 60 * 60 * 1000;

    /**
     * Books a paid purchase: its pay log (101, or 102 in instalments) and its bills. One period gives one
     * statement bill, billed at once; n periods give n instalment bills a month apart, the first billed at once.
     * Each period is due 20 days after its bill date; the service fee (amount x rate) is spread over the periods.
     */
    public PayLog recordPurchase(User u, Card card, String shopAid, String shopName, String orderNumber,
                                 double amount, int periods, double rate) {
        card.used += amount;
        PayLog p = new PayLog();
        p.sid = id();
        p.aid = u.aid;
        p.subject = periods > 1 ? "102" : "101";
        p.cardid = card.cardid;
        p.shopAid = shopAid;
        p.shopName = shopName;
        p.orderNumber = orderNumber;
        p.amount = amount;
        p.fee = Math.round(amount * rate * 100) / 100.0;
        p.periods = Math.max(periods, 1);
        p.wtime = now();
        paylogs.add(0, p);
        for (int k = 1; k <= p.periods; k++) {
            Bill b = new Bill();
            b.pbillId = String.valueOf(id());
            b.aid = u.aid;
            b.cardid = card.cardid;
            b.type = p.periods > 1 ? "2" : "1";
            b.shopName = shopName;
            b.km = k;
            b.kn = p.periods;
            b.money = Math.round(amount / p.periods * 100) / 100.0;
            b.interest = Math.round(p.fee / p.periods * 100) / 100.0;
            b.t0 = p.wtime;
            b.t1 = p.wtime + (k - 1) * 30 * DAY;
            b.t3 = b.t1 + 20 * DAY;
            b.state = k == 1 ? "1" : "0";
            b.paylog = p.sid;
            bills.add(b);
            if (k == 1) p.pbillid = b.pbillId;
        }
        return p;
    }

    /** A bill's state now: a billed bill past its due date is overdue ("2"); a later one falls billed. */
    public String billState(Bill b) {
        if ("0".equals(b.state) && now() >= b.t1) b.state = "1";
        if ("1".equals(b.state) && now() > b.t3) return "2";
        return b.state;
    }

    /** Whole days a bill is past its due date now (0 when it is not overdue). */
    public int overdueDays(Bill b) {
        return "2".equals(billState(b)) ? (int) Math.max(1, (now() - b.t3) / DAY) : 0;
    }

    /** A bill's late fee: 0.05% of its principal per overdue day; once paid, the fee it was paid with. */
    public double fine(Bill b) {
        String state = billState(b);
        if ("3".equals(state) || "4".equals(state)) return b.fine;
        return Math.round(b.money * 0.0005 * overdueDays(b) * 100) / 100.0;
    }

    public void message(User u, String msgid, String text) {
        Message m = new Message();
        m.sid = id();
        m.aid = u.aid;
        m.msgid = msgid;
        m.msg = text;
        m.ctime = now();
        messages.add(0, m);
    }

    public static String hash(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static final com.google.gson.Gson SEED = new com.google.gson.GsonBuilder()
            .setObjectToNumberStrategy(com.google.gson.ToNumberPolicy.LONG_OR_DOUBLE).create();

    /** A seed list as maps (whole numbers as Long), ready to be changed and sent. */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> maps(JsonObject seed, String name) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (com.google.gson.JsonElement e : seed.getAsJsonArray(name)) out.add(SEED.fromJson(e, Map.class));
        return out;
    }

    /** Finds the map whose field has the value. */
    public static Map<String, Object> find(List<Map<String, Object>> list, String field, String value) {
        for (Map<String, Object> m : list) if (String.valueOf(m.get(field)).equals(value)) return m;
        return null;
    }

    /** Reads a seed file (stubs/backend/resources/stub/backend/NAME.json). */
    public static JsonObject seed(String name) {
        try (InputStream in = Store.class.getResourceAsStream(name + ".json")) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("seed " + name, e);
        }
    }

    public static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    /** A date as the app shows it: yyyy-MM-dd. */
    public static String day(long t) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(t));
    }

    /** A time as the app shows it: yyyy-MM-dd HH:mm:ss. */
    public static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(t));
    }
}
