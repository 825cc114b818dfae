/*
 * Click handler that closes the FgWallpaperPhoto activity by calling finish() when its view is
 * tapped.
 */
package dordador.flowers.livewallpaper;

import android.view.View;

class PhotoCloseListener implements View.OnClickListener {

    final FgWallpaperPhoto photo;

    PhotoCloseListener(FgWallpaperPhoto photo) {
        this.photo = photo;
    }

    @Override
    public void onClick(View view) {
        photo.finish();
    }
}
