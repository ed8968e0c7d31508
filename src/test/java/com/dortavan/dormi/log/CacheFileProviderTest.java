package com.dortavan.dormi.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Reports attached to the feedback e-mail are served read-only from the cache directory. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CacheFileProviderTest {

    private final CacheFileProvider provider =
            Robolectric.setupContentProvider(CacheFileProvider.class, "com.dortavan.dormi.cache");

    @Test
    public void servesAFileOfTheCacheDirectory() throws Exception {
        File report = new File(RuntimeEnvironment.getApplication().getCacheDir(), "issue.txt");
        try (FileOutputStream out = new FileOutputStream(report)) {
            out.write("crash 1".getBytes(StandardCharsets.UTF_8));
        }
        try (ParcelFileDescriptor pfd = provider.openFile(Uri.parse("content://com.dortavan.dormi.cache/issue.txt"), "rw");
                FileInputStream in = new FileInputStream(pfd.getFileDescriptor())) {
            assertEquals("crash 1", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void refusesPathsOutsideTheCacheDirectoryAndMissingFiles() {
        for (String path : new String[] {"..", "logs/issue.txt", "missing.txt"}) {
            assertThrows(path, FileNotFoundException.class,
                    () -> provider.openFile(Uri.parse("content://com.dortavan.dormi.cache/" + path), "r"));
        }
    }
}
