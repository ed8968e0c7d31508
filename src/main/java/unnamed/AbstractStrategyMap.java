package unnamed;

import io.netty.util.HashingStrategy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Multi-valued header store. Entries keep their insertion order; names are compared with the
 * name hashing strategy, and values are turned into text by the value converter. Names and values
 * are checked by the validators before they are stored.
 */
public class AbstractStrategyMap implements MultiValueMap<CharSequence, CharSequence, AbstractStrategyMap> {
    public final HashingStrategy<CharSequence> nameHasher;
    public final Mapper<CharSequence> valueConverter;
    public final NameIndex nameValidator;
    public final EntryFactory valueValidator;
    public final ArrayList<Entry> entries;

    /** Checks a header name before it is stored. */
    public interface NameIndex {
        void validateName(CharSequence name);
    }

    /** Checks a header value before it is stored. */
    public interface EntryFactory {
        void validateValue(CharSequence value);
    }

    /** One name/value pair. */
    public static final class Entry implements Map.Entry<CharSequence, CharSequence> {
        public final CharSequence name;
        public CharSequence value;

        public Entry(final CharSequence name, final CharSequence value) {
            this.name = name;
            this.value = value;
        }

        @Override
        public CharSequence getKey() {
            return name;
        }

        @Override
        public CharSequence getValue() {
            return value;
        }

        @Override
        public CharSequence setValue(final CharSequence newValue) {
            final CharSequence old = value;
            value = newValue;
            return old;
        }

        @Override
        public String toString() {
            return name + "=" + value;
        }
    }

    public AbstractStrategyMap(final HashingStrategy<CharSequence> nameHasher, final Mapper<CharSequence> valueConverter,
                               final NameIndex nameValidator, final int capacity, final EntryFactory valueValidator) {
        this.nameHasher = nameHasher;
        this.valueConverter = valueConverter;
        this.nameValidator = nameValidator;
        this.valueValidator = valueValidator;
        this.entries = new ArrayList<>(capacity);
    }

    public final boolean sameName(final CharSequence a, final CharSequence b) {
        return nameHasher.equals(a, b);
    }

    /** The value text of an object, checked. */
    public final CharSequence toValue(final Object value) {
        final CharSequence text = valueConverter.apply(value);
        valueValidator.validateValue(text);
        return text;
    }

    @Override
    public CharSequence get(final CharSequence name) {
        for (final Entry e : entries) {
            if (sameName(e.name, name)) {
                return e.value;
            }
        }
        return null;
    }

    @Override
    public List<CharSequence> getAll(final CharSequence name) {
        final List<CharSequence> values = new ArrayList<>(4);
        for (final Entry e : entries) {
            if (sameName(e.name, name)) {
                values.add(e.value);
            }
        }
        return values;
    }

    public Iterator<CharSequence> valueIterator(final CharSequence name) {
        return getAll(name).iterator();
    }

    @Override
    public int size() {
        return entries.size();
    }

    public boolean isEmpty() {
        return entries.isEmpty();
    }

    @Override
    public Iterator<Map.Entry<CharSequence, CharSequence>> iterator() {
        return Collections.<Map.Entry<CharSequence, CharSequence>>unmodifiableList(entries).iterator();
    }

    public boolean contains(final CharSequence name) {
        return get(name) != null;
    }

    public boolean containsValue(final CharSequence name, final CharSequence value,
                                 final HashingStrategy<? super CharSequence> valueHasher) {
        for (final Entry e : entries) {
            if (sameName(e.name, name) && valueHasher.equals(value, e.value)) {
                return true;
            }
        }
        return false;
    }

    /** Adds a value under name, after the ones already there. */
    public AbstractStrategyMap put(final CharSequence name, final Object value) {
        nameValidator.validateName(name);
        entries.add(new Entry(name, toValue(value)));
        return this;
    }

    public AbstractStrategyMap addAll(final AbstractStrategyMap other) {
        if (other == this) {
            throw new IllegalArgumentException("can't add to itself.");
        }
        for (final Entry e : other.entries) {
            entries.add(new Entry(e.name, e.value));
        }
        return this;
    }

    /** Removes every value of name; true when there was one. */
    public boolean remove(final CharSequence name) {
        boolean removed = false;
        for (final Iterator<Entry> i = entries.iterator(); i.hasNext(); ) {
            if (sameName(i.next().name, name)) {
                i.remove();
                removed = true;
            }
        }
        return removed;
    }

    /** Replaces the values of name with value. */
    public AbstractStrategyMap setObject(final CharSequence name, final Object value) {
        nameValidator.validateName(name);
        final CharSequence text = toValue(value);
        remove(name);
        entries.add(new Entry(name, text));
        return this;
    }

    /** Replaces the values of name with values; a null element ends the list. */
    public AbstractStrategyMap setValues(final CharSequence name, final Iterable<?> values) {
        nameValidator.validateName(name);
        remove(name);
        for (final Object v : values) {
            if (v == null) {
                break;
            }
            entries.add(new Entry(name, toValue(v)));
        }
        return this;
    }

    public AbstractStrategyMap clear() {
        entries.clear();
        return this;
    }

    public AbstractStrategyMap copy() {
        final StrategyMap copy = new StrategyMap(nameHasher, valueConverter, nameValidator, Math.max(16, entries.size()), valueValidator);
        copy.addAll(this);
        return copy;
    }

    /** The distinct names, in the order they first appear. */
    public final List<CharSequence> names() {
        final List<CharSequence> names = new ArrayList<>();
        for (final Entry e : entries) {
            boolean seen = false;
            for (final CharSequence n : names) {
                if (sameName(n, e.name)) {
                    seen = true;
                    break;
                }
            }
            if (!seen) {
                names.add(e.name);
            }
        }
        return names;
    }

    /** Same names with the same values in the same order, values compared with valueHasher. */
    public boolean equalsWith(final AbstractStrategyMap other, final HashingStrategy<CharSequence> valueHasher) {
        if (other.size() != size()) {
            return false;
        }
        if (this == other) {
            return true;
        }
        for (final CharSequence name : names()) {
            final List<CharSequence> mine = getAll(name);
            final List<CharSequence> theirs = other.getAll(name);
            if (mine.size() != theirs.size()) {
                return false;
            }
            for (int i = 0; i < mine.size(); i++) {
                if (!valueHasher.equals(mine.get(i), theirs.get(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Hash over names and values, values hashed with valueHasher; agrees with equalsWith. */
    public int hashCodeWith(final HashingStrategy<CharSequence> valueHasher) {
        int result = -1028477387;
        for (final CharSequence name : names()) {
            int h = nameHasher.hashCode(name);
            for (final CharSequence value : getAll(name)) {
                h = 31 * h + valueHasher.hashCode(value);
            }
            result += h;
        }
        return result;
    }
}
