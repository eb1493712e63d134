/*
 * Tests check the app through Robolectric: the launcher grid, setting the wallpaper, and the
 * rating prompt in SetWall. The helpers open SetWall with an image id, click its set button and
 * press a button on the latest dialog. Each test builds its own activity, and dialogs and toasts
 * are read back through Robolectric shadows.
 */
package com.quaritro.androidnwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WallpapersTest {

    /**
     * Runs SetWall through its full lifecycle, with the drawable id under the "IMG" extra that the
     * launcher test also reads.
     */
    private SetWall open(int img) {
        return Robolectric.buildActivity(SetWall.class, new Intent().putExtra("IMG", img)).setup().get();
    }

    /**
     * Clicks the set button once per count, so zero clicks nothing.
     */
    private void set(SetWall a, int times) {
        for (int i = 0; i < times; i++) {
            a.findViewById(R.id.set).performClick();
        }
    }

    /**
     * Acts on the newest dialog, then idles the main looper so work posted by the click runs
     * before any assert.
     */
    private AlertDialog press(int button) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return d;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void launcherGridOpensTappedWallpaper() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Finds the start activity through the launch intent, not a hard-coded class, so the test
        // covers what the launcher really opens.
        Class<Activity> main = (Class<Activity>) Class.forName(start.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(main, start).setup().get();
        // MainActivity passes the grid straight to setContentView, so it is the content frame's
        // first child.
        GridView grid = (GridView) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(3, grid.getChildCount());
        // Index 2 is the third card, which holds wall3 from MainActivity's list.
        grid.getChildAt(2).findViewById(R.id.myCv).performClick();
        Intent opened = shadowOf(a).getNextStartedActivity();
        assertEquals(SetWall.class.getName(), opened.getComponent().getClassName());
        assertEquals(R.drawable.wall3, opened.getIntExtra("IMG", 0));
    }

    @Test
    public void setMakesShownImageTheWallpaper() {
        SetWall a = open(R.drawable.wall2);
        assertEquals(R.drawable.wall2, shadowOf(((ImageView) a.findViewById(R.id.wall)).getDrawable()).getCreatedFromResId());
        set(a, 1);
        assertTrue(WallpaperManager.getInstance(a).hasResourceWallpaper(R.drawable.wall2));
        assertEquals("Wallpaper successfully set!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateOpensStoreAndEndsPromptsOnSameScreen() {
        SetWall a = open(R.drawable.wall1);
        // Stops at the first dialog and caps clicks at 30, so a prompt that never shows fails the
        // assert below.
        for (int i = 0; i < 30 && ShadowDialog.getShownDialogs().isEmpty(); i++) {
            set(a, 1);
        }
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        press(DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.quaritro.androidnwallpapers", store.getDataString());
        assertEquals("Yes", a.getSharedPreferences("MyRateFile", 0).getString("Rated", null));
        set(a, 30);
        // The shown-dialog list only grows, so a count still at 1 after 30 more sets means no new
        // prompt.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void laterOnlyDismisses() {
        SetWall a = open(R.drawable.wall1);
        // Calls showRate directly instead of clicking until the prompt appears.
        a.showRate();
        assertFalse(press(DialogInterface.BUTTON_NEGATIVE).isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
        // A missing key, not just a value other than "Yes", shows "later" stores no answer.
        assertFalse(a.getSharedPreferences("MyRateFile", 0).contains("Rated"));
    }
}
