/*
 * Runs on the handler's looper once loading ends: hides the progress bar and shows shapeBitmap;
 * the message contents are ignored.
 */
package dordador.flowers.livewallpaper;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ShapeUpdateHandler extends Handler
{
    final ShapeActivity activity;

    ShapeUpdateHandler(ShapeActivity shapeactivity)
    {
        activity = shapeactivity;
    }

    public void handleMessage(Message message)
    {
        activity.progressBar.setVisibility(View.GONE);
        activity.imageView.setImageBitmap(activity.shapeBitmap);
    }
}
