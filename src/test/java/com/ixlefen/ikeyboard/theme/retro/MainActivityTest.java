/*
 * Builds MainActivity under Robolectric, draws its window into target/screen.png and prints the
 * status line. It then checks what onCreate set up: the image loader, the ad status, one keyboard
 * row per known version, a working row click and the menu button. A second test checks the
 * preview's height against its width.
 */
package com.ixlefen.ikeyboard.theme.retro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ixlefen.ikeyboard.theme.retro.ads.AdFacade;
import com.ixlefen.ikeyboard.theme.retro.util.InputMethodHelper;
import com.ixlefen.ikeyboard.theme.view.hlistview.AbsHListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: run by name, it draws the main screen into target/screen.png and prints the status
 * line.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

   @Test
   public void startShowsTheMainScreen() throws Exception {
      AdFacade.resetAd(); // as in a new process: the ad's static field outlasts other tests
      MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
      // Runs the main-looper work queued during setup, including delivery of the ad result, so the
      // status line is final before it is read.
      shadowOf(Looper.getMainLooper()).idle();
      TextView status = (TextView) activity.findViewById(R.id.status);
      AbsHListView keyboards = (AbsHListView) activity.findViewById(R.id.keyboards);

      View screen = activity.getWindow().getDecorView();
      // With GraphicsMode NATIVE the decor view draws real pixels; the target folder must already
      // exist for the FileOutputStream to open.
      Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
      screen.draw(new Canvas(bitmap));
      try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
         bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      System.out.println("Status line: " + status.getText());

      assertTrue(ImageLoader.getInstance().isInited());
      assertEquals("Ad loaded", status.getText().toString());
      // The adapter holds exactly one row per entry of knownVersions.
      assertEquals(InputMethodHelper.knownVersions.size(), keyboards.getAdapter().getCount());
      assertTrue(keyboards.getChildCount() > 0);
      // Calls the item click path directly, so the status line must then equal the first row's
      // text.
      keyboards.performItemClick(keyboards.getChildAt(0), 0, 0);
      assertEquals(keyboards.getAdapter().getItem(0), status.getText().toString());
      assertTrue(activity.findViewById(R.id.menu_button).isShown());
   }

   @Test
   public void previewIsItsWidthTimes0_6944444High() {
      MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
      View preview = activity.findViewById(R.id.preview);
      assertTrue(preview.getWidth() > 0);
      // The int cast truncates, so the height must equal the scaled width rounded down, not
      // rounded to nearest.
      assertEquals((int) (preview.getWidth() * 0.6944444f), preview.getHeight());
   }
}
