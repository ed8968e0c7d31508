/*
 * Protobuf-lite style message holding a count, name, codec, label and bitrate. Each static setter
 * changes one field of the given instance and sets that field's presence bit in bitField0.
 * dynamicMethod answers numbered runtime requests, and the static block registers the shared
 * default instance.
 */
package unnamed;

public final class MediaConfig extends GeneratedLite {
    private static final MediaConfig defaultInstance = new MediaConfig();
    private int bitField0;
    private int bitrate;
    private int count;
    private int codec;
    private String name = "";
    private String label = "";

    public static IntFieldBuilder newBuilder() {
        return (IntFieldBuilder) defaultInstance.createBuilder();
    }

    /**
     * Presence bits: count 1, name 2, codec 4, label 8, bitrate 16.
     */
    public static void setCount(MediaConfig mediaConfig, int i) {
        mediaConfig.bitField0 |= 1;
        mediaConfig.count = i;
    }

    public static void setName(MediaConfig mediaConfig, String str) {
        // Throws NullPointerException on null before any field changes.
        str.getClass();
        mediaConfig.bitField0 |= 2;
        mediaConfig.name = str;
    }

    public static void setCodec(MediaConfig mediaConfig, int i) {
        // The bit is set after the conversion, so if EnumUtil.toNumber throws, nothing changes.
        mediaConfig.codec = EnumUtil.toNumber(i);
        mediaConfig.bitField0 |= 4;
    }

    public static void setBitrate(MediaConfig mediaConfig, int i) {
        mediaConfig.bitField0 |= 16;
        mediaConfig.bitrate = i;
    }

    public static void setLabel(MediaConfig mediaConfig, String str) {
        mediaConfig.bitField0 |= 8;
        mediaConfig.label = str;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // i is shifted by one: 1 returns the byte 1, 3 the message info, 4 a new message, 5 a
        // builder and 6 the default; any other value throws NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                Object[] objArr = {
                        "",
                        "",
                        "",
                        "",
                        ProtoSyntax.verifier,
                        "",
                        ""
                };
                MediaConfig mediaConfig = defaultInstance;
                return new MessageInfo(mediaConfig, "", objArr);
            case 3:
                return new MediaConfig();
            case 4:
                return new IntFieldBuilder(defaultInstance);
            case 5:
                return defaultInstance;
        }
    }

    static {
        GeneratedLite.registerDefaultInstance(MediaConfig.class, defaultInstance);
    }
}
