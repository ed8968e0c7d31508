/*
 * Forces the screen off by writing 0 to the system screen-off timeout and setting window
 * brightness to 0, then undoes both. Message 101 does the switch from state 2. Before writing 0 it
 * saves the old timeout in the crash-restore store, so restoreScreenTimeout can put it back even
 * after a restart. Message 102 and resetScreenOff undo the switch and return to idle state 1, and
 * state 3 marks the forced-off period during which the screen-off receiver is registered.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import com.dortavan.common.Validate;
import com.dortavan.dormi.BmApp;

import java.util.ArrayList;

public final class ScreenTimeoutHandler extends Handler {
    public static final Logger2 LOG = new Logger2(ScreenTimeoutHandler.class);
    /**
     * Filled once in the static block with a single ScreenTimeoutRestorer; both the save loop and
     * the restore loop walk it.
     */
    public static final ArrayList restorers = new ArrayList(2);

    /**
     * 1 is idle, 2 is the state that message 101 expects, and 3 means the screen was forced off
     * and the receiver is registered.
     */
    public int state;
    public final SystemEventReceiver screenOffObserver;

    static {
        // the restorer's default value must be an Integer
        Integer defaultValue = 0;
        ScreenTimeoutRestorer restorer = new ScreenTimeoutRestorer();
        Validate.notNull(defaultValue);
        Validate.isTrue(Integer.class.isAssignableFrom(defaultValue.getClass()));
        Validate.isTrue(true);
        Validate.isTrue(true);
        restorers.add(restorer);
    }

    public ScreenTimeoutHandler(Looper looper) {
        super(looper);
        this.state = 1;
        this.screenOffObserver = new SystemEventReceiver(this, (byte)1);
    }

    /**
     * Only a saved value that differs from the current setting and is less than 30 minutes old
     * (1800000 ms) is written back. The saved entry is removed either way, so a value saved 40
     * minutes ago is dropped rather than applied later, while one saved 20 minutes ago is
     * restored.
     */
    public static void restoreScreenTimeout() {
        ContentResolver contentResolver = BmApp.app.getContentResolver();
        ArrayList list = restorers;

        int index = 0;
        for(int size = list.size(); index < size; ++index) {
            ScreenTimeoutRestorer restorer = (ScreenTimeoutRestorer)list.get(index);
            restorer.getClass();
            Object value = BmApp.crashRestore.getValue("screen_off_timeout");
            if(value != null) {
                if(!value.equals(restorer.readValue(contentResolver))) {
                    long elapsedTime = System.currentTimeMillis() - BmApp.crashRestore.getTimestamp("screen_off_timeout");
                    if(elapsedTime < 1800000L) {
                        restorer.writeValue(contentResolver, value);
                    }
                }

                BmApp.crashRestore.remove2("screen_off_timeout", true);
            }
        }
    }

    /**
     * Changes only the current activity's window; with no activity nothing happens, and
     * setAttributes is skipped when the value already matches.
     */
    public static void setScreenBrightness(float brightness) {
        ActivityProvider provider = (ActivityProvider)ServiceLocator.get(ActivityProvider.class);
        Activity currentActivity = provider.getCurrentActivity();
        if(currentActivity != null) {
            Window window = currentActivity.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            if(layoutParams.screenBrightness != brightness) {
                layoutParams.screenBrightness = brightness;
                window.setAttributes(layoutParams);
            }
        }
    }

    /**
     * Dispatches on ProtoUtil.normalize of state: 1 cancels a pending 101 and sets idle, 2 runs
     * resetScreenOff, and anything else does nothing.
     */
    public final void processState() {
        switch(ProtoUtil.normalize(this.state)) {
            case 0:
            default: {
                break;
            }
            case 1: {
                this.removeMessages(101);
                this.state = 1;
                break;
            }
            case 2: {
                this.resetScreenOff();
                break;
            }
        }
    }

    /**
     * Acts only in state 3, because only that path registered the receiver, and unregistering one
     * that was never registered throws.
     */
    public final void resetScreenOff() {
        if(this.state != 3) {
            return;
        }

        restoreScreenTimeout();
        BmApp.app.unregisterReceiver(this.screenOffObserver);
        // Dropping a pending 102 keeps the timer from running a second reset.
        this.removeMessages(102);
        // -1 is the window default, which hands brightness back to the system setting.
        setScreenBrightness(-1.0f);
        this.state = 1;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch(msg.what) {
            case 101: {
                Validate.isTrue(this.state == 2);
                LOG.info("turning off the screen");
                Validate.isTrue(this.state != 3);
                PowerManager powerManager = (PowerManager)BmApp.app.getSystemService("power");
                // If the screen is already off there is nothing to force, so the handler returns
                // to idle without touching any setting.
                if(!powerManager.isInteractive()) {
                    this.state = 1;
                    return;
                }

                // State 3 is set before registering, so resetScreenOff will unregister the
                // receiver later.
                this.state = 3;
                IntentFilter filter = new IntentFilter("android.intent.action.SCREEN_OFF");
                BmApp.app.registerReceiver(this.screenOffObserver, filter);
                ContentResolver contentResolver = BmApp.app.getContentResolver();
                ArrayList list = restorers;
                int index = 0;
                for(int size = list.size(); index < size; ++index) {
                    ScreenTimeoutRestorer restorer = (ScreenTimeoutRestorer)list.get(index);
                    restorer.getClass();
                    Integer value = 0;
                    Logger2 logger = ScreenTimeoutRestorer.LOG;
                    Object integer = restorer.readValue(contentResolver);
                    // A current timeout of 0 is neither saved nor rewritten.
                    if(!value.equals(integer)) {
                        // The old value is saved and saveNow is called before 0 is written, so the
                        // value is on record even if the process dies right after the write.
                        BmApp.crashRestore.put2("screen_off_timeout", integer, false);
                        BmApp.crashRestore.saveNow();
                        try {
                            restorer.writeValue(contentResolver, value);
                        } catch(SecurityException securityException) {
                            // The write failed, so the setting is unchanged and the saved entry is
                            // removed to keep a later restore from rewriting it.
                            BmApp.crashRestore.remove2("screen_off_timeout", true);
                            logger.warn("SecurityException: unable to store preference screen_off_timeout");
                        } catch(Exception exception) {
                            BmApp.crashRestore.remove2("screen_off_timeout", true);
                            logger.error("unable to store preference screen_off_timeout", exception);
                        }
                    }
                }

                setScreenBrightness(0.0f);
                // Read after the write, so a successful write of 0 gives 0 + 5000 = 5000 ms; a
                // missing setting falls back to 120000 and gives 125000 ms.
                int timeout = Settings.System.getInt(contentResolver, "screen_off_timeout", 120000) + 5000;
                this.removeMessages(102);
                this.sendEmptyMessageDelayed(102, timeout);
                ActivityCallback callback = (ActivityCallback)ServiceLocator.get(ActivityCallback.class);
                callback.dismissOverlay();
                break;
            }
            case 102: {
                this.resetScreenOff();
                break;
            }
            default: {
                super.handleMessage(msg);
                break;
            }
        }
    }
}
