package dordador.flowers.livewallpaper;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * Shows a screen's ad view, which its layout hides, once an ad has loaded.
 */
class AdLoadListener extends AdListener {

    private final View adView;

    AdLoadListener(FgWallpaperPhoto photo) {
        this(photo.adView);
    }

    AdLoadListener(View adView) {
        this.adView = adView;
    }

    @Override
    public void onAdLoaded() {
        adView.setVisibility(View.VISIBLE);
    }
}
