package unnamed;

import android.os.SystemClock;

import java.util.concurrent.locks.ReentrantLock;

public abstract class StoppableThread extends Thread {
  public volatile boolean interruptible = true;
  /**
   * set to true while {@link StoppableThread#interrupt()} or {@link StoppableThread#tryInterrupt()} is in progress;
   * stays set when {@link StoppableThread#tryInterrupt()} found interruption disabled
   */
  public volatile boolean interrupting = false;
  public final Object monitor = new Object();
  public final ReentrantLock lock = new ReentrantLock();

  public StoppableThread(String name) {
    super(name);
  }

  /**
   * Disables interruption of this thread.
   *
   * @return true if this thread still runs (not interrupted)
   */
  public final boolean disableInterrupt() {
    // This is cleared before interrupting is read. An interrupter that sets interrupting
    // afterwards then sees interruption disabled and waits instead of interrupting.
    interruptible = false;

    if ( !interrupting && !isInterrupted()) {
      return true;
    }

    // there is a pending interrupt/stop
    interruptible = true;
    return false;
  }

  /**
   * Interrupts this thread if interruption is currently enabled, without waiting.
   */
  public final void tryInterrupt() {
    // Returns at once if another interrupt or tryInterrupt holds the lock.
    if ( !lock.tryLock()) {
      // another thread is already interrupting this thread
      return;
    }
    try {
      interrupting = true;
      synchronized (monitor) {
        if ( !interruptible) {
          // Leaves interrupting set; the finally block still releases the lock.
          return;
        }

        super.interrupt();
      }
      interrupting = false;
    } finally {
      lock.unlock();
    }
  }

  public final void enableInterrupt() {
    interruptible = true;

    if ( !interrupting) {
      // nothing to do, just continue execution
      return;
    }

    synchronized (monitor) {
      // interrupting field indicates there may be a thread blocked in interrupt()
      monitor.notifyAll();
    }
  }

  @Override
  public final void interrupt() {
    // Only one caller at a time may wait for interruption to be enabled.
    lock.lock();
    try {
      interrupting = true;

      synchronized (monitor) {
        // wait up to 500 ms for interruption to be enabled again
        long deadline = SystemClock.elapsedRealtime() + 500L;
        // Polls every 100 ms for up to 500 ms, and enableInterrupt's notifyAll ends a wait early.
        // If interruption stays disabled, the interrupt is dropped.
        do {
          if (interruptible) {
            super.interrupt();
            break;
          } else {
            try {
              monitor.wait(100L);
            } catch (InterruptedException e) {
              // ignored, keep waiting until the deadline
            }
          }
        } while ((deadline - SystemClock.elapsedRealtime()) > 0);
      }
      interrupting = false;
    } finally {
      lock.unlock();
    }
  }
}
