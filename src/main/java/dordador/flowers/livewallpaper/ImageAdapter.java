/*
 * Feeds the wallpaper grid from the fragment's images field, reading it on every call rather than
 * holding its own copy. As a result, replacing or refilling that list and then calling
 * notifyDataSetChanged updates the grid. Each cell reuses a recycled view when one is offered and
 * asks the fragment's imageLoader to show the item's icon URL.
 */
package dordador.flowers.livewallpaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class ImageAdapter extends BaseAdapter 
{

 final WallpaperGridFragment fragment;

 private LayoutInflater inflater;
 private Context context;


 ImageAdapter(WallpaperGridFragment fragment, Context context) 
 {
	  super();
	  this.fragment = fragment;
      this.context = context;
      inflater = LayoutInflater.from(this.context);
 }

@Override
public int getCount() 
{
	 return fragment.images.size();
}

@Override
public Object getItem(int position) 
{
	return fragment. images.get(position);
}

@Override
public long getItemId(int position) 
{
	// The position doubles as the item id.
	return position;
}

@Override
public View getView(int position, View convertView, ViewGroup parent)
{
	View v = convertView;
    if (v == null) 
    {
       // A view is inflated only when the grid has none to recycle.
       v = inflater.inflate(R.layout.item_layout, null);
    }

    ItemView imageView = (ItemView) v.findViewById(R.id.image);
    fragment.imageLoader.display(fragment.images.get(position).iconUrl, imageView);
    return v;
}

}
