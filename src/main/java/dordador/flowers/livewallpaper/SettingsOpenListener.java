/*
 * Opens SettingActivity when the view is clicked, leaving the start activity running beneath it.
 */
package dordador.flowers.livewallpaper;

import android.content.Intent;
import android.view.View;

class SettingsOpenListener
    implements android.view.View.OnClickListener
{
    final StartActivity activity;

    SettingsOpenListener(StartActivity startactivity)
    {
        activity = startactivity;
    }

    public void onClick(View view)
    {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }
}
