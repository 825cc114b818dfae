package dordador.flowers.livewallpaper;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.facebook.ads.AdView;

/**
 * Launcher: sets the live wallpaper or opens the settings, and counts launches so that leaving
 * with back offers the rate dialog once the count reaches RATE_AFTER_LAUNCHES.
 */
public class StartActivity extends AppCompatActivity {

	/** The one preferences file: the settings screen writes it, the wallpaper reads it. */
	public static final String PREFS_NAME = "dordador.flowers.livewallpaper";
	public static final String appPackage = PREFS_NAME;
	static final int RATE_AFTER_LAUNCHES = 3;

	AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
		findViewById(R.id.btn_set_wallpaper).setOnClickListener(new WallpaperChooserListener(this));
		findViewById(R.id.btn_settings).setOnClickListener(new SettingsOpenListener(this));

		SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		prefs.edit().putInt("APP_LAUNCH_TIMES", prefs.getInt("APP_LAUNCH_TIMES", 0) + 1).commit();

		adView = new AdView(this);
		adView.setAdListener(new StartAdListener(this));
		adView.loadAd();
	}

	/**
	 * Offers the rate dialog once enough launches are counted and the user has not rated yet;
	 * otherwise just closes. Both dialog buttons reset the counter and close the screen.
	 */
	@Override
	public void onBackPressed() {
		SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		if (prefs.getInt("APP_LAUNCH_TIMES", 0) >= RATE_AFTER_LAUNCHES && !prefs.getBoolean("isFirstt", false)) {
			Dialog dialog = new Dialog(this, R.style.AlertDialog_AppCompat_Light);
			dialog.setContentView(R.layout.rate_dialog);
			dialog.findViewById(R.id.btn_rate).setOnClickListener(new RateClickListener(this, dialog));
			dialog.findViewById(R.id.btn_later).setOnClickListener(new RateLaterListener(this, dialog));
			dialog.show();
		} else {
			finish();
		}
	}
}
