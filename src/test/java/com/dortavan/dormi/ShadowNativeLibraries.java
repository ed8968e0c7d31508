package com.dortavan.dormi;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Lets the app's classes that load its native libraries initialise on the test JVM, which cannot
 * load Android libraries: the load is skipped, and a native method that a test reached would still
 * fail. Applies to the packages a test names in {@code instrumentedPackages}.
 */
@Implements(value = System.class, isInAndroidSdk = false)
public class ShadowNativeLibraries {

    @Implementation
    protected static void loadLibrary(String libName) {
    }
}
