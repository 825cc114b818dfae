/*
 * When a grid cell is tapped, records its position and the online-image flag on the application
 * object, then opens FgWallpaperPhoto with that item's full image URL in the "lru" extra.
 */
package dordador.flowers.livewallpaper;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class GridItemClickListener implements AdapterView.OnItemClickListener
{

				final WallpaperGridFragment fragment;
				
				GridItemClickListener(WallpaperGridFragment fragment)
				{
					super();
					this.fragment = fragment;
				}

				@Override
				public void onItemClick(AdapterView parent, View view, int position, long id) 
				{
					Intent intent = new Intent(fragment.getActivity(), FgWallpaperPhoto.class);
					// position indexes fragment.images, the same list ImageAdapter draws from, so
					// cell and item match.
					fragment.app.setPosition(position);
					fragment.app.setOnlineImage(true);
					intent.putExtra("lru", fragment.images.get(position).imageUrl);
					fragment.startActivity(intent);
				}
				
			}
