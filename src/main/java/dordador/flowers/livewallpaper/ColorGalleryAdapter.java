/*
 * Adapter that shows the FlyingColor activity's colorIconIds as gallery items. Each position gets
 * a gal_layout view with the icon set on its glimage view. Count and items are read from the
 * activity's array on each call, so that array's length bounds every valid position.
 */
package dordador.flowers.livewallpaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ColorGalleryAdapter extends BaseAdapter {

    final FlyingColor activity;

    private Context context;
    private LayoutInflater inflater;

    ColorGalleryAdapter(FlyingColor activity, Context context) {
        super();
        this.activity = activity;

        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    public int getCount() {
        return activity.colorIconIds.length;
    }

    /**
     * Returns the drawable resource id boxed as an Integer, not a view.
     */
    public Object getItem(int position) {
        return activity.colorIconIds[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View imgLayout = convertView;

        // A recycled view is reused as it is; only when none is given is a new one inflated, with
        // no parent attached.
        if (imgLayout == null) {
            imgLayout = inflater.inflate(R.layout.gal_layout, null);
        }

        ((ImageView) imgLayout.findViewById(R.id.glimage))
                .setImageResource(activity.colorIconIds[position]);

        return imgLayout;
    }
}
