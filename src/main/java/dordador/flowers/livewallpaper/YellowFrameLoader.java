package dordador.flowers.livewallpaper;

import android.graphics.drawable.BitmapDrawable;

/**
 * Background thread that clears yellowFrames and refills it with the eight frames ty0 to ty7 in
 * order. drawButterflies indexes these with frameIndex 0 to 7 for "Y" sprites. The list is briefly
 * empty or partly filled while this thread runs.
 */
class YellowFrameLoader extends Thread {
    final WallpaperEngine engine;

    YellowFrameLoader(WallpaperEngine engine) {
        this.engine = engine;
    }

    @Override
    public void run() {
        engine.wallpaper.yellowFrames.clear();
        engine.wallpaper.yellowFrames.add(((BitmapDrawable) this.engine.wallpaper.getResources().getDrawable(R.drawable.ty0)).getBitmap());
        engine.wallpaper.yellowFrames.add(((BitmapDrawable) this.engine.wallpaper.getResources().getDrawable(R.drawable.ty1)).getBitmap());
        engine.wallpaper.yellowFrames.add(((BitmapDrawable) this.engine.wallpaper.getResources().getDrawable(R.drawable.ty2)).getBitmap());
        engine.wallpaper.yellowFrames.add(((BitmapDrawable) this.engine.wallpaper.getResources().getDrawable(R.drawable.ty3)).getBitmap());
        engine.wallpaper.yellowFrames.add(((BitmapDrawable) this.engine.wallpaper.getResources().getDrawable(R.drawable.ty4)).getBitmap());
        engine.wallpaper.yellowFrames.add(((BitmapDrawable) this.engine.wallpaper.getResources().getDrawable(R.drawable.ty5)).getBitmap());
        engine.wallpaper.yellowFrames.add(((BitmapDrawable) this.engine.wallpaper.getResources().getDrawable(R.drawable.ty6)).getBitmap());
        engine.wallpaper.yellowFrames.add(((BitmapDrawable) this.engine.wallpaper.getResources().getDrawable(R.drawable.ty7)).getBitmap());
    }
}
