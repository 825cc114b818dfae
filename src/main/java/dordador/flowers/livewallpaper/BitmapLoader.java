/*
 * Decodes images from app resources or files at reduced resolution. Each decode first reads only
 * the image bounds, derives a sample factor from them with calculateInSampleSize, then decodes
 * again with that factor. Any exception or out-of-memory error makes the decode method return
 * null.
 */
package dordador.flowers.livewallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;

public class BitmapLoader
{
  /**
   * Returns 1 when the image fits both limits, otherwise the smaller of the rounded height and
   * width ratios, so the sampled image stays at least about the requested size on one side; a 3000
   * wide, 2000 high image with 1000x1000 requested gives ratios 2 and 3, result 2.
   */
  public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
  {
    int height = options.outHeight;
    int width = options.outWidth;
    int inSampleSize = 1;

    if ((height > reqHeight) || (width > reqWidth))
    {
      int heightRatio = Math.round((float) height / reqHeight);
      int widthRatio = Math.round((float) width / reqWidth);
      inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
    }
    return inSampleSize;
  }

  public static Bitmap decodeSampledResource(Context context, int resourceId, int reqWidth, int reqHeight) {
    Bitmap bitmap = null;
    try {
      BitmapFactory.Options options = new BitmapFactory.Options();
      // Bounds-only pass: fills outWidth and outHeight without allocating pixels.
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeResource(context.getResources(), resourceId, options);

      // A fresh Options object has inJustDecodeBounds false, so this pass decodes real pixels.
      BitmapFactory.Options options2 = new BitmapFactory.Options();
      options2.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
      bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId, options2);
    } catch (Exception e) {
    } catch (OutOfMemoryError e2) {
    }
    return bitmap;
  }

  public static Bitmap decodeSampledFile(File file, int reqWidth, int reqHeight)
  {
    Bitmap bitmap = null;
    try
    {
      BitmapFactory.Options options1 = new BitmapFactory.Options();
      options1.inJustDecodeBounds = true;
      // The file is opened twice because the first decode consumes its stream.
      FileInputStream fis = new FileInputStream(file);
      BitmapFactory.decodeStream(fis, null, options1);
      fis.close();

      BitmapFactory.Options options2 = new BitmapFactory.Options();
      options2.inSampleSize = calculateInSampleSize(options1, reqWidth, reqHeight);
      FileInputStream fin2 = new FileInputStream(file);
      bitmap = BitmapFactory.decodeStream(fin2, null, options2);
      fin2.close();
    } catch (Exception e) {
    } catch (OutOfMemoryError e2) {
    }
    return bitmap;
  }
}
