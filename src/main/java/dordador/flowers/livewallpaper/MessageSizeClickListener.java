/*
 * Shows a seek-bar dialog for the message size when its preference is clicked. The bar starts at
 * the fragment's messageSize, and MessageSizeSeekListener writes every change straight back into
 * that field. The OK button persists the field, while the cancel button only closes the dialog.
 * All three listeners receive this object as their parent and reach the fragment through it.
 */
package dordador.flowers.livewallpaper;

import android.app.Dialog;
import android.preference.Preference;
import android.widget.Button;
import android.widget.SeekBar;

class MessageSizeClickListener implements Preference.OnPreferenceClickListener
{

	final SettingsFragment fragment;
	
	MessageSizeClickListener(SettingsFragment fragment)
	{
		super();
		this.fragment = fragment;
	}
	
	  @Override
		      public boolean onPreferenceClick(Preference preference) 
		      {
		      
		      // The layout must contain volume_bar, comt_ok and comt_cancel, or the lookups below
		      // return null.
		      Dialog dialog = new Dialog(fragment.context, R.style.AlertDialog_AppCompat_Light);
	
		      dialog.setTitle("");
		      dialog.setContentView(R.layout.comment_size);
		
		      SeekBar seekbar = (SeekBar)dialog.findViewById(R.id.volume_bar);
		      Button okButton = (Button)dialog.findViewById(R.id.comt_ok);
		      Button cancelButton = (Button)dialog.findViewById(R.id.comt_cancel);
	
		      seekbar.setProgress(fragment.messageSize);
		      seekbar.setOnSeekBarChangeListener(new MessageSizeSeekListener(this));
		      okButton.setOnClickListener(new MessageSizeOkListener(this,dialog));
		      cancelButton.setOnClickListener(new DialogCancelListener(this, dialog));
	
		      dialog.show();
		      // Returning false leaves the click unconsumed for the framework.
		      return false;
		      }
	  
}
