/*
 * Opens FgWallpaperPhoto for a tapped built-in image.
 */
package dordador.flowers.livewallpaper;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class GalleryItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final WallpaperFragment fragment;

    GalleryItemClickListener(WallpaperFragment wallpaperfragment)
    {
        fragment = wallpaperfragment;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        Intent intent = new Intent(fragment.getActivity(), FgWallpaperPhoto.class);
        // The position and an offline flag go on the shared app object before starting, since the
        // intent carries no extras.
        fragment.app.setPosition(i);
        fragment.app.setOnlineImage(false);
        fragment.startActivity(intent);
    }
}
