package stub.backend;

/** Payments: orders, consumption, instalment plans, bills, repayment, pay logs and records. */
public class Payments {
    Payments(Backend b) {
    }
}
