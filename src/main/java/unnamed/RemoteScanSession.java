package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity log as the expanded list shows it: a view of the local log that hands out a copy
 * of its entries, so the list keeps a stable snapshot while new entries come in. Entries added
 * here go to the local log.
 */
public final class RemoteScanSession implements ScanSession {
    public final ScanSession local;

    public RemoteScanSession(ScanSession local) {
        this.local = local;
    }

    @Override
    public boolean isReady() {
        return local.isReady();
    }

    @Override
    public void setListener(LogEntry entry) {
        local.setListener(entry);
    }

    @Override
    public List getItems() {
        return new ArrayList(local.getItems());
    }

    @Override
    public void release() {
        local.release();
    }
}
