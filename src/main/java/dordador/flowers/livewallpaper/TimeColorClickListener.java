/*
 * Opens an AmbilWarnaDialog colour picker starting at white on each click; TimeColorListener
 * stores the chosen colour.
 */
package dordador.flowers.livewallpaper;

import android.graphics.Color;
import android.preference.Preference;

import yuku.ambilwarna.AmbilWarnaDialog;

class TimeColorClickListener implements Preference.OnPreferenceClickListener
{
		 final SettingsFragment fragment;
		 
		 TimeColorClickListener(SettingsFragment fragment)
		 {
			 super();
			 this.fragment = fragment;
		 }
		 
		 @Override
	      public boolean onPreferenceClick(Preference preference) 
	      {
		 
	    	  new AmbilWarnaDialog(fragment.context, Color.WHITE, new TimeColorListener(this)).show();
	    	  // Returning false leaves the click unconsumed, so the framework carries on with its
	    	  // normal handling, such as an intent set on the preference.
	    	  return false;
	    	  }
}
