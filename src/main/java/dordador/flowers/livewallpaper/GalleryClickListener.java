package dordador.flowers.livewallpaper;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Lets the user pick a picture; it comes back to the photo screen under request code 55.
 */
class GalleryClickListener implements View.OnClickListener {

    final FgWallpaperPhoto photo;

    GalleryClickListener(FgWallpaperPhoto photo) {
        this.photo = photo;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        photo.startActivityForResult(intent, 55);
    }
}
