package dordador.flowers.livewallpaper;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The application: holds what the screens, the wallpaper and the server requests hand each other.
 */
public class AppCstVar extends Application {

	private static Context appContext;

	/** Background drawn by the wallpaper; null makes the engine load it from the profile dir. */
	private Bitmap image;
	/** Light particle image; null makes the engine load it from the profile dir. */
	private Bitmap lightImage;
	/** Index of the chosen built-in picture, or of the chosen online picture. */
	private int position;
	/** True when the photo screen shows an online picture, false for a built-in one. */
	private boolean onlineImage;
	/** Path of the file the camera writes. */
	private String cameraPath;
	private boolean loaded;
	private boolean downloading;
	private boolean premium;
	/** Configuration address built by SettingsFragment. */
	private String title;
	private ArrayList<ImageItem> items = new ArrayList<ImageItem>();
	/** Key/value pairs HttpPoster posts with every request. */
	private final Map<String, String> cache = new HashMap<String, String>();

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = getApplicationContext();
		cache.put("package", getPackageName());
	}

	public static Context getAppContext() {
		return appContext;
	}

	public Bitmap getImage() {
		return image;
	}

	public void setImage(Bitmap image) {
		this.image = image;
	}

	public Bitmap getLightImage() {
		return lightImage;
	}

	public void setLightImage(Bitmap lightImage) {
		this.lightImage = lightImage;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public boolean isOnlineImage() {
		return onlineImage;
	}

	public void setOnlineImage(boolean onlineImage) {
		this.onlineImage = onlineImage;
	}

	public String getCameraPath() {
		return cameraPath;
	}

	public void setCameraPath(String cameraPath) {
		this.cameraPath = cameraPath;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}

	public boolean isDownloading() {
		return downloading;
	}

	public void setDownloading(boolean downloading) {
		this.downloading = downloading;
	}

	public void setPremium(boolean premium) {
		this.premium = premium;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public ArrayList<ImageItem> getItems() {
		return items;
	}

	public void setItems(ArrayList<ImageItem> items) {
		this.items = items;
	}

	public String getUpdatesPath() {
		return "wallpapers/";
	}

	public String getAuthPrefix() {
		return "auth.";
	}

	public String getCategoryIdKey() {
		return "category_id";
	}

	public Map<String, String> getCache() {
		return cache;
	}
}
