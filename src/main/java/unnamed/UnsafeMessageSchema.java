package unnamed;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import sun.misc.Unsafe;

/**
 * The wire format of one message class: which Java field holds which field number, how it is
 * encoded, and where its presence bit is.
 * <p>
 * The schema strings of the app's messages are empty, so the table is taken from what the message
 * class holds (see {@link #of(Class)}): the field names in the objects of its {@link MessageInfo},
 * in field-number order after the names of the presence-bit words; the numbers from its
 * {@code *_FIELD_NUMBER} constants ({@code deviceName_} goes with {@code DEVICENAME_FIELD_NUMBER}
 * or {@code DEVICE_NAME_FIELD_NUMBER}); the encoding from the Java type of the field; the element
 * class of a repeated message field from the class object after its name; the presence bit of a
 * singular field from the class's own has- and set-methods (see {@link #assignHasBits}). A class
 * without number constants, whose field names were stripped too, numbers its fields 1, 2, ... in
 * declaration order; both ends of a link run this code, so they agree on it. A field without
 * presence bit counts as present when it differs from its default.
 * <p>
 * Encoding: int and enum fields as int32 varints, long as int64 varints, boolean as varint, float
 * and double as fixed32 and fixed64, String as UTF-8, byte strings and nested messages length
 * delimited, repeated fields one element per tag (repeated ints are also read packed). Fields
 * read that the class does not know go to the message's {@link UnknownFieldSet} and are written
 * back after the known ones.
 */
public final class UnsafeMessageSchema implements ProtoSchema {

    public static final int[] EMPTY_INT_ARRAY = new int[0];

    public static final Unsafe UNSAFE = loadUnsafe();

    private static final ConcurrentHashMap<Class<?>, UnsafeMessageSchema> schemas = new ConcurrentHashMap<>();

    private static final int INT = 0;
    private static final int LONG = 1;
    private static final int BOOL = 2;
    private static final int FLOAT = 3;
    private static final int DOUBLE = 4;
    private static final int STRING = 5;
    private static final int BYTES = 6;
    private static final int MESSAGE = 7;
    private static final int INT_LIST = 8;
    private static final int STRING_LIST = 9;
    private static final int MESSAGE_LIST = 10;

    /** One field of the message. */
    private static final class Slot {
        int number;
        Field field;
        int kind;
        /** Element class of a repeated message field. */
        Class<?> elementClass;
        /** The int field holding the presence bit, or null when presence is told by the value. */
        Field hasBitField;
        int hasBitMask;
    }

    private final SerializableMessage defaultInstance;
    /** Sorted by field number. */
    private final Slot[] slots;

    private UnsafeMessageSchema(SerializableMessage defaultInstance, List<Slot> slots) {
        this.defaultInstance = defaultInstance;
        Slot[] sorted = slots.toArray(new Slot[0]);
        Arrays.sort(sorted, (a, b) -> Integer.compare(a.number, b.number));
        this.slots = sorted;
    }

    /**
     * Schema from a decoded schema string: each entry of buffer is three ints (field number, type
     * and field offset, presence-bit position and presence-field offset); objects holds the element
     * class of repeated message fields at entry * 2 + 1.
     */
    public UnsafeMessageSchema(int[] buffer, Object[] objects, int minFieldNumber, int maxFieldNumber,
            SerializableMessage defaultInstance, int[] intArray, int checkInitializedCount, int mapFieldEnd,
            ProtoSerializer unknownFieldSchema, ProtoSerializer extensionSchema) {
        this.defaultInstance = defaultInstance;
        Class<?> cls = defaultInstance.getClass();
        Map<Long, Field> byOffset = new HashMap<>();
        for (Field field : instanceFields(cls)) {
            byOffset.put(UNSAFE.objectFieldOffset(field), field);
        }
        List<Slot> list = new ArrayList<>();
        for (int i = 0; i + 2 < buffer.length; i += 3) {
            Field field = byOffset.get((long) (buffer[i + 1] & 0xFFFFF));
            if (field == null) {
                continue;
            }
            Slot slot = new Slot();
            slot.number = buffer[i];
            slot.field = field;
            Object element = objects[i / 3 * 2 + 1];
            slot.elementClass = element instanceof Class ? (Class<?>) element : null;
            slot.kind = kindOf(field, slot.elementClass, defaultInstance);
            int presenceOffset = buffer[i + 2] & 0xFFFFF;
            Field hasBits = presenceOffset == 0xFFFFF ? null : byOffset.get((long) presenceOffset);
            if (hasBits != null && hasBits.getType() == int.class && slot.kind < INT_LIST) {
                slot.hasBitField = hasBits;
                slot.hasBitMask = 1 << (buffer[i + 2] >>> 20);
            }
            if (slot.kind >= 0) {
                list.add(slot);
            }
        }
        Slot[] sorted = list.toArray(new Slot[0]);
        Arrays.sort(sorted, (a, b) -> Integer.compare(a.number, b.number));
        this.slots = sorted;
    }

    /** The schema of a message class, made on first use. */
    public static UnsafeMessageSchema of(Class<?> cls) {
        UnsafeMessageSchema schema = schemas.get(cls);
        if (schema == null) {
            GeneratedMessage2 defaultInstance = GeneratedMessage2.getDefaultInstance(cls);
            schema = forMessageInfo((MessageInfo) defaultInstance.dynamicMethod(3, null));
            UnsafeMessageSchema existing = schemas.putIfAbsent(cls, schema);
            if (existing != null) {
                schema = existing;
            }
        }
        return schema;
    }

    /** Builds the table from the objects of the message info and the message class (see the class comment). */
    public static UnsafeMessageSchema forMessageInfo(MessageInfo info) {
        SerializableMessage defaultInstance = info.schema;
        Class<?> cls = defaultInstance.getClass();

        // Entries of the objects array: a name, then the class of a repeated message field.
        List<String> names = new ArrayList<>();
        List<Class<?>> elementClasses = new ArrayList<>();
        // A message without fields may give no objects at all.
        Object[] objects = info.objects == null ? new Object[0] : info.objects;
        for (Object object : objects) {
            if (object instanceof String) {
                names.add((String) object);
                elementClasses.add(null);
            } else if (object instanceof Class && !names.isEmpty()) {
                elementClasses.set(names.size() - 1, (Class<?>) object);
            }
        }

        // Field numbers by normalized name, and in ascending order.
        Map<String, Integer> numbersByKey = new HashMap<>();
        for (Field constant : cls.getDeclaredFields()) {
            String name = constant.getName();
            if (Modifier.isStatic(constant.getModifiers()) && constant.getType() == int.class
                    && name.endsWith("_FIELD_NUMBER")) {
                try {
                    constant.setAccessible(true);
                    numbersByKey.put(keyOf(name.substring(0, name.length() - "_FIELD_NUMBER".length())),
                            constant.getInt(null));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        List<Integer> numbers = new ArrayList<>(numbersByKey.values());
        Collections.sort(numbers);

        List<Field> fields = instanceFields(cls);
        List<Slot> slots = new ArrayList<>();
        if (numbers.isEmpty()) {
            // Stripped names and no constants: declared fields in order, numbered from 1.
            int number = 0;
            int entry = 0;
            for (Field field : fields) {
                if (isHasBitField(field)) {
                    entry++;
                    continue;
                }
                Slot slot = new Slot();
                slot.number = ++number;
                slot.field = field;
                slot.elementClass = entry < elementClasses.size() ? elementClasses.get(entry) : null;
                entry++;
                slot.kind = kindOf(field, slot.elementClass, defaultInstance);
                if (slot.kind >= 0) {
                    slots.add(slot);
                }
            }
            assignHasBits((GeneratedMessage2) defaultInstance, slots, hasBitFields(fields), false);
            return new UnsafeMessageSchema(defaultInstance, slots);
        }

        Map<String, Field> fieldsByKey = new HashMap<>();
        Map<String, Field> fieldsByName = new HashMap<>();
        for (Field field : fields) {
            fieldsByKey.put(keyOf(field.getName()), field);
            fieldsByName.put(field.getName(), field);
        }
        Map<Integer, String> keysByNumber = new HashMap<>();
        for (Map.Entry<String, Integer> e : numbersByKey.entrySet()) {
            keysByNumber.put(e.getValue(), e.getKey());
        }

        // The entries before the fields name the presence-bit words.
        int first = Math.max(0, names.size() - numbers.size());
        for (int j = 0; j < numbers.size() && first + j < names.size(); j++) {
            String name = names.get(first + j);
            int number = numbers.get(j);
            Field field = name.isEmpty() ? fieldsByKey.get(keysByNumber.get(number)) : fieldsByName.get(name);
            if (field == null) {
                field = fieldsByKey.get(keysByNumber.get(number));
            }
            Slot slot = new Slot();
            slot.number = number;
            slot.field = field;
            slot.elementClass = elementClasses.get(first + j);
            slot.kind = field == null ? -1 : kindOf(field, slot.elementClass, defaultInstance);
            if (slot.kind >= 0) {
                slots.add(slot);
            }
        }
        assignHasBits((GeneratedMessage2) defaultInstance, slots, hasBitFields(fields), first > 0);
        return new UnsafeMessageSchema(defaultInstance, slots);
    }

    private static List<Field> hasBitFields(List<Field> fields) {
        List<Field> result = new ArrayList<>();
        for (Field field : fields) {
            if (isHasBitField(field)) {
                result.add(field);
            }
        }
        return result;
    }

    /**
     * Finds the presence bit of each singular field. The bits follow the order of the fields in
     * the .proto file, which is not always the order of their numbers, so they are found by
     * running the message's own methods on scratch instances: each has-method is asked with one
     * bit set at a time, then each one-value setter is called and the bit it sets is noted. Fields
     * still without a bit take the bits left over in field order when inOrder is set (the objects
     * named the presence-bit words), and are otherwise present when they differ from their default.
     */
    private static void assignHasBits(GeneratedMessage2 defaultInstance, List<Slot> slots, List<Field> words,
            boolean inOrder) {
        if (words.isEmpty()) {
            return;
        }
        Class<?> cls = defaultInstance.getClass();
        Map<String, Slot> slotsByKey = new HashMap<>();
        for (Slot slot : slots) {
            if (slot.kind < INT_LIST) {
                slotsByKey.put(keyOf(slot.field.getName()), slot);
            }
        }
        List<Method> hazzers = new ArrayList<>();
        List<Method> setters = new ArrayList<>();
        for (Method method : cls.getDeclaredMethods()) {
            String name = method.getName();
            if (Modifier.isStatic(method.getModifiers()) || name.length() <= 3) {
                continue;
            }
            if (name.startsWith("has") && method.getParameterTypes().length == 0
                    && method.getReturnType() == boolean.class && slotsByKey.containsKey(keyOf(name.substring(3)))) {
                method.setAccessible(true);
                hazzers.add(method);
            } else if (name.startsWith("set") && method.getParameterTypes().length <= 1) {
                method.setAccessible(true);
                setters.add(method);
            }
        }
        boolean[][] used = new boolean[words.size()][32];
        GeneratedMessage2 probe = defaultInstance.newMutableInstance();
        for (int w = 0; w < words.size(); w++) {
            for (int b = 0; b < 32; b++) {
                clearWords(probe, words);
                setInt(words.get(w), probe, 1 << b);
                for (Method hazzer : hazzers) {
                    Slot slot = slotsByKey.get(keyOf(hazzer.getName().substring(3)));
                    if (slot.hasBitField == null && Boolean.TRUE.equals(invokeQuietly(hazzer, probe, null))) {
                        slot.hasBitField = words.get(w);
                        slot.hasBitMask = 1 << b;
                        used[w][b] = true;
                    }
                }
            }
        }
        // A setter belongs to the field of its name, or else to the one field whose value it
        // changed (such as setDefaultVersion(), which stores a constant in version_).
        GeneratedMessage2 fresh = defaultInstance.newMutableInstance();
        for (Method setter : setters) {
            Class<?>[] parameters = setter.getParameterTypes();
            Object argument = parameters.length == 0 ? null : sampleValue(parameters[0]);
            if (parameters.length == 1 && argument == null) {
                continue;
            }
            GeneratedMessage2 scratch = defaultInstance.newMutableInstance();
            clearWords(scratch, words);
            if (invokeQuietly(setter, scratch, argument) == FAILED) {
                continue;
            }
            Slot slot = slotsByKey.get(keyOf(setter.getName().substring(3)));
            if (slot == null) {
                for (Slot candidate : slots) {
                    Object before = get(candidate.field, fresh);
                    Object after = get(candidate.field, scratch);
                    if (candidate.kind < INT_LIST && (before == null ? after != null : !before.equals(after))) {
                        if (slot != null) {
                            slot = null;
                            break;
                        }
                        slot = candidate;
                    }
                }
            }
            if (slot == null || slot.hasBitField != null) {
                continue;
            }
            for (int w = 0; w < words.size() && slot.hasBitField == null; w++) {
                int set = getInt(words.get(w), scratch);
                if (Integer.bitCount(set) == 1 && !used[w][Integer.numberOfTrailingZeros(set)]) {
                    slot.hasBitField = words.get(w);
                    slot.hasBitMask = set;
                    used[w][Integer.numberOfTrailingZeros(set)] = true;
                }
            }
        }
        if (!inOrder) {
            return;
        }
        int w = 0;
        int b = 0;
        for (Slot slot : slots) {
            if (slot.kind >= INT_LIST || slot.hasBitField != null) {
                continue;
            }
            while (w < words.size() && used[w][b]) {
                if (++b == 32) {
                    b = 0;
                    w++;
                }
            }
            if (w == words.size()) {
                return;
            }
            slot.hasBitField = words.get(w);
            slot.hasBitMask = 1 << b;
            used[w][b] = true;
        }
    }

    /** Returned by {@link #invokeQuietly} when the method threw. */
    private static final Object FAILED = new Object();

    private static Object invokeQuietly(Method method, Object target, Object argument) {
        try {
            return method.getParameterTypes().length == 0 ? method.invoke(target) : method.invoke(target, argument);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return FAILED;
        }
    }

    /** A value a setter of the given parameter type accepts, or null when none can be made. */
    private static Object sampleValue(Class<?> type) {
        if (type == int.class) {
            return 0;
        } else if (type == long.class) {
            return 0L;
        } else if (type == boolean.class) {
            return false;
        } else if (type == float.class) {
            return 0f;
        } else if (type == double.class) {
            return 0d;
        } else if (type == String.class) {
            return "";
        } else if (type != Object.class && type.isAssignableFrom(ByteSequence.class)) {
            return ByteString.EMPTY;
        } else if (GeneratedMessage2.class.isAssignableFrom(type) && !Modifier.isAbstract(type.getModifiers())) {
            return GeneratedMessage2.getDefaultInstance(type);
        } else if (type.isEnum() && type.getEnumConstants().length > 0) {
            return type.getEnumConstants()[0];
        }
        return null;
    }

    private static void clearWords(Object message, List<Field> words) {
        for (Field word : words) {
            setInt(word, message, 0);
        }
    }

    private static int getInt(Field field, Object message) {
        try {
            return field.getInt(message);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setInt(Field field, Object message, int value) {
        try {
            field.setInt(message, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Finds a field of cls or of its superclasses and makes it accessible. */
    public static Field reflectField(Class cls, String name) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new RuntimeException("Field " + name + " for " + cls.getName() + " not found. Known fields are "
                + Arrays.toString(cls.getDeclaredFields()));
    }

    private static Unsafe loadUnsafe() {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** Upper case without underscores: deviceName_ and DEVICE_NAME both give DEVICENAME. */
    private static String keyOf(String name) {
        return name.replace("_", "").toUpperCase(java.util.Locale.ROOT);
    }

    private static boolean isHasBitField(Field field) {
        return field.getType() == int.class && field.getName().startsWith("bitField");
    }

    /** The instance fields of cls that can hold message fields, accessible, in declaration order. */
    private static List<Field> instanceFields(Class<?> cls) {
        List<Field> result = new ArrayList<>();
        for (Field field : cls.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) || field.isSynthetic() || field.getType() == byte.class
                    || field.getName().startsWith("memoized")) {
                continue;
            }
            field.setAccessible(true);
            result.add(field);
        }
        return result;
    }

    /** How a field is encoded, from its Java type; -1 when it holds nothing the runtime encodes. */
    private static int kindOf(Field field, Class<?> elementClass, SerializableMessage defaultInstance) {
        Class<?> type = field.getType();
        if (type == int.class) {
            return INT;
        } else if (type == long.class) {
            return LONG;
        } else if (type == boolean.class) {
            return BOOL;
        } else if (type == float.class) {
            return FLOAT;
        } else if (type == double.class) {
            return DOUBLE;
        } else if (type == String.class) {
            return STRING;
        } else if (type != Object.class && type.isAssignableFrom(ByteSequence.class)) {
            return BYTES;
        } else if (GeneratedMessage2.class.isAssignableFrom(type)) {
            return MESSAGE;
        } else if (List.class.isAssignableFrom(type)) {
            if (elementClass != null) {
                return MESSAGE_LIST;
            }
            Object value;
            try {
                value = field.get(defaultInstance);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            if (value instanceof AbstractIntList || IntList.class.isAssignableFrom(type)
                    || AbstractIntList.class.isAssignableFrom(type)) {
                return INT_LIST;
            }
            return STRING_LIST;
        }
        return -1;
    }

    private static Object get(Field field, Object message) {
        try {
            return field.get(message);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object message, Object value) {
        try {
            field.set(message, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean hasBit(Slot slot, Object message) {
        try {
            return (slot.hasBitField.getInt(message) & slot.hasBitMask) != 0;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setHasBit(Slot slot, Object message) {
        if (slot.hasBitField != null) {
            try {
                slot.hasBitField.setInt(message, slot.hasBitField.getInt(message) | slot.hasBitMask);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Whether the field is set: its presence bit, or else a value other than the default. */
    private static boolean isPresent(Slot slot, Object message) {
        if (slot.kind >= INT_LIST) {
            return !((List) get(slot.field, message)).isEmpty();
        }
        if (slot.hasBitField != null) {
            return hasBit(slot, message);
        }
        Object value = get(slot.field, message);
        switch (slot.kind) {
            case INT:
                return (Integer) value != 0;
            case LONG:
                return (Long) value != 0L;
            case BOOL:
                return (Boolean) value;
            case FLOAT:
                return Float.floatToRawIntBits((Float) value) != 0;
            case DOUBLE:
                return Double.doubleToRawLongBits((Double) value) != 0L;
            case STRING:
                return value != null && !((String) value).isEmpty();
            case BYTES:
                return value != null && ((ByteString) value).size() != 0;
            default:
                return value != null;
        }
    }

    private static UnsafeMessageSchema schemaOf(Object message) {
        return of(message.getClass());
    }

    // ---- size ----

    @Override
    public int getSerializedSizeOf(GeneratedMessage2 message) {
        return sizeOf(message);
    }

    private int sizeOf(Object message) {
        int size = 0;
        for (Slot slot : slots) {
            if (!isPresent(slot, message)) {
                continue;
            }
            int tagSize = AbstractCodedOutput.computeTagSize(slot.number);
            Object value = get(slot.field, message);
            switch (slot.kind) {
                case INT:
                    size += tagSize + int32Size((Integer) value);
                    break;
                case LONG:
                    size += tagSize + AbstractCodedOutput.computeUInt64SizeNoTag((Long) value);
                    break;
                case BOOL:
                    size += tagSize + 1;
                    break;
                case FLOAT:
                    size += tagSize + 4;
                    break;
                case DOUBLE:
                    size += tagSize + 8;
                    break;
                case STRING:
                    size += tagSize + delimitedSize(utf8Length((String) value));
                    break;
                case BYTES:
                    size += tagSize + delimitedSize(((ByteString) value).size());
                    break;
                case MESSAGE:
                    size += tagSize + delimitedSize(schemaOf(value).sizeOf(value));
                    break;
                case INT_LIST:
                    for (Object element : (List) value) {
                        size += tagSize + int32Size((Integer) element);
                    }
                    break;
                case STRING_LIST:
                    for (Object element : (List) value) {
                        int length = element instanceof ByteString ? ((ByteString) element).size()
                                : utf8Length((String) element);
                        size += tagSize + delimitedSize(length);
                    }
                    break;
                default:
                    for (Object element : (List) value) {
                        size += tagSize + delimitedSize(schemaOf(element).sizeOf(element));
                    }
                    break;
            }
        }
        return size + unknownFieldsSize(((GeneratedMessage2) message).unknownFields);
    }

    private static int int32Size(int value) {
        return value >= 0 ? AbstractCodedOutput.computeUInt32SizeNoTag(value) : 10;
    }

    private static int delimitedSize(int length) {
        return AbstractCodedOutput.computeUInt32SizeNoTag(length) + length;
    }

    private static int utf8Length(String value) {
        return value.getBytes(StandardCharsets.UTF_8).length;
    }

    private static int unknownFieldsSize(UnknownFieldSet fields) {
        int size = 0;
        for (int i = 0; i < fields.fieldCount; i++) {
            int tag = fields.fieldTags[i];
            Object value = fields.fieldValues[i];
            int tagSize = AbstractCodedOutput.computeUInt32SizeNoTag(tag & ~7);
            switch (tag & 7) {
                case 0:
                    size += tagSize + AbstractCodedOutput.computeUInt64SizeNoTag((Long) value);
                    break;
                case 1:
                    size += tagSize + 8;
                    break;
                case 2:
                    size += tagSize + delimitedSize(((ByteString) value).size());
                    break;
                case 3:
                    size += 2 * tagSize + unknownFieldsSize((UnknownFieldSet) value);
                    break;
                default:
                    size += tagSize + 4;
                    break;
            }
        }
        return size;
    }

    // ---- write ----

    /**
     * Writes the message to output, with the meanings the encoders give to the write methods (see
     * {@link ByteArrayWriter}).
     */
    public void writeTo(Object message, AbstractCodedOutput output) {
        for (Slot slot : slots) {
            if (!isPresent(slot, message)) {
                continue;
            }
            int number = slot.number;
            Object value = get(slot.field, message);
            switch (slot.kind) {
                case INT:
                    output.writeFixed32Field(number, 0);
                    output.writeSInt32Field((Integer) value);
                    break;
                case LONG:
                    output.writeFixed32Field(number, 0);
                    output.writeRawFixed64((Long) value);
                    break;
                case BOOL:
                    output.writeBoolField(number, (Boolean) value);
                    break;
                case FLOAT:
                    output.writeFixed32Field(number, 5);
                    output.writeRawVarint32(Float.floatToRawIntBits((Float) value));
                    break;
                case DOUBLE:
                    output.writeFixed32Field(number, 1);
                    output.writeRawVarint64(Double.doubleToRawLongBits((Double) value));
                    break;
                case STRING:
                    writeString(output, number, (String) value);
                    break;
                case BYTES:
                    output.writeMessageField(number, (ByteString) value);
                    break;
                case MESSAGE:
                    writeMessage(output, number, value);
                    break;
                case INT_LIST:
                    for (Object element : (List) value) {
                        output.writeFixed32Field(number, 0);
                        output.writeSInt32Field((Integer) element);
                    }
                    break;
                case STRING_LIST:
                    for (Object element : (List) value) {
                        if (element instanceof ByteString) {
                            output.writeMessageField(number, (ByteString) element);
                        } else {
                            writeString(output, number, (String) element);
                        }
                    }
                    break;
                default:
                    for (Object element : (List) value) {
                        writeMessage(output, number, element);
                    }
                    break;
            }
        }
        writeUnknownFields(((GeneratedMessage2) message).unknownFields, output);
    }

    private static void writeString(AbstractCodedOutput output, int number, String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        output.writeFixed32Field(number, 2);
        output.writeTagValue(bytes.length);
        output.writeRawBytes(bytes, 0, bytes.length);
    }

    private static void writeMessage(AbstractCodedOutput output, int number, Object value) {
        UnsafeMessageSchema schema = schemaOf(value);
        output.writeFixed32Field(number, 2);
        output.writeTagValue(schema.sizeOf(value));
        schema.writeTo(value, output);
    }

    private static void writeUnknownFields(UnknownFieldSet fields, AbstractCodedOutput output) {
        for (int i = 0; i < fields.fieldCount; i++) {
            int tag = fields.fieldTags[i];
            Object value = fields.fieldValues[i];
            int number = tag >>> 3;
            switch (tag & 7) {
                case 0:
                    output.writeFixed32Field(number, 0);
                    output.writeRawFixed64((Long) value);
                    break;
                case 1:
                    output.writeFixed32Field(number, 1);
                    output.writeRawVarint64((Long) value);
                    break;
                case 2:
                    output.writeMessageField(number, (ByteString) value);
                    break;
                case 3:
                    output.writeFixed32Field(number, 3);
                    writeUnknownFields((UnknownFieldSet) value, output);
                    output.writeFixed32Field(number, 4);
                    break;
                default:
                    output.writeFixed32Field(number, 5);
                    output.writeRawVarint32((Integer) value);
                    break;
            }
        }
    }

    @Override
    public void writeFields(Object message, ContentInfoWrapper output) {
        writeTo(message, (AbstractCodedOutput) output.target);
    }

    // ---- parse ----

    @Override
    public void mergeFrom(Object message, CodedInputReader reader, ExtensionRegistry registry) throws IOException {
        CodedInput input = reader.input;
        GeneratedMessage2 target = (GeneratedMessage2) message;
        while (true) {
            int number = reader.bytesUntilLimit();
            if (number == Integer.MAX_VALUE) {
                return;
            }
            int wireType = reader.tag & 7;
            Slot slot = find(number);
            if (slot == null || !readField(slot, target, input, reader, wireType, registry)) {
                if (target.unknownFields == UnknownFieldSet.EMPTY || !target.unknownFields.isMutable) {
                    UnknownFieldSet copy = UnknownFieldSet.newMutableInstance();
                    appendUnknownFields(copy, target.unknownFields);
                    target.unknownFields = copy;
                }
                ProtoSerializer.parseField(0, reader, target.unknownFields);
            }
        }
    }

    @Override
    public void mergeFromStream(Object message, CodedInputReader reader, ExtensionRegistry registry) {
        try {
            mergeFrom(message, reader, registry);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Parses bytes data[offset, limit) into message. */
    @Override
    public void mergeFromBytes(Object message, byte[] data, int offset, int limit, ParsedMessage registers) {
        mergeFromStream(message, new CodedInputReader(CodedInput.newInstance(data, offset, limit - offset, false)),
                ExtensionRegistry.getEmptyRegistry());
    }

    private Slot find(int number) {
        int low = 0;
        int high = slots.length - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            int midNumber = slots[mid].number;
            if (midNumber < number) {
                low = mid + 1;
            } else if (midNumber > number) {
                high = mid - 1;
            } else {
                return slots[mid];
            }
        }
        return null;
    }

    /** Reads one field; false when its wire type does not fit the field, which is then unknown. */
    private boolean readField(Slot slot, GeneratedMessage2 message, CodedInput input, CodedInputReader reader,
            int wireType, ExtensionRegistry registry) throws IOException {
        switch (slot.kind) {
            case INT:
                if (wireType != 0) {
                    return false;
                }
                set(slot.field, message, (int) input.readRawVarint64());
                break;
            case LONG:
                if (wireType != 0) {
                    return false;
                }
                set(slot.field, message, input.readRawVarint64());
                break;
            case BOOL:
                if (wireType != 0) {
                    return false;
                }
                set(slot.field, message, input.readRawVarint64() != 0L);
                break;
            case FLOAT:
                if (wireType != 5) {
                    return false;
                }
                set(slot.field, message, Float.intBitsToFloat(input.readRawFixed32()));
                break;
            case DOUBLE:
                if (wireType != 1) {
                    return false;
                }
                set(slot.field, message, Double.longBitsToDouble(input.readRawFixed64()));
                break;
            case STRING:
                if (wireType != 2) {
                    return false;
                }
                set(slot.field, message, input.readString());
                break;
            case BYTES:
                if (wireType != 2) {
                    return false;
                }
                set(slot.field, message, input.readBytes());
                break;
            case MESSAGE: {
                if (wireType != 2) {
                    return false;
                }
                GeneratedMessage2 current = (GeneratedMessage2) get(slot.field, message);
                GeneratedMessage2 child;
                if (current == null) {
                    child = ((GeneratedMessage2) GeneratedMessage2.getDefaultInstance(slot.field.getType())).newMutableInstance();
                } else if (current.isMutable()) {
                    child = current;
                } else {
                    child = current.newMutableInstance();
                    schemaOf(child).mergeFrom(child, current);
                }
                readMessage(child, input, reader, registry);
                set(slot.field, message, child);
                break;
            }
            case INT_LIST: {
                List list = mutableList(slot, message);
                if (wireType == 2) {
                    int oldLimit = input.pushLimit(input.readRawVarint32());
                    while (!input.isAtEnd()) {
                        list.add((int) input.readRawVarint64());
                    }
                    input.popLimit(oldLimit);
                } else if (wireType == 0) {
                    list.add((int) input.readRawVarint64());
                } else {
                    return false;
                }
                return true;
            }
            case STRING_LIST:
                if (wireType != 2) {
                    return false;
                }
                mutableList(slot, message).add(holdsBytes(slot.field) ? input.readBytes() : input.readString());
                return true;
            default: {
                if (wireType != 2) {
                    return false;
                }
                GeneratedMessage2 element =
                        ((GeneratedMessage2) GeneratedMessage2.getDefaultInstance(slot.elementClass)).newMutableInstance();
                readMessage(element, input, reader, registry);
                mutableList(slot, message).add(element);
                return true;
            }
        }
        setHasBit(slot, message);
        return true;
    }

    /** Whether the declared element type of a repeated field is a byte string. */
    private static boolean holdsBytes(Field field) {
        Type type = field.getGenericType();
        if (!(type instanceof ParameterizedType)) {
            return false;
        }
        Type[] arguments = ((ParameterizedType) type).getActualTypeArguments();
        return arguments.length == 1 && arguments[0] instanceof Class && arguments[0] != Object.class
                && ((Class<?>) arguments[0]).isAssignableFrom(ByteSequence.class);
    }

    private static void readMessage(GeneratedMessage2 child, CodedInput input, CodedInputReader reader,
            ExtensionRegistry registry) throws IOException {
        if (input.recursionDepth >= CodedInput.RECURSION_LIMIT) {
            throw DecodeException.recursionLimitExceeded();
        }
        int oldLimit = input.pushLimit(input.readRawVarint32());
        input.recursionDepth++;
        UnsafeMessageSchema schema = schemaOf(child);
        schema.mergeFrom(child, reader, registry);
        schema.makeImmutable(child);
        input.recursionDepth--;
        input.popLimit(oldLimit);
    }

    // ---- lists ----

    /** The list of a repeated field, replaced first by a mutable copy when it is frozen. */
    private static List mutableList(Slot slot, Object message) {
        List list = (List) get(slot.field, message);
        if (isMutableList(list)) {
            return list;
        }
        int capacity = Math.max(10, list.size() * 2);
        List copy;
        if (list instanceof IndexedList) {
            copy = ((IndexedList) list).truncate(capacity);
        } else {
            copy = (List) callListMethod(list, "mutableCopyWithCapacity", capacity);
        }
        set(slot.field, message, copy);
        return copy;
    }

    private static boolean isMutableList(List list) {
        if (list instanceof BaseList) {
            return ((BaseList) list).isMutable;
        }
        for (Class<?> c = list.getClass(); c != null; c = c.getSuperclass()) {
            for (String name : new String[]{"isMutable", "mutable"}) {
                try {
                    Field flag = c.getDeclaredField(name);
                    if (flag.getType() == boolean.class) {
                        flag.setAccessible(true);
                        return flag.getBoolean(list);
                    }
                } catch (NoSuchFieldException e) {
                    // try the next name
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return false;
    }

    private static void freezeList(List list) {
        if (list instanceof BaseList) {
            ((BaseList) list).makeImmutable();
        } else if (isMutableList(list)) {
            callListMethod(list, "makeImmutable", -1);
        }
    }

    /** Calls a list method by name, with the int argument when it is not -1. */
    private static Object callListMethod(List list, String name, int argument) {
        try {
            Method method = argument == -1 ? list.getClass().getMethod(name)
                    : list.getClass().getMethod(name, int.class);
            return argument == -1 ? method.invoke(list) : method.invoke(list, argument);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("List " + list.getClass().getName() + " has no " + name, e);
        }
    }

    // ---- merge, freeze, compare ----

    @Override
    public void mergeFrom(Object message, Object other) {
        for (Slot slot : slots) {
            if (!isPresent(slot, other)) {
                continue;
            }
            Object value = get(slot.field, other);
            switch (slot.kind) {
                case MESSAGE: {
                    Object current = get(slot.field, message);
                    if (current == null || (slot.hasBitField != null && !hasBit(slot, message))) {
                        set(slot.field, message, value);
                    } else {
                        GeneratedMessage2 merged = ((GeneratedMessage2) current).newMutableInstance();
                        UnsafeMessageSchema schema = schemaOf(merged);
                        schema.mergeFrom(merged, current);
                        schema.mergeFrom(merged, value);
                        schema.makeImmutable(merged);
                        set(slot.field, message, merged);
                    }
                    break;
                }
                case INT_LIST:
                case STRING_LIST:
                case MESSAGE_LIST:
                    mutableList(slot, message).addAll((List) value);
                    continue;
                default:
                    set(slot.field, message, value);
                    break;
            }
            setHasBit(slot, message);
        }
        UnknownFieldSet unknown = ((GeneratedMessage2) other).unknownFields;
        if (unknown.fieldCount != 0) {
            GeneratedMessage2 target = (GeneratedMessage2) message;
            UnknownFieldSet merged = UnknownFieldSet.newMutableInstance();
            appendUnknownFields(merged, target.unknownFields);
            appendUnknownFields(merged, unknown);
            target.unknownFields = merged;
        }
    }

    @Override
    public void mergeFields(Object message, Object other) {
        mergeFrom(message, other);
    }

    private static void appendUnknownFields(UnknownFieldSet target, UnknownFieldSet source) {
        for (int i = 0; i < source.fieldCount; i++) {
            target.addField(source.fieldTags[i], source.fieldValues[i]);
        }
    }

    @Override
    public void makeImmutable(Object message) {
        GeneratedMessage2 target = (GeneratedMessage2) message;
        if (!target.isMutable()) {
            return;
        }
        for (Slot slot : slots) {
            Object value = get(slot.field, message);
            if (value == null) {
                continue;
            }
            if (slot.kind == MESSAGE) {
                schemaOf(value).makeImmutable(value);
            } else if (slot.kind >= INT_LIST) {
                freezeList((List) value);
                if (slot.kind == MESSAGE_LIST) {
                    for (Object element : (List) value) {
                        schemaOf(element).makeImmutable(element);
                    }
                }
            }
        }
        target.unknownFields.isMutable = false;
        target.makeImmutable();
    }

    @Override
    public GeneratedMessage2 newInstance() {
        return ((GeneratedMessage2) defaultInstance).newMutableInstance();
    }

    @Override
    public boolean isInitialized(Object message) {
        for (Slot slot : slots) {
            if (slot.kind == MESSAGE && isPresent(slot, message)) {
                if (!GeneratedMessage2.isInitialized((GeneratedMessage2) get(slot.field, message), true)) {
                    return false;
                }
            } else if (slot.kind == MESSAGE_LIST) {
                for (Object element : (List) get(slot.field, message)) {
                    if (!GeneratedMessage2.isInitialized((GeneratedMessage2) element, true)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public boolean fieldsEqual(GeneratedMessage2 first, GeneratedMessage2 second) {
        for (Slot slot : slots) {
            if (slot.hasBitField != null && hasBit(slot, first) != hasBit(slot, second)) {
                return false;
            }
            Object a = get(slot.field, first);
            Object b = get(slot.field, second);
            if (slot.kind == FLOAT) {
                if (Float.floatToIntBits((Float) a) != Float.floatToIntBits((Float) b)) {
                    return false;
                }
            } else if (slot.kind == DOUBLE) {
                if (Double.doubleToLongBits((Double) a) != Double.doubleToLongBits((Double) b)) {
                    return false;
                }
            } else if (a == null ? b != null : !a.equals(b)) {
                return false;
            }
        }
        return first.unknownFields.equals(second.unknownFields);
    }

    /** Hash code of the message's fields. */
    public int hashCodeOf(Object message) {
        int hash = 53;
        for (Slot slot : slots) {
            Object value = get(slot.field, message);
            hash = hash * 53 + (value == null ? 37 : value.hashCode());
        }
        return hash * 53 + ((GeneratedMessage2) message).unknownFields.hashCode();
    }

    /** The message's hash code, as {@link MessageCodec} asks for it. */
    @Override
    public int hashCode(GeneratedMessage2 message) {
        return hashCodeOf(message);
    }
}
