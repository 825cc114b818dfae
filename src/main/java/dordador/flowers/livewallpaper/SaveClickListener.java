package dordador.flowers.livewallpaper;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

/**
 * Handles the save button: a save starts only once the preview shows an image, otherwise the user
 * gets a wait message.
 */
class SaveClickListener implements View.OnClickListener {

    final FgWallpaperPhoto photo;

    SaveClickListener(FgWallpaperPhoto photo) {
        this.photo = photo;
    }

    @Override
    public void onClick(View view) {
        boolean loaded;

        loaded = photo.previewImage.getDrawable() != null;

        // When appState reports loaded, or no interstitial is loaded, the image is saved at
        // once; otherwise only the interstitial is shown and no save starts here.
        if (loaded) {
            if (photo.appState.isLoaded()) {
                new SaveImageTask(photo).executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR);
            } else if (photo.interstitialAd.isLoaded()) {
                photo.interstitialAd.show();
            } else {
                new SaveImageTask(photo).executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } else {
            final String message = photo
                    .getResources().getString(
                            R.string.txt_wait);
            Toast.makeText(AppCstVar.getAppContext(), message,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
