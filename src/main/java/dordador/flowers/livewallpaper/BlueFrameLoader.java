package dordador.flowers.livewallpaper;

import android.graphics.drawable.BitmapDrawable;

/**
 * Background thread that clears blueFrames and refills it with the eight frames tb0 to tb7 in order.
 * drawButterflies indexes these with frameIndex 0 to 7 for "B" sprites. The list is briefly empty
 * or partly filled while this thread runs.
 */
class BlueFrameLoader extends Thread {
    final WallpaperEngine engine;

    BlueFrameLoader(WallpaperEngine engine) {
        this.engine = engine;
    }

    @Override
    public void run() {
        engine.wallpaper.blueFrames.clear();
        engine.wallpaper.blueFrames.add(((BitmapDrawable) this.engine.wallpaper.getResources().getDrawable(R.drawable.tb0)).getBitmap());
        engine.wallpaper.blueFrames.add(((BitmapDrawable) this.engine.wallpaper.getResources().getDrawable(R.drawable.tb1)).getBitmap());
        engine.wallpaper.blueFrames.add(((BitmapDrawable) this.engine.wallpaper.getResources().getDrawable(R.drawable.tb2)).getBitmap());
        engine.wallpaper.blueFrames.add(((BitmapDrawable) this.engine.wallpaper.getResources().getDrawable(R.drawable.tb3)).getBitmap());
        engine.wallpaper.blueFrames.add(((BitmapDrawable) this.engine.wallpaper.getResources().getDrawable(R.drawable.tb4)).getBitmap());
        engine.wallpaper.blueFrames.add(((BitmapDrawable) this.engine.wallpaper.getResources().getDrawable(R.drawable.tb5)).getBitmap());
        engine.wallpaper.blueFrames.add(((BitmapDrawable) this.engine.wallpaper.getResources().getDrawable(R.drawable.tb6)).getBitmap());
        engine.wallpaper.blueFrames.add(((BitmapDrawable) this.engine.wallpaper.getResources().getDrawable(R.drawable.tb7)).getBitmap());
    }
}
