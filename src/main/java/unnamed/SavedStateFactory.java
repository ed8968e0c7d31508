/*
 * Passes the owner and the default-argument wrapper straight to SavedStateFactoryBase and adds no
 * behaviour.
 */
package unnamed;

public final class SavedStateFactory extends SavedStateFactoryBase {
    public SavedStateFactory(androidx.lifecycle.b owner, ContentInfoWrapper defaultArgs) {
        super(owner, defaultArgs);
    }
}
