/*
 * Checks the three ways out of the colour screen. Tapping a gallery item and then OK stores a
 * one-letter colour code under Fly_Color in the shared preferences. Cancel and the toolbar's back
 * arrow finish the screen and leave the stored code unchanged.
 */
package dordador.flowers.livewallpaper;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FlyingColorTest {

    /**
     * Builds a fresh activity and clicks the gallery item at position, passing the position as the
     * id as well.
     */
    private FlyingColor openAndTap(int position) {
        FlyingColor activity = Robolectric.buildActivity(FlyingColor.class).setup().get();
        ((Gallery) activity.findViewById(R.id.gallery1)).performItemClick(null, position, position);
        return activity;
    }

    private static String stored(FlyingColor activity) {
        return activity.getSharedPreferences(StartActivity.appPackage, 0).getString("Fly_Color", null);
    }

    @Test
    public void okStoresTheTappedColourWhileCancelAndTheBackArrowLeaveIt() {
        FlyingColor activity = openAndTap(2);
        Bitmap preview = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.Image1)).getDrawable()).getBitmap();
        // Position 2 must show a preview whose centre pixel is 0xffe53935, and OK then stores R.
        assertEquals(0xffe53935, preview.getPixel(preview.getWidth() / 2, preview.getHeight() / 2));
        shadowOf(activity).clickMenuItem(R.id.ok_done);
        assertEquals("R", stored(activity));
        assertTrue(activity.isFinishing());

        activity = openAndTap(6);
        shadowOf(activity).clickMenuItem(R.id.ok_cancel);
        assertTrue(activity.isFinishing());
        assertEquals("R", stored(activity));

        activity = openAndTap(3);
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        // The back arrow is found without an id, so every ImageButton child of the toolbar gets
        // clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                child.performClick();
            }
        }
        assertTrue(activity.isFinishing());
        assertEquals("R", stored(activity));

        // Position 6 with OK stores M, which shows that the earlier cancel at position 6 left R in
        // place.
        activity = openAndTap(6);
        shadowOf(activity).clickMenuItem(R.id.ok_done);
        assertEquals("M", stored(activity));
    }
}
