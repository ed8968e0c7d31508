package unnamed;

import android.os.SystemClock;

import com.dortavan.dormi.BmApp;

/**
 * Countdown notices of the main text, one slot each (e.g. 2 the monitoring pause, 3 the
 * automation start). A posted notice counts down to its due time (uptime clock) and is shown by
 * the main text presenter (BmApp.getScheduler) while its mode is selected.
 */
public final class MediaCache {
    /** Number of notice slots. */
    public static final int SLOTS = 4;

    /** The notices by slot. */
    public final DelayedTask[] tasks = new DelayedTask[SLOTS];

    /** Slot whose notice the main text shows, 0 for none. */
    public int mode;

    public MediaCache() {
        for (int i = 0; i < SLOTS; i++) {
            tasks[i] = new DelayedTask();
            tasks[i].deadline = -1L;
            tasks[i].startTime = -1L;
        }
    }

    /**
     * Posts the notice of a slot: its text (string resource, formatted with args when given), due
     * at dueTime (uptime). The task's index is its slot, as the listeners read it (the session
     * restarts the snooze timer on slot 2) and the main text (slot 1 shows as an error); the
     * callers pass 0 for index. The main text switches to it and the listeners are told.
     */
    public void post(final int slot, final long dueTime, final int text, final int index,
            final String[] args) {
        final DelayedTask task = tasks[slot];
        task.startTime = SystemClock.uptimeMillis();
        task.deadline = dueTime;
        task.index = slot;
        task.failures = 0;
        task.attempts = 0;
        task.addresses = new String[] {
                args == null ? BmApp.app.getString(text) : BmApp.app.getString(text, (Object[]) args)};
        setMode(slot);
        ServiceLocator.get(DelayedTaskListener.class).notifyDispatched(task, true);
    }

    public void postNotice(final int slot, final long dueTime, final int text, final int index,
            final String[] args) {
        post(slot, dueTime, text, index, args);
    }

    public void update(final int slot, final long dueTime, final int text, final int index,
            final String[] args) {
        post(slot, dueTime, text, index, args);
    }

    /** Removes the notice of a slot; the main text drops it if it was shown. */
    public void remove(final int slot) {
        final DelayedTask task = tasks[slot];
        task.startTime = -1L;
        task.deadline = -1L;
        task.addresses = null;
        if (mode == slot) {
            mode = 0;
            BmApp.app.getScheduler().clear();
        }
    }

    /** Selects the slot whose notice the main text shows; an empty slot shows nothing. */
    public void setMode(final int slot) {
        mode = slot;
        final DisplayState display = BmApp.app.getScheduler();
        final DelayedTask task = tasks[slot];
        if (task.addresses != null) {
            display.showCountdown(task);
        } else {
            display.clear();
        }
    }
}
