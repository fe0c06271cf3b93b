package stub.backend;

/** Shops: home page, shop styles, nearby shops, e-shops and malls, search, store info and the store pages. */
public class Shops {
    Shops(Backend b) {
    }
}
