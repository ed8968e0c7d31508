/*
 * Adds nothing of its own: the constructor hands the given w20 instance straight to the u20
 * superclass.
 */
package unnamed;

public final class EncryptionInfoBuilder extends u20 implements hg0 {
    public EncryptionInfoBuilder(w20 instance) {
        super(instance);
    }
}
