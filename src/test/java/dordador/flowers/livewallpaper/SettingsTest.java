/*
 * Robolectric tests that drive the settings screen the way a user does and check what lands in the
 * shared preferences file named by StartActivity.PREFS_NAME. The open helper builds and resumes
 * SettingActivity and finds the SettingsFragment hosted in content_frame. It stores both in
 * fields, so click and prefs always act on the screen opened last. Most tests tap a preference by
 * key, answer the dialog it raises and read the stored value back. One test also keeps a
 * WallpaperHost running to show the service picks up a saved butterfly count.
 */
package dordador.flowers.livewallpaper;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Null until open runs; each later open replaces it, so tests that reopen the screen drop the
     * old instance.
     */
    private SettingActivity activity;
    private SettingsFragment fragment;

    /**
     * setup takes the activity through create, start and resume, and idling the main looper then
     * runs anything posted during that, before the fragment is looked up.
     */
    private void open() {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        shadowOf(getMainLooper()).idle();
        activity = controller.get();
        fragment = (SettingsFragment) activity.getFragmentManager().findFragmentById(R.id.content_frame);
    }

    /**
     * The preference screen is passed as the parent, as a real tap does; a key with no preference
     * gives null from findPreference and the call fails.
     */
    private void click(String key) {
        Preference preference = fragment.findPreference(key);
        preference.performClick(fragment.getPreferenceScreen());
    }

    /**
     * Mode 0 is MODE_PRIVATE; this is the same file the screens and the wallpaper read.
     */
    private SharedPreferences prefs() {
        return activity.getSharedPreferences(StartActivity.PREFS_NAME, 0);
    }

    /**
     * Each checkbox writes under a key of its own that differs from the preference key, for
     * example buterfly_enable to buterflyON; reopening proves the checkbox reads its state back
     * from that key.
     */
    @Test
    public void aCheckBoxStoresItsOnKeyAndShowsTheStoredStateWhenReopened() {
        open();
        click("buterfly_enable");
        // The default is the opposite of the expected value, so the assertion passes only if a
        // value was really written.
        assertFalse(prefs().getBoolean("buterflyON", true));
        click("timeanddate_enable");
        assertTrue(prefs().getBoolean("TimeON", false));
        // Finishing and opening again gives a new activity and fragment, so the checked states
        // below come from storage and not from the old views.
        activity.finish();
        open();
        assertFalse(((CheckBoxPreference) fragment.findPreference("buterfly_enable")).isChecked());
        assertTrue(((CheckBoxPreference) fragment.findPreference("timeanddate_enable")).isChecked());
    }

    /** Opens the seek bar dialog of key, moves it to progress and leaves with the given button. */
    private void seek(String key, int progress, int button) {
        // Clearing the shadow's dialog record makes getLatestDialog below return the dialog from
        // this click rather than one from an earlier seek.
        ShadowDialog.reset();
        click(key);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.volume_bar)).setProgress(progress);
        // Both the save and the cancel button must close the dialog; only what is stored differs.
        dialog.findViewById(button).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * A cancelled move must leave the value saved before it: 9 stays after a cancel at 2, and 60
     * stays after a cancel at 20. The two dialogs use different button ids.
     */
    @Test
    public void theSeekBarDialogsSaveOnOkOnly() {
        open();
        seek("flakesspeed", 9, R.id.btnDialogSave);
        assertEquals(9, prefs().getInt("Snow_Flakes_speed", 4));
        seek("flakesspeed", 2, R.id.btnDialogCancel);
        assertEquals(9, prefs().getInt("Snow_Flakes_speed", 4));
        seek("messsize", 60, R.id.comt_ok);
        assertEquals(60, prefs().getInt("Message_Size", 45));
        seek("messsize", 20, R.id.comt_cancel);
        assertEquals(60, prefs().getInt("Message_Size", 45));
    }

    /**
     * Cancel stores nothing for flakes_color, so contains stays false. OK on the time colour
     * stores the picker's value, 0xffffffff, here without the picker being moved.
     */
    @Test
    public void aColourPickedWithOkIsStored() {
        open();
        click("flakescolor");
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        picker.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The button click can post work to the main looper; idling runs it before the preferences
        // are read.
        shadowOf(getMainLooper()).idle();
        assertFalse(prefs().contains("flakes_color"));
        click("timecolor");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(0xffffffff, prefs().getInt("time_color", 0));
    }

    /**
     * The host is started before the settings screen with its 20 butterflies. Choosing list item 2
     * stores "30", and the running service must resize to 30 without being recreated.
     */
    @Test
    public void aRunningWallpaperFollowsTheButterflyCountChosenHere() throws Exception {
        WallpaperHost host = new WallpaperHost(360, 640);
        assertEquals(20, host.service.butterflies.size());
        open();
        ListPreference count = (ListPreference) fragment.findPreference(activity.getString(R.string.preferences_bflyamt_key));
        click(count.getKey());
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        // Item 2 stands for the entry value "30", as the next assertions check.
        shadowOf(list).clickOnItem(2);
        // The item's click closes the dialog on a phone; under Robolectric that close is not reached.
        list.dismiss();
        // Idling lets the preference write and any posted listener work reach the service before
        // its butterflies are counted.
        shadowOf(getMainLooper()).idle();
        assertEquals("30", prefs().getString(count.getKey(), null));
        assertEquals(30, host.service.butterflies.size());
        assertEquals(30, host.service.butterflyCount);
    }

    /**
     * Rate, share and hdlocker each start one intent, and getNextStartedActivity takes them off
     * the shadow's queue in order. Morefree must start nothing.
     */
    @Test
    public void rateShareAndHdLockerStartTheirIntentsAndMoreFreeShowsNoAdThatDidNotLoad() {
        open();
        click("rate");
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse("market://details?id=dordador.flowers.livewallpaper"), rate.getData());
        // Unlike the rate button of the start screen, rate here leaves the settings screen open.
        assertFalse(activity.isFinishing());

        click("share");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A chooser carries the wrapped intent in EXTRA_INTENT, so the ACTION_SEND is checked
        // there.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=dordador.flowers.livewallpaper"));

        click("hdlocker");
        Intent locker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, locker.getAction());
        assertEquals(Uri.parse(activity.getString(R.string.hdlocker_url)), locker.getData());

        click("morefree");
        // Null means no activity was started since the hdlocker intent was taken off the queue.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
