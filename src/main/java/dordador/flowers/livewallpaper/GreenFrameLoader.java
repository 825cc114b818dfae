package dordador.flowers.livewallpaper;

import android.graphics.drawable.BitmapDrawable;

/**
 * Background thread that clears greenFrames and refills it with the eight frames tg0 to tg7 in
 * order. drawButterflies indexes these with frameIndex 0 to 7 for "G" sprites. The list is briefly
 * empty or partly filled while this thread runs.
 */
class GreenFrameLoader extends Thread {
    final WallpaperEngine engine;

    GreenFrameLoader(WallpaperEngine engine) {
        this.engine = engine;
    }

    @Override
    public void run() {
        engine.wallpaper.greenFrames.clear();
        engine.wallpaper.greenFrames.add(((BitmapDrawable) this.engine.wallpaper.getResources().getDrawable(R.drawable.tg0)).getBitmap());
        engine.wallpaper.greenFrames.add(((BitmapDrawable) this.engine.wallpaper.getResources().getDrawable(R.drawable.tg1)).getBitmap());
        engine.wallpaper.greenFrames.add(((BitmapDrawable) this.engine.wallpaper.getResources().getDrawable(R.drawable.tg2)).getBitmap());
        engine.wallpaper.greenFrames.add(((BitmapDrawable) this.engine.wallpaper.getResources().getDrawable(R.drawable.tg3)).getBitmap());
        engine.wallpaper.greenFrames.add(((BitmapDrawable) this.engine.wallpaper.getResources().getDrawable(R.drawable.tg4)).getBitmap());
        engine.wallpaper.greenFrames.add(((BitmapDrawable) this.engine.wallpaper.getResources().getDrawable(R.drawable.tg5)).getBitmap());
        engine.wallpaper.greenFrames.add(((BitmapDrawable) this.engine.wallpaper.getResources().getDrawable(R.drawable.tg6)).getBitmap());
        engine.wallpaper.greenFrames.add(((BitmapDrawable) this.engine.wallpaper.getResources().getDrawable(R.drawable.tg7)).getBitmap());
    }
}
