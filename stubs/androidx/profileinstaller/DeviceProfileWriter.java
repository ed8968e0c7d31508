package androidx.profileinstaller;

/**
 * Shrunk DeviceProfileWriter: writes a baseline profile for the device and reports what happened
 * to its diagnostics callback.
 */
public final class DeviceProfileWriter {
    public final ProfileInstaller.DiagnosticsCallback diagnostics;

    public DeviceProfileWriter(ProfileInstaller.DiagnosticsCallback diagnostics) {
        this.diagnostics = diagnostics;
    }

    /** Reports a result code of the writer, with its data, to the writer's callback. */
    public static void a(DeviceProfileWriter writer, int code, Object data) {
        writer.diagnostics.onResultReceived(code, data);
    }
}
