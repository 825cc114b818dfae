/*
 * Copies every seek bar position into settings.flakesSpeed, whether set by the user or by code, so
 * save can persist it; touch start and stop are ignored.
 */
package dordador.flowers.livewallpaper;

import android.widget.SeekBar;

class SpeedSeekListener implements android.widget.SeekBar.OnSeekBarChangeListener
{
    final SpeedDialogOpener parent;

    SpeedSeekListener(SpeedDialogOpener speeddialogopener)
    {
        parent = speeddialogopener;
    }

    public void onProgressChanged(SeekBar seekbar, int i, boolean flag)
    {
        parent.settings.flakesSpeed = i;
    }

    public void onStartTrackingTouch(SeekBar seekbar)
    {
    }

    public void onStopTrackingTouch(SeekBar seekbar)
    {
    }
}
