package dordador.flowers.livewallpaper;

import android.os.Handler;
import android.os.Message;

/**
 * Runs on the handler's thread after ShapeLoaderThread finishes, to hide the spinner and show the
 * result.
 */
class ShapeUpdateHandler extends Handler
{
    final ShapeActivity activity;

    ShapeUpdateHandler(ShapeActivity shapeactivity)
    {
        activity = shapeactivity;
    }

    public void handleMessage(Message message)
    {
        // 8 is View.GONE.
        activity.progressBar.setVisibility(8);
        activity.imageView.setImageBitmap(activity.shapeBitmap);
    }
}
