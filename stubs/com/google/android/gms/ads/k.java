// Stand-in for the full-screen ad under the short name that FgWallpaperPhoto and FlyingColor call:
// each call hands on to InterstitialAd, which does the work.
package com.google.android.gms.ads;

import android.content.Context;

public class k extends InterstitialAd {

    public k(Context context) {
        super(context);
    }

    public void a(String adUnitId) {
        setAdUnitId(adUnitId);
    }

    public void a(d_2 request) {
        loadAd(request);
    }

    public void a(AdListener listener) {
        setAdListener(listener);
    }

    public boolean a() {
        return isLoaded();
    }

    public void b() {
        show();
    }
}
