/*
 * Backs a view pager with fragments and titles added in order through addFragment. The two lists
 * are parallel, so the title at index i labels the fragment at index i. The page count equals the
 * number of fragments added.
 */
package dordador.flowers.livewallpaper;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

class WallpaperPagerAdapter extends FragmentPagerAdapter
{
	final ActivityWallpaper wallpaper;
	
     private final List<Fragment> fragments = new ArrayList<Fragment>();
     private final List<String> titles = new ArrayList<String>();

     public WallpaperPagerAdapter(ActivityWallpaper wallpaper, FragmentManager fm) 
     {
          super(fm);
          this.wallpaper = wallpaper;
     }

     @Override
     public Fragment getItem(int position) 
     {
          // The position must be below getCount, that is, a page already added through
          // addFragment.
          return fragments.get(position);
     }

     public void addFragment(Fragment fragment, String title)
     {
          fragments.add(fragment);
          titles.add(title);
     }
     
     @Override
     public int getCount() 
     {
          return fragments.size();
     }

     @Override
     public CharSequence getPageTitle(int position) 
     {
          return titles.get(position);
     }
}
