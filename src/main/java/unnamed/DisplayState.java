package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.ui.view.MainTextView;

import java.lang.ref.Reference;

/**
 * What the main text view of the monitoring screen shows, and the presenter that feeds it. mode
 * picks the layout (stored enum value, see ProtoUtil): 0 nothing, 1 and 3 one line from
 * {@link #messages}, 2 a countdown of {@link #task} (its text and the remaining time). The view
 * attached through {@link #viewRef} is redrawn when the state changes. It also keeps the
 * monitoring time of the current day (active, lastEventTime, accumulatedTime), which
 * DayCountdownTimer rolls over at midnight.
 */
public final class DisplayState {
    /** Display mode: 0 none, 2 countdown, other values one line. */
    public int mode;
    /** Countdown shown in mode 2. */
    public DelayedTask task;
    /** Texts of the one-line modes, and the one shown. */
    public String[] messages;
    public int messageIndex;
    /** Remaining-time text of the countdown. */
    public String countdownText;
    /** Whether the line is shown as an error, and whether the progress bar runs. */
    public boolean error;
    public boolean showProgress;

    /** The attached main text view; null or cleared when none is shown. */
    public Reference viewRef;
    public boolean attached;
    /** Whether the attached screen is the child's. */
    public boolean childMode;
    /** Countdown that was still running when the view was attached. */
    public DelayedTask pendingItem;
    /** Text resource of the line last shown, 0 for none, and when it was set (uptime). */
    public int messageId;
    public long lastUpdateTime;

    /** Day accounting: whether monitoring time is counted, since when, and how much today. */
    public boolean active;
    public long lastEventTime;
    public long accumulatedTime;
    /** Time into the current day, as set by the day timer. */
    public Object elapsed;

    /** Updates the countdown text once a second while a countdown is shown. */
    private final Handler ticker = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            updateCountdown(true);
        }
    };

    /**
     * Shows one line: text is the string resource, formatted with args when given; error and
     * progress style it.
     */
    public void showMessage(final int mode, final int text, final Object[] args,
            final boolean error, final boolean progress) {
        // the view draws a line in its modes 1 and 3; its mode 2 is the countdown of a task
        this.mode = mode == 2 ? 3 : mode;
        this.messages = new String[] {
                args == null ? BmApp.app.getString(text) : BmApp.app.getString(text, args)};
        this.messageIndex = 0;
        this.error = error;
        this.showProgress = progress;
        this.messageId = text;
        this.lastUpdateTime = SystemClock.uptimeMillis();
        refreshText(false);
    }

    public void schedule(final int mode, final int text, final Object[] args, final boolean error,
            final boolean progress) {
        showMessage(mode, text, args, error, progress);
    }

    public void showStatus(final int mode, final int text, final Object[] args,
            final boolean error, final boolean progress) {
        showMessage(mode, text, args, error, progress);
    }

    /** Shows the countdown of the task. */
    public void showCountdown(final DelayedTask task) {
        this.task = task;
        this.mode = 2;
        this.lastUpdateTime = SystemClock.uptimeMillis();
        updateCountdown(false);
    }

    /** Sets the remaining time of the countdown and redraws; ticks again until it is due. */
    private void updateCountdown(final boolean animated) {
        ticker.removeCallbacks(tick);
        if (mode != 2 || task == null) {
            return;
        }
        final long remaining = Math.max(0L, task.deadline - SystemClock.uptimeMillis());
        countdownText = CollectionUtils.formatDuration(remaining);
        refreshText(animated);
        if (remaining > 0L) {
            ticker.postDelayed(tick, 1000L);
        }
    }

    /** Shows nothing. */
    public void clear() {
        ticker.removeCallbacks(tick);
        this.mode = 0;
        this.task = null;
        this.messages = null;
        this.messageId = 0;
        refreshText(false);
    }

    /** Redraws the attached view, if any; animated is ignored when nothing is attached. */
    public void refreshText(final boolean animated) {
        final MainTextView view = viewRef == null ? null : (MainTextView) viewRef.get();
        if (view == null) {
            return;
        }
        if (!animated) {
            view.resetAnimation();
        }
        view.bitmapValid = false;
        view.setA11yText(describe(), false);
        view.invalidate();
    }

    /** Detaches the view if it is the attached one. */
    public void detachView(final MainTextView view) {
        if (viewRef != null && viewRef.get() == view) {
            viewRef = null;
            attached = false;
        }
    }

    /** The text shown, for accessibility: the countdown's text or the line; null for none. */
    public String describe() {
        if (mode == 0) {
            return null;
        }
        if (mode == 2 && task != null) {
            final int attempt = task.isDue() && task.failures != 0 ? task.failures : task.attempts;
            return CollectionUtils.itemAt(task.addresses, attempt);
        }
        return CollectionUtils.itemAt(messages, messageIndex);
    }

    /** Number of the current local day, counted from the epoch. */
    public int currentDayIndex() {
        final long now = System.currentTimeMillis();
        return (int) ((now + java.util.TimeZone.getDefault().getOffset(now)) / 86400000L);
    }

    /** A day ended: counting starts again from zero. */
    public void finishDay() {
        accumulatedTime = 0L;
        lastEventTime = active ? SystemClock.elapsedRealtime() : -1L;
        refreshText(false);
    }

    /**
     * Adds the time since the last event to today's total while active; wasStarted tells that the
     * day timer just started, which only redraws.
     */
    public void finishTransientActions(final boolean wasStarted) {
        final long now = SystemClock.elapsedRealtime();
        if (active && lastEventTime >= 0) {
            accumulatedTime += now - lastEventTime;
            lastEventTime = now;
        }
        if (wasStarted) {
            refreshText(false);
        }
    }
}
