/*
 * Runs one of three startup actions selected by type: 0 sets up application locales, 1 calls
 * ProfileInstallerInitializer.b, and any other value calls ProfileInstallerInitializer.a, each
 * with the stored context. For type 0 on API 33 and later, the enabled state of the
 * AppLocalesMetadataHolderService component acts as a done marker. While it is not enabled, the
 * current application locales are read and a default is applied when none are set. The component
 * is then enabled, so later runs skip that work. Type 0 sets the static flag
 * androidx.appcompat.app.b.p on every API level.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.LocaleList;

import androidx.profileinstaller.ProfileInstallerInitializer;

import java.lang.ref.WeakReference;

public final class LocaleAndProfileInitializer
        implements Runnable {

    public final byte type;
    public final Context context;

    public LocaleAndProfileInitializer(final Context context, final byte type) {
        this.type = type;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (type) {

            case 0:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    final ComponentName localeHelperServiceComponent =
                            new ComponentName(
                                    context,
                                    "androidx.appcompat.app.AppLocalesMetadataHolderService");

                    final int status =
                            context
                                    .getPackageManager()
                                    .getComponentEnabledSetting(localeHelperServiceComponent);

                    // Any state other than ENABLED, including the default one, means the setup has
                    // not run yet.
                    if (status != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        // Application locales as seen through the first delegate that has a context
                        final LocaleSet locales;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            Object delegateLocaleManager = null;
                            // Walks the weak references in androidx.appcompat.app.b.q, skipping
                            // cleared ones and those whose context u is null; the first usable
                            // context supplies the locale system service.
                            final java.util.Iterator iterator =
                                    androidx.appcompat.app.b.q.iterator();
                            while (iterator.hasNext()) {
                                final androidx.appcompat.app.b delegate =
                                        (androidx.appcompat.app.b) ((WeakReference) iterator.next()).get();
                                if (delegate == null) {
                                    continue;
                                }
                                final Context delegateContext = ((androidx.appcompat.app.d) delegate).u;
                                if (delegateContext == null) {
                                    continue;
                                }
                                delegateLocaleManager = delegateContext.getSystemService("locale");
                                break;
                            }
                            // No usable context leaves the locales EMPTY, which leads to the
                            // default being applied below.
                            if (delegateLocaleManager != null) {
                                final LocaleList list =
                                        LocaleManagerApi.getApplicationLocales(delegateLocaleManager);
                                locales = new LocaleSet(new LocaleListWrapper(list));
                            } else {
                                locales = LocaleSet.EMPTY;
                            }
                        } else {
                            final LocaleSet requested = androidx.appcompat.app.b.m;
                            locales = requested != null ? requested : LocaleSet.EMPTY;
                        }

                        // A default is written only when no application locales are set, so an
                        // existing choice is kept.
                        if (locales.localeList.list.isEmpty()) {
                            final String defaultLocaleTag = AppInfo.defaultLocaleTag(context);
                            final Object localeManager = context.getSystemService("locale");
                            // If the locale service is missing, nothing is applied, yet the
                            // component is still enabled below, so this step is not tried again.
                            if (localeManager != null) {
                                LocaleManagerApi.setApplicationLocales(
                                        localeManager, LocaleConverter.fromTag(defaultLocaleTag));
                            }
                        }

                        // Enabling the component records completion; DONT_KILL_APP keeps the
                        // running process alive through the change.
                        context.getPackageManager()
                                .setComponentEnabledSetting(localeHelperServiceComponent,
                                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                                        PackageManager.DONT_KILL_APP);
                    }
                }
                androidx.appcompat.app.b.p = true;
                break;
            case 1:
                ProfileInstallerInitializer.b(context);
                break;
            default:
                ProfileInstallerInitializer.a(context);
                break;
        }
    }
}
