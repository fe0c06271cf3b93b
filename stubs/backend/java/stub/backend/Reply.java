package stub.backend;

/** A refused call: the status code and message the backend stand-in answers with. */
public class Reply extends RuntimeException {
    public final String code;

    public Reply(String code, String message) {
        super(message);
        this.code = code;
    }
}
