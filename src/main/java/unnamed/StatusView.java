package unnamed;

import android.widget.TextView;

/**
 * Shows the session and data server addresses of the connection, with its state text and the
 * last round-trip time.
 */
public final class StatusView {
    public final TextView text;
    public ServerAddress2 sessionAddress;
    public ServerAddress2 dataAddress;

    public StatusView(TextView text) {
        this.text = text;
    }

    /**
     * A null session address keeps the one shown; a null state shows none; a negative latency is
     * shown as unknown.
     */
    public final void refresh(ServerAddress2 session, String state, int latencyMs) {
        if (session != null) {
            sessionAddress = session;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("session: ").append(describe(sessionAddress));
        sb.append("\ndata: ").append(describe(dataAddress));
        if (state != null) {
            sb.append('\n').append(state);
        }
        sb.append("\nrtt: ").append(latencyMs < 0 ? "?" : latencyMs + " ms");
        text.setText(sb.toString());
    }

    public static String describe(ServerAddress2 address) {
        if (address == null) return "-";
        return address.ipv4Host + ":" + address.port;
    }
}
