package dordador.flowers.livewallpaper;

/**
 * Attribute sets read with obtainStyledAttributes.
 */
public final class Styleables {
	/** The theme's background for gallery items. */
	public static final int[] Gallery1 = { android.R.attr.galleryItemBackground };
}
