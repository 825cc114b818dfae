/*
 * Closes the speed dialog without saving; the seek bar value already copied into
 * settings.flakesSpeed stays there but is not written to preferences.
 */
package dordador.flowers.livewallpaper;

import android.app.Dialog;
import android.view.View;

class SpeedCancelListener implements android.view.View.OnClickListener
{
    final SpeedDialogOpener parent;
    private final Dialog dialog;

    SpeedCancelListener(SpeedDialogOpener speeddialogopener, Dialog dialog1)
    {
        parent = speeddialogopener;
        dialog = dialog1;
    }

    public void onClick(View view)
    {
        dialog.cancel();
    }
}
