/*
 * Handles postponing the rating: resets APP_LAUNCH_TIMES to 1, clears isFirstt, then closes the
 * dialog and finishes the activity without opening the store.
 */
package dordador.flowers.livewallpaper;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class RateLaterListener implements android.view.View.OnClickListener
{
    final StartActivity activity;
    private final Dialog dialog;

    RateLaterListener(StartActivity startactivity, Dialog dialog)
    {
        activity = startactivity;
        this.dialog = dialog;
    }

    public void onClick(View view)
    {
        SharedPreferences.Editor editor = activity.getSharedPreferences(StartActivity.PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt("APP_LAUNCH_TIMES", 1);
        editor.putBoolean("isFirstt", false);
        // commit writes synchronously before the activity finishes.
        editor.commit();
        dialog.cancel();
        activity.finish();
    }
}
