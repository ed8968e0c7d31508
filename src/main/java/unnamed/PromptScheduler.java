package unnamed;

import com.dortavan.dormi.BmApp;

/**
 * Schedules the prompt that asks the user to rate the app. It is shown at most once per process
 * (RateDialog.shown) and only on a foreground activity (ActionTask kind 19 checks both).
 */
public final class PromptScheduler {
    /** Delay that lets the screen that triggered the check settle first. */
    public static final long PROMPT_DELAY_MS = 1000L;

    public static void check() {
        if (RateDialog.shown)
            return;
        BmApp.uiHandler.postDelayed(new ActionTask((byte) 19), PROMPT_DELAY_MS);
    }
}
