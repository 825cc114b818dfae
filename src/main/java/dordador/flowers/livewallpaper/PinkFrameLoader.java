package dordador.flowers.livewallpaper;

import android.graphics.drawable.BitmapDrawable;

/**
 * Background thread that clears pinkFrames and refills it with the eight frames tp0 to tp7 in order.
 * drawButterflies indexes these with frameIndex 0 to 7 for "P" sprites. The list is briefly empty
 * or partly filled while this thread runs.
 */
class PinkFrameLoader extends Thread {
    final WallpaperEngine engine;
    PinkFrameLoader(WallpaperEngine engine) {
        this.engine = engine;
    }

    @Override
    public void run() {
        engine.wallpaper.pinkFrames.clear();
        engine.wallpaper.pinkFrames.add(((BitmapDrawable) this.engine.wallpaper.getResources().getDrawable(R.drawable.tp0)).getBitmap());
        engine.wallpaper.pinkFrames.add(((BitmapDrawable) this.engine.wallpaper.getResources().getDrawable(R.drawable.tp1)).getBitmap());
        engine.wallpaper.pinkFrames.add(((BitmapDrawable) this.engine.wallpaper.getResources().getDrawable(R.drawable.tp2)).getBitmap());
        engine.wallpaper.pinkFrames.add(((BitmapDrawable) this.engine.wallpaper.getResources().getDrawable(R.drawable.tp3)).getBitmap());
        engine.wallpaper.pinkFrames.add(((BitmapDrawable) this.engine.wallpaper.getResources().getDrawable(R.drawable.tp4)).getBitmap());
        engine.wallpaper.pinkFrames.add(((BitmapDrawable) this.engine.wallpaper.getResources().getDrawable(R.drawable.tp5)).getBitmap());
        engine.wallpaper.pinkFrames.add(((BitmapDrawable) this.engine.wallpaper.getResources().getDrawable(R.drawable.tp6)).getBitmap());
        engine.wallpaper.pinkFrames.add(((BitmapDrawable) this.engine.wallpaper.getResources().getDrawable(R.drawable.tp7)).getBitmap());
    }
}
