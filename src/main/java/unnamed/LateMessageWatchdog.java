/*
 * Watchdog that reposts itself on the owner's handler and measures how late each run fires against
 * its expected time. A run arriving more than 120 s late counts a kill. It then shows the
 * sudden-death dialog if the handler queue targets the main UI thread and a foreground activity
 * exists. Otherwise it saves a sudden-death flag. In both cases it reports an exception. The chain
 * stops once owner.running is false.
 */
package unnamed;

import android.os.SystemClock;

import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.ui.BmActivity;

public final class LateMessageWatchdog implements Runnable {
    public long lastTickTime;
    public final com.dortavan.dormi.ui.UiThreadWatchdog owner;

    private static final long DIFF_SUICIDAL = 120_000L, DELAY_MSEC = 10_000L;

    public LateMessageWatchdog(com.dortavan.dormi.ui.UiThreadWatchdog owner, int delayMsec) {
        this.owner = owner;
        // The expected first tick is now plus delayMsec, matching the postDelayed below, so diff
        // measures only lateness.
        lastTickTime = SystemClock.elapsedRealtime() + delayMsec;
        owner.handler.postDelayed(this, delayMsec);
    }

    @Override
    public void run() {
        // Returning here skips the repost, so no further runs are scheduled from this instance.
        if (!owner.running) return;

        final long curTime = SystemClock.elapsedRealtime();
        // Example: a run firing 130000 ms after its expected time gives diff 130000, which is
        // above 120000, so it triggers.
        final long diff = curTime - lastTickTime;
        if (diff > DIFF_SUICIDAL) {
            owner.reporter.getClass();

            if (BmApp.settings.suddenDeathDetected) {
                com.dortavan.dormi.ui.UiThreadWatchdog.log.d("DKMA adept: handler processed message extremely late - by " + diff
                        + "ms, but sudden death already detected anyway.. pass.");
            }
            else {
                com.dortavan.dormi.ui.UiThreadWatchdog.log.d("DKMA adept: handler processed message extremely late - by " + diff + "ms");
                // sudden death imminent!
                BmApp.crashRestore.put2("KILL_COUNT", KillCounter.getKillCount() + 1, true); //count extreme delays into KillCounter
                // Labeled block. Showing the dialog breaks out and skips saving the flag. A
                // non-main-UI queue, no foreground activity, or any Throwable from lookup or show
                // falls through to saving it.
                b:
                {
                    if (BmApp.app.getHandlerQueue().target == UiThread.MAIN_UI) {
                        try {
                            final ActivityProvider ap = (ActivityProvider) ServiceLocator.lookup(ActivityProvider.class);
                            final BmActivity activity = ap.getActivity();
                            if (activity != null && activity.foreground) {
                                SuddenDeathDialogFragment.show(ap.getActivity(), true);
                                break b;
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                    // The preference is written only while the flag is still false. apply writes
                    // it asynchronously.
                    if (!BmApp.settings.suddenDeathDetected) {
                        BmApp.settings.suddenDeathDetected = true;
                        BmApp.settings.getPrefs().edit().putBoolean("sudden_death_detected", BmApp.settings.suddenDeathDetected).apply();//apply: we can write async here
                    }
                }
                // Reported whether the dialog was shown or the flag was saved.
                ErrorReporter.report(new RuntimeException("DKMA adept, extremely late message delivery on handler: " + diff + "ms"), null);
            }
        }
        // Next expected time, matching the 10 s repost, so a normal run gives diff near 0.
        lastTickTime = curTime + DELAY_MSEC;
        owner.handler.postDelayed(this, DELAY_MSEC);
    }

}
