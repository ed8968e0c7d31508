/*
 * Contract for a releasable item list with a LogEntry listener.
 */
package unnamed;

import java.util.List;

public interface ScanSession {

	boolean isEmpty();

	void setListener(final LogEntry listener);

	List getItems();

	void release();
}
