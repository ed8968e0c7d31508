package unnamed;

import java.util.Collection;
import java.util.List;

/**
 * Builder of a generated message. It edits a mutable instance in place; {@link #build()} freezes
 * that instance and hands it out, and the next change copies it first ({@link #copyOnWrite()}).
 * <p>
 * The message being built is held under three names, {@link #instance}, {@link #message} and the
 * shrunk {@link #l}, which always point at the same object. The shrunk methods c(), e() and f() are
 * build(), clear() and copyOnWrite().
 */
public class GeneratedMessageBuilder2 implements MessageOrBuilder, Cloneable {

    public final GeneratedMessage2 defaultInstance;

    /** The message being built. */
    public GeneratedMessage2 instance;

    /** Same as {@link #instance}. */
    public GeneratedMessage2 message;

    /** Same as {@link #instance}. */
    public GeneratedMessage2 l;

    public GeneratedMessageBuilder2(GeneratedMessage2 defaultInstance) {
        this.defaultInstance = defaultInstance;
        if (defaultInstance.isMutable()) {
            throw new IllegalArgumentException("Default instance must be immutable.");
        }
        setInstance(defaultInstance.newMutableInstance());
    }

    private void setInstance(GeneratedMessage2 value) {
        instance = value;
        message = value;
        l = value;
    }

    /** Makes the message editable again after a build, by copying it into a new instance. */
    public final void copyOnWrite() {
        if (!instance.isMutable()) {
            GeneratedMessage2 copy = defaultInstance.newMutableInstance();
            UnsafeMessageSchema.of(copy.getClass()).mergeFrom(copy, instance);
            setInstance(copy);
        }
    }

    /** Same as {@link #copyOnWrite()}. */
    public final void ensureMutable() {
        copyOnWrite();
    }

    /** Same as {@link #copyOnWrite()}. */
    public final void f() {
        copyOnWrite();
    }

    /** Freezes the message without checking required fields, and returns it. */
    public final GeneratedMessage2 buildPartial() {
        if (instance.isMutable()) {
            UnsafeMessageSchema.of(instance.getClass()).makeImmutable(instance);
        }
        return instance;
    }

    /** Freezes the message and returns it; throws when required fields are missing. */
    public final GeneratedMessage2 build() {
        GeneratedMessage2 result = buildPartial();
        if (!GeneratedMessage2.isInitialized(result, true)) {
            throw new MissingFieldsException();
        }
        return result;
    }

    /** Same as {@link #build()}. */
    public final GeneratedMessage2 c() {
        return build();
    }

    /** Starts over from an empty message. */
    public final GeneratedMessageBuilder2 clear() {
        setInstance(defaultInstance.newMutableInstance());
        return this;
    }

    /** Same as {@link #clear()}. */
    public final GeneratedMessageBuilder2 reset() {
        return clear();
    }

    /** Same as {@link #clear()}. */
    public final GeneratedMessageBuilder2 e() {
        return clear();
    }

    /** Copies the fields set in other into the message. */
    public final GeneratedMessageBuilder2 mergeFrom(GeneratedMessage2 other) {
        copyOnWrite();
        UnsafeMessageSchema.of(instance.getClass()).mergeFrom(instance, other);
        return this;
    }

    /**
     * Adds all values to list, which must be mutable. Nothing is added when a value is null; the
     * elements added before it are taken out again.
     */
    public static void addAll(Iterable values, List list) {
        if (values instanceof Collection) {
            int size = ((Collection) values).size();
            if (list instanceof java.util.ArrayList) {
                ((java.util.ArrayList) list).ensureCapacity(list.size() + size);
            }
        }
        int start = list.size();
        for (Object value : values) {
            if (value == null) {
                String text = "Element at index " + (list.size() - start) + " is null.";
                for (int i = list.size() - 1; i >= start; i--) {
                    list.remove(i);
                }
                throw new NullPointerException(text);
            }
            list.add(value);
        }
    }

    /** A builder of the same message, sharing the built message until either side changes it. */
    @Override
    public GeneratedMessageBuilder2 clone() {
        GeneratedMessageBuilder2 copy = (GeneratedMessageBuilder2) defaultInstance.dynamicMethod(5, null);
        copy.setInstance(buildPartial());
        return copy;
    }
}
