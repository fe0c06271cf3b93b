package stub.backend;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/** Shops: home page, shop styles, nearby shops, e-shops and malls, search, store info and the store pages. */
public class Shops {
    /** Seeded shop styles (offline, online), shops (the app's Shop fields plus adcode, longitude, latitude,
     *  cardTypes accepted, products of e-shops), home banners, search hints by txttype, WoYo Pay clients. */
    public final List<Map<String, Object>> styles, estyles, shops, banners, clients;
    public final JsonObject hints;

    Shops(Backend b) {
        JsonObject seed = Store.seed("shops");
        styles = Store.maps(seed, "styles");
        estyles = Store.maps(seed, "estyles");
        shops = Store.maps(seed, "shops");
        banners = Store.maps(seed, "banners");
        clients = Store.maps(seed, "clients");
        hints = seed.getAsJsonObject("hints");
    }

    public Map<String, Object> shop(String aid) {
        return Store.find(shops, "aid", aid);
    }
}
