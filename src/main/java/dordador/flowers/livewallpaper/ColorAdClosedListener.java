/*
 * When an interstitial ad is closed, asks the FlyingColor activity to request a new interstitial,
 * then stores the color picked in its gallery. The activity's selectedIndex, which
 * ColorItemClickListener sets on each tap, picks one of seven one-letter codes. The code is
 * written under the "Fly_Color" key of the StartActivity.PREFS_NAME preferences.
 */
package dordador.flowers.livewallpaper;

import android.content.Context;
import android.content.SharedPreferences;

class ColorAdClosedListener extends com.google.android.gms.ads.AdListener {

    /**
     * Activity whose selection state is read on every close; the listener keeps it for its whole
     * lifetime.
     */
    final FlyingColor activity;

    ColorAdClosedListener(FlyingColor activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // The new request is made first, so it is issued even when selectedIndex matches no
        // branch.
        activity.requestInterstitial();
        // Store the letter code of the selected color
        if (activity.selectedIndex == 0) {
            SharedPreferences.Editor edit1 = activity.getSharedPreferences(
                    StartActivity.PREFS_NAME, Context.MODE_PRIVATE)
                    .edit();
            edit1.putString("Fly_Color", "W");
            // commit() writes synchronously on the calling thread and returns a success flag,
            // which is not checked here.
            edit1.commit();
        } else if (activity.selectedIndex == 1) {
            SharedPreferences.Editor edit1 = activity.getSharedPreferences(
                    StartActivity.PREFS_NAME, Context.MODE_PRIVATE)
                    .edit();
            edit1.putString("Fly_Color", "Y");
            edit1.commit();
        } else if (activity.selectedIndex == 2) {
            SharedPreferences.Editor edit1 = activity.getSharedPreferences(
                    StartActivity.PREFS_NAME, Context.MODE_PRIVATE)
                    .edit();
            edit1.putString("Fly_Color", "R");
            edit1.commit();
        } else if (activity.selectedIndex == 3) {
            SharedPreferences.Editor edit1 = activity.getSharedPreferences(
                    StartActivity.PREFS_NAME, Context.MODE_PRIVATE)
                    .edit();
            edit1.putString("Fly_Color", "B");
            edit1.commit();
        } else if (activity.selectedIndex == 4) {
            SharedPreferences.Editor edit1 = activity.getSharedPreferences(
                    StartActivity.PREFS_NAME, Context.MODE_PRIVATE)
                    .edit();
            edit1.putString("Fly_Color", "P");
            edit1.commit();
        } else if (activity.selectedIndex == 5) {
            SharedPreferences.Editor edit1 = activity.getSharedPreferences(
                    StartActivity.PREFS_NAME, Context.MODE_PRIVATE)
                    .edit();
            edit1.putString("Fly_Color", "G");
            edit1.commit();
        } else if (activity.selectedIndex == 6) {
            SharedPreferences.Editor edit1 = activity.getSharedPreferences(
                    StartActivity.PREFS_NAME, Context.MODE_PRIVATE)
                    .edit();
            edit1.putString("Fly_Color", "M");
            edit1.commit();
        }
    }
}
