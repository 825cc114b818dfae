/*
 * Closes the size dialog and saves the fragment's messageSize under "Message_Size". The saved
 * value is whatever the seek bar last wrote into the fragment; the seek bar itself is not read
 * here.
 */
package dordador.flowers.livewallpaper;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class MessageSizeOkListener implements View.OnClickListener
{

	private final Dialog dialog;
	final MessageSizeClickListener parent;
	
	MessageSizeOkListener(MessageSizeClickListener parent, final Dialog dialog)
	{
		super();
		this.parent = parent;
		this.dialog = dialog;
	}
	
	@Override
	  public void onClick(View v) 
			  {
		    	  dialog.cancel();
			      SharedPreferences.Editor editor1 = parent.fragment.context.getSharedPreferences(StartActivity.PREFS_NAME, Context.MODE_PRIVATE).edit();
	       	      // SettingsFragment reads this key back on creation, defaulting to 45 when it was
	       	      // never saved.
	       	      editor1.putInt("Message_Size", parent.fragment.messageSize);
	                 editor1.commit();
				 
			  }
}
