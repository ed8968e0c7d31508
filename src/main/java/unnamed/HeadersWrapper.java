package unnamed;

import io.netty.util.AsciiString;
import io.netty.util.HashingStrategy;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * implementation of {@link Headers} backed by an {@link AbstractStrategyMap}.
 */
public class HeadersWrapper extends Headers {
    public final AbstractStrategyMap store;

    /**
     * Create a new container backed by a {@link StrategyMap}.
     */
    public HeadersWrapper(final AbstractStrategyMap.NameIndex index,
                          final AbstractStrategyMap.EntryFactory entryCreator) {
        // Names are hashed case-insensitively in the store, while equals and hashCode compare
        // case-sensitively.
        this(new StrategyMap(
                AsciiString.CASE_INSENSITIVE_HASHER,
                ObjectToTextConverter.INSTANCE2,
                index,
                16,
                entryCreator
        ));
    }

    /**
     * Create a new container.
     * @param map The backing store for this object.
     */
    public HeadersWrapper(final AbstractStrategyMap map) {
        store = map;
    }

    /**
     * Create a new container with the default name index and entry factory.
     */
    public HeadersWrapper() {
        this(HeaderSets.instance().nameIndex(),HeaderSets.instance().entryFactory());
    }

    /** converts values to text; dates and calendars are formatted as HTTP dates. */
    public static class ObjectToTextConverter extends CharSequenceConverter {

        public static final ObjectToTextConverter INSTANCE2 = new ObjectToTextConverter();

        @Override
        public CharSequence apply(final Object v) {
            // Text is returned unchanged, and dates and calendars become HTTP date strings;
            // anything else uses toString().
            if (v instanceof CharSequence)
                return (CharSequence)v;
            if (v instanceof Date)
                return HttpDateFormatter.formatHttpDate((Date) v);
            if (v instanceof Calendar)
                return HttpDateFormatter.formatHttpDate(((Calendar) v).getTime());
            return v.toString();
        }
    }

    @Override
    public Headers add(final CharSequence name, final Object value) {
        store.put(name,value);
        return this;
    }

    @Override
    public Headers addObject(final String name, final Object value) {
        store.put(name, value);
        return this;
    }

    /**
     * Checks to see if there are any headers.
     * @return True if there are no headers, false otherwise.
     */
    @Override
    public boolean isEmpty() {
        return store.isEmpty();
    }

    /**
     * Same as {@link #contains(CharSequence)}.
     */
    @Override
    public boolean containsName(final String name) {
        return contains(name);
    }

    @Override
    @Deprecated
    public Iterator<Map.Entry<String, String>> iterator() {
        return MapViews.toStringEntries(store);
    }

    @Override
    public Headers clear() {
        store.clear();
        return this;
    }

    @Override
    public boolean contains(final CharSequence value) {
        return store.contains(value);
    }

    /**
     * Copies the values of this store into a new instance.
     * @return A new instance of this store.
     */
    @Override
    public Headers copy() {
        return new HeadersWrapper(store.copy());
    }

    /**
     * Test for equality, comparing case-sensitively.
     * @param o object to check against.
     * @return true if this object is equal to the parameter, false otherwise.
     */
    @Override
    public boolean equals(final Object o) {
        if (!(o instanceof HeadersWrapper))
            return false;
        HeadersWrapper h = (HeadersWrapper)o;
        return store.equalsWith(h.store, AsciiString.CASE_SENSITIVE_HASHER);
    }

    /**
     * @param ignoreCase case ignore on comparison on the header value
     */
    @Override
    public boolean containsValue(final CharSequence name,final  CharSequence value,final boolean ignoreCase) {
        HashingStrategy<CharSequence> cmp = ignoreCase ? AsciiString.CASE_INSENSITIVE_HASHER : AsciiString.CASE_SENSITIVE_HASHER;
        return store.containsValue(name, value, cmp);
    }

    /**
     * Same as {@link #containsValue(CharSequence, CharSequence, boolean)}.
     */
    @Override
    public boolean containsValueString(final String name,final String value,final boolean ignoreCase) {
        return containsValue(name,value,ignoreCase);
    }

    @Override
    public String get(final CharSequence name) {
        return MapViews.getStringValue(store, name);
    }

    /**
     * same as {@link #get(CharSequence)}.
     */
    @Override
    public String getString(final String name) {
        return get(name);
    }

    @Override
    public List<String> getAll(final CharSequence name) {
        return MapViews.valuesAsStrings(store, name);
    }

    /**
     * same as {@link #getAll(CharSequence)}.
     */
    @Override
    public List<String> getAllValues(final String name) {
        return getAll(name);
    }

    @Override
    public Iterator<Map.Entry<CharSequence, CharSequence>> entries() {
        return store.iterator();
    }

    /**
     * this hashcode is computed from the stored entries, case-sensitively.
     *
     * @return the hash code.
     */
    @Override
    public int hashCode() {
        return store.hashCodeWith(AsciiString.CASE_SENSITIVE_HASHER);
    }

    @Override
    public Headers remove(final CharSequence name) {
        store.remove(name);
        return this;
    }

    @Override
    public Headers removeName(final String name) {
        store.remove(name);
        return this;
    }

    @Override
    public Headers setAll(final Headers headers) {
        if (headers instanceof HeadersWrapper) {
            final AbstractStrategyMap other = ((HeadersWrapper) headers).store;
            if (other != store) {
                store.clear();
                store.addAll(other);
            }
            return this;
        } else {
            return super.setAll(headers);
        }
    }

    @Override
    public Headers setValues(final CharSequence name, final Iterable<?> values) {
        store.setValues(name,values);
        return this;
    }

    @Override
    public Headers setObject(final CharSequence name, final Object value) {
        store.setObject(name,value);
        return this;
    }

    @Override
    public Headers setValuesString(final String name, final Iterable<?> values) {
        store.setValues(name,values);
        return this;
    }

    @Override
    public Headers setObjectString(final String key, final Object value) {
        store.setObject(key, value);
        return this;
    }

    @Override
    public Iterator<CharSequence> valueIterator(final CharSequence name) {
        return store.valueIterator(name);
    }

    /**
     * same as {@link #valueIterator(CharSequence)}, with the values as strings.
     */
    @Override
    public Iterator<String> valueIteratorString(final CharSequence name) {
        return new StringIterator(valueIterator(name));
    }

    @Override
    public int size() {
        return store.size();
    }


}
