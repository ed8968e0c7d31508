/*
 * Four peer states, each carrying a code. Two states share code 1 and two share code 2.
 */
package unnamed;

public enum PeerState {
    WAITING_FOR_KEY_PEER(1),
    CHILD_WAITING_FOR_NONEXPIRED_PEER(1),
    PEERS_OK(2),
    KEY_PEER_TEMPORARILY_UNAVAILABLE(2);
    
    public final  int code;
    
    private PeerState(final int code) {
        this.code = code;
    }
}
