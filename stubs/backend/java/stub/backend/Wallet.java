package stub.backend;

/** Wallet: bank cards (bind with SMS code, list, unbind) and the supported banks. */
public class Wallet {
    Wallet(Backend b) {
    }
}
