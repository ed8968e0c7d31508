/*
 * A CountDownTimer that runs for one day (86,400,000 ms) with one-second ticks and reports to a
 * DisplayState owner. Each tick stores the elapsed time on the owner. When the timer's dayIndex
 * matches the owner's current day, the tick also finishes transient actions and clears started.
 * onFinish hands off to the owner's finishDay.
 */
package unnamed;

import android.os.CountDownTimer;

public final class DayCountdownTimer extends CountDownTimer {
    public final int dayIndex;
    public final long startTimeMs;
    public final DisplayState owner;
    public boolean started;

    public DayCountdownTimer(DisplayState displayState, boolean started, int dayIndex, long startTimeMs) {
        super(86400000L, 1000L);
        this.dayIndex = dayIndex;
        this.startTimeMs = startTimeMs;
        this.owner = displayState;
        this.started = started;
    }

    @Override
    public final void onFinish() {
        this.owner.finishDay();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        DisplayState displayState = this.owner;
        int currentDay = displayState.currentDayIndex();
        boolean isDayMatch = ProtoUtil.isDayMatch(this.dayIndex, currentDay);
        // For example, startTimeMs 1000 with 86,399,000 ms left gives 1000 + 86,400,000 −
        // 86,399,000 = 2000 ms elapsed.
        long elapsedMs = this.startTimeMs + 86400000L - millisUntilFinished;
        // The flag is read before it is cleared below, so finishTransientActions receives its
        // value from before this tick.
        boolean wasStarted = this.started;
        displayState.elapsed = TimeConverter.fromMillis(elapsedMs);
        if (isDayMatch) {
            displayState.finishTransientActions(wasStarted);
        }
        if (isDayMatch) {
            this.started = false;
        }
    }
}
