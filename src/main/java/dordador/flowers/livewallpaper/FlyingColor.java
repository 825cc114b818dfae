/*
 * Lets the user pick one of seven colour variants. A Gallery shows the colour icons, the preview
 * shows the matching full image, and the OK menu item stores a one-letter code under "Fly_Color"
 * in the preferences named by StartActivity.appPackage. colorIconIds and colorPreviewIds are
 * parallel arrays indexed by selectedIndex, which also picks the code to save. When the app is not
 * in its downloading state, a loaded interstitial is shown in place of saving here, and
 * ColorAdClosedListener is attached to that ad.
 */
package dordador.flowers.livewallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Gallery;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

public class FlyingColor extends AppCompatActivity {

	private Gallery gallery;
	ImageView previewImage;
	/**
	 * This index is shared by both image arrays and by the code table; it starts at 0, the white
	 * entry, so pressing OK with no selection stores "W".
	 */
	int selectedIndex = 0;
	private AppCstVar app;
	NativeExpressAdView adView;
	private InterstitialAd interstitialAd;
	int screenWidth;
	int screenHeight;

	/**
	 * Icons shown in the gallery, in the same order as colorPreviewIds and as the codes W, Y, R,
	 * B, P, G, M written in onOptionsItemSelected.
	 */
	Integer[] colorIconIds = {R.drawable.ic_flyclrwhite, R.drawable.ic_flyclryellow,
			R.drawable.ic_flyclrred, R.drawable.ic_flyclrbag, R.drawable.ic_flyclrpink,
			R.drawable.ic_flyclrgreen, R.drawable.ic_flyclr
	};

	/**
	 * Full-size previews, decoded at screen size when shown so large drawables are sampled down.
	 */
	Integer[] colorPreviewIds = {R.drawable.flyclrwhite, R.drawable.flyclryellow,
			R.drawable.flyclrred, R.drawable.flyclrbag, R.drawable.flyclrpink,
			R.drawable.flyclrgreen, R.drawable.flyclr
	};

	// request new interstitial ad
	final void requestInterstitial(){
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.colorfly);

		// custom toolbar
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        toolbar.setNavigationOnClickListener(new ColorCloseClickListener(this));
		app=((AppCstVar)getApplicationContext());

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenHeight = metrics.heightPixels;
		screenWidth = metrics.widthPixels;

		// Set up the gallery to display the color icons
		gallery = (Gallery)findViewById(R.id.gallery1);
		gallery.setAdapter(new ColorGalleryAdapter(this, this));

		gallery.setOnItemClickListener(new ColorItemClickListener(this));

		// Set preview image
        previewImage = (ImageView)findViewById(R.id.Image1);

		// Decode the selected bitmap and set it
		Bitmap bitmapFromResource = BitmapLoader.decodeSampledResource(this, colorPreviewIds[selectedIndex], screenWidth, screenHeight);
        previewImage.setImageBitmap(bitmapFromResource);

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.inertitial_ad_unit_id));

		// The request is sent once the unit id is set, and the close listener is attached
		// afterward.
		requestInterstitial();

		interstitialAd.setAdListener(new ColorAdClosedListener(this));

		// Gets the ad view defined in the layout.
		adView = (NativeExpressAdView)this.findViewById(R.id.adView);

		// Create an ad request.
		AdRequest adRequest2 = new AdRequest.Builder().build();

		// Start loading the ad in the background.
		adView.loadAd(adRequest2);
		adView.setAdListener(new ColorAdListener(this));
	}

    /**
     * Returning true makes the OK and cancel items appear in the toolbar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.ok_menu, menu);
        return true;
    }


	/**
	 * The ad view is released before the activity is torn down.
	 */
	@Override
	protected void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle action bar item clicks here.
	    int id = item.getItemId();
	    
	    // OK finishes the activity on every path, whether or not a colour was written.
	    if (id == R.id.ok_done) {
			// In downloading mode no ad is involved, so the code is written straight away.
			if(app.isDownloading()){
				// Save the selected color
				if(selectedIndex==0){
					SharedPreferences settings = getSharedPreferences(StartActivity.appPackage,
							Context.MODE_PRIVATE);
			  		Editor edit = settings.edit();
					edit.putString("Fly_Color", "W");
			  		edit.commit();
				}else if(selectedIndex==1) {
					SharedPreferences settings = getSharedPreferences(StartActivity.appPackage,
							Context.MODE_PRIVATE);
			  		Editor edit = settings.edit();
					edit.putString("Fly_Color", "Y");
			  		edit.commit();
				}else if(selectedIndex==2) {
					SharedPreferences settings = getSharedPreferences(StartActivity.appPackage,
							Context.MODE_PRIVATE);
			  		Editor edit = settings.edit();
					edit.putString("Fly_Color", "R");
			  		edit.commit();
				}else if(selectedIndex==3) {
					SharedPreferences settings = getSharedPreferences(StartActivity.appPackage,
							Context.MODE_PRIVATE);
			  		Editor edit = settings.edit();
					edit.putString("Fly_Color", "B");
			  		edit.commit();
				}else if(selectedIndex==4) {
					SharedPreferences settings = getSharedPreferences(StartActivity.appPackage,
							Context.MODE_PRIVATE);
			  		Editor edit = settings.edit();
					edit.putString("Fly_Color", "P");
			  		edit.commit();
				}else if(selectedIndex==5) {
					SharedPreferences settings = getSharedPreferences(StartActivity.appPackage,
							Context.MODE_PRIVATE);
			  		Editor edit = settings.edit();
					edit.putString("Fly_Color", "G");
			  		edit.commit();
				}else if(selectedIndex==6) {
					SharedPreferences settings = getSharedPreferences(StartActivity.appPackage,
							Context.MODE_PRIVATE);
			  		Editor edit = settings.edit();
					edit.putString("Fly_Color", "M");
			  		edit.commit();
				}
			}else{
				// Show the interstitial if loaded, else save the selected color
				if (interstitialAd.isLoaded()) {
			        interstitialAd.show();
			    }else{
					// This is the same code table as above, used when no interstitial is ready.
					if(selectedIndex==0){
						SharedPreferences settings = getSharedPreferences(StartActivity.appPackage,
								Context.MODE_PRIVATE);
				  		Editor edit = settings.edit();
						edit.putString("Fly_Color", "W");
				  		edit.commit();
					}else if(selectedIndex==1) {
						SharedPreferences settings = getSharedPreferences(StartActivity.appPackage,
								Context.MODE_PRIVATE);
				  		Editor edit = settings.edit();
						edit.putString("Fly_Color", "Y");
				  		edit.commit();
					}else if(selectedIndex==2) {
						SharedPreferences settings = getSharedPreferences(StartActivity.appPackage,
								Context.MODE_PRIVATE);
				  		Editor edit = settings.edit();
						edit.putString("Fly_Color", "R");
				  		edit.commit();
					}else if(selectedIndex==3) {
						SharedPreferences settings = getSharedPreferences(StartActivity.appPackage,
								Context.MODE_PRIVATE);
				  		Editor edit = settings.edit();
						edit.putString("Fly_Color", "B");
				  		edit.commit();
					}else if(selectedIndex==4) {
						SharedPreferences settings = getSharedPreferences(StartActivity.appPackage,
								Context.MODE_PRIVATE);
				  		Editor edit = settings.edit();
						edit.putString("Fly_Color", "P");
				  		edit.commit();
					}else if(selectedIndex==5) {
						SharedPreferences settings = getSharedPreferences(StartActivity.appPackage,
								Context.MODE_PRIVATE);
				  		Editor edit = settings.edit();
						edit.putString("Fly_Color", "G");
				  		edit.commit();
					}else if(selectedIndex==6) {
						SharedPreferences settings = getSharedPreferences(StartActivity.appPackage,
								Context.MODE_PRIVATE);
				  		Editor edit = settings.edit();
						edit.putString("Fly_Color", "M");
				  		edit.commit();
					}
				}
			}
			finish();
			return true;
	    }
	    // Cancel closes the screen without touching the stored colour.
	    if (id == R.id.ok_cancel){
	    	finish();
	    	return true;
	    }
	    return super.onOptionsItemSelected(item);
	}

	@Override public void onPause() {
		// The ad is paused before the superclass handles the pause.
		adView.pause();
		super.onPause();
	}

}
