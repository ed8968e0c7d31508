/*
 * Immutable holder that pairs a ComponentName with an IBinder so both travel together as one
 * value.
 */
package unnamed;

import android.content.ComponentName;
import android.os.IBinder;

public final class ComponentBinder {
    public final IBinder binder;
    public final ComponentName componentName;

    public ComponentBinder(ComponentName componentName, IBinder binder) {
        this.componentName = componentName;
        this.binder = binder;
    }
}
