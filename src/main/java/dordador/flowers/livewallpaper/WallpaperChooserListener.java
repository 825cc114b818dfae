/*
 * Sends the user to set MyWallpaper as the live wallpaper.
 */
package dordador.flowers.livewallpaper;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class WallpaperChooserListener
    implements android.view.View.OnClickListener
{
    final StartActivity activity;

    WallpaperChooserListener(StartActivity startactivity)
    {
        activity = startactivity;
    }

    public void onClick(View view)
    {
        try
        {
            // First tries the system screen that previews this app's wallpaper component directly.
            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(activity, MyWallpaper.class));
            activity.startActivity(intent);
        }
        catch(Exception exception)
        {
            // If that start throws, opens the generic live wallpaper chooser instead and shows a
            // toast with the choose_app_name text to guide the user.
            Intent intent1 = new Intent();
            intent1.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
            activity.startActivity(intent1);
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.choose_app_name), Toast.LENGTH_LONG).show();
        }
    }
}
