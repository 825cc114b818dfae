/*
 * Saves the speed chosen in the dialog, taken from settings.flakesSpeed as last set by the seek
 * bar, to the PREFS_NAME preferences under Snow_Flakes_speed, then closes the dialog.
 */
package dordador.flowers.livewallpaper;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class SpeedSaveListener implements android.view.View.OnClickListener
{
    final SpeedDialogOpener parent;
    private final Dialog dialog;

    SpeedSaveListener(SpeedDialogOpener speeddialogopener, Dialog dialog1)
    {
        parent = speeddialogopener;
        dialog = dialog1;
    }

    public void onClick(View view)
    {
        SharedPreferences.Editor editor = parent.settings.context.getSharedPreferences(StartActivity.PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt("Snow_Flakes_speed", parent.settings.flakesSpeed);
        editor.commit();
        dialog.cancel();
    }
}
