/*
 * Receives the result of the flakes colour picker. OK stores the picked colour int as
 * "flakes_color" in the app's named shared-preferences file, while cancel leaves the stored value
 * as it was.
 */
package dordador.flowers.livewallpaper;

import android.content.Context;
import android.content.SharedPreferences;

import yuku.ambilwarna.AmbilWarnaDialog;

class FlakesColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener
{
   final FlakesColorClickListener parent;
   
   FlakesColorListener(FlakesColorClickListener parent)
   {
	   super();
	   this.parent = parent;
   }
   
				@Override
				public void onCancel(AmbilWarnaDialog dialog) 
				{
					
				}

				@Override
				public void onOk(AmbilWarnaDialog dialog, int color) 
				{
					// The settings context is reached through the click listener that opened the
					// picker.
					SharedPreferences.Editor editor1 = parent.fragment.context.getSharedPreferences(StartActivity.PREFS_NAME, Context.MODE_PRIVATE).edit();
	    		    editor1.putInt("flakes_color",color);
	    			editor1.commit();
				}
			}
