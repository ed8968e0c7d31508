/*
 * Lets a ProfileInstaller diagnostics call be queued as a Runnable. It carries the callback,
 * result code and payload, and forwards them to ProfileInstaller.a for kind 0 or
 * ProfileInstaller.b for any other kind.
 */
package unnamed;

import androidx.profileinstaller.ProfileInstaller;

public final class ProfileInstallerTask implements Runnable {
    public final byte kind;
    public final ProfileInstaller.DiagnosticsCallback callback;
    public final int resultCode;
    public final Object payload;

    public ProfileInstallerTask(ProfileInstaller.DiagnosticsCallback callback, int resultCode, Object payload, byte kind) {
        this.kind = kind;
        this.callback = callback;
        this.resultCode = resultCode;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ProfileInstaller.a(this.callback, this.resultCode, this.payload);
                return;
            default:
                ProfileInstaller.b(this.callback, this.resultCode, this.payload);
                return;
        }
    }
}
