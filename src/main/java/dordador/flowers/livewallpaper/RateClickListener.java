/*
 * Handles the rate button: opens the app's store page through a market URI, records in preferences
 * that the user chose to rate, then closes the dialog and the activity.
 */
package dordador.flowers.livewallpaper;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

class RateClickListener implements android.view.View.OnClickListener
{
    final StartActivity activity;
    private final Dialog dialog;

    RateClickListener(StartActivity startactivity, Dialog dialog)
    {
        activity = startactivity;
        this.dialog = dialog;
    }

    public void onClick(View view)
    {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        SharedPreferences.Editor editor = activity.getSharedPreferences(StartActivity.PREFS_NAME, Context.MODE_PRIVATE).edit();
        // APP_LAUNCH_TIMES is reset to 1 and isFirstt set true; the later button writes the same
        // count with false.
        editor.putInt("APP_LAUNCH_TIMES", 1);
        editor.putBoolean("isFirstt", true);
        editor.commit();
        dialog.cancel();
        activity.finish();
    }
}
