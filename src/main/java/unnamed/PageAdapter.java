package unnamed;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the pages of a pager. An update runs between startUpdate and finishUpdate: the pager
 * asks for the pages it shows (instantiateItem) and drops the others (destroyItem). Observers are
 * told when the set of pages changed.
 */
public abstract class PageAdapter {
    public final DataSetObservable dataSetObservable = new DataSetObservable();
    /** The pager's own observer, told first; null while no pager uses this adapter. */
    public DataSetObserver observer;

    public abstract int getCount();

    /** Creates or re-attaches the page at position inside container and returns its key object. */
    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, int position, Object object);

    /** Whether view is the view of the page whose key object instantiateItem returned. */
    public abstract boolean isViewFromObject(View view, Object object);

    public void startUpdate(ViewGroup container) {
    }

    /** The page shown as the current one. */
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
    }

    public void finishUpdate(ViewGroup container) {
    }

    public final void notifyDataSetChanged() {
        synchronized (this) {
            if (observer != null) {
                observer.onChanged();
            }
        }
        dataSetObservable.notifyChanged();
    }

    public final void registerDataSetObserver(DataSetObserver dataSetObserver) {
        dataSetObservable.registerObserver(dataSetObserver);
    }

    public final void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
        dataSetObservable.unregisterObserver(dataSetObserver);
    }
}
