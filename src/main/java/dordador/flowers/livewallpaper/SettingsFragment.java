/*
 * Builds the settings screen from the preference XML, backed by the app's named shared-preferences
 * file. Each preference is wired to a small listener class that holds this fragment as its only
 * link back. Those listeners use the package-visible context, messageSize and interstitialAd
 * fields, so onCreate sets all three before any click can arrive. onCreate also resets the
 * application object's loaded, premium and downloading flags, and stores the config address that
 * WallpaperGridFragment later fetches through app.getTitle. It keeps one interstitial ad loading,
 * which InterstitialAdListener reloads after each close.
 */
package dordador.flowers.livewallpaper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener
{
	private AppCstVar app;
	/**
	 * The hosting activity, assigned in onCreate. Listeners use it to open shared preferences,
	 * dialogs and activities, so it is null until onCreate runs.
	 */
	Context context;
	public static Integer sharedInteger = 0;
	public static int sharedInt = 0;
	
	/**
	 * Read in onCreate through PreferenceUtils from the "Snow_Flakes_speed" key.
	 */
	int flakesSpeed;
	/**
	 * The size edited by the size dialog. It is loaded in onCreate, changed live by the seek bar
	 * and persisted only by the OK button.
	 */
	int messageSize;

	int pendingCount = 0;
	
	
	InterstitialAd interstitialAd;
	/**
	 * Starts loading a new interstitial with a default request. It runs once in onCreate and again
	 * after each close.
	 */
	final void requestAd()
	{
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}
	
	  protected boolean active = true;
	
	  /**
	   * In onCreate these two parts surround two path pieces supplied by the application object to
	   * form the config address.
	   */
	  String baseUrl = "http://config.example/";
      String pageSuffix = "aspx";
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// make sure we're using the correct name for preference persistence
		getPreferenceManager().setSharedPreferencesName(StartActivity.PREFS_NAME);
		
		// Inflated only after the file name is set, so the checkboxes read and write the same file
		// that the click listeners commit to.
		addPreferencesFromResource(R.xml.preference);
		
		// get  a reference to Context
		context = getActivity();
			
		// register the onSharedPreferenceChanged listener
		getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    
		// The cast fails unless the manifest declares AppCstVar as the application class.
		app = (AppCstVar) context.getApplicationContext();
		 
		app.setTitle(baseUrl+app.getUpdatesPath()+app.getAuthPrefix()+pageSuffix);
		 
		 // These flags are reset every time the settings screen is created.
		 app.setLoaded(false);
		 app.setPremium(false);
		 app.setDownloading(false);
		 
		// Every key looked up here must exist in R.xml.preference; a missing one returns null, and
		// the setter that follows throws.
		CheckBoxPreference buterflyCheckPref = (CheckBoxPreference)findPreference("buterfly_enable");
		buterflyCheckPref.setOnPreferenceClickListener(new ButterflyClickListener(this));
		
         CheckBoxPreference dripsCheckPref = (CheckBoxPreference)findPreference("drops_enable");
         dripsCheckPref.setOnPreferenceClickListener(new DropsClickListener(this));
         
         CheckBoxPreference lightCheckPref = (CheckBoxPreference)findPreference("light_enable");
         lightCheckPref.setOnPreferenceClickListener(new LightClickListener(this));
         
         Preference light = (Preference)findPreference("lightcolor");
         light.setOnPreferenceClickListener(new ShapeClickListener(this));
         
         Preference wallframe = (Preference)findPreference("pip_frame");
         wallframe.setOnPreferenceClickListener(new WallpaperClickListener(this));
         
         Preference butcolor = (Preference)findPreference("buterfly_color");
         butcolor.setOnPreferenceClickListener(new FlyingColorClickListener(this));
         
          Preference ratepref = (Preference)findPreference("rate");
          // This preference gets an intent instead of a click listener, so on click the framework
          // opens a market details view for this package.
          ratepref.setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
          
          Preference share = (Preference)findPreference("share");
          share.setOnPreferenceClickListener(new ShareClickListener(this));
          
          // Must be read before the speed dialog can open.
          flakesSpeed = PreferenceUtils.readIntPrefDefault(context, "Snow_Flakes_speed");
          Preference speedPref = (Preference)findPreference("flakesspeed");
          speedPref.setOnPreferenceClickListener(new SpeedDialogOpener(this));
         
         Preference flakescolor = (Preference)findPreference("flakescolor");
         flakescolor.setOnPreferenceClickListener(new FlakesColorClickListener(this));
         
         CheckBoxPreference timeDateCheckPref = (CheckBoxPreference)findPreference("timeanddate_enable");
         timeDateCheckPref.setOnPreferenceClickListener(new TimeClickListener(this));
         
         // Defaults to 45 when the key was never saved.
         messageSize = context.getSharedPreferences(StartActivity.PREFS_NAME, Context.MODE_PRIVATE).getInt("Message_Size", 45);
     	 Preference textSize = (Preference)findPreference("messsize");
     	 textSize.setOnPreferenceClickListener(new MessageSizeClickListener(this));
     	 
     	 Preference timecolor = (Preference)findPreference("timecolor");
         timecolor.setOnPreferenceClickListener(new TimeColorClickListener(this));
        
   interstitialAd = new InterstitialAd(context);
   interstitialAd.setAdUnitId(getString(R.string.inertitial_ad_unit_id));
   // The ad unit id is set first because loading an ad requires it.
   requestAd();
   interstitialAd.setAdListener(new InterstitialAdListener(this));
  
   Preference morefreePref = (Preference)findPreference("morefree");
 	   morefreePref.setOnPreferenceClickListener(new MoreFreeClickListener(this));
   
   Preference hdlocker = (Preference)findPreference("hdlocker");
	 	   hdlocker.setOnPreferenceClickListener(new HdLockerClickListener(this));
	}
	
    @Override
    public void onDestroy() 
    {    
        // unregister OnharedPreferenceChangeListener
    	getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
     super.onDestroy();
    }
    
    @Override
    public void onPause() 
    {
     super.onPause();
    }

	/**
	 * Registered in onCreate and unregistered in onDestroy, but it reacts to no key; the click
	 * listeners do all the writing themselves.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) 
	{
	}
}
