/*
 * Closes the shape screen by finishing ShapeActivity when the attached view is clicked.
 */
package dordador.flowers.livewallpaper;

import android.view.View;

class ShapeCloseListener
    implements android.view.View.OnClickListener
{
    final ShapeActivity activity;

    ShapeCloseListener(ShapeActivity shapeactivity)
    {
        activity = shapeactivity;
    }

    public void onClick(View view)
    {
        activity.finish();
    }
}
