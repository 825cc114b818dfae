/*
 * Stores the tapped shape's position as the activity's selected index, then asks the activity to
 * load that shape.
 */
package dordador.flowers.livewallpaper;

import android.view.View;
import android.widget.AdapterView;

class ShapeItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final ShapeActivity activity;

    ShapeItemClickListener(ShapeActivity shapeactivity)
    {
        activity = shapeactivity;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        activity.selectedIndex = i;
        activity.loadShape();
    }
}
