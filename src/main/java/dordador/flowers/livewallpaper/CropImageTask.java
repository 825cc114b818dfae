/*
 * Crops the image off the UI thread. onPreExecute shows the progress bar; doInBackground takes the
 * crop view's result, scales it down when it reaches the screen size, hands it to the app object
 * and stores it encoded in preferences under image_bg. onPostExecute hides the progress bar and
 * finishes the activity with RESULT_OK. All state lives in fields of the owning FgCropActivity.
 */
package dordador.flowers.livewallpaper;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

class CropImageTask extends AsyncTask<Void, Void, Void>
{
    final FgCropActivity activity;

    CropImageTask(FgCropActivity fgcropactivity) {
        activity = fgcropactivity;
    }

    protected Void cropImage(Void... params)
    {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int screenHeight = displaymetrics.heightPixels;
        int screenWidth = displaymetrics.widthPixels;
        activity.bitmap = activity.cropView.getCroppedImage();
        Log.i("width", String.valueOf(activity.bitmap.getWidth()));
        Log.i("height", String.valueOf(activity.bitmap.getHeight()));
        // Scaling happens when either side is at least the screen's size; on a 1080x1920 screen a
        // 1200x800 crop is scaled because of its width.
        if(activity.bitmap.getWidth() >= screenWidth || activity.bitmap.getHeight() >= screenHeight) {
			activity.bitmap = activity.scaleBitmap(activity.bitmap, screenHeight, screenWidth);
		}
        activity.app.setImage(activity.bitmap);
        activity.preferencesEditor.putString("image_bg", FgCropActivity.encodeBitmap(activity.bitmap));
        // commit writes synchronously, and here it runs on the worker thread rather than the UI
        // thread.
        activity.preferencesEditor.commit();
        Log.i("preference set...", "ok");
        return null;
    }

    protected void finishCrop(Void void1) {
        super.onPostExecute(void1);
        // A failure hiding the progress bar is ignored so the result is still set and the activity
        // still finishes.
        try {
			activity.progressBar.setVisibility(View.GONE);
		} 
        catch (Exception e) {
			
		}
        Intent intent = new Intent();
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    protected Void doInBackground(Void... params)
    {
        return cropImage(params);
    }

    protected void onPostExecute(Void result) {
        finishCrop(result);
    }

    protected void onPreExecute()
    {
        super.onPreExecute();
        activity.progressBar.setVisibility(View.VISIBLE);
    }
}
