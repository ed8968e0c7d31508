/*
 * A task that settles once with an integer state and then notifies each dependent callback; its
 * kind comes from its owner's type.
 */
package unnamed;

import java.util.ArrayList;

public class TaskState extends BaseTask2 {
    public int mode = 0;

    public TaskState(TaskOwner anchor) {
        super(anchor);
        if (anchor instanceof PrimaryTaskOwner) {
            this.kind = 2;
        } else {
            this.kind = 3;
        }
    }

    @Override
    public final void resolve(int state) {
        // The resolved flag makes later calls do nothing, so dependents are notified at most once.
        if (!this.resolved) {
            this.resolved = true;
            this.value = state;
            ArrayList<Callback2> callbacks = this.dependents;
            int size = callbacks.size();
            for (int i = 0; i < size; i++) {
                Callback2 callback = callbacks.get(i);
                callback.update(callback);
            }
        }
    }
}
