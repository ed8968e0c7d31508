/*
 * Ends the process with System.exit at a deadline measured on the elapsed-realtime clock.
 * requestExit stores the deadline and status under this object's monitor and notifies; run waits
 * while suspended, then does timed waits until the deadline passes and exits. The static instance
 * lets haltIfExitPending block calling threads indefinitely once an exit has been requested.
 */
package unnamed;

import android.os.SystemClock;

public final class DelayedExitThread extends Thread {
    public static DelayedExitThread instance;
    /**
     * Deadline on SystemClock.elapsedRealtime, so wall-clock changes do not move it.
     */
    public long exitAtMillis;
    public byte exitStatus;
    /**
     * If run reaches the exit check while no exit has been requested, the thread simply ends
     * without exiting the process.
     */
    public volatile boolean suspended;
    public static final Logger2 log = new Logger2(DelayedExitThread.class);
    public volatile boolean exitRequested = false;

    // Blocks the calling thread forever once an exit has been requested.
    public static void haltIfExitPending() {
        // The class lock is held through the endless sleep below, so any other caller of this
        // method also blocks, waiting for the lock.
        synchronized (DelayedExitThread.class) {
            DelayedExitThread thread = instance;
            if (thread == null) {
                return;
            }
            synchronized (thread) {
                if (!instance.exitRequested) {
                    return;
                }
            }
            // Interrupts are swallowed, so this loop never returns.
            while (true) {
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                }
            }
        }
    }

    public final synchronized void requestExit(long j) {
        long elapsedRealtime = SystemClock.elapsedRealtime() + j;
        // Once an exit is pending, only an earlier or equal deadline is accepted. Example: pending
        // at 5000, now 1000; j=6000 gives 7000, denied; j=2000 gives 3000, accepted.
        if (this.exitRequested && elapsedRealtime > this.exitAtMillis) {
            log.info("Denied update to System.exit() in " + j + "ms, now=" + SystemClock.elapsedRealtime());
        } else {
            log.info("Requesting System.exit() in " + j + "ms, now=" + SystemClock.elapsedRealtime() + " with status=10");
            this.exitRequested = true;
            this.exitAtMillis = elapsedRealtime;
            // The status is 10 whatever the caller asked.
            this.exitStatus = (byte) 10;
            this.suspended = false;
            // Wakes run from either the suspended wait or the timed wait, so a moved-up deadline
            // takes effect.
            notify();
        }
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        setName("DelayedSystemExitThread");
        synchronized (this) {
            while (this.suspended) {
                try {
                    wait();
                } catch (InterruptedException e) {
                }
            }
            if (this.exitRequested) {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                log.info("Request for System.exit() detected");
                // Remaining time is recomputed after every wake, since wait(j) can return early on
                // notify, interrupt or a spurious wakeup, and exitAtMillis is re-read each pass.
                while (this.exitAtMillis > elapsedRealtime) {
                    long j = this.exitAtMillis - elapsedRealtime;
                    try {
                        Logger2 logger2 = log;
                        StringBuilder sb = new StringBuilder("Waiting ");
                        sb.append(j);
                        sb.append("ms for ");
                        sb.append(this.exitAtMillis);
                        sb.append(" now=");
                        sb.append(elapsedRealtime);
                        logger2.info(sb.toString());
                        wait(j);
                    } catch (InterruptedException e2) {
                    }
                    elapsedRealtime = SystemClock.elapsedRealtime();
                }
                Logger2 logger22 = log;
                StringBuilder sb2 = new StringBuilder("Calling System.exit(");
                sb2.append((int) this.exitStatus);
                sb2.append(") when=");
                sb2.append(this.exitAtMillis);
                sb2.append(" now=");
                sb2.append(elapsedRealtime);
                logger22.info(sb2.toString());
                // Runs while still holding the monitor, so later requestExit callers block here.
                System.exit(this.exitStatus);
            }
        }
    }
}
