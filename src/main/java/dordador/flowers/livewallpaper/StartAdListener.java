/*
 * Ad event listener for StartActivity whose click, load and error callbacks are all empty, so ad
 * events change nothing.
 */
package dordador.flowers.livewallpaper;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class StartAdListener
    implements AdListener
{
    final StartActivity activity;

    StartAdListener(StartActivity startactivity)
    {
        activity = startactivity;
    }

    public void onAdClicked(Ad ad)
    {
    }

    public void onAdLoaded(Ad ad)
    {
    }

    public void onError(Ad ad, AdError aderror)
    {
    }
}
