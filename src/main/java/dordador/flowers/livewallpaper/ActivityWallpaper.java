/*
 * Sets up the picker screen by filling a pager adapter with its two pages, then attaching that
 * adapter to the pager in the layout.
 */
package dordador.flowers.livewallpaper;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

/**
 * Wallpaper picker: one page of built-in pictures and one of online pictures.
 */
public class ActivityWallpaper extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallpaper);
		WallpaperPagerAdapter adapter = new WallpaperPagerAdapter(this, getSupportFragmentManager());
		// Pages are added in this order, so the built-in grid is the first page and the online
		// grid the second.
		adapter.addFragment(new WallpaperFragment(), getString(R.string.tab_builtin));
		adapter.addFragment(new WallpaperGridFragment(), getString(R.string.tab_online));
		((ViewPager) findViewById(R.id.pager)).setAdapter(adapter);
	}
}
