/*
 * Mirrors every progress change into the settings fragment's messageSize, including changes made
 * in code, since fromUser is ignored. Nothing is saved until the dialog's OK button is pressed.
 */
package dordador.flowers.livewallpaper;

import android.widget.SeekBar;

class MessageSizeSeekListener implements SeekBar.OnSeekBarChangeListener
{
	final MessageSizeClickListener parent;
	
	MessageSizeSeekListener(MessageSizeClickListener parent)
	{
		super();
		this.parent = parent;
	}
	
	@Override
			  
		  public void onStopTrackingTouch(SeekBar seekBar) {
		  }
		  
		  @Override
		  public void onStartTrackingTouch(SeekBar seekBar) {
		  }
		  
		  @Override
		  public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) 
		  {
			  parent.fragment.messageSize = progress;
		  }
}
