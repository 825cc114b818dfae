/*
 * Holds a row's ImageView so ImageGalleryAdapter skips repeated findViewById lookups.
 */
package dordador.flowers.livewallpaper;

import android.widget.ImageView;

public class GalleryViewHolder {
	public ImageView imageView;
}
