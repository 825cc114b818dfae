package dordador.flowers.livewallpaper;

/**
 * Shows the settings screen's ad view once an ad has loaded.
 */
class SettingsAdListener extends AdLoadListener {

    SettingsAdListener(SettingActivity activity) {
        super(activity.adView);
    }
}
