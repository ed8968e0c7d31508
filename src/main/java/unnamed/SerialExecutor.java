/*
 * Runs submitted commands one at a time on the wrapped ThreadExecutor, queuing each wrapped in a
 * DispatchTask and handing over the next only through scheduleNext.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {
   /**
    * execute starts dispatch only when this is null, so while it is set new commands are only
    * queued.
    */
   public Runnable active;
   public final Object lock = new Object();
   public final ArrayDeque tasks = new ArrayDeque();
   public final ThreadExecutor executor;

   public SerialExecutor(ThreadExecutor executor) {
      this.executor = executor;
   }

   public final void scheduleNext() {
      // Poll and assignment share the lock with execute, so a concurrent add is either polled here
      // or sees active as null.
      synchronized (this.lock) {
         Runnable next = (Runnable) this.tasks.poll();
         this.active = next;
         if (next != null) {
            this.executor.execute(next);
         }
      }
   }

   @Override
   public final void execute(Runnable command) {
      synchronized (this.lock) {
         this.tasks.add(new DispatchTask(this, command, (byte) 1));
         if (this.active == null) {
            this.scheduleNext();
         }
      }
   }
}
