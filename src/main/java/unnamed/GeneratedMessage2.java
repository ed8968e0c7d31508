package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the generated protobuf messages. A message class answers {@link #dynamicMethod} for
 * the method numbers below; everything else (encoding, parsing, equality, freezing) is done here
 * through the {@link UnsafeMessageSchema} of the class.
 * <ul>
 * <li>1: memoized "is initialized" byte (2 = not known yet)</li>
 * <li>2: store "is initialized": the argument is the message itself or null</li>
 * <li>3: the {@link MessageInfo} with the names of the fields</li>
 * <li>4: a new mutable instance</li>
 * <li>5: a new builder</li>
 * <li>6: the default instance</li>
 * <li>7: the parser</li>
 * </ul>
 */
public abstract class GeneratedMessage2 extends SerializableMessage implements ParserProvider, MessageBase, ByteSized, Payload {

    private static final ConcurrentHashMap<Class<?>, GeneratedMessage2> defaultInstances = new ConcurrentHashMap<>();

    /** Fields read that the message class does not know; kept so they are written back. */
    public UnknownFieldSet unknownFields = UnknownFieldSet.EMPTY;

    /** Cleared when the message is built or registered as a default instance. */
    private boolean mutable = true;

    private int memoizedHashCode;

    {
        cachedSize = -1;
    }

    /**
     * Answers one of the method numbers listed on the class; argument is used by number 2 only.
     */
    public abstract Object dynamicMethod(int method, GeneratedMessage2 argument);

    /** {@link #dynamicMethod(int, GeneratedMessage2)} without argument. */
    public Object dynamicMethod(int method) {
        return dynamicMethod(method, null);
    }

    public static void registerDefaultInstance(Class cls, GeneratedMessage2 defaultInstance) {
        defaultInstance.mutable = false;
        defaultInstances.put(cls, defaultInstance);
    }

    /**
     * The default instance of a message class, loading the class first when it has not registered
     * itself yet.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getDefaultInstance(Class cls) {
        GeneratedMessage2 result = defaultInstances.get(cls);
        if (result == null) {
            try {
                Class.forName(cls.getName(), true, cls.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Class initialization cannot fail.", e);
            }
            result = defaultInstances.get(cls);
            if (result == null) {
                throw new IllegalStateException("No default instance registered for " + cls.getName());
            }
        }
        return (T) result;
    }

    /**
     * Parses length bytes of data from offset into a new instance like defaultInstance, without
     * checking that it is initialized.
     */
    public static GeneratedMessage2 parsePartialFrom(GeneratedMessage2 defaultInstance, byte[] data, int offset, int length,
            ExtensionRegistry registry) throws DecodeException {
        GeneratedMessage2 message = defaultInstance.newMutableInstance();
        ProtoSchema schema = UnsafeMessageSchema.of(message.getClass());
        CodedInput input = CodedInput.newInstance(data, offset, length, false);
        try {
            schema.mergeFrom(message, new CodedInputReader(input), registry);
        } catch (DecodeException e) {
            throw e;
        } catch (java.io.IOException e) {
            throw new DecodeException(e.getMessage(), e);
        }
        schema.makeImmutable(message);
        return message;
    }

    /** Returns message, or throws when it lacks required fields. */
    public static GeneratedMessage2 checkMessageInitialized(GeneratedMessage2 message) throws DecodeException {
        if (message != null && !isInitialized(message, true)) {
            throw DecodeException.uninitialized();
        }
        return message;
    }

    /**
     * Whether message and its nested messages are initialized; the answer is stored in the
     * message when memoize is set.
     */
    public static boolean isInitialized(GeneratedMessage2 message, boolean memoize) {
        byte memoized = ((Byte) message.dynamicMethod(1, null)).byteValue();
        if (memoized == 1) {
            return true;
        }
        if (memoized == 0) {
            return false;
        }
        boolean initialized = UnsafeMessageSchema.of(message.getClass()).isInitialized(message);
        if (memoize) {
            message.dynamicMethod(2, initialized ? message : null);
        }
        return initialized;
    }

    /** Calls a no-argument accessor of a message by reflection. */
    public static Object invokeMethod(Method method, Object message) {
        try {
            return method.invoke(message);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Couldn't use Java reflection to implement protocol message reflection.", e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException("Unexpected exception thrown by generated accessor method.", cause);
        }
    }

    public final boolean isMutable() {
        return mutable;
    }

    /** Marks the message built; its fields must not change any more. */
    public final void makeImmutable() {
        mutable = false;
    }

    /** A new, empty, mutable message of this class. */
    public final GeneratedMessage2 newMutableInstance() {
        return (GeneratedMessage2) dynamicMethod(4, null);
    }

    /** A new builder of this message class; callers cast it to the class's builder. */
    @SuppressWarnings("unchecked")
    public final <B> B createBuilder() {
        return (B) dynamicMethod(5, null);
    }

    /** Same as {@link #createBuilder()}. */
    public final <B> B newBuilderForType() {
        return createBuilder();
    }

    /** A new builder that starts from a copy of this message. */
    @SuppressWarnings("unchecked")
    public final <B> B toBuilder() {
        Object builder = dynamicMethod(5, null);
        if (builder instanceof GeneratedMessageBuilder2) {
            ((GeneratedMessageBuilder2) builder).mergeFrom(this);
        } else {
            GeneratedMessageBuilder liteBuilder = (GeneratedMessageBuilder) builder;
            liteBuilder.ensureMutable();
            UnsafeMessageSchema.of(getClass()).mergeFrom(liteBuilder.instance, this);
        }
        return (B) builder;
    }

    @Override
    public final MessageParser getParserForType() {
        return (MessageParser) dynamicMethod(7, null);
    }

    /** Encoded size in bytes. */
    public final int getSerializedSize() {
        int size = cachedSize;
        if (size == -1 || mutable) {
            size = UnsafeMessageSchema.of(getClass()).getSerializedSizeOf(this);
            if (!mutable) {
                cachedSize = size;
            }
        }
        return size;
    }

    @Override
    public final int getSerializedSize(MessageCodec schema) {
        return schema == null ? getSerializedSize() : schema.getSerializedSizeOf(this);
    }

    @Override
    public final int byteCount(MessageCodec schema) {
        return getSerializedSize(schema);
    }

    @Override
    public final int sizeFor(SizeSchema schema) {
        return getSerializedSize(schema);
    }

    @Override
    public final int computeSize() {
        return getSerializedSize();
    }

    @Override
    public final void writeTo(ByteArrayWriter writer) throws WriteException {
        UnsafeMessageSchema.of(getClass()).writeTo(this, writer);
    }

    @Override
    public final byte[] toBytes() {
        return toByteArray();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        return UnsafeMessageSchema.of(getClass()).fieldsEqual(this, (GeneratedMessage2) other);
    }

    @Override
    public int hashCode() {
        if (mutable) {
            return UnsafeMessageSchema.of(getClass()).hashCodeOf(this);
        }
        if (memoizedHashCode == 0) {
            memoizedHashCode = UnsafeMessageSchema.of(getClass()).hashCodeOf(this);
        }
        return memoizedHashCode;
    }

    @Override
    public String toString() {
        StringBuilder output = new StringBuilder("# ").append(super.toString());
        MessagePrinter.appendMessage(this, output, 0);
        return output.toString();
    }
}
