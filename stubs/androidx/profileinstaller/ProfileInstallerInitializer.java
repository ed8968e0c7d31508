package androidx.profileinstaller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shrunk ProfileInstallerInitializer: b waits past start-up and then runs a on a background
 * thread; a checks for the baseline profile that the app can ship.
 */
public final class ProfileInstallerInitializer {
    /** The baseline profile in the app's assets. */
    public static final String PROFILE_ASSET = "dexopt/baseline.prof";
    /** Delay that keeps the installation out of the app's start-up. */
    public static final long DELAY_MS = 5000L;

    /** Schedules a off the main thread once start-up is over. */
    public static void b(Context context) {
        final Context appContext = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> new Thread(() -> a(appContext), "ProfileInstaller").start(), DELAY_MS);
    }

    /**
     * Looks for the shipped baseline profile and tells whether there is one. This build ships
     * none, and copying a profile into ART's profile directory is left to the platform, which
     * installs a shipped profile with the app.
     */
    public static boolean a(Context context) {
        try (InputStream profile = context.getAssets().open(PROFILE_ASSET)) {
            return profile.read() != -1;
        } catch (IOException e) {
            return false;
        }
    }
}
