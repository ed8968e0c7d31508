/*
 * Detects a stalled looper thread. This background thread waits timeoutMs, then posts message 100
 * at the front of the monitored looper's queue through handler and waits up to longTimeoutMs more
 * under monitor. The posted flag is set here when the probe is sent and is checked on every
 * wakeup. The inner wait ends only when running turns false or the extended deadline passes with
 * posted still true. On such a timeout it copies the monitored thread's stack into a
 * RuntimeException, adds a dump of the pending messages, and throws UiThreadWatchdogException,
 * which leaves run and ends this thread.
 */
package com.dortavan.dormi.ui;

import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;

import java.lang.reflect.Field;

import unnamed.CameraHandlerCallback;
import unnamed.EdgeTreatment;
import unnamed.LateMessageWatchdog;
import unnamed.Logger2;

public final class UiThreadWatchdog extends Thread {

    public static final Logger2 log = new Logger2(UiThreadWatchdog.class);
    public static final EdgeTreatment lock = new EdgeTreatment();
    public static UiThreadWatchdog instance;

    public final EdgeTreatment reporter;

    public final short timeoutMs;
    public final short longTimeoutMs;

    /**
     * Checked by both loops in run. A thread blocked in monitor.wait sees a change only after that
     * wait returns.
     */
    public volatile boolean running = true;
    public final Handler handler;

    public final Object monitor = new Object();
    /**
     * Volatile, so a write from another thread is seen here. While true, run waits on the extended
     * deadline instead of the short one.
     */
    public volatile boolean posted = false;
    /**
     * Guarded by monitor and set only at the start of an outer-loop pass when no probe is pending.
     */
    public long deadline;

    public UiThreadWatchdog(Looper monitoredThreadLooper, EdgeTreatment reporter) {
        super("UiThreadWatchdog");
        this.reporter = reporter;

        timeoutMs = 5000;
        longTimeoutMs = 20000;

        // The handler is bound to the monitored looper, not to this thread, so message 100 is
        // dispatched on the monitored thread to this callback, which is given this watchdog.
        handler = new Handler(monitoredThreadLooper, new CameraHandlerCallback(this, (byte) 0));
        // Each of these is given this watchdog and a delay in milliseconds; the objects are not
        // stored here.
        new LateMessageWatchdog(this, 5000);
        new LateMessageWatchdog(this, 10000);
    }

    /**
     * Lists the monitored looper's pending messages by reading private framework fields through
     * reflection: Looper.mQueue, MessageQueue.mMessages as the list head, Message.next to walk it,
     * and Handler.mCallback of each target. The first five messages are printed with toString plus
     * the callback class name when there is one. Each later message adds a single "*", so seven
     * pending messages give five lines then "**". Any exception, such as a missing field, is
     * appended as text instead of propagating.
     */
    public final String dumpMessageQueue() {
        // On API level 37 and above the reflective walk is skipped and a fixed note is returned.
        if (Build.VERSION.SDK_INT < 37) {
            StringBuilder sb = new StringBuilder("queue: ");
            try {
                Field mMessages = MessageQueue.class.getDeclaredField("mMessages");
                mMessages.setAccessible(true);
                Field mQueue = Looper.class.getDeclaredField("mQueue");
                mQueue.setAccessible(true);
                Field next = Message.class.getDeclaredField("next");
                next.setAccessible(true);
                Field mCallback = Handler.class.getDeclaredField("mCallback");
                mCallback.setAccessible(true);
                MessageQueue queue = ((MessageQueue) mQueue.get(handler.getLooper()));
                if (queue != null) {
                    // Print the queued messages
                    Message msg = (Message) mMessages.get(queue);
                    int i = 0;
                    while (msg != null) {
                        if (i++ < 5)
                            for (int j = 0, N = 1; j < N; j++) {
                                String str = msg.toString();
                                sb.append("\n");
                                sb.append(str);
                                Handler.Callback value = (Handler.Callback) mCallback.get(msg.getTarget());
                                if (value != null) {
                                    sb.append(" hc=");
                                    sb.append(value.getClass().getName());
                                }
                            }
                        else
                            sb.append("*");

                        msg = (Message) next.get(msg);
                    }
                } else {
                    sb.append("no message queue");
                }
            } catch (Exception ee) {
                sb.append("Exception:");
                sb.append(ee).append(":").append(ee.getMessage()).append(" END");
            }
            sb.append("\n");
            return sb.toString();
        } else {
            return "queue: (not available on API 37+)\n";
        }
    }

    @Override
    public final void run() {
        // Absolute elapsedRealtime by which the posted probe must be handled; it stays zero until
        // the first probe is sent.
        long extendedDeadline = 0;
        while (running) {
            boolean signal = false;
            boolean timedOut = false;
            // Deadline checks and waits all happen while holding monitor, which wait requires, so
            // another thread can end a wait early by notifying on monitor.
            synchronized (monitor) {
                if (!posted) {
                    deadline = SystemClock.elapsedRealtime() + timeoutMs;
                }
                while (running) {
                    if (!posted) {
                        // check initial timeout
                        long remaining = deadline - SystemClock.elapsedRealtime();
                        if (remaining <= 0) {
                            // schedule dummy message
                            posted = true;
                            Message msg = handler.obtainMessage(100);
                            // Sent to the front of the queue, so the probe is not delayed behind
                            // messages that are already pending.
                            handler.sendMessageAtFrontOfQueue(msg);
                            extendedDeadline = SystemClock.elapsedRealtime() + longTimeoutMs;
                            // The first wait after posting covers the whole extended window. With
                            // the 5000 ms and 20000 ms set in the constructor, a probe that is
                            // never handled is reported about 25 seconds after the pass began.
                            remaining = longTimeoutMs;// just use extended time anyway
                        }
                        try {
                            // Interruptions are swallowed; the loop recomputes the remaining time
                            // and waits again.
                            monitor.wait(remaining);
                        } catch (InterruptedException e) {
                        }
                    } else {
                        long remaining = extendedDeadline - SystemClock.elapsedRealtime();
                        if (remaining <= 0) {
                            timedOut = true;
                            break;// real timeout
                        } else {
                            try {
                                monitor.wait(remaining);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                }
                signal = timedOut;
            }
            // Rechecks running and posted after monitor is released, so a stop request or a
            // cleared flag seen here skips the report.
            if (signal && running && posted) {
                StackTraceElement[] stack = handler.getLooper().getThread().getStackTrace();
                UiThreadWatchdogException toThrow;
                // getStackTrace returns an empty array for a thread that is no longer alive, and
                // then the exception carries no cause.
                if (stack != null && stack.length > 0) {
                    RuntimeException re = new RuntimeException();
                    re.setStackTrace(stack);
                    toThrow = new UiThreadWatchdogException("UI thread blocked during monitoring (" + dumpMessageQueue() + ")", re);
                } else {
                    toThrow = new UiThreadWatchdogException("UI thread blocked during monitoring (" + dumpMessageQueue() + ")");
                }
                // posted is volatile and is read again after the stack capture and queue dump, so
                // the throw happens only if the probe is still pending at this point.
                if (posted) {
                    Debug.isDebuggerConnected();
                    throw toThrow;
                }
            }
        }
    }
}
