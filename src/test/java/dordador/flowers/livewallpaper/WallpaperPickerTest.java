/*
 * Tests for picking the wallpaper background, which ends in backimage.JPEG in the profile
 * directory and in AppCstVar's image. A built-in picture goes from the WallpaperFragment grid
 * through FgWallpaperPhoto to the running engine's screen. The gallery path uses request code 55
 * and then the crop screen with 65. The camera path uses 45, with MediaScanner answering the media
 * store call that gives the camera its file. writePicture makes input files, assertNear compares
 * colours that went through compression, and save presses done and waits for the photo screen to
 * finish.
 */
package dordador.flowers.livewallpaper;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WallpaperPickerTest {
    /**
     * Shared with the activities; getImage holds the bitmap under edit.
     */
    private final AppCstVar app = (AppCstVar) RuntimeEnvironment.getApplication();
    /**
     * The file the background is saved to; tests read it back to check what was stored.
     */
    private final File background = new File(app.getDir("profile", 0), "backimage.JPEG");

    /**
     * Writes one solid colour as PNG, which is lossless, so the quality argument of 100 has no
     * effect.
     */
    static void writePicture(File file, int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        FileOutputStream fos = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        fos.close();
    }

    /**
     * Passes when red, green and blue each differ by less than 8. For example 0xff6a1b9a against
     * 0xff6d1898 differ by 3, 3 and 2 and pass. Alpha is ignored, and the failure message is the
     * actual value in hex.
     */
    static void assertNear(int expected, int actual) {
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 8
                && Math.abs(Color.green(expected) - Color.green(actual)) < 8 && Math.abs(Color.blue(expected) - Color.blue(actual)) < 8);
    }

    /**
     * Saving finishes the screen after background work, so the test waits for isFinishing rather
     * than checking at once.
     */
    static void save(FgWallpaperPhoto photo) throws Exception {
        photo.findViewById(R.id.iv_done).performClick();
        Waits.until(photo::isFinishing);
    }

    /**
     * Before the pick, more than half of the 230400 pixels, over 115200, show the default
     * background; after saving, more than half must show the picked 0xff6a1b9a.
     */
    @Test
    public void aBuiltInPictureTappedAndSavedBecomesTheWallpapersBackground() throws Exception {
        WallpaperHost host = new WallpaperHost(360, 640);
        assertTrue(WallpaperEngineTest.count(host.screen, 0xff2e7d32) > 360 * 640 / 2);

        Activity picker = Robolectric.buildActivity(ActivityWallpaper.class, Waits.fromSettings("pip_frame")).setup().get();
        // Idling lets the picker's pages attach before its fragments are listed.
        shadowOf(getMainLooper()).idle();
        // The fragment list can hold pages of other types; only WallpaperFragment pages have the
        // grid that is tapped.
        for (Fragment page : ((ActivityWallpaper) picker).getSupportFragmentManager().getFragments()) {
            if (page instanceof WallpaperFragment) {
                ((GridView) page.getView().findViewById(R.id.ogridView)).performItemClick(null, 3, 3);
            }
        }
        // The grid tap starts the photo screen, which is then built by hand from that intent.
        Intent intent = shadowOf(picker).getNextStartedActivity();
        FgWallpaperPhoto photo = Robolectric.buildActivity(FgWallpaperPhoto.class, intent).setup().get();
        save(photo);

        assertNear(0xff6a1b9a, BitmapFactory.decodeFile(background.getPath()).getPixel(10, 10));
        host.run(50);
        assertTrue(WallpaperEngineTest.count(host.screen, 0xff6a1b9a) > 360 * 640 / 2);
    }

    /**
     * A 300 by 200 picture is picked; the full-size image is held before cropping. Crop done sets
     * RESULT_OK and image_bg. Its result puts that same cropped bitmap in the preview, and saving
     * writes it at the cropped width.
     */
    @Test
    public void aGalleryPictureIsCroppedThenSaved() throws Exception {
        FgWallpaperPhoto photo = Robolectric.buildActivity(FgWallpaperPhoto.class).setup().get();
        photo.findViewById(R.id.iv_gal).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(photo).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(55, pick.requestCode);
        File picked = new File(app.getCacheDir(), "picked.png");
        writePicture(picked, 300, 200, 0xff1565c0);
        shadowOf(photo).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // The picked file is read off the main thread, so the test polls; peek leaves the request
        // for the get below.
        Waits.until(() -> shadowOf(photo).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult crop = shadowOf(photo).getNextStartedActivityForResult();
        assertEquals(65, crop.requestCode);
        assertEquals(300, app.getImage().getWidth());
        FgCropActivity cropper = Robolectric.buildActivity(FgCropActivity.class, crop.intent).setup().get();
        cropper.findViewById(R.id.iv_done).performClick();
        Waits.until(cropper::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        Bitmap cropped = app.getImage();
        assertTrue(cropper.getSharedPreferences(StartActivity.PREFS_NAME, 0).contains("image_bg"));

        // Returning the crop result to the photo screen is what places the cropped bitmap in its
        // preview.
        shadowOf(photo).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        assertSame(cropped, ((BitmapDrawable) photo.previewImage.getDrawable()).getBitmap());
        save(photo);
        Bitmap saved = BitmapFactory.decodeFile(background.getPath());
        assertEquals(cropped.getWidth(), saved.getWidth());
        assertNear(0xff1565c0, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
    }

    /**
     * A missing file and a file that is not an image take the same path: the crop screen still
     * starts with code 65 and the held image is null. One photo screen serves both, and each pass
     * takes its own requests off the queue.
     */
    @Test
    public void aGalleryPickThatIsMissingOrNoPictureGoesToTheCropScreenWithNoImage() throws Exception {
        FgWallpaperPhoto photo = Robolectric.buildActivity(FgWallpaperPhoto.class).setup().get();
        File notAPicture = new File(app.getCacheDir(), "notes.txt");
        Files.write(notAPicture.toPath(), "not a picture".getBytes());
        for (File picked : new File[] {new File(app.getCacheDir(), "missing.png"), notAPicture}) {
            photo.findViewById(R.id.iv_gal).performClick();
            ShadowActivity.IntentForResult pick = shadowOf(photo).getNextStartedActivityForResult();
            shadowOf(photo).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
            Waits.until(() -> shadowOf(photo).peekNextStartedActivityForResult() != null);
            assertEquals(65, shadowOf(photo).getNextStartedActivityForResult().requestCode);
            assertNull(app.getImage());
        }
    }

    /**
     * Registers a camera activity so IMAGE_CAPTURE resolves, creates the public Pictures directory
     * and mounts MediaScanner under the media store authority. The path handed to the provider
     * must equal getCameraPath, and a picture written there must reach the crop screen.
     */
    @Test
    public void theCameraWritesItsPictureWhereThePhotoScreenAskedAndItGoesToTheCropScreen() throws Exception {
        Intent capture = new Intent("android.media.action.IMAGE_CAPTURE");
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(capture, camera);
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs();
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);

        FgWallpaperPhoto photo = Robolectric.buildActivity(FgWallpaperPhoto.class).setup().get();
        photo.findViewById(R.id.iv_cam).performClick();
        ShadowActivity.IntentForResult shot = shadowOf(photo).getNextStartedActivityForResult();
        assertEquals(45, shot.requestCode);
        // The photo screen passes its camera file path to the provider call, which MediaScanner
        // records.
        assertEquals(MediaScanner.scanned, app.getCameraPath());
        writePicture(new File(app.getCameraPath()), 120, 80, 0xffc62828);
        // Null data, as the camera gives when it wrote to a given location, so the photo screen
        // must read the file from its own path.
        shadowOf(photo).receiveResult(shot.intent, Activity.RESULT_OK, null);

        ShadowActivity.IntentForResult crop = shadowOf(photo).getNextStartedActivityForResult();
        assertEquals(65, crop.requestCode);
        assertEquals(FgCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // (60, 40) is the centre of the 120 by 80 picture.
        assertNear(0xffc62828, app.getImage().getPixel(60, 40));
    }

    /**
     * The phone's media store, as far as handing a file Uri to the camera goes: Android asks it to
     * scan the file and sends the camera the content Uri it answers.
     */
    public static class MediaScanner extends ContentProvider {
        /**
         * Static so the test can read what the instance Robolectric created received.
         */
        static String scanned;

        /**
         * Every method name gets the same answer, a fixed content Uri under EXTRA_STREAM.
         */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            scanned = arg;
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return out;
        }

        @Override
        public boolean onCreate() {
            // True marks the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The remaining operations are not used by the camera flow: queries and getType answer
            // null, insert gives no Uri and delete and update report 0 rows.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * With the online image flag set and an empty preview, done must show the txt_wait toast, keep
     * the screen open and write no file. The sleep gives background work time to finish before
     * idling delivers the toast.
     */
    @Test
    public void doneOnAnEmptyPreviewSavesNothing() throws Exception {
        app.setOnlineImage(true);
        FgWallpaperPhoto photo = Robolectric.buildActivity(FgWallpaperPhoto.class).setup().get();
        photo.findViewById(R.id.iv_done).performClick();
        Thread.sleep(1200);
        shadowOf(getMainLooper()).idle();
        assertEquals(app.getString(R.string.txt_wait), ShadowToast.getTextOfLatestToast());
        assertFalse(photo.isFinishing());
        assertFalse(background.exists());
    }
}
