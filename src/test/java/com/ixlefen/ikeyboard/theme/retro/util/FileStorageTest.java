/*
 * Checks FileStorage round trips: a second write replaces the first, an empty write keeps the
 * previous content, and a missing file reads as null. A 601-character accented string must come
 * back unchanged. A missing asset reads as "", and the cache path sits under external storage.
 */
package com.ixlefen.ikeyboard.theme.retro.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileStorageTest {
    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void writtenFileReadsBackAndEmptyContentKeepsIt() {
        FileStorage.writeFile(context, "theme.txt", "first");
        FileStorage.writeFile(context, "theme.txt", "retro");
        // Empty content leaves "retro" in place instead of clearing the file.
        FileStorage.writeFile(context, "theme.txt", "");
        assertEquals("retro", FileStorage.readFile(context, "theme.txt"));
        assertEquals(null, FileStorage.readFile(context, "missing.txt"));

        // Builds "a" followed by 600 'é' characters, non-ASCII text long enough to need more than
        // a short read.
        String accented = "a" + new String(new char[600]).replace('\0', '\u00e9');
        FileStorage.writeFile(context, "accented.txt", accented);
        assertEquals(accented, FileStorage.readFile(context, "accented.txt"));
    }

    @Test
    public void missingAssetReadsEmptyAndCachePathIsUnderExternalStorage() {
        assertEquals("", FileStorage.readAsset(context, "missing.txt"));
        assertEquals(Environment.getExternalStorageDirectory() + "/com.ixlefen.ikeyboard.theme.retro/cacheImage/",
                FileStorage.getCachePath(context));
    }
}
