package dordador.flowers.livewallpaper;

import android.graphics.drawable.BitmapDrawable;

/**
 * Background thread that clears redFrames and refills it with the eight frames tr0 to tr7 in order.
 * drawButterflies indexes these with frameIndex 0 to 7 for "R" sprites. The list is briefly empty
 * or partly filled while this thread runs.
 */
class RedFrameLoader extends Thread {
    final WallpaperEngine engine;

    RedFrameLoader(WallpaperEngine engine) {
        this.engine = engine;
    }

    @Override
    public void run() {
        engine.wallpaper.redFrames.clear();
        engine.wallpaper.redFrames.add(((BitmapDrawable) this.engine.wallpaper.getResources().getDrawable(R.drawable.tr0)).getBitmap());
        engine.wallpaper.redFrames.add(((BitmapDrawable) this.engine.wallpaper.getResources().getDrawable(R.drawable.tr1)).getBitmap());
        engine.wallpaper.redFrames.add(((BitmapDrawable) this.engine.wallpaper.getResources().getDrawable(R.drawable.tr2)).getBitmap());
        engine.wallpaper.redFrames.add(((BitmapDrawable) this.engine.wallpaper.getResources().getDrawable(R.drawable.tr3)).getBitmap());
        engine.wallpaper.redFrames.add(((BitmapDrawable) this.engine.wallpaper.getResources().getDrawable(R.drawable.tr4)).getBitmap());
        engine.wallpaper.redFrames.add(((BitmapDrawable) this.engine.wallpaper.getResources().getDrawable(R.drawable.tr5)).getBitmap());
        engine.wallpaper.redFrames.add(((BitmapDrawable) this.engine.wallpaper.getResources().getDrawable(R.drawable.tr6)).getBitmap());
        engine.wallpaper.redFrames.add(((BitmapDrawable) this.engine.wallpaper.getResources().getDrawable(R.drawable.tr7)).getBitmap());
    }
}
