// Stand-in for the ad service's listener (ads are not rebuilt): the callbacks the project's
// listeners override. No ad ever loads, so the stand-ins below never call them.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }
}
