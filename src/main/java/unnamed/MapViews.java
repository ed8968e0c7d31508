/*
 * Static helpers that turn map-like data into strings. They give a one-line dump of entries, a
 * read-through String view of the values a MultiValueMap holds under a key, a single value as a
 * String, and an iterator adapter that converts CharSequence entries to String entries on demand.
 * The view and the adapter wrap the list or iterator they are given, so element reads, iterator
 * removals and entry value updates go to that source.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class MapViews {

    /**
     * Renders the entries as {@code SimpleName[key: value, key: value]}, or
     * {@code SimpleName[]} when {@code size} is zero.
     */
    public static <K, V> String mapToString(final Class<?> clazz, final Iterator<Map.Entry<K, V>> iterator,
                                            final int size) {

        final String simpleName = clazz.getSimpleName();
        // The empty case is chosen from size, not from the iterator.
        if (size == 0) {
            return simpleName + "[]";
        }
        else {
            // The capacity guesses 20 characters per entry plus the name and brackets; for
            // example, name Foo with 2 entries reserves 45.
            final StringBuilder str = new StringBuilder((20 * size) + simpleName.length() + 2);
            str.append(simpleName)
                    .append('[');
            while (iterator.hasNext()) {
                final Map.Entry<K, V> e = iterator.next();
                str.append(e.getKey())
                        .append(": ")
                        .append(e.getValue())
                        .append(", ");
            }

            // drop the trailing ", "
            str.setLength(str.length() - 2);
            str.append(']');
            return str.toString();
        }
    }

    /**
     * Returns a live view of the values stored under {@code key}, each
     * converted with {@code toString()}.
     */
    public static <K, V> List<String> valuesAsStrings(final MultiValueMap<K, V, ?> that,
                                                      final K key) {

        final List<V> values = that.getAll(key);
        return new AbstractList<String>() {

            @Override
            public String get(final int index) {
                final V e = values.get(index);
                // Null elements stay null instead of becoming the text null.
                return e != null ? e.toString() : null;
            }

            @Override
            public int size() {
                // Size is read from the underlying list on each call, so the view follows its
                // changes.
                return values.size();
            }
        };
    }

    public static <K, V> String getStringValue(final MultiValueMap<K, V, ?> that, final K key) {

        final V value = that.get(key);
        return value != null ? value.toString() : null;
    }

    /**
     * Adapts an iterator over {@link CharSequence} entries to one over
     * {@link String} entries; keys and values are converted lazily.
     */
    public static Iterator<Map.Entry<String, String>> toStringEntries(
            final Iterable<Map.Entry<CharSequence, CharSequence>> it) {

        return new StringEntryIterator(
                it.iterator());
    }

    public static final class StringEntryIterator
            implements Iterator<Map.Entry<String, String>> {

        public final Iterator it;

        public StringEntryIterator(final Iterator it) {
            this.it = it;
        }

        @Override
        public Map.Entry<String, String> next() {
            // Each call wraps a fresh StringEntry, so cached strings belong only to that returned
            // entry.
            return new StringEntry((Map.Entry) it.next());
        }

        @Override
        public boolean hasNext() {
            return it.hasNext();
        }

        @Override
        public void remove() {
            it.remove();
        }
    }

    /**
     * Entry that caches the string form of key and value on first access.
     */
    public static final class StringEntry
            implements Map.Entry<String, String> {

        public final Map.Entry entry;

        public String cachedKey;
        public String cachedValue;

        public StringEntry(final Map.Entry entry) {
            this.entry = entry;
        }

        @Override
        public String getKey() {
            // The key is converted once and then served from the cache.
            if (cachedKey == null) {
                cachedKey = ((CharSequence) entry.getKey()).toString();
            }
            return cachedKey;
        }

        @Override
        public String getValue() {
            // A null value is not cached; it is looked up again on each call and returned as null.
            if (cachedValue == null && entry.getValue() != null) {
                cachedValue = ((CharSequence) entry.getValue()).toString();
            }
            return cachedValue;
        }

        @Override
        public String setValue(final String value) {
            // Returns the previous value's string form, writes the new String into the underlying
            // entry, and updates the cache to match.
            final String v = getValue();
            entry.setValue(value);
            cachedValue = value;
            return v;
        }

        @Override
        public String toString() {
            // Uses the underlying entry's own text, not the cached strings.
            return entry.toString();
        }
    }
}
