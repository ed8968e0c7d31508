package unnamed;

import java.util.List;

public interface ScanSession {

	boolean isReady();

	void setListener(final LogEntry listener);

	List getItems();

	void release();
}
