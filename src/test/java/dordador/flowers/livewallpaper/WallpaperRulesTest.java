/*
 * Unit tests of single rules, with no screen involved. They cover a Particle's fade and death over
 * its lifetime, a Flake's fall at the saved speed and its wrap at the edges, and MyWallpaper's
 * date text in its two clock modes. They also cover BitmapLoader's sample size and decoding.
 */
package dordador.flowers.livewallpaper;

import android.content.Context;
import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WallpaperRulesTest {

    @Test
    public void particleFadesInOverAQuarterOfItsLifeThenOutAndDies() {
        // The last argument, 40, is the life in updates; a quarter of it is 10 updates, after
        // which alpha is fully 255.
        Particle particle = new Particle(0, 0, 10, 0xffff0000, 40);
        for (int i = 0; i < 10; i++) {
            particle.update();
        }
        assertEquals(255, particle.alpha);
        for (int i = 10; i < 40; i++) {
            particle.update();
        }
        assertEquals(0, particle.alpha);
        // The size grows from 10 to 15, half again, over the 40 updates.
        assertEquals(15f, particle.size, 0.001f);
        // At the end of its life alpha is 0 but the particle is not dead until one more update.
        assertFalse(particle.isDead());
        particle.update();
        assertTrue(particle.isDead());
    }

    /**
     * The saved speed 7 moves a flake from y 10 to 17 while x drifts from 50 to 49.
     */
    @Test
    public void flakesFallAtTheSavedSpeedAndWrapAroundTheBounds() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(StartActivity.PREFS_NAME, 0).edit().putInt("Snow_Flakes_speed", 7).commit();
        FlakeSystem flakes = new FlakeSystem(3, 6, context);
        // Bounds of 100 wide and 50 high, against which the wrap cases below are set.
        flakes.setSize(100, 50);
        Flake flake = new Flake(flakes);
        flake.x = 50;
        flake.y = 10;
        flake.move();
        assertEquals(17, flake.y, 0.001);
        assertEquals(49, flake.x, 0.001);
        flake.y = 45;
        flake.move();
        // From y 45 a move of 7 reaches 52, past the height 50, and the flake comes back at -5
        // above the top.
        assertEquals(-5, flake.y, 0.001);
        flake.x = 101;
        flake.move();
        // An x of 101, past the width 100, comes back as 1.
        assertEquals(1, flake.x, 0.001);
        flake.x = 0.5;
        flake.move();
        // An x of 0.5 at the left edge comes back as 99.
        assertEquals(99, flake.x, 0.001);
    }

    /**
     * Mode 0 gives twelve-hour time 01 to 12 with AM or PM; mode 1 gives 00 to 23. Both patterns
     * need the trailing space, and mode 0 needs two spaces after its comma. The text is the
     * failure message.
     */
    @Test
    public void dateTextIsTwelveHourForFormatZeroElseTwentyFourHour() {
        MyWallpaper wallpaper = Robolectric.setupService(MyWallpaper.class);
        wallpaper.clockMode = 0;
        wallpaper.updateDateText();
        assertTrue(wallpaper.dateText, wallpaper.dateText.matches("(0\\d|1[0-2]):\\d\\d (AM|PM),  \\w+, \\w+ \\d\\d "));
        wallpaper.clockMode = 1;
        wallpaper.updateDateText();
        assertTrue(wallpaper.dateText, wallpaper.dateText.matches("([01]\\d|2[0-3]):\\d\\d, \\w+, \\w+ \\d\\d "));
    }

    @Test
    public void bitmapsDecodeAtTheSmallerRatioAndMissingFilesGiveNull() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = 2000;
        options.outHeight = 1000;
        // For 2000 by 1000 against 500 by 500 the ratios are 4 and 2, and the smaller, 2, is used.
        assertEquals(2, BitmapLoader.calculateInSampleSize(options, 500, 500));
        options.outWidth = 400;
        options.outHeight = 300;
        // A picture already within the requested size decodes at full size, sample 1.
        assertEquals(1, BitmapLoader.calculateInSampleSize(options, 500, 500));
        // A missing file gives null rather than an exception.
        assertNull(BitmapLoader.decodeSampledFile(new File("no-such-file.png"), 100, 100));
        // Written as 180 / 2: a width of 180 halved by the sample size chosen for 90 by 100.
        assertEquals(180 / 2, BitmapLoader.decodeSampledResource(RuntimeEnvironment.getApplication(), R.drawable.f1, 90, 100).getWidth());
    }
}
