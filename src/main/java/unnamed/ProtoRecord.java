/*
 * Minimal generated message with a name string that defaults to empty and an int type. Its
 * dynamicMethod supplies builders, fresh instances, the field layout and the default instance,
 * which is registered at class load.
 */
package unnamed;

public final class ProtoRecord extends GeneratedMessage
{
    private static final ProtoRecord DEFAULT_INSTANCE;
    private int bitField0_;
    private String name_;
    private int type_;
    
    public ProtoRecord() {
        this.name_ = "";
    }
    
    @Override
    public final Object dynamicMethod(final int n) {
        // The switch uses n - 1: n = 1 reports initialized as byte 1 and n = 6 returns the default
        // instance, while n = 2 and any value outside 1 to 6 reach the default branch.
        switch (n - 1) {
            default: {
                throw null;
            }
            case 4: {
                return new ProtoRecordBuilder(ProtoRecord.DEFAULT_INSTANCE);
            }
            case 3: {
                return new ProtoRecord();
            }
            case 2: {
                return new MessageInfo(ProtoRecord.DEFAULT_INSTANCE, "", new Object[] { "", "", ProtoRecordTypeVerifier.INSTANCE, "" });
            }
            case 0: {
                return (byte)1;
            }
            case 5: {
                return ProtoRecord.DEFAULT_INSTANCE;
            }
        }
    }
    
    static {
        GeneratedMessage.registerDefaultInstance(ProtoRecord.class, DEFAULT_INSTANCE = new ProtoRecord());
    }
}
