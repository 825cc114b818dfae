/*
 * Worker thread that applies the selected shape to the light drawable, stores the result in
 * shapeBitmap, and then signals the activity's handler.
 */
package dordador.flowers.livewallpaper;

import android.graphics.BitmapFactory;

class ShapeLoaderThread extends Thread
{
    final ShapeActivity activity;

    ShapeLoaderThread(ShapeActivity shapeactivity)
    {
        activity = shapeactivity;
    }

    public void run()
    {
        try
        {
            activity.shapeBitmap = activity.applyShape(BitmapFactory.decodeResource(activity.getResources(), R.drawable.light), activity.shapes[activity.selectedIndex]);
        }
        catch(Exception exception) { }
        activity.handler.sendEmptyMessage(0);
    }
}
