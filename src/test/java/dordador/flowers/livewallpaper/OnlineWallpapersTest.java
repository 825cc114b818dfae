/*
 * Drives the online picker page against a local WallpaperServer. The tests cover a filled grid
 * leading to a saved background, a refused auth and a missing folder that both end in the error
 * toast, and a network loss during the config fetch. Each test puts its own server in the field,
 * and the @After method stops whichever one is left there.
 */
package dordador.flowers.livewallpaper;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import wallpaperserver.WallpaperServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OnlineWallpapersTest {
    /**
     * The Robolectric application is cast to AppCstVar, so the test reads the same files and
     * profile dir as the code it drives.
     */
    private final AppCstVar app = (AppCstVar) RuntimeEnvironment.getApplication();
    private WallpaperServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    /** Two pictures in the server's folder: a.png red, b.png blue. */
    private File pictures() throws Exception {
        File folder = new File(app.getFilesDir(), "server");
        folder.mkdirs();
        // Each picture is 60 by 40 and filled with one colour, so any sampled pixel, such as (30,
        // 20), tells the two apart.
        WallpaperPickerTest.writePicture(new File(folder, "a.png"), 60, 40, 0xffc62828);
        WallpaperPickerTest.writePicture(new File(folder, "b.png"), 60, 40, 0xff1565c0);
        return folder;
    }

    /** Opens the picker from the settings, as the user does, and answers its online page. */
    private WallpaperGridFragment openOnlinePage() {
        // Starts the picker with the intent from Waits.fromSettings, then idles the main looper so
        // its pages are attached before the fragment list is searched.
        ActivityWallpaper picker = Robolectric.buildActivity(ActivityWallpaper.class, Waits.fromSettings("pip_frame")).setup().get();
        shadowOf(getMainLooper()).idle();
        for (Fragment page : picker.getSupportFragmentManager().getFragments()) {
            if (page instanceof WallpaperGridFragment) {
                return (WallpaperGridFragment) page;
            }
        }
        throw new AssertionError("no online page");
    }

    @Test
    public void theGridFillsFromTheServerAndATappedPictureIsSavedAsTheBackground() throws Exception {
        server = new WallpaperServer(pictures(), 80, app.getPackageName());
        WallpaperGridFragment grid = openOnlinePage();
        // The test waits until both pictures are listed, then expects the progress bar to be
        // hidden and the adapter count to match.
        Waits.until(() -> grid.images.size() == 2);
        assertEquals(View.GONE, grid.progressBar.getVisibility());
        GridView gridView = (GridView) grid.getView().findViewById(R.id.ogridView);
        assertEquals(2, gridView.getAdapter().getCount());
        ItemView icon = (ItemView) gridView.getAdapter().getView(0, null, gridView).findViewById(R.id.image);
        Waits.until(() -> icon.getDrawable() != null);

        // Tapping position 1 picks b.png, and the picker passes that picture's full-size URL to
        // the photo screen under the lru extra.
        gridView.performItemClick(null, 1, 1);
        Intent intent = shadowOf(grid.getActivity()).getNextStartedActivity();
        assertEquals("http://config.example/images/b.png", intent.getStringExtra("lru"));
        FgWallpaperPhoto photo = Robolectric.buildActivity(FgWallpaperPhoto.class, intent).setup().get();
        Waits.until(() -> photo.selectedBitmap != null);
        WallpaperPickerTest.save(photo);
        // The background is read back from the profile dir's backimage.JPEG, and its pixel at (30,
        // 20) must be near b.png's blue, allowing for JPEG loss.
        File background = new File(app.getDir("profile", 0), "backimage.JPEG");
        WallpaperPickerTest.assertNear(0xff1565c0, BitmapFactory.decodeFile(background.getPath()).getPixel(30, 20));
    }

    private void assertErrorShown(WallpaperGridFragment grid) throws Exception {
        Waits.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.txt_error), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, grid.progressBar.getVisibility());
        assertTrue(grid.images.isEmpty());
    }

    @Test
    public void aRefusedAuthAndAnErrorAnswerEachShowTheErrorAndHideTheProgress() throws Exception {
        // A server built with another package name refuses auth, and a server on a folder that
        // does not exist answers with an error. The toasts are reset between the two checks, so
        // the second one cannot pass on the first toast.
        server = new WallpaperServer(pictures(), 80, "some.other.app");
        assertErrorShown(openOnlinePage());
        server.stop();
        ShadowToast.reset();
        server = new WallpaperServer(new File(app.getFilesDir(), "missing"), 80, app.getPackageName());
        assertErrorShown(openOnlinePage());
    }

    @Test
    public void aNetworkLostWhileTheConfigIsFetchedShowsNoNetworkThenTheError() throws Exception {
        server = new WallpaperServer(pictures(), 80, app.getPackageName());
        WallpaperGridFragment grid = openOnlinePage();
        // Turning off the default network after the page opens must lead to both the no-network
        // toast and the error toast.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        Waits.until(() -> ShadowToast.showedToast(app.getString(R.string.txt_error)));
        assertTrue(ShadowToast.showedToast(app.getString(R.string.txt_nonetwork)));
        assertEquals(View.GONE, grid.progressBar.getVisibility());
    }
}
