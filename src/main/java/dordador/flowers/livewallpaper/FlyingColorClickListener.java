/*
 * Starts the FlyingColor activity from the settings fragment whenever its preference is clicked.
 */
package dordador.flowers.livewallpaper;

import android.content.Intent;
import android.preference.Preference;

class FlyingColorClickListener implements Preference.OnPreferenceClickListener
{
   final SettingsFragment fragment;
   
   FlyingColorClickListener(SettingsFragment fragment)
   {
	   super();
	   this.fragment = fragment;
   }
   
   @Override
	      public boolean onPreferenceClick(Preference preference) 
	      {
	    	  Intent intent= new Intent(fragment.context, FlyingColor.class);
	  		  fragment.startActivity(intent);
	    	  // Returning false leaves the click unconsumed, so the framework's own click handling
	    	  // continues after the activity is started.
	    	  return false;
	      	}
   }
