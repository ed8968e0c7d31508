/*
 * Builds and caches one ProtoSchema per message class. On a cache miss, schemaFor fetches the
 * class's MessageInfo and takes one of three branches. An empty info string uses
 * UnsafeMessageSchema.of, and bit 2 of the info flags gives a DefaultInstanceSchema. Otherwise the
 * info string is decoded into a table: the decoder walks it once, resolves field names in
 * info.objects to reflected Fields, and packs field numbers, types, memory offsets and presence
 * data into int arrays for UnsafeMessageSchema. The cache is a ConcurrentHashMap filled through
 * putIfAbsent, so concurrent callers end up sharing one schema per class.
 */
package unnamed;

import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.util.concurrent.ConcurrentHashMap;

import sun.misc.Unsafe;

public final class SchemaRegistry {
    /**
     * The shared registry instance; nothing in this class removes a cache entry once it is added.
     */
    public static final SchemaRegistry INSTANCE = new SchemaRegistry();
    
    /**
     * Maps a message Class to its built ProtoSchema; it is a raw map, so entries are cast on read.
     */
    public final ConcurrentHashMap schemaCache = new ConcurrentHashMap();
    public final ContentInfoWrapper messageInfoFactory = new ContentInfoWrapper((byte) 0);
    
    /**
     * Throws NullPointerException for a null type. A cached schema is returned at once; otherwise
     * one is built and offered to the cache. Two racing callers may both build a schema, but both
     * get back whichever one was stored first.
     */
    public final ProtoSchema schemaFor(Class messageType) {
        Charset charset = ProtoCharsets.CHARSET;
        if (messageType == null) {
            throw new NullPointerException("messageType");
        }
        
        ProtoSchema schema = (ProtoSchema) this.schemaCache.get(messageType);
        if (schema == null) {
            ProtoSerializer syntax = ProtoDescriptors.SERIALIZER;
            if (!ProtoMessage.class.isAssignableFrom(messageType)) {
                int fallbackFlags = Flags2.VALUE;
            }
            
            MessageInfo info = ((PolyVector) this.messageInfoFactory.target).messageInfoFor(messageType);
            // Bit 2 of info.flags selects the DefaultInstanceSchema branch; for example, flags 3
            // gives 3 & 2 = 2.
            boolean isProto2 = (info.flags & 2) == 2;
            if (info.info.isEmpty()) {
                // No schema string: the table comes from the message class itself.
                schema = UnsafeMessageSchema.of(messageType);
            } else if (!isProto2) {
                int fallbackFlags2 = Flags2.VALUE;
                int fallbackGroupId = Constants.NONE;
                int fallbackFieldCount = ProtoFlags.VALUE;
                ProtoSerializer enforceUtf8 = ProtoDescriptors.SERIALIZER;
                // fieldFactory is null only when getFieldKind() returns 2, since 2 - 1 == 1; every
                // other kind gets the shared factory.
                ProtoSerializer fieldFactory = info.getFieldKind() - 1 != 1 ? SharedFactoryHolder.sharedFactory : null;
                int messageSetFlags = FlagsHolder.FLAG_NONE;
                int[] emptyIntArray = UnsafeMessageSchema.EMPTY_INT_ARRAY;
                if (!(info instanceof MessageInfo)) {
                    throw new IllegalStateException();
                }

                // Decode the field layout; values are stored as chars, those >= 0xD800 continue in the next char.
                String encoded = info.info;
                // Every value below is read by the same rule. A char under 0xD800 is the value
                // itself. Otherwise its low 13 bits start the value, and each further char adds 13
                // more bits until a char under 0xD800 supplies the top bits unmasked. For chars
                // 0xE005 then 0x0003: 0xE005 & 0x1fff = 5, then 5 | 3 << 13 = 24581.
                int length = encoded.length();
                int pos = 0;
                // The first value is only stepped over, continuation chars included; its value is
                // not used here.
                if (encoded.charAt(pos++) >= '\ud800') {
                    while (encoded.charAt(pos++) >= '\ud800') {
                    }
                }

                // Header values follow in a fixed order: field count, then, if it is nonzero,
                // oneof count, has-bits count, min and max field number, entry count, map count,
                // repeated count and check-initialized count. Each read advances pos, so this
                // order must match the encoder exactly.
                int fieldCount = encoded.charAt(pos++);
                if (fieldCount >= 0xD800) {
                    int result = fieldCount & 0x1fff;
                    int shift = 13;
                    char next;
                    while ((next = encoded.charAt(pos++)) >= '\ud800') {
                        result |= (next & 0x1fff) << shift;
                        shift += 13;
                    }
                    fieldCount = result | next << shift;
                }

                int oneofCount = 0;
                int minFieldNumber;
                int maxFieldNumber;
                int numEntries;
                int mapFieldCount;
                int checkInitialized;
                int objectsPosition;
                int[] intArray;
                // With no fields, every count and both field-number bounds are zero and intArray
                // is the shared empty array.
                if (fieldCount == 0) {
                    intArray = UnsafeMessageSchema.EMPTY_INT_ARRAY;
                    objectsPosition = 0;
                    minFieldNumber = 0;
                    maxFieldNumber = 0;
                    numEntries = 0;
                    checkInitialized = 0;
                    mapFieldCount = 0;
                } else {
                    oneofCount = encoded.charAt(pos++);
                    if (oneofCount >= 0xD800) {
                        int result = oneofCount & 0x1fff;
                        int shift = 13;
                        char next;
                        while ((next = encoded.charAt(pos++)) >= '\ud800') {
                            result |= (next & 0x1fff) << shift;
                            shift += 13;
                        }
                        oneofCount = result | next << shift;
                    }

                    int hasBitsCount = encoded.charAt(pos++);
                    if (hasBitsCount >= 0xD800) {
                        int result = hasBitsCount & 0x1fff;
                        int shift = 13;
                        char next;
                        while ((next = encoded.charAt(pos++)) >= '\ud800') {
                            result |= (next & 0x1fff) << shift;
                            shift += 13;
                        }
                        hasBitsCount = result | next << shift;
                    }

                    minFieldNumber = encoded.charAt(pos++);
                    if (minFieldNumber >= 0xD800) {
                        int result = minFieldNumber & 0x1fff;
                        int shift = 13;
                        char next;
                        while ((next = encoded.charAt(pos++)) >= '\ud800') {
                            result |= (next & 0x1fff) << shift;
                            shift += 13;
                        }
                        minFieldNumber = result | next << shift;
                    }

                    maxFieldNumber = encoded.charAt(pos++);
                    if (maxFieldNumber >= 0xD800) {
                        int result = maxFieldNumber & 0x1fff;
                        int shift = 13;
                        char next;
                        while ((next = encoded.charAt(pos++)) >= '\ud800') {
                            result |= (next & 0x1fff) << shift;
                            shift += 13;
                        }
                        maxFieldNumber = result | next << shift;
                    }

                    numEntries = encoded.charAt(pos++);
                    if (numEntries >= 0xD800) {
                        int result = numEntries & 0x1fff;
                        int shift = 13;
                        char next;
                        while ((next = encoded.charAt(pos++)) >= '\ud800') {
                            result |= (next & 0x1fff) << shift;
                            shift += 13;
                        }
                        numEntries = result | next << shift;
                    }

                    mapFieldCount = encoded.charAt(pos++);
                    if (mapFieldCount >= 0xD800) {
                        int result = mapFieldCount & 0x1fff;
                        int shift = 13;
                        char next;
                        while ((next = encoded.charAt(pos++)) >= '\ud800') {
                            result |= (next & 0x1fff) << shift;
                            shift += 13;
                        }
                        mapFieldCount = result | next << shift;
                    }

                    int repeatedFieldCount = encoded.charAt(pos++);
                    if (repeatedFieldCount >= 0xD800) {
                        int result = repeatedFieldCount & 0x1fff;
                        int shift = 13;
                        char next;
                        while ((next = encoded.charAt(pos++)) >= '\ud800') {
                            result |= (next & 0x1fff) << shift;
                            shift += 13;
                        }
                        repeatedFieldCount = result | next << shift;
                    }

                    checkInitialized = encoded.charAt(pos++);
                    if (checkInitialized >= 0xD800) {
                        int result = checkInitialized & 0x1fff;
                        int shift = 13;
                        char next;
                        while ((next = encoded.charAt(pos++)) >= '\ud800') {
                            result |= (next & 0x1fff) << shift;
                            shift += 13;
                        }
                        checkInitialized = result | next << shift;
                    }

                    // info.objects starts with two slots per oneof (its value field, then its case
                    // field) and one slot per has-bits word, so per-field objects begin after
                    // them. With 2 oneofs and 1 has-bits word they start at index 5.
                    objectsPosition = oneofCount + oneofCount + hasBitsCount;
                    // intArray holds three runs back to back: check-initialized entries in [0,
                    // checkInitialized), map entries starting at checkInitialized, and
                    // repeated-field offsets starting at mapFieldEnd.
                    intArray = new int[checkInitialized + mapFieldCount + repeatedFieldCount];
                }

                Unsafe unsafe = UnsafeMessageSchema.UNSAFE;
                Object[] objects = info.objects;
                // Field names are resolved against the runtime class of info.schema.
                Class messageClass = info.schema.getClass();
                int mapFieldEnd = mapFieldCount + checkInitialized;
                // Each field takes three ints in buffer and two slots in entryObjects. Entry k
                // starts at buffer[3k] and uses entryObjects[2k] and [2k+1]; for example,
                // bufferIndex 6 gives slots 4 and 5, hence bufferIndex / 3 * 2.
                int[] buffer = new int[numEntries * 3];
                Object[] entryObjects = new Object[numEntries + numEntries];
                int repeatedFieldIndex = mapFieldEnd;
                int mapFieldIndex = checkInitialized;
                int checkInitializedPosition = 0;
                int bufferIndex = 0;
                // The loop reads one field record per pass until the string ends and does not
                // consult fieldCount or numEntries. The string must therefore hold exactly
                // numEntries records to match buffer's size.
                while (pos < length) {
                    int fieldNumber = encoded.charAt(pos++);
                    if (fieldNumber >= 0xD800) {
                        int result = fieldNumber & 0x1fff;
                        int shift = 13;
                        char next;
                        while ((next = encoded.charAt(pos++)) >= '\ud800') {
                            result |= (next & 0x1fff) << shift;
                            shift += 13;
                        }
                        fieldNumber = result | next << shift;
                    }

                    int fieldTypeWithExtraBits = encoded.charAt(pos++);
                    if (fieldTypeWithExtraBits >= 0xD800) {
                        int result = fieldTypeWithExtraBits & 0x1fff;
                        int shift = 13;
                        char next;
                        while ((next = encoded.charAt(pos++)) >= '\ud800') {
                            result |= (next & 0x1fff) << shift;
                            shift += 13;
                        }
                        fieldTypeWithExtraBits = result | next << shift;
                    }

                    // Bit 0x400 records this field's buffer position in the check-initialized run.
                    if ((fieldTypeWithExtraBits & 0x400) != 0) {
                        intArray[checkInitializedPosition++] = bufferIndex;
                    }
                    // The low 8 bits are the type. The 0x800 flag decides whether some types take
                    // an extra object, and it also becomes the sign bit of the packed word.
                    int fieldType = fieldTypeWithExtraBits & 0xff;
                    int enumFlag = fieldTypeWithExtraBits & 0x800;
                    int fieldOffset;
                    int presenceFieldOffset;
                    int presenceMaskShift;
                    // Types 51 and above are oneof members. They point at the oneof's shared value
                    // and case fields instead of a field of their own, and they carry no has-bit.
                    if (fieldType >= 51) {
                        int oneofIndex = encoded.charAt(pos++);
                        if (oneofIndex >= 0xD800) {
                            int result = oneofIndex & 0x1fff;
                            int shift = 13;
                            char next;
                            while ((next = encoded.charAt(pos++)) >= '\ud800') {
                                result |= (next & 0x1fff) << shift;
                                shift += 13;
                            }
                            oneofIndex = result | next << shift;
                        }

                        int oneofType = fieldType - 51;
                        // Type-specific objects are consumed from objects strictly in this order;
                        // taking one too many or too few shifts every later lookup.
                        if (oneofType == 9 || oneofType == 17) {
                            entryObjects[bufferIndex / 3 * 2 + 1] = objects[objectsPosition++];
                        } else if (oneofType == 12) {
                            if (info.getFieldKind() == 1 || enumFlag != 0) {
                                entryObjects[bufferIndex / 3 * 2 + 1] = objects[objectsPosition++];
                            }
                        }

                        // Names in objects are replaced by their reflected Field on first use, so
                        // later members of the same oneof reuse that lookup.
                        int fieldIndex = oneofIndex + oneofIndex;
                        Object fieldEntry = objects[fieldIndex];
                        Field oneofField;
                        if (fieldEntry instanceof Field) {
                            oneofField = (Field) fieldEntry;
                        } else {
                            oneofField = UnsafeMessageSchema.reflectField(messageClass, (String) fieldEntry);
                            objects[fieldIndex] = oneofField;
                        }
                        fieldOffset = (int) unsafe.objectFieldOffset(oneofField);

                        int caseIndex = fieldIndex + 1;
                        Object caseEntry = objects[caseIndex];
                        Field oneofCaseField;
                        if (caseEntry instanceof Field) {
                            oneofCaseField = (Field) caseEntry;
                        } else {
                            oneofCaseField = UnsafeMessageSchema.reflectField(messageClass, (String) caseEntry);
                            objects[caseIndex] = oneofCaseField;
                        }
                        presenceFieldOffset = (int) unsafe.objectFieldOffset(oneofCaseField);
                        // For oneof members, presence comes from the case field alone, so no bit
                        // shift is stored.
                        presenceMaskShift = 0;
                    } else {
                        // A plain field consumes its name first, then any type-specific objects
                        // below.
                        Field field = UnsafeMessageSchema.reflectField(messageClass, (String) objects[objectsPosition++]);
                        if (fieldType == 9 || fieldType == 17) {
                            entryObjects[bufferIndex / 3 * 2 + 1] = field.getType();
                        } else if (fieldType == 27 || fieldType == 49) {
                            entryObjects[bufferIndex / 3 * 2 + 1] = objects[objectsPosition++];
                        } else if (fieldType == 12 || fieldType == 30 || fieldType == 44) {
                            if (info.getFieldKind() == 1 || enumFlag != 0) {
                                entryObjects[bufferIndex / 3 * 2 + 1] = objects[objectsPosition++];
                            }
                        } else if (fieldType == 50) {
                            // Map fields (type 50) record their buffer position in the map run.
                            // Their first object goes in the even slot, unlike the other types,
                            // which use the odd slot.
                            intArray[mapFieldIndex++] = bufferIndex;
                            entryObjects[bufferIndex / 3 * 2] = objects[objectsPosition++];
                            if (enumFlag != 0) {
                                entryObjects[bufferIndex / 3 * 2 + 1] = objects[objectsPosition++];
                            }
                        }

                        fieldOffset = (int) unsafe.objectFieldOffset(field);
                        // 1048575 (0xFFFFF, all 20 low bits set) marks that there is no presence
                        // word; it stays when the field has no has-bit.
                        presenceFieldOffset = 1048575;
                        // A has-bit index follows only when bit 0x1000 is set and the type is 17
                        // or lower.
                        if ((fieldTypeWithExtraBits & 0x1000) != 0 && fieldType <= 17) {
                            int hasBitsIndex = encoded.charAt(pos++);
                            if (hasBitsIndex >= 0xD800) {
                                int result = hasBitsIndex & 0x1fff;
                                int shift = 13;
                                char next;
                                while ((next = encoded.charAt(pos++)) >= '\ud800') {
                                    result |= (next & 0x1fff) << shift;
                                    shift += 13;
                                }
                                hasBitsIndex = result | next << shift;
                            }

                            // Has-bits are packed 32 per int field. Index 37 selects word 37 / 32
                            // = 1, found at objects[1 + 2 * oneofCount], and bit 37 % 32 = 5.
                            int hasBitsFieldIndex = hasBitsIndex / 32 + (oneofCount + oneofCount);
                            Object hasBitsEntry = objects[hasBitsFieldIndex];
                            Field hasBitsField;
                            if (hasBitsEntry instanceof Field) {
                                hasBitsField = (Field) hasBitsEntry;
                            } else {
                                hasBitsField = UnsafeMessageSchema.reflectField(messageClass, (String) hasBitsEntry);
                                objects[hasBitsFieldIndex] = hasBitsField;
                            }
                            presenceFieldOffset = (int) unsafe.objectFieldOffset(hasBitsField);
                            presenceMaskShift = hasBitsIndex % 32;
                        } else {
                            presenceMaskShift = 0;
                        }
                        // Types 18 to 49 add their field offset, not their buffer position, to the
                        // repeated run.
                        if (fieldType >= 18 && fieldType <= 49) {
                            intArray[repeatedFieldIndex++] = fieldOffset;
                        }
                    }

                    buffer[bufferIndex++] = fieldNumber;
                    // The second word packs bit 0x200 as bit 29, 0x100 as bit 28 and the 0x800
                    // flag as bit 31. The type sits in bits 20 to 27 and the offset in the low 20
                    // bits, so offsets must stay below 1 << 20 to keep clear of the type bits.
                    buffer[bufferIndex++] = ((fieldTypeWithExtraBits & 0x200) != 0 ? 536870912 : 0)
                            | ((fieldTypeWithExtraBits & 0x100) != 0 ? 268435456 : 0)
                            | (enumFlag != 0 ? Integer.MIN_VALUE : 0) | fieldType << 20 | fieldOffset;
                    // The third word holds the has-bit shift from bit 20 up and the presence
                    // word's offset below it; for example, shift 5 with offset 12 gives 5 << 20 |
                    // 12 = 5242892.
                    buffer[bufferIndex++] = presenceMaskShift << 20 | presenceFieldOffset;
                }
                schema = new UnsafeMessageSchema(buffer, entryObjects, minFieldNumber, maxFieldNumber, info.schema,
                        intArray, checkInitialized, mapFieldEnd, enforceUtf8, fieldFactory);
            } else {
                int fallbackFlags3 = Flags2.VALUE;
                ProtoSerializer enforceUtf8Fallback = ProtoDescriptors.SERIALIZER;
                ProtoSerializer fieldFactoryFallback = SharedFactoryHolder.sharedFactory;
                // This branch builds its schema from the serializer and info.schema alone; the
                // info string is not decoded.
                schema = new DefaultInstanceSchema(enforceUtf8Fallback, info.schema);
            }
            
            // putIfAbsent returns the schema another thread stored first, if there is one, so that
            // schema is returned and the one built here is dropped.
            ProtoSchema existingSchema = (ProtoSchema) this.schemaCache.putIfAbsent(messageType, schema);
            return existingSchema != null ? existingSchema : schema;
        }
        
        return schema;
    }
}
