package dordador.flowers.livewallpaper;

import android.view.View;

/**
 * Close button for the photo screen; finishes the activity.
 */
class CloseClickListener2 implements View.OnClickListener {

    final FgWallpaperPhoto photo;

    CloseClickListener2(FgWallpaperPhoto photo) {
        this.photo = photo;
    }

    @Override
    public void onClick(View view) {
        photo.finish();
    }
}
