package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A named state machine over the constants of one enum, used on the main thread.
 * <p>
 * Actions may be registered for entering a state, for leaving it, for one transition (from, to)
 * and for every transition. An action is an {@link EnumChangeListener} (given the old and the new
 * state), an {@link EnumListener} (given the other state of the transition: the state left for an
 * enter action, the state entered for a leave action or a listener of every transition), an
 * {@link EventListener} (given the state entered) or a {@link Runnable}. On a
 * transition from A to B the order is: the state changes and the log entries passed with the
 * transition are recorded, then the leave actions of A (they see B as the current state, as the
 * actions that refresh texts and notifications from it need), then the actions of (A, B) and of
 * (any, B), then the enter actions of B, then the listeners of every transition. A transition asked for
 * while these run follows when they are done. A transition to the current state does nothing.
 */
public class StateMachine {
    public final String name;
    public final Class enumClass;
    /** Where the log entries passed with a transition go; may be null. */
    public final Object recorder;
    public final Logger2 log;
    /** The current state, null until the first transition. */
    public Enum state;
    /** The state before the last transition. */
    public Enum previous;
    /** Uptime (ms) of the last transition. */
    public long enteredAt;
    /** Set by shutdown; afterwards transitions are ignored. */
    public boolean stopped;
    public final HashMap enterActions = new HashMap();
    public final HashMap leaveActions = new HashMap();
    /** Actions of single transitions, keyed by "from>to"; a null from stands for any state. */
    public final HashMap transitionActions = new HashMap();
    /** Actions run on every transition. */
    public final ArrayList transitionListeners = new ArrayList();
    /** Named values kept with the machine (reasons, flags) and shown by dumpState. */
    public final HashMap attributes = new HashMap();
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Tasks posted with postDelayed, to the guarded runnables actually posted. */
    public final HashMap delayed = new HashMap();
    /** The state being entered while a transition runs its actions; null between transitions. */
    public Enum pending;
    /** Transitions requested while another runs its actions, as {to, args}; run after it, in order. */
    public final ArrayDeque queued = new ArrayDeque();

    public StateMachine(final String name, final Class enumClass, final Object recorder) {
        this.name = name;
        this.enumClass = enumClass;
        this.recorder = recorder;
        this.log = new Logger2(StateMachine.class, name);
    }

    /** Moves to {@code to}; the extra arguments are log entries to record with the change. */
    public void transitionTo(final Enum to) {
        transitionTo(to, (Object[]) null);
    }

    public void transitionTo(final Enum to, final Object[] args) {
        if (pending != null) {
            queued.add(new Object[]{to, args});
            return;
        }
        if (stopped || to == state) {
            final Object[] next = (Object[]) queued.poll();
            if (next != null) {
                transitionTo((Enum) next[0], (Object[]) next[1]);
            }
            return;
        }
        final Enum from = state;
        pending = to;
        previous = from;
        state = to;
        enteredAt = SystemClock.uptimeMillis();
        log.info(name + ": " + from + " -> " + to);
        if (args != null) {
            for (final Object arg : args) {
                onArgument(arg);
            }
        }
        runActions((List) leaveActions.get(from), from, to, to);
        if (from != null) {
            runActions((List) transitionActions.get(key(from, to)), from, to, from);
        }
        runActions((List) transitionActions.get(key(null, to)), from, to, from);
        runActions((List) enterActions.get(to), from, to, from);
        runActions(transitionListeners, from, to, to);
        pending = null;
        final Object[] next = (Object[]) queued.poll();
        if (next != null) {
            transitionTo((Enum) next[0], (Object[]) next[1]);
        }
    }

    public void transition(final Enum to, final Object... args) {
        transitionTo(to, args);
    }

    public void setState(final Enum to) {
        transitionTo(to, (Object[]) null);
    }

    public void setState(final Enum to, final Object... args) {
        transitionTo(to, args);
    }

    /**
     * Handles one extra argument of a transition. Log entries go to the recorder (an activity
     * log); subclasses read other kinds of argument.
     */
    public void onArgument(final Object arg) {
        if (arg instanceof LogEntry) {
            record((LogEntry) arg);
        }
    }

    /** Puts a log entry into the recorder. */
    public void record(final LogEntry entry) {
        if (recorder instanceof ScanSession) {
            ((ScanSession) recorder).setListener(entry);
        }
    }

    public final void onEnter(final Enum state, final Object action) {
        actions(enterActions, state).add(action);
    }

    public final void onExit(final Enum state, final Object action) {
        actions(leaveActions, state).add(action);
    }

    public final void onLeave(final Enum state, final Object action) {
        onExit(state, action);
    }

    /** Adds an action run on every transition. */
    public final void addListener(final Object listener) {
        transitionListeners.add(listener);
    }

    public final void addStateListener(final Object listener) {
        transitionListeners.add(listener);
    }

    public final void onAnyState(final Object listener) {
        transitionListeners.add(listener);
    }

    /** The list of actions of the transition from {@code from} (null: any state) to {@code to}. */
    public final List getTransitionActions(final Enum from, final Enum to) {
        return actions(transitionActions, key(from, to));
    }

    public final List transitionsFrom(final Enum from, final Enum to) {
        return getTransitionActions(from, to);
    }

    /**
     * Posts {@code task} after {@code delayMs} on the main thread. With a non-null
     * {@code onlyIn} the task runs only if the machine is still in that state.
     */
    public final void postDelayed(final Runnable task, final long delayMs, final Enum onlyIn) {
        final Runnable guarded = () -> {
            if (!stopped && (onlyIn == null || state == onlyIn)) {
                task.run();
            }
        };
        // The machine itself is the token, so cancel and shutdown find the posted tasks.
        handler.postAtTime(guarded, this, SystemClock.uptimeMillis() + delayMs);
        delayed.put(task, guarded);
    }

    public final void schedule(final Runnable task, final long delayMs, final Enum onlyIn) {
        cancel(task);
        postDelayed(task, delayMs, onlyIn);
    }

    public final void scheduleAction(final Runnable task, final long delayMs, final Enum onlyIn) {
        schedule(task, delayMs, onlyIn);
    }

    /** Runs {@code task} at once. */
    public final void executeNow(final Runnable task) {
        task.run();
    }

    /** Removes a task posted with postDelayed that has not run yet. */
    public final void cancel(final Runnable task) {
        final Runnable guarded = (Runnable) delayed.remove(task);
        if (guarded != null) {
            handler.removeCallbacks(guarded, this);
        }
    }

    /** Cancels all posted tasks and ignores later transitions. */
    public void shutdown() {
        stopped = true;
        handler.removeCallbacksAndMessages(this);
        delayed.clear();
    }

    public final void setAttribute(final Object value, final String key) {
        attributes.put(key, value);
    }

    /** The value kept under {@code key}, typed as the caller reads it; null if none. */
    @SuppressWarnings("unchecked")
    public final <T> T getAttribute(final String key) {
        return (T) attributes.get(key);
    }

    /** Adds the state and the attributes to {@code out}, for diagnostics. */
    public final void dumpState(final Map out) {
        out.put("state", state);
        out.putAll(attributes);
    }

    /** Uptime (ms) of entering the current state. */
    public long getStateTime() {
        return enteredAt;
    }

    public static List actions(final HashMap map, final Object key) {
        List list = (List) map.get(key);
        if (list == null) {
            list = new ArrayList();
            map.put(key, list);
        }
        return list;
    }

    public static String key(final Enum from, final Enum to) {
        return (from == null ? "*" : from.name()) + ">" + to.name();
    }

    /** Runs each action of {@code list}; {@code single} is what an EnumListener gets. */
    public static void runActions(final List list, final Enum from, final Enum to, final Enum single) {
        if (list == null) {
            return;
        }
        // A copy, so an action may add or remove actions.
        for (final Object action : new ArrayList(list)) {
            if (action instanceof EnumChangeListener) {
                ((EnumChangeListener) action).onChanged(from, to);
            } else if (action instanceof EnumListener) {
                ((EnumListener) action).onValue(single);
            } else if (action instanceof EventListener) {
                ((EventListener) action).onEvent(to);
            } else if (action instanceof Runnable) {
                ((Runnable) action).run();
            }
        }
    }

    @Override
    public String toString() {
        return name + "[" + state + "]";
    }
}
