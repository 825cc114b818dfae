/*
 * Adapter that shows a fixed array of drawable resource ids, one gallery_row per position. It
 * caches each row's ImageView in a GalleryViewHolder stored as the view's tag. The constructor
 * also reads a style resource id from Styleables.Gallery1 into galleryStyle.
 */
package dordador.flowers.livewallpaper;

import android.app.Activity;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ImageGalleryAdapter extends BaseAdapter {

    private Activity activity;
    private Integer[] images;
    private int galleryStyle;

    public ImageGalleryAdapter(Activity activity, Integer[] images) {
        this.activity = activity;

        // Index 0 of the obtained attributes is read, with 0 as the fallback when it is unset.
        // recycle() must come after the last read.
        TypedArray a = activity.obtainStyledAttributes(Styleables.Gallery1);
        galleryStyle = a.getResourceId(0, 0);
        a.recycle();

        this.images = images;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the resource id.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GalleryViewHolder holder;
        LayoutInflater inflater = activity.getLayoutInflater();

        // New rows get a holder attached as their tag, and recycled rows read it back. This
        // requires every convertView to come from this adapter's own inflation.
        if (convertView == null) {
            holder = new GalleryViewHolder();
            convertView = inflater.inflate(R.layout.gallery_row, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageView1);
            convertView.setTag(holder);
        } else {
            holder = (GalleryViewHolder) convertView.getTag();
        }

        holder.imageView.setImageResource(images[position]);
        return convertView;
    }
}
