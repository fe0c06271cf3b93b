package stub.backend;

/** Identity and authorisation: real-name, account opening, phone binding, pay passwords, contacts, carrier and risk checks. */
public class Identity {
    Identity(Backend b) {
    }
}
