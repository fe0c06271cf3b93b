/*
 * Builds the shop-related parts of the Backend on construction: it loads styles, shops, banners,
 * clients and hints from the shops seed, then registers the API handlers, one page per banner, the
 * store, e-shop and case pages, and the /mall/ route, all reading those lists or the card types.
 * Handlers filter shops by etypeid ("0" offline, anything else online), by city-code prefix, by
 * shop style and, when isall is 0, by the card types the signed-in user holds. Each shop is turned
 * into the app's JSON by shopJson, whose distance field byDistance sorts on. The assistant lists
 * merge the user's open bills and pay logs from the Store, newest first.
 */
package stub.backend;

import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Shops: home page, shop styles, nearby shops, e-shops and malls, search, store info and the store pages. */
public class Shops {
    /** Seeded shop styles (offline, online), shops (the app's Shop fields plus adcode, longitude, latitude,
     *  cardTypes accepted, products of e-shops), home banners, search hints by txttype, WoYo Pay clients. */
    public final List<Map<String, Object>> styles, estyles, shops, banners, clients;
    public final JsonObject hints;
    private final Backend b;

    Shops(Backend b) {
        this.b = b;
        JsonObject seed = Store.seed("shops");
        styles = Store.maps(seed, "styles");
        estyles = Store.maps(seed, "estyles");
        shops = Store.maps(seed, "shops");
        banners = Store.maps(seed, "banners");
        clients = Store.maps(seed, "clients");
        hints = seed.getAsJsonObject("hints");

        b.call("Api_SYS_SHOPSTYLE_A2_Request", true, r -> styles);
        b.call("Api_SYS_E_SHOPSTYLE_A2_Request", true, r -> estyles);
        b.call("Api_SYS_SEARCH_HINT_A2_Request", true, r -> {
            String type = r.need("txttype", "提示类型");
            if (!hints.has(type)) return null;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("sid", Integer.parseInt(type));
            m.put("txttype", type);
            m.put("txt", hints.get(type).getAsString());
            return m;
        });
        b.call("Api_APP_HomePage_A5_Request", true, this::homePage);
        b.call("Api_MERCHANT_SHOP_Nearby_A5_Request", true, r -> {
            Set<String> held = held(r, r.num("isall", 1));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> s : shops) {
                if (!r.str("etypeid").equals(s.get("etypeid")) || !styleMatches(s, r.str("shopstyle")) || !accepts(s, held)
                        || !sameCity(r.str("gpscirycode").replace("%", ""), str(s, "adcode"))) continue;
                out.add(shopJson(s, r));
            }
            byDistance(out);
            return out;
        });
        b.call("Api_MERCHANT_SHOP_A5_APP_ESHOP_LIST_Request", true, r -> {
            Set<String> held = held(r, r.num("isall", 1));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> s : shops) {
                if (!online(s) || !styleMatches(s, r.str("shopstyle")) || !accepts(s, held)) continue;
                out.add(shopJson(s, r));
            }
            return out;
        });
        b.call("Api_App_Search_A5_Request", true, r -> {
            String key = r.str("keyWorlds").trim(), type = r.need("type", "搜索类型");
            List<Map<String, Object>> out = new ArrayList<>();
            if ("2".equals(type)) {
                for (Map<String, Object> t : b.cards.types) {
                    if (Cards.inCity(t, r.str("cityCode")) && contains(key, t, "typename", "aidname", "scene", "slogan1", "slogan2")) {
                        out.add(b.cards.cardJson(t, r.user));
                    }
                }
                return out;
            }
            for (Map<String, Object> s : shops) {
                boolean kind = "1".equals(type) ? "0".equals(s.get("etypeid")) && sameCity(r.str("cityCode"), str(s, "adcode")) : online(s);
                if (kind && contains(key, s, "shopname", "shopcomm", "areas", "address")) out.add(shopJson(s, r));
            }
            if ("1".equals(type)) byDistance(out);
            return out;
        });
        b.call("Api_CM_BIND_CARDTYPES_A5_qryShopBindCardsAndNotBindCards_Request", true, r -> {
            Map<String, Object> shop = shop(r.need("shopaid", "商户"));
            if (shop == null) throw new Reply("1", "商户不存在");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Object id : (List<?>) shop.get("cardTypes")) {
                Map<String, Object> t = b.cards.type(String.valueOf(id));
                Store.Card mine = null;
                if (r.user != null) for (Store.Card c : b.store.cardsOf(r.user.aid)) if (c.cardTypeId.equals(id)) mine = c;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("sid", ((Number) t.get("sid")).intValue());
                m.put("cardTypeId", t.get("cardTypeId"));
                m.put("ishad", mine != null ? "1" : "0");
                m.put("user_had_card_count", mine != null ? "1" : "0");
                m.put("card_market_type", b.cards.cardJson(t, r.user));
                m.put("card_type_contract", t.get("card_type_contract"));
                if (mine != null) {
                    Map<String, Object> card = new LinkedHashMap<>();
                    card.put("cardid", mine.cardid);
                    card.put("cleft", Store.money(mine.left()));
                    m.put("cards", card);
                }
                out.add(m);
            }
            return out;
        });
        b.call("Api_App_A5_AuthorizedAvailable_Request", false, r -> {
            String id = eshop(r.need("eshopId", "商城")).get("aid").toString();
            if (!r.user().eshops.contains(id)) throw new Reply("1", "请先授权该商城使用您的账户信息");
            return new Backend.Done(mallUrl(id));
        });
        b.call("Api_App_A5_Authorized_Request", false, r -> {
            String id = eshop(r.need("eshopId", "商城")).get("aid").toString();
            r.user().eshops.add(id);
            return new Backend.Done(mallUrl(id));
        });
        b.call("Api_HomePage_PersonHelper_A5_Request", false, r -> {
            List<Map<String, Object>> all = assistant(r.user());
            return all.subList(0, Math.min(2, all.size()));
        });
        b.call("Api_HomePage_PersonHelperList_A5_Request", false, r -> assistant(r.user()));

        for (Map<String, Object> x : banners) {
            String page = str(x, "burl").replaceAll(".*/|\\.html$", "");
            b.pages.pages.put(page, (query, session) -> "<h1>" + x.get("bname") + "</h1><p>"
                    + b.cards.type(str(x, "cardTypeId")).get("typename") + "</p><button onclick=\"Android.openCardDetail('"
                    + x.get("cardTypeId") + "')\">立即申请</button><a href=\"problem.html\">活动规则</a>");
        }
        b.pages.pages.put("store", (query, session) -> storePage(shop(query.get("shopaid"))));
        b.pages.pages.put("electricalDetail", (query, session) -> {
            Map<String, Object> s = shop(query.get("shopaid"));
            if (s == null || !online(s)) return "<p>商城不存在</p>";
            StringBuilder h = new StringBuilder("<h1>" + s.get("shopname") + "</h1><p>" + s.get("shopcomm") + "</p><ul>");
            for (Object o : (List<?>) s.get("products")) {
                Map<?, ?> p = (Map<?, ?>) o;
                h.append("<li>").append(p.get("name")).append(" ¥").append(p.get("price")).append("</li>");
            }
            return h + "</ul>";
        });
        b.pages.pages.put("caseDetail", (query, session) -> {
            Map<String, Object> s = Store.find(shops, "sid", query.getOrDefault("sid", ""));
            if (s == null) return "<p>案例不存在</p>";
            Map<?, ?> a = (Map<?, ?>) s.get("activity");
            return "<h1>" + a.get("title") + "</h1><p>" + s.get("shopname") + "</p><p>" + a.get("subtitle") + "</p>";
        });
        b.get("/mall/", (path, query, session) -> {
            Map<String, Object> s = shop(path);
            if (s == null || !online(s)) return null;
            StringBuilder h = new StringBuilder("<h1>" + s.get("shopname") + "</h1><ul>");
            for (Object o : (List<?>) s.get("products")) {
                Map<?, ?> p = (Map<?, ?>) o;
                String link = "js://webview?appid=" + s.get("aid") + "&orderid=WY" + b.store.id() + "&money=" + p.get("price");
                h.append("<li><a href=\"").append(link).append("\">").append(p.get("name")).append(" ¥")
                        .append(p.get("price")).append("</a></li>");
            }
            return Backend.Answer.html(Pages.html(String.valueOf(s.get("shopname")), h + "</ul>"));
        });
    }

    public Map<String, Object> shop(String aid) {
        return Store.find(shops, "aid", aid);
    }

    /** The mall page of an e-shop, handed out once the user has authorised it. */
    public String mallUrl(String eshopAid) {
        return b.base() + "/mall/" + eshopAid;
    }

    private Map<String, Object> eshop(String aid) {
        Map<String, Object> s = shop(aid);
        if (s == null || !online(s)) throw new Reply("2", "商城不存在");
        return s;
    }

    private static boolean online(Map<String, Object> s) {
        return !"0".equals(s.get("etypeid"));
    }

    private static String str(Map<String, Object> m, String k) {
        Object v = m.get(k);
        return v == null ? "" : String.valueOf(v);
    }

    /** A city as a code prefix: its first four digits, less trailing zero pairs (110000 → 11, 440106 → 4401). */
    static String city(String code) {
        String c = code == null ? "" : code.trim();
        if (c.length() > 4) c = c.substring(0, 4);
        while (c.endsWith("00")) c = c.substring(0, c.length() - 2);
        return c;
    }

    /** Whether two codes name the same city (or one holds the other); an empty code matches all. */
    static boolean sameCity(String a, String b) {
        String x = city(a), y = city(b);
        return x.isEmpty() || y.startsWith(x) || x.startsWith(y) && !y.isEmpty();
    }

    private static boolean styleMatches(Map<String, Object> s, String style) {
        return style.isEmpty() || "0".equals(style) || style.equals(s.get("shopstyle"));
    }

    private static boolean contains(String key, Map<String, Object> m, String... fields) {
        for (String f : fields) if (str(m, f).contains(key)) return true;
        return false;
    }

    /** isall 0: the card types the signed-in user holds (none when signed out); else null, meaning all. */
    private Set<String> held(Req r, int isall) {
        if (isall != 0) return null;
        Set<String> types = new HashSet<>();
        if (r.user != null) for (Store.Card c : b.store.cardsOf(r.user.aid)) if ("1".equals(c.state)) types.add(c.cardTypeId);
        return types;
    }

    private static boolean accepts(Map<String, Object> s, Set<String> held) {
        if (held == null) return true;
        for (Object t : (List<?>) s.get("cardTypes")) if (held.contains(String.valueOf(t))) return true;
        return false;
    }

    /** A shop as the app's Shop: the seed's fields less the stand-in's own, with the distance (m) from the
     *  request's position when it sent one. */
    Map<String, Object> shopJson(Map<String, Object> s, Req r) {
        Map<String, Object> m = new LinkedHashMap<>(s);
        m.remove("cardTypes");
        m.remove("products");
        m.put("appstate", "1");
        m.put("shopstate", "1");
        m.put("gpscirycode", s.get("adcode"));
        if ("2".equals(s.get("etypeid"))) m.put("address", b.base() + s.get("address"));
        Map<String, Object> merchant = new LinkedHashMap<>();
        merchant.put("accountname", s.get("shopname"));
        m.put("merchant", merchant);
        double lat = parse(r == null ? "" : r.str("latitude")), lon = parse(r == null ? "" : r.str("longitude"));
        double sLat = ((Number) s.get("latitude")).doubleValue(), sLon = ((Number) s.get("longitude")).doubleValue();
        m.put("distance", lat == 0 || lon == 0 || sLat == 0 ? 0f : (float) Math.round(metres(lat, lon, sLat, sLon)));
        return m;
    }

    private static double parse(String v) {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static void byDistance(List<Map<String, Object>> list) {
        list.sort((x, y) -> Float.compare((Float) x.get("distance"), (Float) y.get("distance")));
    }

    /** Haversine distance in metres. */
    private static double metres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The home page: banners, and the city's shops, card types and e-shops (three each), in display order. */
    private Object homePage(Req r) {
        String cityCode = r.str("cityCode");
        List<Map<String, Object>> banner = new ArrayList<>(), stores = new ArrayList<>(), estores = new ArrayList<>(),
                cards = new ArrayList<>();
        for (Map<String, Object> x : banners) {
            Map<String, Object> m = new LinkedHashMap<>(x);
            m.remove("cardTypeId");
            m.put("burl", b.base() + x.get("burl"));
            m.put("status", "1");
            banner.add(m);
        }
        for (Map<String, Object> s : shops) {
            List<Map<String, Object>> to = online(s) ? estores : sameCity(cityCode, str(s, "adcode")) ? stores : null;
            if (to == null || to.size() == 3) continue;
            Map<String, Object> m = shopJson(s, null);
            m.put("sortid", to.size() + 1);
            to.add(m);
        }
        for (Map<String, Object> t : b.cards.types) {
            if (cards.size() == 3 || !Cards.inCity(t, cityCode)) continue;
            Map<String, Object> m = b.cards.cardJson(t, r.user);
            m.put("sortid", cards.size() + 1);
            cards.add(m);
        }
        Map<String, Object> home = new LinkedHashMap<>();
        home.put("bannersList", banner);
        home.put("merchant_shops", stores);
        home.put("market_types", cards);
        home.put("merchant_shopsE", estores);
        return home;
    }

    /**
     * The assistant's lines for a user, newest first: each unpaid bill (payLogType "4", its state, the overdue
     * days in tips) and each pay log (purchase "1", instalments "2", repayment "3").
     */
    private List<Map<String, Object>> assistant(Store.User u) {
        List<Map.Entry<Long, Map<String, Object>>> lines = new ArrayList<>();
        for (Store.Bill bill : b.store.bills) {
            String state = b.store.billState(bill);
            if (!bill.aid.equals(u.aid) || !("1".equals(state) || "2".equals(state))) continue;
            boolean overdue = "2".equals(state);
            long days = (b.store.now() - bill.t3) / Store.DAY;
            lines.add(new AbstractMap.SimpleEntry<>(bill.t1, line(overdue ? "您有一笔账单已逾期" : "您有一笔账单待还款", Store.day(bill.t1),
                    bill.money + bill.interest, bill.shopName,
                    overdue ? "已逾期" + days + "天" : "最后还款日 " + Store.day(bill.t3), "4", state)));
        }
        for (Store.PayLog p : b.store.paylogs) {
            if (!p.aid.equals(u.aid)) continue;
            String type;
            switch (p.subject) {
                case "101": type = "1"; break;
                case "102": case "005a": type = "2"; break;
                case "006a": case "006b": case "016": type = "3"; break;
                default: type = "0";
            }
            String title = "1".equals(type) ? "消费成功" : "2".equals(type) ? "分期成功" : "3".equals(type) ? "还款成功" : "账户变动";
            String content = "1".equals(type) ? "信用消费" : "2".equals(type) ? p.periods + "期分期" : "3".equals(type) ? "账单还款" : "";
            lines.add(new AbstractMap.SimpleEntry<>(p.wtime, line(title, Store.day(p.wtime), p.amount, content, p.shopName, type, "")));
        }
        lines.sort((x, y) -> Long.compare(y.getKey(), x.getKey()));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<Long, Map<String, Object>> l : lines) out.add(l.getValue());
        return out;
    }

    private static Map<String, Object> line(String title, String date, double money, String content, String tips,
                                            String type, String pbstate) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("title", title);
        m.put("dateInfo", date);
        m.put("money", Store.money(money));
        m.put("contentInfo", content);
        m.put("tips", tips);
        m.put("payLogType", type);
        m.put("pbstate", pbstate);
        return m;
    }

    /** The store page: the shop, its case, the cards it takes, and the links for its phone and checkout. */
    private String storePage(Map<String, Object> s) {
        if (s == null) return "<p>门店不存在</p>";
        Map<?, ?> a = (Map<?, ?>) s.get("activity");
        StringBuilder h = new StringBuilder("<h1>" + s.get("shopname") + "</h1><p>" + s.get("address") + "</p><p>"
                + s.get("shopcomm") + "</p>");
        h.append("<a href=\"casedetail://case?sid=").append(s.get("sid")).append("&title=").append(enc(a.get("title")))
                .append("\">").append(a.get("title")).append("</a>");
        h.append("<a href=\"tel://").append(s.get("tel")).append("\">").append(s.get("tel")).append("</a><ul>");
        for (Object t : (List<?>) s.get("cardTypes")) h.append("<li>").append(b.cards.type(String.valueOf(t)).get("typename")).append("</li>");
        return h.append("</ul><a href=\"checkstand://").append(enc(s.get("shopname"))).append("\">买单</a>").toString();
    }

    private static String enc(Object v) {
        return URLEncoder.encode(String.valueOf(v), StandardCharsets.UTF_8).replace("+", "%20");
    }
}
