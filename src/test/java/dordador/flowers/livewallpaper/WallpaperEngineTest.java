/*
 * Tests of what WallpaperEngine draws, run through WallpaperHost on a 360 by 640 bitmap. onlyLayer
 * writes the five layer switches so that at most one is on. Each host then runs the main looper
 * and its screen is counted pixel by pixel against known colours. The second test changes
 * preferences while one host keeps running to show the engine follows saved settings.
 */
package dordador.flowers.livewallpaper;

import android.content.SharedPreferences;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WallpaperEngineTest {
    /** f1, the background when no picture was chosen. */
    private static final int BACKGROUND = 0xff2e7d32;
    /**
     * The preference keys of the five drawable layers.
     */
    private static final String[] LAYERS = { "flakes_enable", "buterflyON", "dropsON", "TimeON", "lightON" };

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(StartActivity.PREFS_NAME, 0);
    }

    /**
     * A name outside LAYERS, such as "none", turns every layer off; commit writes synchronously,
     * so the host built next reads these values.
     */
    private static void onlyLayer(String on) {
        SharedPreferences.Editor editor = prefs().edit();
        for (String layer : LAYERS) {
            editor.putBoolean(layer, layer.equals(on));
        }
        editor.commit();
    }

    /**
     * Counts exact ARGB matches over every pixel, so an anti-aliased or blended pixel does not
     * count.
     */
    static int count(Bitmap screen, int color) {
        int n = 0;
        for (int y = 0; y < screen.getHeight(); y++) {
            for (int x = 0; x < screen.getWidth(); x++) {
                n += screen.getPixel(x, y) == color ? 1 : 0;
            }
        }
        return n;
    }

    /**
     * With no layer on, every pixel must be the background; with any single layer on, at least one
     * pixel must differ. The layer name is the failure message.
     */
    @Test
    public void eachLayerIsDrawnOnlyWhenItsSettingIsOn() throws Exception {
        for (String layer : new String[] { "none", "flakes_enable", "buterflyON", "dropsON", "TimeON", "lightON" }) {
            onlyLayer(layer);
            WallpaperHost host = new WallpaperHost(360, 640);
            host.run(400);
            host.engine.onVisibilityChanged(false);
            // Out of 360 * 640 = 230400 pixels, those not exactly the background.
            int other = 360 * 640 - count(host.screen, BACKGROUND);
            assertEquals(layer, layer.equals("none"), other == 0);
        }
    }

    /**
     * 0xffeeeeee and 0xff1e88e5 are the colours the test expects for Fly_Color "W" and "B". After
     * the switch the old colour must vanish entirely and the new one appear.
     */
    @Test
    public void aSettingSavedWhileTheEngineRunsChangesWhatItDraws() throws Exception {
        onlyLayer("buterflyON");
        prefs().edit().putString("Fly_Color", "W").commit();
        WallpaperHost host = new WallpaperHost(360, 640);
        host.run(100);
        assertTrue(count(host.screen, 0xffeeeeee) > 0);
        assertEquals(0, count(host.screen, 0xff1e88e5));

        // Colour and butterfly count change in one commit, so the engine sees both at once.
        prefs().edit().putString("Fly_Color", "B").putString(RuntimeEnvironment.getApplication()
                .getString(R.string.preferences_bflyamt_key), "5").commit();
        // The new butterflies fill their frames on loader threads; reading the list before they
        // finish could see a partial state.
        host.waitForFrameLoaders();
        assertEquals(5, host.service.butterflies.size());
        for (Spark spark : host.service.butterflies) {
            assertEquals("B", spark.colorCode);
        }
        host.run(100);
        assertTrue(count(host.screen, 0xff1e88e5) > 0);
        assertEquals(0, count(host.screen, 0xffeeeeee));
    }
}
