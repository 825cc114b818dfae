package dordador.flowers.livewallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.android.internal.view.BaseSurfaceHolder;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * Plays the part of the phone's wallpaper host: creates MyWallpaper and its engine as Android
 * would, gives the engine a surface of the given size at once, so the first frame is drawn
 * while the butterfly frames still load, makes it visible and keeps what it posts.
 */
class WallpaperHost {
    final MyWallpaper service = Robolectric.setupService(MyWallpaper.class);
    final WallpaperEngine engine = (WallpaperEngine) service.onCreateEngine();
    /** What the surface shows: each frame the engine posts is drawn here. */
    final Bitmap screen;

    WallpaperHost(int width, int height) throws Exception {
        screen = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        SurfaceHolder holder = engine.getSurfaceHolder();
        ((BaseSurfaceHolder) holder).mSurface = new Surface() {
            @Override
            public boolean isValid() {
                return true;
            }

            @Override
            public Canvas lockCanvas(Rect dirty) {
                return new Canvas(screen);
            }

            @Override
            public void unlockCanvasAndPost(Canvas canvas) {
            }
        };
        Field allowed = android.service.wallpaper.WallpaperService.Engine.class.getDeclaredField("mDrawingAllowed");
        allowed.setAccessible(true);
        allowed.setBoolean(engine, true);
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, width, height);
        waitForFrameLoaders();
        engine.onVisibilityChanged(true);
    }

    /** The butterfly frame lists fill on threads of their own: waits until each holds its frames. */
    void waitForFrameLoaders() throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            boolean loading = false;
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                loading |= thread.getClass().getSimpleName().endsWith("FrameLoader");
            }
            if (!loading) {
                return;
            }
            Thread.sleep(20);
        }
    }

    /** Runs the frame task for the given time of the main looper. */
    void run(long millis) {
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }
}
