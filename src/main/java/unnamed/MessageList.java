/*
 * Message type holding one repeated field of elements. A shared default instance is registered
 * when the class loads, and builders are created from it. dynamicMethod is the dispatch the base
 * class uses to get schema info, new instances, builders and the default. addAllToList appends a
 * batch: it swaps in a mutable copy if needed, grows capacity once, then adds each element and
 * rolls the batch back on a null.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;

public final class MessageList extends LiteMessage {
    private static final MessageList DEFAULT_INSTANCE;
    /**
     * Starts as the shared empty list, which is not mutable, so the first append replaces it with
     * a copy.
     */
    private ProtoList list = ObjectList.EMPTY_LIST;

    static {
        MessageList msg = new MessageList();
        DEFAULT_INSTANCE = msg;
        LiteMessage.registerDefaultInstance(MessageList.class, msg);
    }

    public static MessageListBuilder newBuilder() {
        return (MessageListBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void addAllToList(MessageList msgList, ArrayList arrayList) {
        ProtoList list = msgList.list;
        // An immutable list is replaced by a mutable copy with double its size as capacity, and
        // that copy is stored back on the message.
        if (!((AbstractProtoList) list).isMutable) {
            int size = list.size();
            list = list.withCapacity(size + size);
            msgList.list = list;
        }
        Charset charset = ProtoEncoding.CHARSET;
        int addedCount = arrayList.size();
        if (list instanceof ArrayList) {
            ((ArrayList) list).ensureCapacity(list.size() + addedCount);
        } else if (list instanceof ObjectList) {
            ObjectList objectList = (ObjectList) list;
            int required = objectList.size + addedCount;
            Object[] elements = objectList.elements;
            int length = elements.length;
            if (required > length) {
                // An empty backing array gets max(required, 10) slots; for example, adding 3
                // elements to it allocates 10.
                if (length == 0) {
                    objectList.elements = new Object[Math.max(required, 10)];
                } else {
                    int newLength = length;
                    // Otherwise growCapacity is applied repeatedly until the new length holds the
                    // required count, and then the array is copied once.
                    while (newLength < required) {
                        newLength = EnumUtil.growCapacity(newLength, 3, 2, 1, 10);
                    }
                    objectList.elements = Arrays.copyOf(elements, newLength);
                }
            }
        }
        // startSize marks the size before appending, so a null element can undo exactly the
        // elements this call added.
        int startSize = list.size();
        int count = arrayList.size();
        for (int i = 0; i < count; i++) {
            Object element = arrayList.get(i);
            if (element == null) {
                // The reported index is the position within arrayList; for example, a null
                // arriving after two successful adds is reported as index 2.
                String message = ProtoUtil.concatIndex(list.size() - startSize, "Element at index ", " is null.");
                // roll back the elements added so far
                for (int index = list.size() - 1; index >= startSize; index--) {
                    list.remove(index);
                }
                // The null is reported only after the list is back to its original contents.
                ErrorReporter.reportNull(message);
                return;
            }
            list.add(element);
        }
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // Method codes other than 1, 3, 4, 5 and 6 reach the default case and throw a
        // NullPointerException via throw null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // Schema info pairs the default instance with the element class DeviceInfoMessage.
                return new SchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", DeviceInfoMessage.class});
            case 3:
                return new MessageList();
            case 4:
                return new MessageListBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
