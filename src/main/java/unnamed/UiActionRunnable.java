/*
 * The constructor takes the value first and the type second. Type 2 runs the child-mode activation
 * in onChildModeActivated, and the default branch reports a video recording failure.
 */
package unnamed;

import android.content.ContextWrapper;
import android.widget.Toast;

import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.session.impl.SessionController;

/**
 * Runs one UI action picked by type. The meaning of value depends on type: a string resource for 0,
 * a critical alarm's id for 1, a notification id for 3, and a message resource or 0 for the default
 * branch.
 */
public final class UiActionRunnable implements Runnable {
  public final byte type;
  public final int value;

  public UiActionRunnable(int msg, byte type) {
    this.type = type;
    this.value = msg;
  }

  @Override
  public final void run() {

    switch (type) {
    case 0:
      Toast.makeText(BmApp.app, value, Toast.LENGTH_LONG).show();
      break;
    case 1:
      MessageHelper.show(value);
      break;
    case 2:
      onChildModeActivated();
      break;
    case 3:
      BmApp app = BmApp.app;
      // Cancels with a null tag, so it matches a notification posted under this id without a tag.
      new CompatNotifier(app).notificationManager.cancel(null, value);
      break;
    default:
      AppSettings settings = BmApp.settings;
      // Runs only while the videoRecordingKia flag is false. It disables video recording, then,
      // under the CameraController class lock, waits for the current instance to reach its mode,
      // keeps its active config as the default and drops the instance.
      if (!settings.videoRecordingKia) {
        settings.setVideoRecDisabled(true);

        synchronized (CameraController.class) {
          if (CameraController.instance != null) {
            CameraController.instance.waitUntilModeReached();
            CameraController.defaultConfig = CameraController.instance.activeConfig;
            CameraController.instance = null;
          }
        }
        String msg = (value != 0) ? BmApp.app.getString(value) : "Recording failed. Video temporarily disabled.";
        ContextWrapper uiContext = ((ActivityProvider) ServiceLocator.get(ActivityProvider.class)).getUiContext();
        // Falls back to the application context when no UI context is available.
        if (uiContext == null) {
          uiContext = BmApp.app;
        }
        Toast.makeText(uiContext, msg, Toast.LENGTH_LONG).show();
      }

      break;
    }
  }

  private void onChildModeActivated() {
    SessionController sessionController = BmApp.app.activeSession;
    if (sessionController instanceof ChildSession) {
      ChildSession session = ((ChildSession) sessionController);
      BillingState state = session.getState();
      // Read before stopMonitoringAndRestore, so the check below uses the earlier value.
      boolean initialized = session.initialized;
      if (state != null && state.code == 1) {
        session.stopMonitoringAndRestore(true);
      }
      // Runs at most once per session, and only when a SessionManager3 is registered. A value
      // above 8 sets activate's first flag, so 9 gives true and 8 gives false.
      if (!initialized && !ServiceLocator.getAll(SessionManager3.class, false).isEmpty()) {
        ((SessionManager3) ServiceLocator.get(SessionManager3.class)).activate(value > 8, false);
        session.initialized = true;
      }
    }
  }
}
