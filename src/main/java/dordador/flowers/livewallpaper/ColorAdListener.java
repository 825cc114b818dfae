package dordador.flowers.livewallpaper;

/**
 * Shows the colour screen's ad view once an ad has loaded.
 */
class ColorAdListener extends AdLoadListener {

    ColorAdListener(FlyingColor activity) {
        super(activity.adView);
    }
}
