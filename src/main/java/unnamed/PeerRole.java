/*
 * Two peer roles, each carrying the lowercase string stored in value.
 */
package unnamed;

public enum PeerRole {
    CHILD("child"), //$NON-NLS-1$
    PARENT("parent"); //$NON-NLS-1$

    public final String value;

    PeerRole(String v) {
        this.value = v;
    }
}
