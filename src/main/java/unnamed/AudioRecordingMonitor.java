/*
 * Watches microphone capture health on the main looper thread. The first registered listener
 * starts an audio source, a capture thread (rdp) and a decoder thread (rdc) over a shared buffer.
 * The threads' callbacks record rdpState, rdcState, silenced and lastDataTime, and refreshState
 * folds these into a MicStatus error. After per-status delays, that error is sent to the listeners
 * and the ProgressListener, and it can lead to a source switch, a forced stop of a child session,
 * or a stop. When the last listener is removed, message 1 is posted one second later, and stop is
 * called directly if that post fails.
 */
package unnamed;

import android.os.Looper;
import android.os.SystemClock;

import com.dortavan.common.Validate;
import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.session.impl.SessionController;
import com.dortavan.dormi.ui.BmActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class AudioRecordingMonitor {
  /**
   * Bound to the main looper, so checkThread compares the caller against this looper's thread.
   * Message codes 1 to 4 are used as stop, retry and re-check signals throughout the class.
   */
  public final MessageDispatcher handler = new MessageDispatcher(this, Looper.getMainLooper(), (byte) 1);
  /**
   * Keys are AudioRecordingListener instances. A value is a SessionBinding, or null when no
   * SelectionListener was given. Callbacks iterate over a copied key list, so a callback can
   * change the map safely.
   */
  public final HashMap listeners = new HashMap<>(2);
  public final TaskCallback rdcCallback = new TaskCallback(this, (byte) 2);
  public MicStatus rdcState;
  /**
   * Volatile so that writes from another thread are seen here. refreshState compares it with
   * elapsedRealtime to hold off errors while data is still arriving.
   */
  public volatile long lastDataTime;
  public ToneDecoderThread rdcThread;
  public final ContentInfoWrapper rdpCallback = new ContentInfoWrapper(this, (byte) 7);
  public RecordingError rdpState;

  public Boolean silenced;

  // Must be called on the main looper thread.
  public final void checkThread() {
    Validate.isTrue(Thread.currentThread() == this.handler.getLooper().getThread());
  }

  public final void notifyError(MicStatus status) {
    // Fires once per status, and only while that status is still the current error. A delayed
    // DispatchTask whose error has since changed or been cleared therefore does nothing.
    if (this.notifiedError != status && status == this.error) {
      this.notifiedError = status;
      ((ProgressListener)ServiceLocator.get(ProgressListener.class)).onProgress(status);
      Iterator iterator = (new ArrayList(this.listeners.keySet())).iterator();

      while(iterator.hasNext()) {
        ((AudioRecordingListener)iterator.next()).onError(status);
      }

    }
  }

  /**
   * Returns false once elapsed reaches timeout. A timeout of Long.MAX_VALUE never expires and
   * posts nothing. Otherwise it keeps one re-check message 4 pending, at most 5 s ahead. For
   * example, elapsed 1200 and timeout 3000 give a delay of min(5000, 1800) = 1800 ms.
   */
  public final boolean waitForTimeout(long elapsed, long timeout) {
    if (elapsed >= timeout) {
      return false;
    } else if (timeout == Long.MAX_VALUE) {
      return true;
    } else if (this.handler.hasMessages(4)) {
      return true;
    } else {
      return this.handler.sendEmptyMessageDelayed(4, Math.min(5000L, timeout - elapsed));
    }
  }

  public final void switchSource() {
    // Does nothing while message 1 or 3 is pending. remove(0) throws on an empty list, so callers
    // check sources.isEmpty() first.
    if (!this.handler.hasMessages(1) && !this.handler.hasMessages(3)) {
      AudioSource previous = this.source;
      this.source = (AudioSource)this.sources.remove(0);
      String message = "AudioSource " + previous + " unreliable, changing to " + this.source;
      LOG.warn(message);
      this.handler.removeMessages(2);
      this.handler.sendEmptyMessage(3);
    }
  }

  public final synchronized void setSink(AudioSink sink) {
    // A null sink while not running is a no-op. A non-null sink while not running fails the
    // Validate check.
    if (this.running || sink != null) {
      Validate.isTrue(this.running);
      this.rdcThread.setSink(sink);
    }

  }

  public Capacitor session;

  public int sourceFailures;
  public static final Logger2 LOG = new Logger2(AudioRecordingMonitor.class);

  public boolean running;

  public MicStatus error;

  public long errorTime;

  public MicStatus notifiedError;

  public LinkedList sources;

  public AudioSource source;

  /**
   * Requires source and session to be set, as addListener does just before calling it. The source
   * is opened before the capture thread starts. Both threads share this.buffer: the capture thread
   * gets it through getBuffer("RDP") and the decoder through a pool slot named "RDC".
   */
  public final void start2() {
    this.checkThread();
    BmApp.app.getClass();
    int chunkSize = BitReader.SAMPLE_RATES.currentWord;
    this.buffer = new AudioRecordingBuffer("AudioRecordingBuffer", 4, chunkSize, false);
    this.source.open();
    this.rdpThread = new AudioCaptureThread(this.source, this.buffer.getBuffer("RDP"), this.rdpCallback, this.handler);
    this.rdpThread.start();
    this.rdcThread = new ToneDecoderThread(this.buffer.pool.createSlot("RDC"), this.session, this.rdcCallback, this.handler);
    this.rdcThread.start();
  }

  public final void handleAudioErrorStop(ChildSession childSession) {
    String message = "Force-stop monitoring session on audio error " + this.error;
    LOG.warn(message);
    BmApp.settings.reportAudioError(true, this.error);
    childSession.stopMonitoringAndRestore(false);
    BmActivity activity = ((ActivityProvider)ServiceLocator.get(ActivityProvider.class)).getForegroundActivity();
    // The alert is shown only on a resumed foreground activity. The tag lookup prevents stacking
    // duplicate dialogs.
    if (activity != null && activity.resumed) {
      BaseDialogFragment dialog = new AudioStopAlertDialog();
      FragmentManager2 fragmentHost = activity.l0();
      if (fragmentHost.findByTag("AREDLCSDF") == null) {
        dialog.show(fragmentHost, "AREDLCSDF");
      }
    }
  }

  public AudioRecordingBuffer buffer;

  public AudioCaptureThread rdpThread;

  public final synchronized void addListener(AudioRecordingListener listener, SelectionListener selectionListener) {
    this.checkThread();
    // Registering the same listener twice fails validation.
    Validate.isFalse(this.listeners.containsKey(listener));
    if (!this.running) {
      this.running = true;
      this.session = new Capacitor();
      Validate.isNull(this.rdpThread);
      Validate.isNull(this.rdcThread);
      // A fresh source list is built on each start. The first entry becomes current and the rest
      // remain as fallbacks for switchSource.
      this.sources = AudioSource.createAll();
      this.source = (AudioSource)this.sources.remove(0);
      this.start2();
      // Bindings left over from before a stop are attached to the new session's Capacitor.
      Iterator iterator = this.listeners.values().iterator();

      while(iterator.hasNext()) {
        SessionBinding binding = (SessionBinding)iterator.next();
        if (binding != null && binding.listener != null) {
          Capacitor processor = binding.owner.session;
          processor.addListener(binding.listener);
        }
      }
    } else {
      this.checkThread();
      // Already running: cancels the delayed message 1 that removeListener posted when the list
      // emptied, so the current session keeps running.
      this.handler.removeMessages(1);
    }

    this.listeners.put(listener, selectionListener == null ? null : new SessionBinding(this, selectionListener));
  }

  public final synchronized void removeListener(AudioRecordingListener listener) {
    this.checkThread();
    if (this.listeners.containsKey(listener)) {
      SessionBinding binding = (SessionBinding)this.listeners.remove(listener);
      // Last listener gone: the sink is detached and pending messages 1 to 3 are cleared before
      // the delayed message 1 is posted. If posting fails, stop runs at once.
      if (this.listeners.isEmpty()) {
        this.setSink((AudioSink)null);
        this.checkThread();
        this.handler.removeMessages(1);
        this.handler.removeMessages(2);
        this.handler.removeMessages(3);
        if (!this.handler.sendEmptyMessageDelayed(1, 1000L)) {
          this.stop();
        }
      }

      if (binding != null && binding.listener != null) {
        Capacitor processor = binding.owner.session;
        // The session is null after stop, so the binding may have nothing to detach from.
        if (processor != null) {
          processor.removeListener(binding.listener);
        }
      }

    }
  }

  public final void refreshState() {
    this.checkThread();
    if (this.running) {
      long now = SystemClock.elapsedRealtime();
      MicStatus status;
      // Capture-thread state takes priority over decoder state, and silenced is consulted only
      // when neither thread reports a problem. Ordinals 0 and 2 map to NO_MIC, 1 to INTERNAL and 3
      // to NO_DATA.
      if (this.rdpState != null) {
        switch(this.rdpState.ordinal()) {
          case 0:
            status = MicStatus.NO_MIC;
            break;
          case 1:
            status = MicStatus.INTERNAL;
            break;
          case 2:
            status = MicStatus.NO_MIC;
            break;
          case 3:
            status = MicStatus.NO_DATA;
            break;
          default:
            throw new IncompatibleClassChangeError();
        }
      } else if (this.rdcState != null) {
        switch(this.rdcState) {
          case NO_DATA:
            status = MicStatus.NO_DATA;
            break;
          case ALL_ZEROS:
            // All-zero samples while silenced are reported as MIC_MUTED, not ALL_ZEROS.
            if (this.silenced != null && this.silenced) {
              status = MicStatus.MIC_MUTED;
            } else {
              status = MicStatus.ALL_ZEROS;
            }
            break;
          default:
            throw new IncompatibleClassChangeError();
        }
      } else if (this.silenced != null && this.silenced) {
        status = MicStatus.MIC_MUTED;
      } else {
        status = null;
      }

      boolean postponed;
      // A status with hasData is postponed while data arrived less than a second ago, and a
      // re-check is queued 200 ms ahead. For example, lastDataTime 10000 and now 10600 give 11000
      // >= 10600, so the status is postponed.
      if (status != null && status.hasData && this.lastDataTime + 1000L >= now) {
        this.waitForTimeout(0L, 200L);
        postponed = true;
      } else {
        postponed = false;
      }

      // A postponed status is handled like no error. Any current error is cleared, and listeners
      // get onReset only if that error had already been notified.
      if (status == null || postponed) {
        if (this.error != null) {
          LOG.debug(new StringBuilder("Error ")
                  .append(this.error)
                  .append(" cleared (")
                  .append(postponed ? " postponed" : " resolved")
                  .append("), silenced=")
                  .append(this.silenced)
                  .toString());
          this.error = null;
          this.errorTime = 0L;
          if (this.notifiedError != null) {
            this.notifiedError = null;
            List listenerList = new ArrayList(this.listeners.keySet());
            Iterator iterator = listenerList.iterator();

            while(iterator.hasNext()) {
              ((AudioRecordingListener)iterator.next()).onReset();
            }

            ((ProgressListener)ServiceLocator.get(ProgressListener.class)).onProgress((MicStatus)null);
          }
        } else if (postponed) {
          LOG.warn("Error " + status + " postponed, silenced=" + this.silenced);
        }

      } else {
        // In a call means the active session's state code is 1 or 2. Timeouts are chosen for a
        // child session first, then for a call, then for the default case.
        SessionController activeSession = BmApp.app.activeSession;
        boolean inCall = false;
        if (activeSession != null) {
          BillingState state = activeSession.getState();
          if (state != null) {
            int code = state.code;
            if (code == 2 || code == 1) {
              inCall = true;
            }
          }
        }

        boolean isChild;
        if (activeSession instanceof ChildSession) {
          isChild = true;
        } else {
          isChild = false;
        }

        long timeout;
        if (isChild) {
          timeout = status.healthcheckTimeout0;
        } else if (inCall) {
          timeout = status.healthcheckTimeout1;
        } else {
          timeout = status.healthcheckTimeout2;
        }

        // A new status restarts errorTime. notifyIn 0 notifies at once, Long.MAX_VALUE never
        // notifies, and any other value posts a DispatchTask that notifyError re-checks.
        if (status != this.error) {
          this.error = status;
          this.errorTime = now;
          long notifyIn;
          if (isChild) {
            notifyIn = status.healthcheckTimeout3Fixed;
          } else if (inCall) {
            notifyIn = status.healthcheckTimeout4;
          } else {
            notifyIn = status.healthcheckTimeout5Fixed;
          }

          LOG.debug(new StringBuilder("Encountered error ")
                  .append(status)
                  .append(", rdp=")
                  .append(this.rdpState)
                  .append(" rdc=")
                  .append(this.rdcState)
                  .append(" silenced=")
                  .append(this.silenced)
                  .append(" timeout=")
                  .append(timeout == Long.MAX_VALUE ? "never" : timeout + "ms")
                  .append(", notifyIn=")
                  .append(notifyIn != Long.MAX_VALUE ? notifyIn + "ms" : "never")
                  .toString());
          if (notifyIn == 0L) {
            this.notifyError(status);
          } else if (notifyIn != Long.MAX_VALUE) {
            this.handler.postDelayed(new DispatchTask(this, status, (byte) 2), notifyIn);
          }
        }

        // Once the error has lasted its timeout: a non-child call stops through message 1 placed
        // at the front of the queue; a child session stops or switches source; ALL_ZEROS outside a
        // call switches source if any remain; anything else is reported and message 2 is posted
        // after 6 s unless messages 1 to 3 are pending.
        if (!this.waitForTimeout(now - this.errorTime, timeout)) {
          if (inCall) {
            if (!isChild) {
              BmApp.settings.reportAudioError(false, this.error);
              this.checkThread();
              this.handler.removeMessages(1);
              this.handler.removeMessages(2);
              this.handler.removeMessages(3);
              if (!this.handler.sendMessageAtFrontOfQueue(this.handler.obtainMessage(1))) {
                this.stop();
              }
            } else {
              ChildSession childSession = (ChildSession)activeSession;
              switch(this.error.ordinal()) {
                case 0:
                case 1:
                case 3:
                  this.handleAudioErrorStop(childSession);
                  return;
                case 2:
                  if (!this.sources.isEmpty()) {
                    // Restarting errorTime gives the next source the full timeout before it is
                    // judged.
                    this.errorTime = now;
                    this.switchSource();
                  } else {
                    this.handleAudioErrorStop(childSession);
                  }

                  return;
                case 4:
                  BmApp.settings.reportAudioError(true, this.error);
                  Logger3.logError("Unexpected audio error");
                  return;
                default:
                  Logger3.logValue(this.error, "Unexpected value: ");
                  return;
              }
            }
          } else if (this.error == MicStatus.ALL_ZEROS) {
            if (!this.sources.isEmpty()) {
              this.errorTime = now;
              this.switchSource();
            }
          } else {
            BmApp.settings.reportAudioError(false, status);
            if (!this.handler.hasMessages(1) && !this.handler.hasMessages(3) && !this.handler.hasMessages(2)) {
              this.handler.sendEmptyMessageDelayed(2, 6000L);
            }
          }

        }
      }
    }
  }

  public final void releaseThreads() {
    this.checkThread();
    Validate.notNull(this.rdpThread);
    Validate.notNull(this.rdcThread);
    // Each thread has its running flag cleared and is interrupted, then each is joined for up to 5
    // s.
    if (this.rdpThread.running) {
      this.rdpThread.running = false;
      this.rdpThread.tryInterrupt();
    }

    if (this.rdcThread.running) {
      this.rdcThread.running = false;
      this.rdcThread.interrupt();
    }

    AudioCaptureThread captureThread = this.rdpThread;
    captureThread.running = false;
    ThreadUtils.joinThread(captureThread, 5000L, true, 200L, true);
    captureThread.isAlive();
    ToneDecoderThread decoderThread = this.rdcThread;
    decoderThread.running = false;
    ThreadUtils.joinThread(decoderThread, 5000L, true, 200L, true);
    // The threads must be null again, because addListener validates this before the next start.
    this.rdpThread = null;
    this.rdcThread = null;
    this.rdpState = null;
    this.rdcState = null;
    this.silenced = null;
    this.sourceFailures = 0;
    this.buffer = null;
  }

  /**
   * A no-op when already stopped.
   */
  public final synchronized void stop() {
    this.checkThread();
    if (this.running) {
      this.running = false;
      this.releaseThreads();
      this.error = null;
      if (this.notifiedError != null) {
        this.notifiedError = null;
        ((ProgressListener)ServiceLocator.get(ProgressListener.class)).onProgress((MicStatus)null);
      }

      Capacitor processor = this.session;
      if (processor != null) {
        // The static instance is cleared only when it still points to this monitor's session.
        if (Capacitor.instance == processor) {
          Capacitor.instance = null;
        }

        this.session = null;
      }

    }
  }
}
