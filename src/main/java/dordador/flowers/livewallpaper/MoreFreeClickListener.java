/*
 * Shows the fragment's interstitial ad only if it has finished loading; otherwise the click does
 * nothing visible. Returning false leaves the click unconsumed.
 */
package dordador.flowers.livewallpaper;

import android.preference.Preference;

class MoreFreeClickListener implements Preference.OnPreferenceClickListener
{
	final SettingsFragment fragment;
	
	MoreFreeClickListener(SettingsFragment fragment)
	{
		super();
		this.fragment = fragment;
	}
	
		@Override
	      public boolean onPreferenceClick(Preference preference) 
	      {
            if (fragment.interstitialAd.isLoaded()) 
            {
       	        fragment.interstitialAd.show();
            }
           return false;
	      }
}
