/*
 * Immutable idle notifications that pair a Netty IdleState with a flag marking the first event.
 * Six shared constants cover every combination of the three states and the flag. Only the
 * formatted text is kept, and toString returns it.
 */
package unnamed;

import io.netty.handler.timeout.IdleState;
import io.netty.util.internal.ObjectUtil;

public final class IdleStateEvent {

    public static final IdleStateEvent READER_IDLE_FIRST = new IdleStateEvent(IdleState.READER_IDLE, true);

    public static final IdleStateEvent READER_IDLE = new IdleStateEvent(IdleState.READER_IDLE, false);

    public static final IdleStateEvent WRITER_IDLE_FIRST = new IdleStateEvent(IdleState.WRITER_IDLE, true);

    public static final IdleStateEvent WRITER_IDLE = new IdleStateEvent(IdleState.WRITER_IDLE, false);

    public static final IdleStateEvent ALL_IDLE_FIRST = new IdleStateEvent(IdleState.ALL_IDLE, true);

    public static final IdleStateEvent ALL_IDLE = new IdleStateEvent(IdleState.ALL_IDLE, false);

    public final String description;

    public IdleStateEvent(IdleState state, boolean first) {
        // A null state fails here, before the description is built.
        ObjectUtil.checkNotNull(state, "state");
        // Example: READER_IDLE with first true gives "IdleStateEvent(READER_IDLE, first)"; with
        // false, the ", first" part is left out.
        description = "IdleStateEvent(" + state + (first ? ", first" : "") + ')';
    }

    @Override
    public final String toString() {
        return description;
    }
}
