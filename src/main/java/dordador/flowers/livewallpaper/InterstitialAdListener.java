/*
 * Starts loading a new interstitial through the settings fragment each time the shown one is
 * closed, so another can be ready for the next show.
 */
package dordador.flowers.livewallpaper;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener
{
	final SettingsFragment fragment;
	
	 InterstitialAdListener(SettingsFragment fragment)
	 {
		 super();
		 this.fragment = fragment;
	 }
	
	  @Override
	  public void onAdClosed() 
	  {
		fragment.requestAd();
	  }
}
