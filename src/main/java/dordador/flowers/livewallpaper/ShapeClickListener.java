/*
 * Opens ShapeActivity from the settings fragment when its preference is clicked, returning false
 * so the framework's own click handling still continues.
 */
package dordador.flowers.livewallpaper;

import android.content.Intent;
import android.preference.Preference;

class ShapeClickListener implements Preference.OnPreferenceClickListener
 {
	final SettingsFragment fragment;
	
	ShapeClickListener(SettingsFragment fragment)
	{
		super();
		this.fragment = fragment;
	}
	
	@Override
	      public boolean onPreferenceClick(Preference preference) 
	      {
	    	  Intent intent= new Intent(fragment.context, ShapeActivity.class);
		      fragment.startActivity(intent);
	    	  return false;
	      	}
   }
