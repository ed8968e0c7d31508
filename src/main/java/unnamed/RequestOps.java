package unnamed;

/**
 * Facts about the operations of web API requests (RequestBase.op, 1 to 11).
 */
public final class RequestOps {
    private RequestOps() {
    }

    /**
     * Whether requests of the op carry the uid (param "b"). The account ops (1 to 5) and the
     * referrer registration (9) do; the group id ops (6, 7) and the product list (11) are
     * anonymous, as are 8 and 10.
     */
    public static boolean requiresUid(final int op) {
        return (op >= 1 && op <= 5) || op == 9;
    }
}
