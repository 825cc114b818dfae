/*
 * Tests for ShapeActivity, reached from the lightcolor preference. The helper opens the screen,
 * waits for the first shape to load, then taps gallery item 1 and waits for a new shapeBitmap.
 * Confirming must write light.png in the app's profile directory and hand the same bitmap to
 * AppCstVar, which a fresh wallpaper engine can load. Cancelling must leave both untouched.
 */
package dordador.flowers.livewallpaper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.Gallery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShapeActivityTest {
    /**
     * The application object the activity shares its light image through.
     */
    private final AppCstVar app = (AppCstVar) RuntimeEnvironment.getApplication();
    /**
     * getDir creates the profile directory if needed; each test starts with no light.png in it.
     */
    private final File light = new File(app.getDir("profile", 0), "light.png");

    /** Opens the shape screen from its preference and taps the diamond. */
    private ShapeActivity openAndTapDiamond() throws Exception {
        // Goes through the settings screen so the test also checks that this preference leads to
        // ShapeActivity.
        Intent intent = Waits.fromSettings("lightcolor");
        assertEquals(ShapeActivity.class.getName(), intent.getComponent().getClassName());

        final ShapeActivity activity = Robolectric.buildActivity(ShapeActivity.class, intent).setup().get();
        // A hidden progressBar marks the end of the first load; its bitmap is kept so the switch
        // to the tapped shape can be detected.
        Waits.until(() -> activity.progressBar.getVisibility() == View.GONE);
        Bitmap circle = activity.shapeBitmap;
        ((Gallery) activity.findViewById(R.id.gallery1)).performItemClick(null, 1, 1);
        // The bitmap check is needed because the bar can still be GONE just after the tap, before
        // the new load begins.
        Waits.until(() -> activity.progressBar.getVisibility() == View.GONE && activity.shapeBitmap != circle);
        return activity;
    }

    /**
     * Corner and (w/5, w/5) must be fully transparent and the centre opaque. For a diamond whose
     * points touch the middle of each edge and w 100, point (20, 20) lies 30 + 30 = 60 from the
     * centre, past the half-width 50.
     */
    @Test
    public void theConfirmedShapeBecomesTheLightThatTheEngineDraws() throws Exception {
        ShapeActivity activity = openAndTapDiamond();
        shadowOf(activity).clickMenuItem(R.id.ok_done);

        Bitmap saved = BitmapFactory.decodeFile(light.getPath());
        int w = saved.getWidth();
        assertEquals(0, Color.alpha(saved.getPixel(0, 0)));
        assertEquals(0, Color.alpha(saved.getPixel(w / 5, w / 5)));
        assertEquals(0xfffff9c4, saved.getPixel(w / 2, w / 2));
        assertSame(activity.shapeBitmap, app.getLightImage());

        // Clearing the app's copy first means the engine check below cannot pass merely because
        // the in-memory bitmap is reused.
        app.setLightImage(null);
        WallpaperHost host = new WallpaperHost(360, 640);
        Bitmap drawn = host.engine.loadLightBitmap();
        assertEquals(0, Color.alpha(drawn.getPixel(w / 5, w / 5)));
    }

    /**
     * A fresh Robolectric application starts with no light image, so null here shows cancel set
     * none.
     */
    @Test
    public void closingSavesNothing() throws Exception {
        ShapeActivity activity = openAndTapDiamond();
        shadowOf(activity).clickMenuItem(R.id.ok_cancel);
        assertFalse(light.exists());
        assertNull(app.getLightImage());
    }
}
