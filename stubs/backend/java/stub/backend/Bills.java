package stub.backend;

/** Bills: the bill lists and details, repayment, bill to instalments, pay logs (credit records) and their details. */
public class Bills {
    Bills(Backend b) {
    }
}
