package dordador.flowers.livewallpaper;

import android.content.Intent;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Lets background work (threads, AsyncTasks, the server) finish while the main looper runs, and
 * opens screens the way the user reaches them.
 */
final class Waits {
    private Waits() {
    }

    /** Opens the settings screen, taps the preference of key and answers the intent it started. */
    static Intent fromSettings(String key) {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        SettingsFragment fragment = (SettingsFragment) settings.getFragmentManager().findFragmentById(R.id.content_frame);
        fragment.findPreference(key).performClick(fragment.getPreferenceScreen());
        return shadowOf(settings).getNextStartedActivity();
    }

    static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
