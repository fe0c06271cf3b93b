package stub.backend;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/** Cards: card types and tags, the card market, applications and their review, the user's cards, the card H5 pages. */
public class Cards {
    /** Seeded card tags {sid, tagname} and card types (the app's Card fields, plus cities, validDays, plans). */
    public final List<Map<String, Object>> tags, types;

    Cards(Backend b) {
        JsonObject seed = Store.seed("cards");
        tags = Store.maps(seed, "tags");
        types = Store.maps(seed, "types");
    }

    public Map<String, Object> type(String cardTypeId) {
        return Store.find(types, "cardTypeId", cardTypeId);
    }
}
