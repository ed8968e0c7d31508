/*
 * Runs a submitted task at the next draw of the activity's decor view, acting as its own draw
 * listener. onDraw runs the stored task and then posts run, which removes the listener, when the
 * activity queue's running flag is set. With no task pending, it does the same once ten seconds of
 * uptime have passed since construction.
 */
package unnamed;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import java.util.concurrent.Executor;

public final class DrawWaitExecutor implements ViewTreeObserver.OnDrawListener, Runnable, Executor {

  public final PurchaseUpdate activity;

  public final long deadline;

  public Runnable pendingTask;

  public DrawWaitExecutor(PurchaseUpdate activity) {
    this.activity = activity;
    this.deadline = SystemClock.uptimeMillis() + 10000;
  }

  public boolean drawRegistered;

  public final void registerDrawListener(View view) {
    if (!drawRegistered) {
      drawRegistered = true;
      view.getViewTreeObserver().addOnDrawListener(this);
    }
  }

  @Override
  public final void execute(Runnable task) {
    // Throws NullPointerException for a null task before anything is stored.
    task.getClass();

    // A task that has not yet run is replaced, so only the latest submission runs.
    this.pendingTask = task;
    View view = activity.getWindow().getDecorView();
    view.getClass();

    if (drawRegistered) {
      // invalidate may only be called on the main thread; other threads use postInvalidate to
      // request the same redraw.
      if (java.util.Objects.equals(Looper.myLooper(), Looper.getMainLooper())) {
        view.invalidate();
      } else {
        view.postInvalidate();
      }
    } else {
      view.postOnAnimation(new DispatchRunnable2(this, (byte) 10));
    }
  }

  @Override
  public final void onDraw() {
    if (pendingTask != null) {
      pendingTask.run();
      pendingTask = null;
      LockedQueue queue = (LockedQueue) activity.queueHolder.get();

      boolean loop;
      synchronized (queue.lock) {
        loop = queue.running;
      }

      if (loop) {
        drawRegistered = false;
        // Removal is posted rather than done here, because a draw listener cannot be removed while
        // the draw dispatch is in progress.
        activity.getWindow().getDecorView().post(this);
      }
    } else if (SystemClock.uptimeMillis() > deadline) {
      drawRegistered = false;
      activity.getWindow().getDecorView().post(this);
    }
  }

  @Override
  public final void run() {
    Window window = activity.getWindow();
    View view = window.getDecorView();
    ViewTreeObserver treeObserver = view.getViewTreeObserver();
    treeObserver.removeOnDrawListener(this);
  }

}
