/*
 * Handles a settings-preference click by sending plain text through a chooser, started from the
 * settings fragment it holds.
 */
package dordador.flowers.livewallpaper;

import android.content.Intent;
import android.preference.Preference;

/**
 * Shares the app's store link through a chooser.
 */
class ShareClickListener implements Preference.OnPreferenceClickListener
{
	final SettingsFragment fragment;

	ShareClickListener(SettingsFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

	@Override
	      public boolean onPreferenceClick(Preference preference)
	      {
	    	  Intent intent = new Intent(Intent.ACTION_SEND);
	    	  intent.setType("text/plain");
	    	  // The shared text is the share_url string with this app's package name appended
	    	  // directly, with no separator added here.
	    	  intent.putExtra(Intent.EXTRA_TEXT, fragment.getString(R.string.share_url) + fragment.context.getPackageName());
	    	  fragment.startActivity(Intent.createChooser(intent, preference.getTitle()));
	    	  return false;
	      }
}
