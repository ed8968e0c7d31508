package unnamed;

/**
 * State machine of one connection (states of RunState). Besides its state it keeps flags about
 * how the connection went ("do-reconnect", "properly-closed", ...), which the connector sets and
 * the session reads.
 */
public class GlobalConnection extends PeerGroupBase {

    public GlobalConnection(final String name, final Object recorder) {
        super(name, RunState.class, recorder);
    }

    public final void putFlag(final Object value, final String flag) {
        setAttribute(value, flag);
    }

    /** True if the flag is set to Boolean.TRUE. */
    public final boolean hasFlag(final String flag) {
        return Boolean.TRUE.equals(getAttribute(flag));
    }

    /**
     * Marks the connection as to be reconnected ({@code force}) under the given flag. The state
     * follows when the link reports that it is closed.
     */
    public void reconnect(final boolean force, final String flag) {
        putFlag(force, flag);
    }
}
