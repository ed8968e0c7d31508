package androidx.profileinstaller;

/**
 * Shrunk ProfileInstaller: installs the app's ART baseline profile. a and b hand a result code or
 * a diagnostic code, with its data, to the diagnostics callback.
 */
public final class ProfileInstaller {
    /** Receives the outcome of a profile installation. */
    public interface DiagnosticsCallback {
        void onDiagnosticReceived(int code, Object data);

        void onResultReceived(int code, Object data);
    }

    /** Delivers an installation result. */
    public static void a(DiagnosticsCallback callback, int code, Object data) {
        callback.onResultReceived(code, data);
    }

    /** Delivers a diagnostic. */
    public static void b(DiagnosticsCallback callback, int code, Object data) {
        callback.onDiagnosticReceived(code, data);
    }
}
