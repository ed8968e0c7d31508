/*
 * An abstract header collection with string names and values. Each CharSequence-taking method
 * converts its arguments with toString and delegates to an abstract String-based method that a
 * subclass implements. Value lookups scan what getAll returns, while copy and setAll rebuild
 * contents by iterating entries through addObject. The static block takes EMPTY_HEADERS from
 * EmptyHeaders' holder.
 */
package unnamed;

import io.netty.util.AsciiString;
import io.netty.util.internal.ObjectUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class Headers implements Iterable<Map.Entry<String, String>> {
    @Deprecated
    public static final Headers EMPTY_HEADERS;

    static {
        // Initializes EmptyHeaders before its holder is read.
        Iterator emptyIterator = EmptyHeaders.EMPTY_ITERATOR;
        EMPTY_HEADERS = EmptyHeaders.EmptyHolder.INSTANCE;
    }

    /**
     * A null name throws NullPointerException from toString before addObject is reached.
     */
    public Headers add(CharSequence name, Object value) {
        return addObject(name.toString(), value);
    }

    public abstract Headers addObject(String str, Object obj);

    public abstract Headers clear();

    public boolean contains(CharSequence name) {
        return containsName(name.toString());
    }

    public boolean containsValue(CharSequence name, CharSequence value, boolean ignoreCase) {
        return containsValueString(name.toString(), value.toString(), ignoreCase);
    }

    public abstract boolean containsName(String str);

    public abstract boolean isEmpty();

    @Override 
    @Deprecated
    public abstract Iterator<Map.Entry<String, String>> iterator();

    /**
     * Linear scan over every value stored for name that returns on the first match; a name with no
     * values gives false.
     */
    public boolean containsValueString(String name, String value, boolean ignoreCase) {
        Iterator<String> itr = valueIteratorString(name);
        if (ignoreCase) {
            while (itr.hasNext()) {
                if (itr.next().equalsIgnoreCase(value)) {
                    return true;
                }
            }
        } else {
            while (itr.hasNext()) {
                if (itr.next().equals(value)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Each stored value is split at commas and each trimmed piece is compared with value, so a
     * stored "gzip, deflate" matches "deflate".
     */
    public boolean containsCommaSeparatedValue(CharSequence name, CharSequence value, boolean ignoreCase) {
        Iterator<? extends CharSequence> itr = valueIterator(name);
        while (itr.hasNext()) {
            CharSequence next = itr.next();
            if (ignoreCase) {
                // Pieces are compared ignoring case in this branch.
                int index = AsciiString.indexOf(next, ',', 0);
                if (index != -1) {
                    int i = 0;
                    do {
                        if (AsciiString.contentEqualsIgnoreCase(AsciiString.trim(next.subSequence(i, index)), value)) {
                            return true;
                        }
                        // Moves past the comma; the piece after the last comma is checked after
                        // the loop.
                        i = index + 1;
                        index = AsciiString.indexOf(next, ',', i);
                    } while (index != -1);
                    // With a trailing comma, such as "a,", i ends at the length, so no empty final
                    // piece is compared.
                    if (i < next.length() && AsciiString.contentEqualsIgnoreCase(AsciiString.trim(next.subSequence(i, next.length())), value)) {
                        return true;
                    }
                } else if (AsciiString.contentEqualsIgnoreCase(AsciiString.trim(next), value)) {
                    return true;
                }
            } else {
                // Same splitting as above, with case-sensitive comparison.
                int index2 = AsciiString.indexOf(next, ',', 0);
                if (index2 != -1) {
                    int i2 = 0;
                    do {
                        if (AsciiString.contentEquals(AsciiString.trim(next.subSequence(i2, index2)), value)) {
                            return true;
                        }
                        i2 = index2 + 1;
                        index2 = AsciiString.indexOf(next, ',', i2);
                    } while (index2 != -1);
                    if (i2 < next.length() && AsciiString.contentEquals(AsciiString.trim(next.subSequence(i2, next.length())), value)) {
                        return true;
                    }
                } else if (AsciiString.contentEquals(AsciiString.trim(next), value)) {
                    return true;
                }
            }
        }
        return false;
    }

    public Headers copy() {
        // Builds a new HeadersWrapper and fills it with this object's entries through setAll.
        return new HeadersWrapper().setAll(this);
    }

    public String get(CharSequence name) {
        return getString(name.toString());
    }

    public abstract String getString(String str);

    public List<String> getAll(CharSequence name) {
        return getAllValues(name.toString());
    }

    public abstract List<String> getAllValues(String str);

    public abstract Iterator<Map.Entry<CharSequence, CharSequence>> entries();

    public Headers remove(CharSequence name) {
        return removeName(name.toString());
    }

    public abstract Headers removeName(String str);

    public abstract int size();

    /**
     * Replaces all contents by clearing this object, then adding each entry of headers in
     * iteration order; null headers fail in checkNotNull before anything is cleared.
     */
    public Headers setAll(Headers headers) {
        ObjectUtil.checkNotNull(headers, "headers");
        clear();
        if (!headers.isEmpty()) {
            for (Map.Entry<String, String> entry : headers) {
                addObject(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }

    @Override
    public String toString() {
        // Formatting is delegated to MapViews, which is given the class, the entries and the size.
        return MapViews.mapToString(getClass(), entries(), size());
    }

    public Headers setValues(CharSequence name, Iterable<?> values) {
        return setValuesString(name.toString(), values);
    }

    public Headers setObject(CharSequence name, Object value) {
        return setObjectString(name.toString(), value);
    }

    public abstract Headers setValuesString(String str, Iterable<?> iterable);

    public abstract Headers setObjectString(String str, Object obj);

    /**
     * Both value iterators go through getAll, so the contains checks see exactly what getAllValues
     * returns unless these methods are overridden.
     */
    public Iterator<? extends CharSequence> valueIterator(CharSequence name) {
        return valueIteratorString(name);
    }

    public Iterator<String> valueIteratorString(CharSequence name) {
        return getAll(name).iterator();
    }
}
