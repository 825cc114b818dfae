package dordador.flowers.livewallpaper;

/**
 * One animation tick: resize the helper, age particles, draw, move escaped drops back, and update
 * the date text. drawFrame reposts this task.
 */
class FrameTask implements Runnable {
    final WallpaperEngine engine;

    FrameTask(WallpaperEngine engine) {
        this.engine = engine;
    }

    @Override
    public void run() {
        if (this.engine.wallpaper.showLeaves && this.engine.wallpaper.helper != null) {
            this.engine.wallpaper.helper.setSize(MyWallpaper.screenWidth, MyWallpaper.screenHeight);
        }
        this.engine.updateFlakes();
        this.engine.drawFrame();
        this.engine.updateRaindrops();
        this.engine.wallpaper.updateDateText();
    }
}
