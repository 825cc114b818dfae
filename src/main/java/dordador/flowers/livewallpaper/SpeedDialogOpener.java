/*
 * Shows the flake speed dialog when its preference is clicked. The seek bar starts at the stored
 * Snow_Flakes_speed, and the seek, save and cancel listeners share state through
 * settings.flakesSpeed, which the seek bar updates and save persists.
 */
package dordador.flowers.livewallpaper;

import android.app.Dialog;
import android.preference.Preference;
import android.widget.Button;
import android.widget.SeekBar;

class SpeedDialogOpener implements Preference.OnPreferenceClickListener
{
    final SettingsFragment settings;

    SpeedDialogOpener(SettingsFragment settingsfragment)
    {
        settings = settingsfragment;
    }

    public boolean onPreferenceClick(Preference preference)
    {
        final Dialog dialog = new Dialog(settings.context, R.style.AlertDialog_AppCompat_Light);
        dialog.setTitle("");
        dialog.setContentView(R.layout.flakes_speed);
        SeekBar seekbar = (SeekBar)dialog.findViewById(R.id.volume_bar);
        Button button = (Button)dialog.findViewById(R.id.btnDialogSave);
        Button button1 = (Button)dialog.findViewById(R.id.btnDialogCancel);
        // Reloading here drops any earlier unsaved change, so the bar always opens at the stored
        // value.
        settings.flakesSpeed = PreferenceUtils.readIntPrefDefault(settings.context, "Snow_Flakes_speed");
        seekbar.setProgress(settings.flakesSpeed);
        seekbar.setOnSeekBarChangeListener(new SpeedSeekListener(this));
        button.setOnClickListener(new SpeedSaveListener(this, dialog));
        button1.setOnClickListener(new SpeedCancelListener(this, dialog));
        dialog.show();
        // Returning false reports the click as not handled.
        return false;
    }
}
