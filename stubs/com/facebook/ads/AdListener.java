// Stand-in for the second ad service's listener (ads are not rebuilt): the callbacks that
// StartAdListener implements.
package com.facebook.ads;

public interface AdListener {
    void onAdClicked(Ad ad);

    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError error);
}
