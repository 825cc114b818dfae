package dordador.flowers.livewallpaper;

/**
 * One animation tick: resize and move the flakes, age particles, draw, move escaped drops back, and update
 * the date text. drawFrame reposts this task.
 */
class FrameTask implements Runnable {
    final WallpaperEngine engine;

    FrameTask(WallpaperEngine engine) {
        this.engine = engine;
    }

    @Override
    public void run() {
        if (this.engine.wallpaper.showFlakes && this.engine.wallpaper.flakeSystem != null) {
            this.engine.wallpaper.flakeSystem.setSize(MyWallpaper.screenWidth, MyWallpaper.screenHeight);
        }
        this.engine.updateLights();
        this.engine.drawFrame();
        this.engine.updateDrops();
        this.engine.wallpaper.updateDateText();
    }
}
