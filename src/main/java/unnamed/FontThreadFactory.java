/*
 * Creates each thread as a PriorityThread named "fonts-androidx" that runs the given task.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class FontThreadFactory implements ThreadFactory {

  @Override
  public final Thread newThread(Runnable task) {
    return new PriorityThread(task, "fonts-androidx");
  }

}
