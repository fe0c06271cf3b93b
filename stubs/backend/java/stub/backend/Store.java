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
        public final Map<String, Object> data = new HashMap<>();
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

    /** The User object the app saves: every field the app's User entity holds. */
    public Map<String, Object> userJson(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("aid", u.aid);
        m.put("regphonenumber", u.phone);
        m.put("accounttype", "2");
        m.put("state", u.state);
        m.put("tocken", u.token == null ? "" : u.token);
        m.put("realNameAuthState", u.realName);
        m.put("name", u.name);
        m.put("idCard", u.idCard);
        m.put("hasPaypassword", u.payPwd == null ? "0" : "1");
        m.put("bankCardNumber", u.bankCardNumber);
        m.put("userAccount", u.userAccount);
        m.put("phonestate", u.phonestate);
        m.put("photo", u.photo);
        m.put("orderCount", "0");
        m.put("leAmount", "0.00");
        m.put("repaymentMoney", "0.00");
        m.put("creditCardNumber", "0");
        m.put("baseAuth", "1".equals(u.realName) ? "1" : "0");
        m.put("telecomAuth", "0");
        m.put("ziMaAuth", "0");
        m.put("alipayAuth", "0");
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
}
