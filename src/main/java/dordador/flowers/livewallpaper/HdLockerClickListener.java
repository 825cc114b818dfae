/*
 * Handles a settings-preference click by starting a view intent for a URI parsed from a string
 * resource, through the settings fragment it holds.
 */
package dordador.flowers.livewallpaper;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

/**
 * Opens the store page named by the hdlocker_url string.
 */
class HdLockerClickListener implements Preference.OnPreferenceClickListener
{
	final SettingsFragment fragment;

	HdLockerClickListener(SettingsFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

	@Override
	      public boolean onPreferenceClick(Preference preference)
	      {
	    	  fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.hdlocker_url))));
	    	  // Returning false reports the click as not handled by this listener.
	    	  return false;
	      }
}
