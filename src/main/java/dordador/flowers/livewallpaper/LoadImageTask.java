/*
 * Downloads an image from a URL on a worker thread, then shows it in the given ImageView and
 * stores it as the photo screen's selectedBitmap. Before the work starts it shows the progress bar
 * and a short wait toast; afterwards it hides the bar.
 */
package dordador.flowers.livewallpaper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

class LoadImageTask extends AsyncTask<String, Void, Bitmap> {

    final FgWallpaperPhoto photo;
    ImageView imageView;

    public LoadImageTask(FgWallpaperPhoto photo, ImageView imageView) {
        this.photo = photo;
        this.imageView = imageView;
    }

    protected Bitmap downloadBitmap(String... params) {
        // Only the first argument is used; calling with no arguments throws here, outside the try.
        String imageURL = params[0];
        Bitmap bitmap = null;
        try {
            java.net.URL url = new java.net.URL(imageURL);
            java.io.InputStream stream = url.openStream();
            bitmap = BitmapFactory.decodeStream(stream);
            stream.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return bitmap;
    }

    protected void showBitmap(Bitmap result) {
        // A null result is stored and shown as it is, which clears the image view.
        photo.selectedBitmap = result;
        imageView.setImageBitmap(result);
        photo.progressBar.setVisibility(View.GONE);
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        return downloadBitmap(params);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        showBitmap(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        photo.progressBar.setVisibility(View.VISIBLE);
        final String message = photo.getResources().getString(
                R.string.txt_wait);
        Toast.makeText(AppCstVar.getAppContext(), message,
                Toast.LENGTH_SHORT).show();
    }
}
