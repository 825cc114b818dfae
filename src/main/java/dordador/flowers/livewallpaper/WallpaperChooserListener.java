package dordador.flowers.livewallpaper;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * Opens the live wallpaper preview for MyWallpaper directly.
 */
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
            Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
            intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(activity, MyWallpaper.class));
            activity.startActivity(intent);
        }
        catch(Exception exception)
        {
            Intent intent1 = new Intent();
            intent1.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
            activity.startActivity(intent1);
            // Duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(activity.getApplicationContext(), (new StringBuilder()).append("").append(activity.getString(R.string.choose_app_name)).toString(), 1).show();
        }
    }
}
