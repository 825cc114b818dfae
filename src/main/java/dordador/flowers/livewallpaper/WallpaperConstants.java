/*
 * An empty final class that declares no fields, constants or methods.
 */
package dordador.flowers.livewallpaper;

public final class WallpaperConstants {
}
