/*
 * Runs as a single Robolectric test that drives a server, the launched activity and a wallpaper
 * host in turn, writing PNG files along the way. The server is stopped only after the wallpaper
 * host has run.
 */
package dordador.flowers.livewallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import wallpaperserver.WallpaperServer;

import static org.junit.Assert.assertEquals;

/**
 * The README's start (mvn test -Dtest=AppStart): starts the wallpaper server from stubs/, then the
 * app as Android would, from its manifest: the launcher activity through the launcher intent, and
 * the manifest's wallpaper service with its engine visible on a phone-sized surface. Writes what
 * the screen and the wallpaper show to target/start.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File out = new File("target/start");
        File pictures = new File(out, "pictures");
        pictures.mkdirs();
        // Two drawables are decoded and written as PNGs named after their resource ids, which
        // gives the server's folder two pictures.
        for (int id : new int[] { R.drawable.f2, R.drawable.f5 }) {
            save(BitmapFactory.decodeResource(context.getResources(), id), new File(pictures, "picture" + id + ".png"));
        }
        // The server is built on the pictures folder and this app's package name before the
        // activity starts, so it is up when the app first asks for it.
        WallpaperServer server = new WallpaperServer(pictures, 80, context.getPackageName());

        // The activity class is resolved from the launcher intent instead of being named directly,
        // so the test follows whatever the manifest declares as the launcher.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        View screen = activity.getWindow().getDecorView();
        // The decor view's current size sets the bitmap size, and drawing the view onto a canvas
        // over that bitmap captures the screen.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        save(shot, new File(out, "screen.png"));

        ResolveInfo wallpaper = context.getPackageManager()
                .queryIntentServices(new Intent("android.service.wallpaper.WallpaperService"), 0).get(0);
        // The first service that answers the wallpaper-service intent must be MyWallpaper, or the
        // test fails before the engine runs.
        assertEquals(MyWallpaper.class.getName(), wallpaper.serviceInfo.name);
        // The host surface is half of 1080 by 1920, so 540 by 960; run(1000) is called before
        // host.screen is saved.
        WallpaperHost host = new WallpaperHost(1080 / 2, 1920 / 2);
        host.run(1000);
        save(host.screen, new File(out, "wallpaper.png"));
        server.stop();
        System.out.println("Wrote " + new File(out, "screen.png").getAbsolutePath() + " and "
                + new File(out, "wallpaper.png").getAbsolutePath());
    }

    private static void save(Bitmap bitmap, File file) throws Exception {
        FileOutputStream fos = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        fos.close();
    }
}
