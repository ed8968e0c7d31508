/*
 * Holds a device description as a protobuf-style message. Each static setter writes one field of
 * the instance it is given and sets that field's own bit in bitField0, so the field counts as
 * present. Several setters take no value: they copy an android.os.Build string instead, and
 * setConfigVersion stores a fixed number. The static block creates the single default instance and
 * registers it with ProtoMessage. newBuilder and dynamicMethod then hand out builders, new
 * instances or that default, chosen by a numeric selector.
 */
package unnamed;

import android.os.Build;

public final class DeviceInfo2 extends ProtoMessage {
    private static final DeviceInfo2 DEFAULT_INSTANCE;
    private int abi;
    private int apiLevel;
    /**
     * Presence bits, one per field: packageName 1, appVersion 2, deviceId 4, apiLevel 8,
     * timestampMillis 16, uptimeMillis 32, rooted 64, heapMemory 128, screenWidth 256,
     * configVersion 512, brand 1024, model 2048, manufacturer 4096, fingerprint 8192, abi 16384.
     */
    private int bitField0;
    private long configVersion;
    private boolean rooted;
    private int heapMemory;
    private int screenWidth;
    private long timestampMillis;
    private long uptimeMillis;
    private String packageName = "";
    private String appVersion = "";
    private String deviceId = "";
    private String brand = "";
    private String model = "";
    private String manufacturer = "";
    private String fingerprint = "";

    static {
        DeviceInfo2 deviceInfo2 = new DeviceInfo2();
        DEFAULT_INSTANCE = deviceInfo2;
        ProtoMessage.registerDefaultInstance(DeviceInfo2.class, deviceInfo2);
    }

    public static void setScreenWidth(DeviceInfo2 deviceInfo2, int i) {
        deviceInfo2.bitField0 |= 256;
        deviceInfo2.screenWidth = i;
    }

    public static void setApiLevel(DeviceInfo2 deviceInfo2, int i) {
        deviceInfo2.bitField0 |= 8;
        deviceInfo2.apiLevel = i;
    }

    public static void setTimestampMillis(DeviceInfo2 deviceInfo2, long j) {
        deviceInfo2.bitField0 |= 16;
        deviceInfo2.timestampMillis = j;
    }

    public static void setUptimeMillis(DeviceInfo2 deviceInfo2, long j) {
        deviceInfo2.bitField0 |= 32;
        deviceInfo2.uptimeMillis = j;
    }

    public static void setConfigVersion(DeviceInfo2 deviceInfo2) {
        deviceInfo2.bitField0 |= 512;
        deviceInfo2.configVersion = 843385691;
    }

    public static void setDeviceId(DeviceInfo2 deviceInfo2, String str) {
        // str.getClass() throws NullPointerException on a null id before any state changes, so
        // neither the bit nor the field is touched in that case.
        str.getClass();
        deviceInfo2.bitField0 |= 4;
        deviceInfo2.deviceId = str;
    }

    public static void setBrand(DeviceInfo2 deviceInfo2) {
        String str = Build.BRAND;
        // A null Build value fails here in the same way, leaving brand and its bit unchanged; the
        // model, manufacturer and fingerprint setters repeat this pattern.
        str.getClass();
        deviceInfo2.bitField0 |= 1024;
        deviceInfo2.brand = str;
    }

    public static void setFingerprint(DeviceInfo2 deviceInfo2) {
        String str = Build.FINGERPRINT;
        str.getClass();
        deviceInfo2.bitField0 |= 8192;
        deviceInfo2.fingerprint = str;
    }

    public static void setManufacturer(DeviceInfo2 deviceInfo2) {
        String str = Build.MANUFACTURER;
        str.getClass();
        deviceInfo2.bitField0 |= 4096;
        deviceInfo2.manufacturer = str;
    }

    public static void setModel(DeviceInfo2 deviceInfo2) {
        String str = Build.MODEL;
        str.getClass();
        deviceInfo2.bitField0 |= 2048;
        deviceInfo2.model = str;
    }

    public static void setAbi(DeviceInfo2 deviceInfo2, int i) {
        deviceInfo2.bitField0 |= 16384;
        deviceInfo2.abi = i;
    }

    /**
     * Clearing still sets the presence bit: rooted is marked present with the value false, and
     * clearPackageName below does the same for packageName.
     */
    public static void clearRooted(DeviceInfo2 deviceInfo2) {
        deviceInfo2.bitField0 |= 64;
        deviceInfo2.rooted = false;
    }

    public static void clearPackageName(DeviceInfo2 deviceInfo2) {
        deviceInfo2.bitField0 |= 1;
        deviceInfo2.packageName = "";
    }

    public static void setAppVersion(DeviceInfo2 deviceInfo2, String str) {
        deviceInfo2.bitField0 |= 2;
        deviceInfo2.appVersion = str;
    }

    public static TaskCompleter newBuilder() {
        // The builder is cast to TaskCompleter, the same type dynamicMethod builds for selector 5.
        return (TaskCompleter) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setHeapMemory(DeviceInfo2 deviceInfo2, int i) {
        deviceInfo2.bitField0 |= 128;
        deviceInfo2.heapMemory = i;
    }

    @Override // unnamed.ProtoMessage
    public final Object dynamicMethod(int i) {
        // Selectors are shifted down by one. Selector 1 returns byte 1, 3 the encoded message
        // info, 4 a new empty instance, 5 a TaskCompleter builder and 6 DEFAULT_INSTANCE. Any
        // other value, 2 included, reaches throw null, which throws NullPointerException.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 != 2) {
            if (i2 == 3) {
                return new DeviceInfo2();
            }
            if (i2 != 4) {
                if (i2 == 5) {
                    return DEFAULT_INSTANCE;
                }
                throw null;
            }
            return new TaskCompleter(DEFAULT_INSTANCE);
        }
        return new EncodedMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""});
    }
}
