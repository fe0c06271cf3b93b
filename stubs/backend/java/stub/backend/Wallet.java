package stub.backend;

import java.util.List;
import java.util.Map;

/** Wallet: bank cards (bind with SMS code, list, unbind) and the supported banks. */
public class Wallet {
    /** Seeded banks {sid, bankcode, bankname, banklogo, bankbiglogo, bins}. */
    public final List<Map<String, Object>> banks;

    Wallet(Backend b) {
        banks = Store.maps(Store.seed("banks"), "banks");
    }

    /** The bank whose card-number prefix (BIN) the number starts with; null for none. */
    public Map<String, Object> bankOf(String cardnumber) {
        for (Map<String, Object> bank : banks) {
            for (Object bin : (List<?>) bank.get("bins")) if (cardnumber.startsWith(String.valueOf(bin))) return bank;
        }
        return null;
    }
}
