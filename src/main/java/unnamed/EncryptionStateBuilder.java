/*
 * Adds nothing of its own: the constructor hands the given w20 instance straight to the u20
 * superclass.
 */
package unnamed;

public final class EncryptionStateBuilder extends u20 implements hg0 {
    public EncryptionStateBuilder(w20 instance) {
        super(instance);
    }
}
