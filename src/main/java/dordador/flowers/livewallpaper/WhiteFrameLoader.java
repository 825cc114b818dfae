package dordador.flowers.livewallpaper;

import android.graphics.drawable.BitmapDrawable;

/**
 * Background thread that clears whiteFrames and refills it with the eight frames tw0 to tw7 in
 * order. drawButterflies indexes these with frameIndex 0 to 7 for "W" sprites. The list is briefly
 * empty or partly filled while this thread runs.
 */
class WhiteFrameLoader extends Thread {
    final WallpaperEngine engine;

    WhiteFrameLoader(WallpaperEngine engine) {
        this.engine = engine;
    }

    @Override
    public void run() {
        engine.wallpaper.whiteFrames.clear();
        engine.wallpaper.whiteFrames.add(((BitmapDrawable) this.engine.wallpaper.getResources().getDrawable(R.drawable.tw0)).getBitmap());
        engine.wallpaper.whiteFrames.add(((BitmapDrawable) this.engine.wallpaper.getResources().getDrawable(R.drawable.tw1)).getBitmap());
        engine.wallpaper.whiteFrames.add(((BitmapDrawable) this.engine.wallpaper.getResources().getDrawable(R.drawable.tw2)).getBitmap());
        engine.wallpaper.whiteFrames.add(((BitmapDrawable) this.engine.wallpaper.getResources().getDrawable(R.drawable.tw3)).getBitmap());
        engine.wallpaper.whiteFrames.add(((BitmapDrawable) this.engine.wallpaper.getResources().getDrawable(R.drawable.tw4)).getBitmap());
        engine.wallpaper.whiteFrames.add(((BitmapDrawable) this.engine.wallpaper.getResources().getDrawable(R.drawable.tw5)).getBitmap());
        engine.wallpaper.whiteFrames.add(((BitmapDrawable) this.engine.wallpaper.getResources().getDrawable(R.drawable.tw6)).getBitmap());
        engine.wallpaper.whiteFrames.add(((BitmapDrawable) this.engine.wallpaper.getResources().getDrawable(R.drawable.tw7)).getBitmap());
    }
}
