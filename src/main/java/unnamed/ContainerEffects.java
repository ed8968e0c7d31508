package unnamed;

import android.os.CancellationSignal;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * The view changes (FragmentState) still running in one fragment container. There is one per
 * container; execute() forces them all to their end state at once.
 */
public final class ContainerEffects {
    public static final WeakHashMap<ViewGroup, ContainerEffects> controllers = new WeakHashMap<>();

    /** Held weakly, as the map's key is: a container that leaves the view tree can be collected. */
    public final WeakReference<ViewGroup> container;
    /** The manager whose fragments use this container. */
    public final FragmentManager2 factory;
    public final ArrayList<FragmentState> running = new ArrayList<>();

    public ContainerEffects(ViewGroup container, FragmentManager2 factory) {
        this.container = new WeakReference<>(container);
        this.factory = factory;
    }

    /** The controller of container, made on first use. */
    public static ContainerEffects of(ViewGroup container, FragmentManager2 factory) {
        ContainerEffects effects = controllers.get(container);
        if (effects == null) {
            effects = new ContainerEffects(container, factory);
            controllers.put(container, effects);
        }
        return effects;
    }

    /** Cancels every running effect, which ends its animation, and completes each change. */
    public final void execute() {
        ArrayList<FragmentState> operations = new ArrayList<>(running);
        running.clear();
        for (FragmentState operation : operations) {
            for (Object signal : new ArrayList<>(operation.listeners)) {
                ((CancellationSignal) signal).cancel();
            }
            operation.release();
        }
    }
}
