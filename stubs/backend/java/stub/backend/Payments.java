package stub.backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Payments: store info for a shop and a user (the e-shop GET and the scanned QR codes), instalment plans, the
 * fixed-code order form and its order, paying with a card (merchant orders, stage plans, the cashier) and the
 * check of WoYo Pay clients. QR codes: fixed {base}/qr/{shopAid}, dynamic {base}/pay/e/{shopAid}/{merOrderId}/{amount};
 * the app adds /{userAid} to each.
 */
public class Payments {
    private final Backend b;
    private final Store s;

    Payments(Backend b) {
        this.b = b;
        this.s = b.store;
        b.get("/eshopapp/", (path, query, session) -> storeInfo(path.split("/", -1), null, null));
        b.get("/qr/", (path, query, session) -> storeInfo(path.split("/", -1), null, null));
        b.get("/pay/e/", (path, query, session) -> {
            String[] p = path.split("/", -1);
            if (p.length < 4) return null;
            return storeInfo(new String[]{p[0], p[3]}, p[1], p[2]);
        });
        b.get("/preprod", (path, query, session) -> {
            try {
                Store.Card card = s.card(query.getOrDefault("cardid", ""));
                if (card == null || !card.aid.equals(query.get("useraid"))) throw new Reply("1", "卡片不存在");
                double amount = Double.parseDouble(query.getOrDefault("amount", "").trim());
                List<Object> details = new ArrayList<>();
                for (Map<String, Object> plan : plans(card.cardTypeId)) details.add(preview(plan, amount));
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("previewBillDetials", details);
                return b.envelopeAnswer(m, "0", "成功");
            } catch (NumberFormatException e) {
                return b.envelopeAnswer(null, "1", "金额格式不正确");
            } catch (Reply r) {
                return b.envelopeAnswer(null, r.code, r.getMessage());
            }
        });
        b.call("Api_CM_BIND_CARDTYPES_A5_fillOrder_Request", false, r -> {
            Map<String, Object> shop = shop(r.need("shopAid", "门店"));
            List<Object> types = new ArrayList<>();
            for (Object id : (List<?>) shop.get("cardTypes")) {
                Map<String, Object> type = b.cards.type(String.valueOf(id));
                if (type == null) continue;
                Store.Card held = null;
                for (Store.Card c : s.cardsOf(r.user().aid)) if (c.cardTypeId.equals(id) && usable(c)) held = c;
                // hasCardType "2" and the application's sid while an application for it is under review
                Map<String, Object> card = b.cards.cardJson(type, r.user());
                card.remove("card_type_contract");
                String had = held != null ? "1" : "2".equals(card.get("hasCardType")) ? "2" : "0";
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("cardId", held == null ? "" : held.cardid);
                m.put("card_type_id", id);
                m.put("typename", type.get("typename"));
                m.put("cleft", held == null ? "" : Store.money(held.left()));
                m.put("clog", type.get("clog"));
                m.put("condition", type.get("condition"));
                m.put("isHad", had);
                m.put("cardMarketType", card);
                m.put("cuserApplySid", "2".equals(had) ? String.valueOf(card.get("sid")) : "");
                m.put("cp12Minpay", Store.money(minPay(type)));
                types.add(m);
            }
            Map<String, Object> w = new LinkedHashMap<>();
            w.put("shopAid", shop.get("aid"));
            w.put("cardTypes", types);
            return w;
        });
        b.call("Api_CARDCONSUMEORDER_A5_init_Request", false, r -> {
            Store.User u = r.user();
            Map<String, Object> shop = shop(r.need("merchant_shop_aid", "门店"));
            Store.Card card = s.card(r.need("cardid", "卡片"));
            if (card == null || !card.aid.equals(u.aid) || !usable(card)) throw new Reply("1", "卡片不可用");
            if (!accepts(shop, card)) throw new Reply("1009", "该门店不支持此卡");
            double amount = r.money("amount");
            if (amount <= 0 || amount < minPay(b.cards.type(card.cardTypeId))) throw new Reply("1", "消费金额低于最低消费");
            if (amount > card.left() + 0.001) throw new Reply("9990", "可用额度不足");
            Store.Order o = order(u, shop, card, amount);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("orderNumber", o.orderNumber);
            m.put("retcode", "0");
            return m;
        });
        b.call("Api_CARDCONSUMEORDER_A5_Consume_Request", false, this::consume);
        b.call("Api_APP_A5_Verify_Client_Request", false, r -> {
            String aid = r.need("eShopAid", "商户");
            for (Map<String, Object> c : b.shops.clients) {
                if (!aid.equals(c.get("eShopAid")) || !r.str("packageName").equals(c.get("packageName"))) continue;
                String sha1 = String.valueOf(c.get("sha1"));
                if (sha1.equalsIgnoreCase(r.str("sha1"))) return null;
            }
            throw new Reply("1010", "商户校验失败");
        });
    }

    /** Store info for [shopAid, userAid]; a dynamic code also names the merchant order and its amount. */
    private Backend.Answer storeInfo(String[] p, String merOrderId, String amount) {
        if (p.length < 2) return null;
        Map<String, Object> shop = b.shops.shop(p[0]);
        if (shop == null) return b.envelopeAnswer(null, "99999999", "该门店暂不可使用，请稍后重试！");
        if (merOrderId != null && paid(merOrderId, p[0])) return b.envelopeAnswer(null, "2", "交易被占用");
        List<Object> matched = new ArrayList<>();
        for (Store.Card c : s.cardsOf(p[1])) if (accepts(shop, c) && usable(c)) matched.add(matchedCard(c));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("aid", shop.get("aid"));
        info.put("shopname", shop.get("shopname"));
        info.put("shopphotos", shop.get("shopphotos"));
        info.put("elog", shop.get("elog"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("shopinfo", info);
        m.put("hasCardCanPay", matched.isEmpty() ? "0" : "1");
        m.put("shop_user_matched_card", matched);
        m.put("mer_orderid", merOrderId);
        m.put("amount", amount);
        return b.envelopeAnswer(m, "0", "成功");
    }

    private Map<String, Object> matchedCard(Store.Card c) {
        Map<String, Object> type = b.cards.type(c.cardTypeId);
        Map<String, Object> market = new LinkedHashMap<>();
        for (String k : new String[]{"sid", "aid", "aidname", "clog", "typename", "condition", "range", "profiles", "maintype"}) {
            market.put(k, type.get(k));
        }
        market.put("cardId", c.cardid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("card_market_type", market);
        m.put("cardid", c.cardid);
        m.put("cardTypeId", c.cardTypeId);
        m.put("cardstate", c.state);
        m.put("stime", c.stime);
        m.put("expiredtime", c.expiredtime);
        m.put("amount", Store.money(c.amount));
        m.put("used", Store.money(c.used));
        m.put("cleft", Store.money(c.left()));
        m.put("accid", c.aid);
        m.put("card_type_contract", type.get("card_type_contract"));
        return m;
    }

    /** #58: pays with a card, for a merchant order, a stage plan or a cashier order. */
    private Object consume(Req r) {
        Store.User u = r.user();
        Map<String, Object> shop = shop(r.need("merchant_shop_aid", "门店"));
        Store.Card card = s.card(r.str("cardid"));
        if (card == null || !card.aid.equals(u.aid) || !usable(card)) return Bills.stage("1001", "卡片不可用");
        if (!accepts(shop, card)) return Bills.stage("1009", "该门店不支持此卡");
        Map<String, Object> refused = Bills.payPassword(u, r.str("paypwd"));
        if (refused != null) return refused;
        Map<String, Object> type = b.cards.type(card.cardTypeId);
        Store.Order order = null;
        if (r.has("orderId")) {
            for (Store.Order o : s.orders) if (o.orderNumber.equals(r.str("orderId")) && o.aid.equals(u.aid)) order = o;
            if (order == null) return Bills.stage("1004", "订单不存在");
            if (!"0".equals(order.state) && !"2".equals(order.state)) return Bills.stage("2", "交易被占用");
        }
        double amount = order != null ? order.amount : r.money("amount");
        if (amount <= 0 || amount < minPay(type)) return Bills.stage("1003", "消费金额低于最低消费");
        if (amount > card.left() + 0.001) return Bills.stage("9990", "可用额度不足");
        String merOrderId = r.str("merOrderId");
        if (!merOrderId.isEmpty() && paid(merOrderId, shop.get("aid"))) return Bills.stage("2", "交易被占用");
        // no plan chosen (a merchant order paid at once): the 1-period plan
        Map<String, Object> plan = null;
        for (Map<String, Object> p : plans(card.cardTypeId)) {
            if (r.has("pid") ? r.str("pid").equals(String.valueOf(p.get("periodId")))
                    : ((Number) p.get("periodsNo")).intValue() == 1) plan = p;
        }
        if (plan == null) return Bills.stage("1006", "分期方案不存在");
        if (order == null) {
            order = order(u, shop, card, amount);
            order.merOrderId = merOrderId;
        }
        Store.PayLog p = s.recordPurchase(u, card, order.shopAid, order.shopName, order.orderNumber, amount,
                ((Number) plan.get("periodsNo")).intValue(), ((Number) plan.get("rate")).doubleValue());
        order.state = "4";
        order.paylog = p.sid;
        Map<String, Object> m = Bills.stage("0", "支付成功");
        m.put("sid", String.valueOf(p.sid));
        m.put("subject", p.subject);
        return m;
    }

    /** A new order (pending) of the user at the shop, to pay with the card. */
    private Store.Order order(Store.User u, Map<String, Object> shop, Store.Card card, double amount) {
        Store.Order o = new Store.Order();
        o.orderNumber = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(s.now())) + s.id();
        o.aid = u.aid;
        o.shopAid = String.valueOf(shop.get("aid"));
        o.shopName = String.valueOf(shop.get("shopname"));
        o.cardid = card.cardid;
        o.amount = amount;
        o.time = s.now();
        s.orders.add(0, o);
        return o;
    }

    /** Whether the merchant's order has been paid at the shop already. */
    private boolean paid(String merOrderId, Object shopAid) {
        for (Store.Order o : s.orders) {
            if (merOrderId.equals(o.merOrderId) && o.shopAid.equals(shopAid) && "4".equals(o.state)) return true;
        }
        return false;
    }

    /** The card type's instalment plans {periodId, periodsNo, rate}; there is always a 1-period plan (0% if not seeded). */
    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> plans(String cardTypeId) {
        List<Map<String, Object>> out = new ArrayList<>();
        Map<String, Object> type = b.cards.type(cardTypeId);
        Object seeded = type == null ? null : type.get("plans");
        if (seeded != null) for (Object p : (List<?>) seeded) out.add((Map<String, Object>) p);
        boolean one = false;
        for (Map<String, Object> p : out) one |= ((Number) p.get("periodsNo")).intValue() == 1;
        if (!one) {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("periodId", 0L);
            p.put("periodsNo", 1L);
            p.put("rate", 0L);
            out.add(0, p);
        }
        return out;
    }

    /** A plan previewed for an amount (a purchase's or a bill's to split): service fee = amount x rate, spread
     *  over the periods. */
    static Map<String, Object> preview(Map<String, Object> plan, double amount) {
        int n = ((Number) plan.get("periodsNo")).intValue();
        double rate = ((Number) plan.get("rate")).doubleValue();
        double serTotal = Math.round(amount * rate * 100) / 100.0;
        double total = amount + serTotal;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("fee", Store.money(serTotal / n));
        m.put("periodId", ((Number) plan.get("periodId")).intValue());
        m.put("periodsNo", n);
        m.put("amount", Store.money(amount));
        m.put("total", Store.money(total));
        m.put("serTotal", Store.money(serTotal));
        m.put("avg", Store.money(total / n));
        m.put("reimbursed", Store.money(total / n));
        m.put("servicerate", new BigDecimal(rate * 100).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros()
                .toPlainString());
        m.put("serAmountOneday", Store.money(serTotal / (n * 30)));
        return m;
    }

    private Map<String, Object> shop(String aid) {
        Map<String, Object> shop = b.shops.shop(aid);
        if (shop == null) throw new Reply("99999999", "该门店暂不可使用，请稍后重试！");
        return shop;
    }

    private static boolean accepts(Map<String, Object> shop, Store.Card c) {
        Object types = shop.get("cardTypes");
        return types instanceof List && ((List<?>) types).contains(c.cardTypeId);
    }

    /** A card that can pay: normal, and not past its expiry. */
    private boolean usable(Store.Card c) {
        return "1".equals(c.state) && s.now() < c.expiredtime;
    }

    private static double minPay(Map<String, Object> type) {
        Object contract = type == null ? null : type.get("card_type_contract");
        Object min = contract instanceof Map ? ((Map<?, ?>) contract).get("cp12Minpay") : null;
        return min instanceof Number ? ((Number) min).doubleValue() : 0;
    }
}
