/*
 * Message holding a single repeated field, ctrlReplayMapByLinkId_, read through a count and a list
 * getter and extended by addAllCtrlReplayMapByLinkId. The list starts as ArrayBackedList.EMPTY,
 * and the add path first replaces any list whose isMutable flag is clear with the result of
 * truncate(size * 2) before adding. dynamicMethod serves the base class the same way as
 * BindingRequest: initialization flag, field info, instances, builders, default instance and a
 * lazily created, volatile-published parser.
 */
package unnamed;

import java.util.LinkedList;

public final class CtrlReplayMap extends GeneratedMessage2 implements MessageOrBuilder {
    public static final int CTRLREPLAYMAPBYLINKID_FIELD_NUMBER = 1;
    private static volatile MessageParser PARSER = null;
    private static final CtrlReplayMap DEFAULT_INSTANCE = new CtrlReplayMap();
    private byte memoizedIsInitialized = 2;
    private IndexedList ctrlReplayMapByLinkId_;

    static {
        GeneratedMessage2.registerDefaultInstance(CtrlReplayMap.class, DEFAULT_INSTANCE);
    }

    {
        this.ctrlReplayMapByLinkId_ = ArrayBackedList.EMPTY;
    }

    public static CtrlReplayMap getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static CtrlReplayMapBuilder newBuilder() {
        return (CtrlReplayMapBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, GeneratedMessage2 argument) {
        switch(ProtoUtil.methodIndex(methodToInvoke)) {
            case 0: {
                return Byte.valueOf(this.memoizedIsInitialized);
            }
            case 1: {
                this.memoizedIsInitialized = ((byte)(argument == null ? 0 : 1));
                return null;
            }
            case 2: {
                // Unlike BindingRequest, no presence bitfield is listed; the field name is
                // followed by PeerLinkHeader.class.
                return new RawMessageInfo(CtrlReplayMap.DEFAULT_INSTANCE, "", new Object[]{"ctrlReplayMapByLinkId_", PeerLinkHeader.class});
            }
            case 3: {
                return new CtrlReplayMap();
            }
            case 4: {
                return new CtrlReplayMapBuilder(CtrlReplayMap.DEFAULT_INSTANCE);
            }
            case 5: {
                return CtrlReplayMap.DEFAULT_INSTANCE;
            }
            case 6: {
                MessageParser parser_ = CtrlReplayMap.PARSER;
                if(parser_ == null) {
                    synchronized(CtrlReplayMap.class) {
                        parser_ = CtrlReplayMap.PARSER;
                        if(parser_ == null) {
                            parser_ = new GeneratedParser(CtrlReplayMap.DEFAULT_INSTANCE);
                            CtrlReplayMap.PARSER = parser_;
                        }
                    }
                }

                return parser_;
            }
            default: {
                throw null;
            }
        }
    }

    public final void addAllCtrlReplayMapByLinkId(LinkedList values) {
        IndexedList list = this.ctrlReplayMapByLinkId_;
        // Adding goes only into a list whose isMutable flag is set; otherwise the list is replaced
        // first. The cast throws ClassCastException if the list is not a BaseList.
        if(!((BaseList)list).isMutable) {
            // Example: a non-mutable list of 3 entries is replaced by list.truncate(6), an empty
            // one by truncate(0). The replacement is stored in the field so later calls add to it
            // directly.
            list = list.truncate(list.size() * 2);
            this.ctrlReplayMapByLinkId_ = list;
        }

        GeneratedMessageBuilder2.addAll(values, list);
    }

    public final int getCtrlReplayMapByLinkIdCount() {
        return this.ctrlReplayMapByLinkId_.size();
    }

    public final IndexedList getCtrlReplayMapByLinkIdList() {
        // Returns the field's current list itself rather than a copy made here.
        return this.ctrlReplayMapByLinkId_;
    }
}
