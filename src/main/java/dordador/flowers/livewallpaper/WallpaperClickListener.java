/*
 * Opens ActivityWallpaper from the settings fragment when its preference is clicked. Returning
 * true marks the click as handled, so the framework does no further processing.
 */
package dordador.flowers.livewallpaper;

import android.content.Intent;
import android.preference.Preference;

class WallpaperClickListener implements Preference.OnPreferenceClickListener
{
	final SettingsFragment fragment;
	
	WallpaperClickListener(SettingsFragment fragment)
	{
		super();
		this.fragment = fragment;
	}
	
	@Override
	      public boolean onPreferenceClick(Preference preference) 
	      {
	    	  Intent intent= new Intent(fragment.context, ActivityWallpaper.class);
	  		  fragment.startActivity(intent);
	    	  return true;
	      	}
   }
