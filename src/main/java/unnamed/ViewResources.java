/*
 * AppInfo subclass whose constructor only passes 0 to its parent.
 */
package unnamed;

public final class ViewResources extends AppInfo {
    public ViewResources() {
        super(0);
    }
}
