/*
 * Persists the butterfly checkbox's state as the "buterflyON" boolean in the app's named
 * shared-preferences file each time the box is clicked, opening that file through the settings
 * fragment's context.
 */
package dordador.flowers.livewallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

class ButterflyClickListener implements Preference.OnPreferenceClickListener
{
		final SettingsFragment fragment;
		
		ButterflyClickListener(SettingsFragment fragment)
		{
			super();
			this.fragment = fragment;
		}
		
		@Override
		public boolean onPreferenceClick(Preference preference) 
		{
			// The cast requires this listener to be attached only to a CheckBoxPreference. The
			// framework toggles the box before calling this listener, so isChecked already holds
			// the new value.
			if(((CheckBoxPreference) preference).isChecked())
	         {
	         	SharedPreferences.Editor editor1 = fragment.context.getSharedPreferences(StartActivity.PREFS_NAME, Context.MODE_PRIVATE).edit();
	        	editor1.putBoolean("buterflyON", true);
	        	editor1.commit();
	         }
	     	 else
	            {
	            	SharedPreferences.Editor editor1 = fragment.context.getSharedPreferences(StartActivity.PREFS_NAME, Context.MODE_PRIVATE).edit();
		        	editor1.putBoolean("buterflyON", false);
		        	editor1.commit();
	            }
	     			// Returning true marks the click as handled, so the framework stops there.
	     			return true;
		}
		
	}
