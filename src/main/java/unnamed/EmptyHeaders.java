/*
 * Read-only Headers that are always empty. Every lookup returns an empty list or iterator, false,
 * null or 0, and every mutator throws UnsupportedOperationException("read only"). The shared
 * instance EMPTY comes from the nested holder.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Immutable read-only collection.
 */
public class EmptyHeaders extends Headers {
    /**
     * Built from the immutable Collections.EMPTY_LIST, so one iterator is shared by all callers.
     */
    public static final Iterator EMPTY_ITERATOR = Collections.EMPTY_LIST.iterator();
    /**
     * Taken from EmptyHolder.INSTANCE, so code that reads either field gets the same object.
     */
    public static final EmptyHeaders EMPTY = EmptyHolder.INSTANCE;

    @Override
    public Iterator<Map.Entry<String, String>> iterator() {
        return entryList().iterator();
    }

    public List<Map.Entry<String, String>> entryList() {
        return Collections.EMPTY_LIST;
    }

    @Override
    public Headers addObject(String anyString, Object anyObject) {
        throw new UnsupportedOperationException("read only");
    }

    @Override
    public Iterator<Map.Entry<CharSequence, CharSequence>> entries() {
        return EMPTY_ITERATOR;
    }

    @Override
    public Headers clear() {
        throw new UnsupportedOperationException("read only");
    }

    @Override
    public boolean containsName(String name) {
        return false;
    }

    @Override
    public List<String> getAllValues(String anyString) {
        return Collections.EMPTY_LIST;
    }

    @Override
    public String getString(String anyString) {
        // Returns null for every name, not an empty string.
        return null;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public Headers removeName(String anyString) {
        throw new UnsupportedOperationException("read only");
    }

    @Override
    public int size() {
        return 0;
    }

    @Override
    public Headers setObjectString(String anyString, Object anyObject) {
        throw new UnsupportedOperationException("read only");
    }

    @Override
    public Headers setValuesString(String name, Iterable<?> values) {
        throw new UnsupportedOperationException("read only");
    }

    /**
     * Holds the shared empty instance.
     */
    @Deprecated
    public static abstract class EmptyHolder {
        public static final EmptyHeaders INSTANCE = new EmptyHeaders();
    }
}
