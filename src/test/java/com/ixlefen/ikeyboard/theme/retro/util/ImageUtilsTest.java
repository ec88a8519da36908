/*
 * Checks ImageUtils through a started MainActivity. Starting initialises the shared ImageLoader
 * with a disk cache in FileStorage's cache folder, and it can load a drawable resource. A second
 * init gives a new disk cache. A captured view saves as a JPEG of the view's size in the temp
 * folder, and a null bitmap or an empty name saves nothing.
 */
package com.ixlefen.ikeyboard.theme.retro.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.ixlefen.ikeyboard.theme.retro.MainActivity;
import com.ixlefen.ikeyboard.theme.retro.R;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageUtilsTest {

    @Test
    public void startInitialisesTheLoaderAndASecondInitReplacesIt() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImageLoader loader = ImageLoader.getInstance();
        assertTrue(loader.isInited());
        DiskCache diskCache = loader.getDiskCache();
        assertEquals(new File(FileStorage.getCachePath(activity)), diskCache.getDirectory());
        assertNotNull(loader.loadImageSync("drawable://" + R.drawable.loading));

        ImageUtils.initImageLoader(activity);
        assertTrue(loader.isInited());
        // ImageLoader is a singleton, so the same loader reports a different disk cache after the
        // second init.
        assertNotSame(diskCache, loader.getDiskCache());
    }

    @Test
    public void capturedViewIsSavedAsAJpegOfItsSize() {
        // Set before the activity starts so that saving to external storage can succeed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View preview = activity.findViewById(R.id.preview);

        String path = ImageUtils.saveBitmap(activity, ImageUtils.captureView(preview), "shot.jpg");
        assertEquals(ImageUtils.getTempDirPath() + "shot.jpg", path);
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertEquals(preview.getWidth(), saved.getWidth());
        assertEquals(preview.getHeight(), saved.getHeight());
        assertNull(ImageUtils.saveBitmap(activity, null, "empty.jpg"));
        // Both a null bitmap and an empty file name make saveBitmap return null.
        assertNull(ImageUtils.saveBitmap(activity, saved, ""));

        ImageView unattached = new ImageView(activity);
        unattached.setImageResource(R.drawable.preview);
        // The view is never laid out, yet its capture takes the drawable's intrinsic width.
        assertEquals(unattached.getDrawable().getIntrinsicWidth(), ImageUtils.captureView(unattached).getWidth());
    }
}
