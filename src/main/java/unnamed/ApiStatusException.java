/*
 * An exception whose message is either "code: text" taken from a Play services Status or a plain
 * string.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public class ApiStatusException extends Exception {
    public ApiStatusException(Status status) {
        super(formatMessage(status));
    }

    /**
     * Null status text becomes empty, so code 7 with no text gives "7: ". The builder's capacity
     * fits that string exactly.
     */
    private static String formatMessage(Status status) {
        int statusCode = status.k;
        String statusMessage = status.l;
        if (statusMessage == null) {
            statusMessage = "";
        }
        return new StringBuilder(2 + String.valueOf(statusCode).length() + statusMessage.length()).append(statusCode)
                .append(": ").append(statusMessage)
                .toString();
    }

    public ApiStatusException(String message) {
        super(message);
    }
}
