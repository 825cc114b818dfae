/*
 * Closes the settings activity by finishing it when the attached view is clicked.
 */
package dordador.flowers.livewallpaper;

import android.view.View;

class CloseClickListener implements View.OnClickListener
{
		final SettingActivity activity;
		
		CloseClickListener(SettingActivity activity)
		{
			super();
			this.activity = activity;
		}
		
		@Override
		public void onClick(View v) 
		{
			activity.finish();
		}
	}
