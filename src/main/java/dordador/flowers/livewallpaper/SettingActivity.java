/*
 * A settings screen that places a SettingsFragment in the content_frame container through the
 * framework fragment manager, with a toolbar whose back icon runs CloseClickListener and a native
 * ad view.
 */
package dordador.flowers.livewallpaper;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

public class SettingActivity extends AppCompatActivity {

	NativeExpressAdView adView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);

		// custom toolbar
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        toolbar.setNavigationOnClickListener(new CloseClickListener(this));

		// replace removes any fragment already in content_frame, so a recreated activity still
		// ends up with one settings fragment.
		getFragmentManager()
			.beginTransaction()
			.replace(R.id.content_frame, new SettingsFragment())
			.commit();
		
		// Gets the ad view defined in the layout.
		adView = (NativeExpressAdView)this.findViewById(R.id.adView);

		// Create an ad request.
		AdRequest adRequest2 = new AdRequest.Builder().build();

		// Start loading the ad in the background.
		adView.loadAd(adRequest2);
		adView.setAdListener(new SettingsAdListener(this));
	}

	@Override
	public void onDestroy() {
	    super.onDestroy();
		// The ad view is destroyed after the superclass teardown has run.
		adView.destroy();
	}

	@Override public void onPause() {
		// The ad is paused before the superclass handles the pause.
		adView.pause();
		super.onPause();
	}
	
	
}
