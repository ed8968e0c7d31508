/*
 * Runs each submitted task on a new thread, started at once.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ThreadExecutor implements Executor
{
     @Override
     public final void execute(Runnable command)
     {
          (new Thread(command)).start();
     }
}
