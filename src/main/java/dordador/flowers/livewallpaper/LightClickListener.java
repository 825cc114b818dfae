/*
 * Persists the light checkbox's state as the "lightON" boolean in the app's named
 * shared-preferences file on each click, opening that file through the settings fragment's
 * context.
 */
package dordador.flowers.livewallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

class LightClickListener implements Preference.OnPreferenceClickListener
{
	final SettingsFragment fragment;
	
	LightClickListener(SettingsFragment fragment)
	{
		super();
		this.fragment = fragment;
	}
	
	@Override
	      public boolean onPreferenceClick(Preference preference) 
	      {
	     	 // The cast requires a CheckBoxPreference. The framework toggles the box before this
	     	 // listener runs, so isChecked is already the new state.
	     	 if(((CheckBoxPreference) preference).isChecked())
	         {
	         	SharedPreferences.Editor editor1 = fragment.context.getSharedPreferences(StartActivity.PREFS_NAME, Context.MODE_PRIVATE).edit();
	        	editor1.putBoolean("lightON", true);
	        	editor1.commit();
	         }
	     	 else
	            {
	            	SharedPreferences.Editor editor1 = fragment.context.getSharedPreferences(StartActivity.PREFS_NAME, Context.MODE_PRIVATE).edit();
		        	editor1.putBoolean("lightON", false);
		        	editor1.commit();
	            }
	     			// Returning true marks the click as handled.
	     			return true;
	      	}
     }
