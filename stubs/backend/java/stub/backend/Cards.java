package stub.backend;

import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Cards: card types and tags, the card market, applications and their review, the user's cards, the card H5 pages. */
public class Cards {
    /** How long the issuer takes to review an application (the decision itself is made when it is sent). */
    public static final long REVIEW = 60 * 1000;

    /** An application for a new card (kind "new") or to renew ("0"), reactivate ("1") or upgrade ("2") a held card.
     *  state: 1 under review, 2 approved, 3 refused. */
    public static class Application {
        public int sid;
        public String aid, cardTypeId, cardid = "", kind, state = "1";
        public double amount;
        public boolean approve;
        public long time, reviewUntil;
    }

    /** Seeded card tags {sid, tagname} and card types (the app's Card fields, plus cities, validDays, plans). */
    public final List<Map<String, Object>> tags, types;
    public final List<Application> applications = new ArrayList<>();
    private final Backend b;
    private final Store s;

    Cards(Backend b) {
        this.b = b;
        this.s = b.store;
        JsonObject seed = Store.seed("cards");
        tags = Store.maps(seed, "tags");
        types = Store.maps(seed, "types");

        b.call("Api_CARD_TAGS_A2_Request", true, r -> tags);
        b.call("Api_CARD_MARKET_TYPE_A5_qryCardType_Request", true, r -> {
            String tag = r.str("tagCode"), city = "1".equals(r.str("cardFlag")) ? r.str("cityCode") : "";
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> t : types) {
                if (!tag.isEmpty() && !Arrays.asList(String.valueOf(t.get("cardTags")).split(",")).contains(tag)) continue;
                if (!inCity(t, city)) continue;
                out.add(cardJson(t, r.user));
            }
            return out;
        });
        b.call("Api_CARD_MARKET_TYPE_A2_Request", true, r -> cardJson(needType(r.need("card_type_id", "卡种")), r.user));
        b.call("Api_CARD_MARKET_TYPE_A5_cardsOrCardMTStatus_Request", false, r -> {
            Store.User u = r.user();
            if ("2".equals(r.str("type"))) {
                Store.Card c = ownCard(u, r.need("cardId", "卡号"));
                String state = state(c);
                if (!"345".contains(state) || !state.equals(r.str("cardState"))) throw new Reply("1", "该卡当前无需申请");
                if (pending(u, null, c.cardid) != null) throw new Reply("1", "该卡已有申请正在审核中");
            } else {
                checkNew(u, needType(r.need("cardTypeId", "卡种")));
            }
            return null;
        });
        b.call("Api_ACTIVECARDAPPLY_A5_EXISTS_Request", false, r -> exists(ownCard(r.user(), r.need("cardId", "卡号"))));
        b.call("Api_CUSER_CARD_APPLY_A5_ApplyCards_Request", false, r -> {
            Store.User u = r.user();
            Map<String, Object> t = needType(r.need("cardTypeId", "卡种"));
            checkNew(u, t);
            double predict = Double.parseDouble(String.valueOf(t.get("predict")));
            Application a = apply(u, (String) t.get("cardTypeId"), "", "new", limit(r, predict, predict));
            return sid(a);
        });
        b.call("Api_CUSER_CARD_APPLY_A2_Request", false, r -> {
            Application a = application(r.user(), r.need("sid", "申请编号"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("approvestate", a.state);
            m.put("cardId", "2".equals(a.state) ? a.cardid : "");
            m.put("amount", "2".equals(a.state) ? Store.money(a.amount) : "");
            return m;
        });
        b.call("Api_ACTIVECARDAPPLY_A5_APPLY_Request", false, r -> {
            Store.User u = r.user();
            Store.Card c = ownCard(u, r.need("cardId", "卡号"));
            String state = state(c);
            if (!"345".contains(state)) throw new Reply("1", "该卡当前无需申请");
            if (pending(u, null, c.cardid) != null) throw new Reply("1", "该卡已有申请正在审核中");
            double predict = Double.parseDouble(String.valueOf(type(c.cardTypeId).get("predict")));
            String kind = String.valueOf("345".indexOf(state));
            return sid(apply(u, c.cardTypeId, c.cardid, kind, limit(r, "2".equals(kind) ? predict : c.amount, predict)));
        });
        b.call("Api_ACTIVECARDAPPLY_A2_Request", false, r -> {
            Application a = application(r.user(), r.need("sid", "申请编号"));
            Map<String, Object> m = new LinkedHashMap<>();
            // this call's codes: 2 under review, 1 approved, 0 refused
            m.put("approvetype", "1".equals(a.state) ? "2" : "2".equals(a.state) ? "1" : "0");
            m.put("apptype", a.kind);
            m.put("amount", "2".equals(a.state) ? Store.money(a.amount) : "");
            return m;
        });
        b.call("Api_CARDS_A2_Request", false, r -> {
            Store.User u = r.user();
            settle(u);
            if (r.has("cardid")) return myCardJson(ownCard(u, r.str("cardid")));
            List<Object> out = new ArrayList<>();
            for (Store.Card c : s.cardsOf(u.aid)) out.add(myCardJson(c));
            return out;
        });
        b.call("Api_MERCHANT_SHOP_A5_qryCards_Matched_allshops_Request", true, r -> {
            String type = r.need("card_type_id", "卡种"), etype = r.str("etypeid");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> shop : b.shops.shops) {
                if (!((List<?>) shop.get("cardTypes")).contains(type)) continue;
                if (!etype.isEmpty() && !etype.equals(shop.get("etypeid"))) continue;
                out.add(b.shops.shopJson(shop, r));
            }
            Shops.byDistance(out);
            return out;
        });

        b.pages.pages.put("virtualCardDetail", (query, session) -> {
            Map<String, Object> t = type(query.getOrDefault("card_type_id", ""));
            if (t == null) return "<p>该卡种不存在</p>";
            return "<h3>" + t.get("typename") + "</h3><p>" + t.get("aidname") + "</p><p>" + t.get("profiles") + "</p><p>"
                    + t.get("condition") + "</p><p>" + t.get("range") + "</p><p><a href=\"showstore://" + t.get("cardTypeId") + "\">适用门店</a></p>"
                    + navigate(cardJson(t, session.user));
        });
        b.pages.pages.put("cardDetail", (query, session) -> {
            Store.Card c = s.card(query.getOrDefault("cardid", ""));
            if (c == null || session.user == null || !c.aid.equals(session.user.aid)) return "<p>该卡片不存在</p>";
            settle(session.user);
            Map<String, Object> t = type(c.cardTypeId);
            return "<h3>" + t.get("typename") + "</h3><p>" + c.cardid + "</p><p>额度 " + Store.money(c.amount)
                    + "，可用 " + Store.money(c.left()) + "</p><p><a href=\"showagree://" + c.cardid + "\">授信额度协议</a></p>"
                    + "<p><a href=\"showstore://" + c.cardTypeId + "\">适用门店</a></p>" + navigate(myCardJson(c));
        });
        // ptype 0: the credit-check authorisation, 1: the credit-limit agreement; of a card type, or of a held card
        // (cardid, or card_type_id naming the card the approval issued)
        b.pages.pages.put("protocol", (query, session) -> {
            Map<String, Object> t = type(query.getOrDefault("card_type_id", ""));
            Store.Card c = s.card(query.getOrDefault("cardid", t == null ? query.getOrDefault("card_type_id", "") : ""));
            if (c != null && (session.user == null || !c.aid.equals(session.user.aid))) c = null;
            if (c != null) t = type(c.cardTypeId);
            if (t == null) return "<p>该卡种不存在</p>";
            boolean credit = "0".equals(query.get("ptype"));
            return "<h3>" + (credit ? "征信授权协议" : "用户授信额度协议") + "</h3><p>" + t.get("typename") + "</p><p>"
                    + t.get(credit ? "pdoc" : "cdoc") + "</p>" + (c == null ? "" : "<p>" + c.cardid + "</p>");
        });
        b.pages.pages.put("param", (query, session) -> {
            Map<String, Object> t = type(query.getOrDefault("cid", ""));
            if (t == null) return "<p>该卡种不存在</p>";
            return "<h3>" + t.get("typename") + "</h3><p>最高额度 " + t.get("predict") + " 元</p><p>" + t.get("condition")
                    + "</p><p>" + t.get("range") + "</p>";
        });
        b.pages.pages.put("privilege", (query, session) -> {
            Map<String, Object> t = type(query.getOrDefault("cid", ""));
            if (t == null) return "<p>该卡种不存在</p>";
            return "<h3>" + t.get("typename") + "</h3><p>" + t.get("profiles") + "</p><p>" + t.get("slogan1") + "</p><p>"
                    + t.get("slogan2") + "</p>";
        });
    }

    public Map<String, Object> type(String cardTypeId) {
        return Store.find(types, "cardTypeId", cardTypeId);
    }

    private Map<String, Object> needType(String cardTypeId) {
        Map<String, Object> t = type(cardTypeId);
        if (t == null || "99".equals(t.get("maintype"))) throw new Reply("1", "该卡种不存在");
        return t;
    }

    /**
     * A card's state now: its stored state (1 normal, 2 disabled, 5 an upgrade the issuer offers); a normal card
     * past its expiry is due for renewal ("3") for the type's cp10Loseexplen months, then for reactivation ("4").
     */
    public String state(Store.Card c) {
        if (!"1".equals(c.state) || s.now() <= c.expiredtime) return c.state;
        Object contract = type(c.cardTypeId).get("card_type_contract");
        long months = contract == null ? 0 : ((Number) ((Map<?, ?>) contract).get("cp10Loseexplen")).longValue();
        return s.now() <= c.expiredtime + months * 30 * Store.DAY ? "3" : "4";
    }

    /** Whether the user may apply for a new card of this type. */
    private void checkNew(Store.User u, Map<String, Object> t) {
        settle(u);
        for (Store.Card c : s.cardsOf(u.aid)) {
            if (c.cardTypeId.equals(t.get("cardTypeId"))) throw new Reply("1", "您已拥有该卡");
        }
        if (pending(u, (String) t.get("cardTypeId"), "") != null) throw new Reply("1", "您的申请正在审核中");
    }

    /** The requested limit (the default when none is given), at most the type's predicted limit. */
    private static double limit(Req r, double def, double predict) {
        if (!r.has("amount")) return Math.min(def, predict);
        double v = r.money("amount");
        if (v <= 0) throw new Reply("1", "申请额度须大于0");
        return Math.min(v, predict);
    }

    /** Sends an application: the decision is made now from the user's state and given when the review ends. */
    private Application apply(Store.User u, String cardTypeId, String cardid, String kind, double amount) {
        Application a = new Application();
        a.sid = s.id();
        a.aid = u.aid;
        a.cardTypeId = cardTypeId;
        a.cardid = cardid;
        a.kind = kind;
        a.amount = amount;
        a.approve = qualifies(u);
        a.time = s.now();
        a.reviewUntil = a.time + REVIEW;
        applications.add(a);
        return a;
    }

    /** Real-name verified, an account, a bound phone, a bank card, a pay password, valid carrier and contact
     *  authorisation, and not blacklisted. */
    public boolean qualifies(Store.User u) {
        long now = s.now();
        return "1".equals(u.realName) && "1".equals(u.userAccount) && "1".equals(u.phonestate) && u.bankCard != null
                && u.payPwd != null && u.phoneAuthUntil > now && u.linkManAuthUntil > now
                && !b.identity.blacklisted(u);
    }

    /** Ends the user's reviews whose time is up: an approved one issues or renews the card. */
    public void settle(Store.User u) {
        for (Application a : applications) {
            if (!a.aid.equals(u.aid) || !"1".equals(a.state) || s.now() < a.reviewUntil) continue;
            a.state = a.approve ? "2" : "3";
            if (!a.approve) continue;
            Map<String, Object> t = type(a.cardTypeId);
            int days = ((Number) t.get("validDays")).intValue();
            if ("new".equals(a.kind)) {
                a.cardid = s.issueCard(u, a.cardTypeId, a.amount, days).cardid;
            } else {
                Store.Card c = s.card(a.cardid);
                c.amount = a.amount;
                c.state = "1";
                c.expiredtime = s.now() + days * Store.DAY;
            }
            s.message(u, "SYSMSG_02", "您申请的" + t.get("typename") + "已审核通过，额度" + Store.money(a.amount) + "元。");
        }
    }

    /** The user's application under review for a card type or a held card; null for none. */
    private Application pending(Store.User u, String cardTypeId, String cardid) {
        settle(u);
        for (Application a : applications) {
            if (a.aid.equals(u.aid) && "1".equals(a.state)
                    && (cardTypeId == null ? a.cardid.equals(cardid) : "new".equals(a.kind) && a.cardTypeId.equals(cardTypeId))) {
                return a;
            }
        }
        return null;
    }

    private Application application(Store.User u, String sid) {
        settle(u);
        for (Application a : applications) if (String.valueOf(a.sid).equals(sid) && a.aid.equals(u.aid)) return a;
        throw new Reply("1", "申请记录不存在");
    }

    private Store.Card ownCard(Store.User u, String cardid) {
        Store.Card c = s.card(cardid);
        if (c == null || !c.aid.equals(u.aid)) throw new Reply("1", "卡片不存在");
        return c;
    }

    /** A held card's last re-application: 0 none, 1 refused or no longer in force, 2 approved and in force,
     *  3 under review (data: its sid). */
    private Map<String, Object> exists(Store.Card c) {
        Store.User u = s.users.get(c.aid);
        Application last = pending(u, null, c.cardid);
        if (last == null) {
            for (Application a : applications) if (a.cardid.equals(c.cardid) && !"new".equals(a.kind)) last = a;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("retCode", last == null ? "0" : "1".equals(last.state) ? "3"
                : "2".equals(last.state) && "1".equals(state(c)) ? "2" : "1");
        m.put("data", last == null ? "" : String.valueOf(last.sid));
        return m;
    }

    private static Map<String, Object> sid(Application a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("sid", a.sid);
        return m;
    }

    /** A card type as the app's Card: hasCardType "1" held (cardId: the held card), "2" under review (sid: the
     *  application's), else "0". */
    public Map<String, Object> cardJson(Map<String, Object> t, Store.User u) {
        Map<String, Object> m = typeFields(t);
        if (m.get("url") != null && String.valueOf(m.get("url")).startsWith("/")) m.put("url", b.base() + m.get("url"));
        m.put("hasCardType", "0");
        if (u != null) {
            Application a = pending(u, (String) t.get("cardTypeId"), "");
            for (Store.Card c : s.cardsOf(u.aid)) {
                if (c.cardTypeId.equals(t.get("cardTypeId"))) {
                    m.put("hasCardType", "1");
                    m.put("cardId", c.cardid);
                }
            }
            if (a != null) {
                m.put("hasCardType", "2");
                m.put("sid", a.sid);
            }
        }
        return m;
    }

    /** A held card as the app's MyCard. */
    public Map<String, Object> myCardJson(Store.Card c) {
        Map<String, Object> t = type(c.cardTypeId);
        String state = state(c);
        Map<String, Object> type = typeFields(t);
        type.put("hasCardType", "1");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("amount", Store.money(c.amount));
        m.put("used", Store.money(c.used));
        m.put("cleft", Store.money(c.left()));
        // the time the card's state began: its expiry when it has lapsed, else its issue
        m.put("stime", String.valueOf("34".contains(state) ? c.expiredtime : c.stime));
        m.put("cardid", c.cardid);
        m.put("cardTypeId", c.cardTypeId);
        m.put("cardstate", state);
        m.put("endFlag", "1");
        m.put("endInfo", Store.day(c.expiredtime));
        m.put("applicationtime", String.valueOf(c.stime));
        m.put("expiredtime", c.expiredtime);
        m.put("existsInfo", exists(c));
        m.put("card_market_type", type);
        m.put("card_type_contract", t.get("card_type_contract"));
        return m;
    }

    /** A card type's fields the app reads: the seed's, less the stand-in's own (cities, plans, validDays). */
    private static Map<String, Object> typeFields(Map<String, Object> t) {
        Map<String, Object> m = new LinkedHashMap<>(t);
        m.remove("cities");
        m.remove("plans");
        m.remove("validDays");
        return m;
    }

    /** Whether a card type is offered in a city: types without cities are offered everywhere; codes match at the
     *  level of the less precise one (110000 Beijing covers 110100 and 110101). */
    public static boolean inCity(Map<String, Object> t, String city) {
        List<?> cities = (List<?>) t.get("cities");
        if (cities == null || cities.isEmpty() || Shops.city(city).isEmpty()) return true;
        for (Object o : cities) if (Shops.sameCity(city, String.valueOf(o))) return true;
        return false;
    }

    /** The page's script navigates to carddetail: and the JSON; its brace stays literal, the rest is encoded. */
    static String navigate(Map<String, Object> json) {
        String j = Backend.GSON.toJson(json);
        String url = "carddetail:{" + URLEncoder.encode(j.substring(1), StandardCharsets.UTF_8).replace("+", "%20");
        return "<script>window.location.href = '" + url + "';</script>";
    }
}
