/*
 * Closes the message-size dialog when its cancel button is clicked. Only the OK listener saves
 * anything, so any messageSize change already made by the seek bar is not reverted here.
 */
package dordador.flowers.livewallpaper;

import android.app.Dialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener
{
		private final Dialog dialog;
		final MessageSizeClickListener parent;
		
		DialogCancelListener(MessageSizeClickListener parent, final Dialog dialog)
		{
			super();
			this.parent = parent;
			this.dialog = dialog;
		}
		
		  @Override
		        public void onClick(View v) 
		        		{
		    			  dialog.cancel();
		    			 
		        		}
	}
