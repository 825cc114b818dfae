/*
 * Static readers of integer values from the private StartActivity.PREFS_NAME preferences. The two
 * differ only in the default they return for a missing key.
 */
package dordador.flowers.livewallpaper;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {

	public static int readIntPref(Context context, String preferenceName) {
		int returnInt;
		SharedPreferences settings = context
				.getSharedPreferences(StartActivity.PREFS_NAME, Context.MODE_PRIVATE);
        // -1 comes back when the key is absent.
        returnInt = settings.getInt(preferenceName, -1);
		return returnInt;
	}

	public static int readIntPrefDefault(Context context, String preferenceName) {
		int returnInt;
		SharedPreferences settings = context.getSharedPreferences(
				StartActivity.PREFS_NAME, Context.MODE_PRIVATE);
		// A missing key yields 4 here instead of -1.
		returnInt = settings.getInt(preferenceName, 4);
		return returnInt;
	}
}
