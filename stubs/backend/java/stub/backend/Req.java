package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/** One call to the backend stand-in: the request JSON, the signed-in user and any uploaded files. */
public class Req {
    public final String apiId;
    public final JsonObject json;
    public final Map<String, byte[]> files = new HashMap<>();
    public Store.User user;

    public Req(JsonObject json) {
        this.json = json;
        this.apiId = str("apiId");
    }

    /** The field as a string; "" when absent or null. */
    public String str(String name) {
        JsonElement e = json.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    public boolean has(String name) {
        return !str(name).isEmpty();
    }

    /** The field, which must be present: else the call is refused with the code "1". */
    public String need(String name, String what) {
        String v = str(name).trim();
        if (v.isEmpty()) throw new Reply("1", what + "不能为空");
        return v;
    }

    public int num(String name, int def) {
        try {
            return Integer.parseInt(str(name).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public double money(String name) {
        try {
            return Double.parseDouble(str(name).replace("¥", "").trim());
        } catch (NumberFormatException e) {
            throw new Reply("1", "金额格式不正确");
        }
    }

    int page(String name) {
        JsonElement p = json.get("page_info");
        if (p == null || !p.isJsonObject() || !p.getAsJsonObject().has(name)) return 0;
        return p.getAsJsonObject().get(name).getAsInt();
    }

    /** The signed-in user; the call is refused when there is none. */
    public Store.User user() {
        if (user == null) throw new Reply("405005", "请先登录");
        return user;
    }
}
