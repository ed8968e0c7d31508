/*
 * Pairs an executor with a BillingEventLogger callback, plus a separate lock object created for
 * each instance that callers can synchronize on.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorCallbackPair {
   public final Executor executor;
   public final BillingEventLogger callback;
   public final Object lock;

   public ExecutorCallbackPair(Executor executor, BillingEventLogger callback) {
      this.lock = new Object();
      this.executor = executor;
      this.callback = callback;
   }
}
