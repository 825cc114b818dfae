/*
 * After a one-second pause on a worker thread, saves the photo screen's selectedBitmap as
 * backimage.JPEG. It then hands the bitmap to appState and closes the screen. A short saving toast
 * is shown before the work starts.
 */
package dordador.flowers.livewallpaper;

import android.os.AsyncTask;
import android.widget.Toast;

class SaveImageTask extends AsyncTask<Void, Void, Void> {

    final FgWallpaperPhoto photo;

    SaveImageTask(FgWallpaperPhoto photo) {
        this.photo = photo;
    }

    protected Void saveImage(Void... params) {
        try {
            // The pause runs on the worker thread, so it delays the save without blocking the UI;
            // an interrupt simply ends the wait early.
            Thread.sleep(1000);
        } catch (InterruptedException ex) {
        }
        // Both branches write the same file name, so isOnlineImage() does not change the result.
        if (photo.appState.isOnlineImage()) {
            photo.saveBitmap(photo.selectedBitmap, "backimage.JPEG");
        } else photo.saveBitmap(photo.selectedBitmap, "backimage.JPEG");
        return null;
    }

    protected void finishSave(Void res) {
        super.onPostExecute(res);
        // Runs on the UI thread after saveBitmap has returned, so appState receives the same
        // bitmap that was written.
        photo.appState.setImage(photo.selectedBitmap);
        photo.finish();
    }

    @Override
    protected Void doInBackground(Void... params) {
        return saveImage(params);
    }

    @Override
    protected void onPostExecute(Void res) {
        finishSave(res);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // A failure to show the toast is only logged, so the save still goes ahead.
        try {
            final String message = photo.getString(R.string.txt_saving);
            Toast.makeText(photo, message, Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
