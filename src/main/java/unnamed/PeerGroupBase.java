package unnamed;

/**
 * A state machine that may start in a given state. The peer group machines and the services of
 * the child session (LAN broadcast, local server) are built on it.
 */
public class PeerGroupBase extends StateMachine {

    public PeerGroupBase(final String name, final Class enumClass, final Object recorder) {
        super(name, enumClass, recorder);
    }

    /**
     * With {@code start} set, the machine enters {@code initial} at once (running its enter
     * actions, of which there are none yet).
     */
    public PeerGroupBase(final String name, final Class enumClass, final Object recorder, final boolean start, final Enum initial) {
        super(name, enumClass, recorder);
        if (start) {
            transitionTo(initial);
        }
    }
}
