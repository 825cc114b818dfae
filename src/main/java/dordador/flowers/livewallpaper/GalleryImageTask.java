/*
 * Background task that loads the image at the photo screen's imagePath, hands it to appState, then
 * opens FgCropActivity for a result. The progress bar is shown before the work and hidden after
 * it, both on the UI thread.
 */
package dordador.flowers.livewallpaper;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

class GalleryImageTask extends AsyncTask<Void, Void, Void> {

    final FgWallpaperPhoto photo;

    GalleryImageTask(FgWallpaperPhoto photo) {
        this.photo = photo;
    }

    /**
     * Runs on a worker thread through doInBackground, so selectedBitmap is already set when
     * onCropDone runs.
     */
    protected Void cropImage(Void... params) {
        photo.selectedBitmap = photo.loadScaledBitmap(photo.imagePath);
        photo.appState.setImage(photo.selectedBitmap);
        return null;
    }

    protected void onCropDone(Void res) {
        super.onPostExecute(res);
        // Hiding the bar is wrapped so that a failure there does not stop the crop screen from
        // opening.
        try {
            photo.progressBar.setVisibility(View.GONE);
        } catch (Exception ex) {
        }
        Intent intent = new Intent(photo, FgCropActivity.class);
        // Request code 65 identifies this launch when the result returns to the photo activity.
        photo.startActivityForResult(intent, 65);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return cropImage(params);
    }

    @Override
    protected void onPostExecute(Void res) {
        onCropDone(res);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        photo.progressBar.setVisibility(View.VISIBLE);
    }
}
