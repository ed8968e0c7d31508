package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity log with fewer entries (the menu's "show fewer entries"): a view of the local log
 * that hands out a copy of its entries with each run of one type shown once, so the list keeps a
 * stable snapshot while new entries come in. Entries added here go to the local log.
 */
public final class RemoteScanSession implements ScanSession {
    public final ScanSession local;

    public RemoteScanSession(ScanSession local) {
        this.local = local;
    }

    @Override
    public boolean isEmpty() {
        return local.isEmpty();
    }

    @Override
    public void setListener(LogEntry entry) {
        local.setListener(entry);
    }

    /** A run of entries of one type in a row shows as its latest entry only. */
    @Override
    public List getItems() {
        List all = local.getItems();
        ArrayList fewer = new ArrayList();
        for (int i = 0; i < all.size(); i++) {
            if (i + 1 == all.size() || ((LogEntry) all.get(i + 1)).type != ((LogEntry) all.get(i)).type) {
                fewer.add(all.get(i));
            }
        }
        return fewer;
    }

    @Override
    public void release() {
        local.release();
    }
}
