/*
 * Tests for the launcher screen, StartActivity. launch resolves the package's launch intent,
 * checks it names StartActivity and builds it. leave presses back and returns the rate dialog if
 * one appeared. The launch count carries over between launches in one test. So the loops here
 * count launches against StartActivity.RATE_AFTER_LAUNCHES to show when the dialog appears, when
 * it never comes back after rating, and when later puts it off.
 */
package dordador.flowers.livewallpaper;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /**
     * Asserting the component also checks that the manifest makes StartActivity the launcher
     * entry.
     */
    private StartActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(StartActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(StartActivity.class, intent).setup().get();
    }

    /** Leaves with back; answers the dialog it shows, or null when it just closed. */
    private Dialog leave(StartActivity activity) {
        // Back must either finish the activity or show a dialog, never both and never neither,
        // which the equality below enforces.
        ShadowDialog.reset();
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(dialog == null, activity.isFinishing());
        return dialog;
    }

    /**
     * The preview intent names MyWallpaper in the live wallpaper component extra so the system
     * preview opens this wallpaper directly.
     */
    @Test
    public void buttonsOpenTheWallpaperPreviewAndTheSettings() {
        StartActivity activity = launch();
        activity.findViewById(R.id.btn_set_wallpaper).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", preview.getAction());
        assertEquals(new ComponentName(activity, MyWallpaper.class),
                preview.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));

        activity.findViewById(R.id.btn_settings).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * If RATE_AFTER_LAUNCHES were 5, launches 1 to 4 close on back and launch 5 shows the dialog.
     */
    @Test
    public void rateDialogComesOnlyPastTheThresholdAndNeverAfterRating() {
        for (int i = 1; i < StartActivity.RATE_AFTER_LAUNCHES; i++) {
            assertNull(leave(launch()));
        }
        StartActivity activity = launch();
        Dialog dialog = leave(activity);
        assertTrue(dialog.isShowing());
        // Rating opens the store page, finishes the screen and dismisses the dialog.
        dialog.findViewById(R.id.btn_rate).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=dordador.flowers.livewallpaper"), store.getData());
        assertTrue(activity.isFinishing());
        assertFalse(dialog.isShowing());

        // RATE_AFTER_LAUNCHES + 1 more launches goes past where the threshold would be reached
        // again, so no dialog at all shows that rating ends it.
        for (int i = 0; i < StartActivity.RATE_AFTER_LAUNCHES + 1; i++) {
            assertNull(leave(launch()));
        }
    }

    @Test
    public void laterPutsTheDialogOffUntilTheCountReachesTheThresholdAgain() {
        for (int i = 1; i < StartActivity.RATE_AFTER_LAUNCHES; i++) {
            leave(launch());
        }
        StartActivity activity = launch();
        // Later finishes the screen without starting any activity.
        leave(activity).findViewById(R.id.btn_later).performClick();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Later sets the count back to 1.
        for (int i = 2; i < StartActivity.RATE_AFTER_LAUNCHES; i++) {
            // With the threshold at 5, launches 2, 3 and 4 close on back.
            assertNull(leave(launch()));
        }
        // The next launch reaches the threshold again and the dialog returns.
        assertTrue(leave(launch()).isShowing());
    }
}
