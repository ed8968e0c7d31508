/*
 * Routes platform callbacks to a FragmentManager2 according to kind: 0 for configuration changes,
 * 1 for memory-level notices, 2 for multi-window changes, and any other value for
 * picture-in-picture changes. Each event is forwarded only while owner.isParentAdded() is true,
 * and every dispatch passes false.
 */
package unnamed;

import android.content.res.Configuration;

public final class ConfigChangeConsumer implements ValueCallback {
    public final byte kind;
    public final FragmentManager2 owner;

    public ConfigChangeConsumer(FragmentManager2 owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object event) {
        switch (kind) {
            case 0:
                Configuration config = (Configuration) event;
                if (owner.isParentAdded()) {
                    owner.dispatchConfigurationChanged(false);
                }
                return;
            case 1:
                Integer level = (Integer) event;
                // A level other than exactly 80 is ignored, and so is any level while the parent
                // is not added.
                if (owner.isParentAdded() && level.intValue() == 80) {
                    owner.dispatchLowMemory(false);
                }
                return;
            case 2:
                ValueEvent ve = (ValueEvent) event;
                if (owner.isParentAdded()) {
                    boolean v = ve.enabled;
                    owner.dispatchMultiWindowModeChanged(false);
                }
                return;
            default:
                ValueEvent t = (ValueEvent) event;
                if (owner.isParentAdded()) {
                    boolean v = t.enabled;
                    owner.dispatchPictureInPictureModeChanged(false);
                }
                return;
        }
    }
}
