/*
 * Sets up packages, enabled input methods and the default input method so that each keyboard row
 * of MainActivity reaches a different state. It then reads the adapter's rows, checking there are
 * five and that each carries the expected state text. One package is never installed, so its row
 * reads "not installed".
 */
package com.ixlefen.ikeyboard.theme.retro.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListAdapter;

import com.ixlefen.ikeyboard.theme.retro.MainActivity;
import com.ixlefen.ikeyboard.theme.retro.R;
import com.ixlefen.ikeyboard.theme.view.hlistview.AbsHListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KeyboardChecksTest {
    private final Application context = RuntimeEnvironment.getApplication();

    /**
     * Registers the package with the given version code and returns an input-method description
     * for it; neither enables it nor makes it the default.
     */
    private InputMethodInfo install(String packageName, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        shadowOf(context.getPackageManager()).installPackage(info);
        return new InputMethodInfo(packageName, packageName + ".Keyboard", "Keyboard", null);
    }

    @Test
    public void eachKeyboardRowShowsItsState() {
        InputMethodInfo ready = install("com.ixlefen.ikeyboard", 33);
        install("com.ixlefen.coolkeyboard", 8);
        // Version 7 passes the version check, since the row reads "not enabled"; it is left out of
        // the enabled list below.
        install("com.qisiemoji.ikeyboard", 7);
        InputMethodInfo notDefault = install("com.qisiemoji.inputmethod", 130);
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        shadowOf(imm).setInputMethodInfoList(Arrays.asList(ready, notDefault));
        shadowOf(imm).setEnabledInputMethodInfoList(Arrays.asList(ready, notDefault));
        // Makes only the first keyboard the default, which leaves the fourth at "not default".
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, ready.getId());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListAdapter rows = ((AbsHListView) activity.findViewById(R.id.keyboards)).getAdapter();
        List<Object> states = new ArrayList<Object>();
        for (int i = 0; i < rows.getCount(); i++) {
            states.add(rows.getItem(i));
        }
        assertEquals(5, states.size());
        // containsAll, because the row order follows the key order of knownVersions and not the
        // order checked here.
        assertTrue(states.containsAll(Arrays.asList(
                "com.ixlefen.ikeyboard: ready",
                "com.ixlefen.coolkeyboard: version 8, needs 9",
                "com.qisiemoji.ikeyboard: not enabled",
                "com.qisiemoji.inputmethod: not default",
                "com.ikeyboard.theme.petal: not installed")));
    }
}
