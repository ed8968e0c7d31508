/*
 * Raises and clears one alarm at a time on the main thread. Raising shows a critical notification,
 * tells the active session and DeviceCapabilities, and loops the chosen alarm sound while holding
 * audio focus; stopping undoes each of these steps. raiseAlarm and stopAlarm post to uiHandler
 * when called from another thread, while the Now variants expect to run on the main thread.
 * alarmState 0 means no alarm, and a new alarm first stops the current one.
 */
package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;

import com.dortavan.common.Validate;
import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.session.impl.SessionController;

public final class AlarmPlayer {
   public static final Logger2 logger;

   /**
    * Notification id of the current alarm, kept so stopAlarmNow can dismiss it.
    */
   public Integer alarmHandle;

   public volatile int alarmState;

   public AudioFocusRequest focusRequest;

   public MediaPlayer player;

   public final DispatchRunnable2 stopTask;

   static {
      logger = new Logger2(AlarmPlayer.class);
   }

   public AlarmPlayer() {
      super();
      this.stopTask = new DispatchRunnable2(this, (byte) 0);
   }

   public void raiseAlarm(final int n) {
      if (Looper.myLooper() == Looper.getMainLooper()) {
         this.raiseAlarmNow(n);
         return;
      }
      BmApp.uiHandler.post(new DeferredTask(this, n, (byte) 0));
   }

   public void raiseAlarmNow(final int n) {
      // Raising the alarm that is already active does nothing, so repeated reports do not stack
      // notifications.
      if (this.alarmState == n) {
         return;
      }
      this.stopAlarmNow();
      AlarmPlayer.logger.debug("raising alarm ".concat(AnchorUtil.nameOf(n)));
      this.alarmState = n;
      AlarmReason sessionAlarm = null;
      // Picks the AlarmReason passed to DeviceCapabilities from the state's ordinal; ordinals 2
      // and 3 share one reason.
      switch (AnchorUtil.ordinal(this.alarmState)) {
         case 0: {
            sessionAlarm = AlarmReason.SESSION_CRASHED;
            break;
         }
         case 1: {
            sessionAlarm = AlarmReason.KEY_PEER_MISSING_TOO_LONG;
            break;
         }
         case 2:
         case 3: {
            sessionAlarm = AlarmReason.NO_STREAMING_DATA_RECEIVED;
            break;
         }
         default: {
            Validate.illegalState("FIXME");
            break;
         }
      }
      String s = null;
      // The notification label comes from the raw value 1 to 4; any other value reaches throw
      // null, which throws a NullPointerException.
      switch (n) {
         default: {
            throw null;
         }
         case 4: {
            s = "AudioPlaybackFailed";
            break;
         }
         case 3: {
            s = "NoDataReceived";
            break;
         }
         case 2: {
            s = "ChildMissingTooLong";
            break;
         }
         case 1: {
            s = "MonitoringCrashed";
            break;
         }
      }
      final int notificationId;
      // The id is taken and the notification shown under one lock on SessionAlarmNotifier.class.
      synchronized (SessionAlarmNotifier.class) {
         notificationId = SessionAlarmNotifier.requestCodes.incrementAndGet();
         SessionAlarmNotifier.showCriticalNotification("Alarm:".concat(s), NotificationType.ALARM, false, true, notificationId);
      }
      this.alarmHandle = notificationId;
      final SessionController activeSession = BmApp.app.activeSession;
      if (activeSession != null) {
         activeSession.onAlarmChanged();
      }
      DeviceCapabilities.onAlarmRaised(sessionAlarm);
      if (this.player != null) {
         return;
      }
      try {
         final LinkItem sound = BmApp.settings.getAlarmSound();
         // Sound plays only for a non-default alarm sound whose URI resolves; otherwise the alarm
         // is notification-only.
         if (!sound.isDefault) {
            final Uri soundUri = AppInfo.resolve(sound.uri.toString()).uri;
            if (soundUri != null) {
               (this.player = new MediaPlayer()).setAudioAttributes(new AudioAttributes.Builder().setLegacyStreamType(4).build());
               this.player.setDataSource(BmApp.app, soundUri);
               final AudioManager audioManager = (AudioManager) BmApp.app.getSystemService(Context.AUDIO_SERVICE);
               final int streamVolume = audioManager.getStreamVolume(4);
               final int streamMaxVolume = audioManager.getStreamMaxVolume(4);
               // make sure a muted alarm stream is still audible
               if (streamVolume == 0 && streamMaxVolume > 0) {
                  try {
                     // Flags 0 raise the volume without showing volume UI; a SecurityException is
                     // reported and playback continues.
                     audioManager.setStreamVolume(4, 1, 0);
                  }
                  catch (SecurityException ex) {
                     ErrorReporter.report(ex, null);
                  }
               }
               // Requests AUDIOFOCUS_GAIN (1) with USAGE_ALARM (4) and keeps the request so
               // stopAlarmNow can abandon that same object.
               audioManager.requestAudioFocus(this.focusRequest = new AudioFocusRequest.Builder(1).setAudioAttributes(new AudioAttributes.Builder().setLegacyStreamType(4).setUsage(4).build()).setOnAudioFocusChangeListener(new AudioFocusListener((byte) 0)).build());
               this.player.setLooping(true);
               this.player.prepare();
               // Wake mode 1 is PARTIAL_WAKE_LOCK, which keeps the CPU running while the sound
               // loops.
               this.player.setWakeMode(BmApp.app, 1);
               this.player.start();
            }
         }
      }
      catch (Exception ex2) {
         // On any failure, the partly built player is released and cleared so stopAlarmNow does
         // not touch it; the notification stays.
         if (this.player != null) {
            this.player.release();
         }
         this.player = null;
         AlarmPlayer.logger.error(ex2.getMessage(), ex2);
      }
   }

   public void stopAlarm() {
      if (Looper.myLooper() == Looper.getMainLooper()) {
         this.stopAlarmNow();
         return;
      }
      BmApp.uiHandler.post(this.stopTask);
   }

   public void stopAlarmNow() {
      // State 0 means nothing is raised, so a second stop does nothing.
      if (this.alarmState == 0) {
         return;
      }
      AlarmPlayer.logger.debug("stopping alarm ".concat(AnchorUtil.nameOf(this.alarmState)));
      if (this.alarmHandle != null) {
         SessionAlarmNotifier.dismissSession(this.alarmHandle);
         this.alarmHandle = null;
      }
      DeviceCapabilities.onAlarmStopped();
      if (this.focusRequest != null) {
         ((AudioManager) BmApp.app.getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocusRequest(this.focusRequest);
         this.focusRequest = null;
      }
      if (this.player != null) {
         this.player.stop();
         this.player.release();
         this.player = null;
      }
      // The state is reset before the session is told, so onAlarmChanged sees no active alarm.
      this.alarmState = 0;
      final SessionController activeSession = BmApp.app.activeSession;
      if (activeSession != null) {
         activeSession.onAlarmChanged();
      }
   }
}
