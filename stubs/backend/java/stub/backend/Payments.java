package stub.backend;

/** Payments: store info, orders, consumption, instalment plans, the cashier, mall orders and WoYo Pay clients. */
public class Payments {
    Payments(Backend b) {
    }
}
