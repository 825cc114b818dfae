package dordador.flowers.livewallpaper;

import android.os.AsyncTask;
import android.view.View;

/**
 * Done on the crop screen: crops in the background.
 */
class CropDoneListener implements View.OnClickListener {

    final FgCropActivity activity;

    CropDoneListener(FgCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new CropImageTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
