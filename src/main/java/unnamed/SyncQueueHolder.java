/*
 * Holds a lock object, two queues that start null, and a volatile closed flag.
 */
package unnamed;

import java.util.LinkedList;

public final class SyncQueueHolder {
	public final Object lock = new Object();
	public LinkedList pendingQueue = null, waitingQueue = null;
	public volatile boolean closed = false;
}
