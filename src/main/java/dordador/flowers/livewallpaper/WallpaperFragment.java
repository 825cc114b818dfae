package dordador.flowers.livewallpaper;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

/**
 * Grid of the built-in pictures; a tap opens the photo screen on the chosen one.
 */
public class WallpaperFragment extends Fragment {

	/** The photo screen's pictures, so a position picks the same picture there. */
	Integer[] imageIds = FgWallpaperPhoto.thumbnailIds;
	AppCstVar app;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.swallpaper, container, false);
		app = (AppCstVar) getActivity().getApplicationContext();
		view.findViewById(R.id.pb).setVisibility(View.GONE);
		GridView gridView = (GridView) view.findViewById(R.id.ogridView);
		gridView.setAdapter(new BuiltInImageAdapter(this, getActivity()));
		gridView.setOnItemClickListener(new GalleryItemClickListener(this));
		return view;
	}
}
