package dordador.flowers.livewallpaper;

/**
 * One online wallpaper: its thumbnail and its full-size picture.
 */
public class ImageItem {
	String iconUrl;
	String imageUrl;
}
