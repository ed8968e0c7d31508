/*
 * Base for API call outcomes: holds an integer result code fixed at construction and a settable
 * reference to the request that produced it. It also offers a helper that turns optional numeric
 * text into a Long, and a toString that names the code.
 */
package unnamed;

public abstract class ApiResult {
    public RequestBase request;
    public final int resultCode;

    public ApiResult(int resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * Returns null for null, empty or any-case "null" text, else parses, so "42" gives 42 while
     * "abc" throws NumberFormatException.
     */
    public static Long parseLongOrNull(String str) {
        if (str != null && !"null".equalsIgnoreCase(str) && !str.isEmpty()) {
            return Long.valueOf(Long.parseLong(str));
        }
        return null;
    }

    @Override
    public final String toString() {
        String name;
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append(": result=");
        int code = this.resultCode;
        if (code == 1) {
            name = "OK";
        } else if (code == 2) {
            name = "NOT_FOUND";
        } else if (code == 3) {
            name = "BAD_REQUEST";
        } else if (code == 4) {
            name = "INTERNAL_SERVER_ERROR";
        } else if (code == 5) {
            name = "NO_NETWORK";
        } else if (code != 6) {
            name = "null";
        } else {
            name = "OTHER_ERROR";
        }
        sb.append(name);
        sb.append(", request=");
        sb.append(this.request);
        return sb.toString();
    }
}
