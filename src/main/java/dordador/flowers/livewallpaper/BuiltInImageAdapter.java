/*
 * Backs an adapter view with the fragment's imageIds array; count, items and positions all come
 * from that array.
 */
package dordador.flowers.livewallpaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class BuiltInImageAdapter extends BaseAdapter
{
    final WallpaperFragment fragment;
    private Context context;
    private LayoutInflater inflater;

    BuiltInImageAdapter(WallpaperFragment wallpaperfragment, Context context1) {
        fragment = wallpaperfragment;
        context = context1;
        inflater = LayoutInflater.from(context);
    }

    public int getCount()
    {
        // Read from the fragment on each call, so the adapter reflects whatever array the fragment
        // currently holds.
        return fragment.imageIds.length;
    }

    public Object getItem(int i)
    {
        return fragment.imageIds[i];
    }

    public long getItemId(int i)
    {
        return (long)i;
    }

    /**
     * Reuses a recycled view when given one, otherwise inflates item_layout; either way its
     * ItemView with id image is set to the resource at position i.
     */
    public View getView(int i, View view, ViewGroup viewgroup)
    {
        if(view != null) {
			
		} else {
			 view = inflater.inflate(R.layout.item_layout, null);
		}
        
        ItemView imageview = (ItemView)view.findViewById(R.id.image);
        imageview.setImageResource(fragment.imageIds[i]);
        return view;
    }
    
}
