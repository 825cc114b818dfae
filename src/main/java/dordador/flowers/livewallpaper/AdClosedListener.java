/*
 * Reacts to an ad being closed: asks the owning activity to request its next interstitial, then
 * runs SaveImageTask on AsyncTask's shared thread pool.
 */
package dordador.flowers.livewallpaper;

import android.os.AsyncTask;

import com.google.android.gms.ads.AdListener;

class AdClosedListener extends AdListener
{
    final FgWallpaperPhoto activity;

    AdClosedListener(FgWallpaperPhoto fgwallpaperphoto) {
        super();
        activity = fgwallpaperphoto;
    }

    public void onAdClosed()
    {
        activity.requestInterstitial();
        (new SaveImageTask(activity)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
