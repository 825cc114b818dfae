/*
 * Lets the user choose a wallpaper photo and preview it. On start it shows either an image loaded
 * from the "lru" intent extra or a built-in drawable chosen by the position stored in the shared
 * AppCstVar application object. The camera, gallery, save and cancel buttons go to listener
 * objects that hold this activity, and their results return through onActivityResult. There a
 * camera image is decoded at a size bounded by the screen and handed through appState to
 * FgCropActivity, a gallery pick goes to GalleryImageTask, and a crop result replaces the preview.
 */
package dordador.flowers.livewallpaper;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

// Activity for gallery, load photo dialog
public class FgWallpaperPhoto extends AppCompatActivity {

	/**
	 * Application object shared across screens; here it carries the online flag, the selected
	 * position, the camera file path and the bitmap passed to and from cropping.
	 */
	AppCstVar appState;
	/**
	 * Path of the last camera or gallery image, set in onActivityResult before that image is
	 * processed.
	 */
	String imagePath;
	Bitmap selectedBitmap;
	ImageView previewImage;
	ProgressBar progressBar;
	/**
	 * Display size in pixels, read in onCreate; screenHeight caps the decoded photo size in
	 * loadScaledBitmap.
	 */
	private int screenHeight;
	private int screenWidth;
	private String imageUrl;
	InterstitialAd interstitialAd;

	NativeExpressAdView adView;

    /**
     * Built-in pictures indexed by appState.getPosition(); there are twelve entries, so the
     * position must be 0 to 11.
     */
    static final Integer[] thumbnailIds = {
            R.drawable.f1, R.drawable.f2,
            R.drawable.f3, R.drawable.f4,
            R.drawable.f5, R.drawable.f6,
            R.drawable.f7, R.drawable.f8,
            R.drawable.f9, R.drawable.f10,
            R.drawable.f11, R.drawable.f18
    };

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallpaperphoto);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenHeight = metrics.heightPixels;
		screenWidth = metrics.widthPixels;

		appState = ((AppCstVar)getApplicationContext());
		progressBar = (ProgressBar)findViewById(R.id.pb);
		progressBar.setVisibility(View.GONE);
		previewImage = (ImageView)findViewById(R.id.Image1);

		// Starts empty so no download is started when the intent carries no extras.
		imageUrl = "";

		// For a built-in picture, the preview is decoded from thumbnailIds at the stored position
		// instead of being loaded by key.
		if(appState.isOnlineImage()) {
				Bundle bundle = getIntent().getExtras();
				if(bundle != null){
					imageUrl = bundle.getString("lru");
				}
				if(imageUrl.length() > 0) {
					// The thread pool executor lets this load run in parallel with other
					// AsyncTasks instead of waiting in the default serial queue.
					new LoadImageTask(this, previewImage).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, imageUrl);
				}
          }else{
				// Decode the selected bitmap and set it
				selectedBitmap = BitmapLoader.decodeSampledResource(this, thumbnailIds[appState.getPosition()], screenWidth, screenHeight);
				previewImage.setImageBitmap(selectedBitmap);
          }

		interstitialAd = new InterstitialAd(this);
		// The unit id is set before the first load request, which the interstitial needs before it
		// can load.
		interstitialAd.setAdUnitId(getString(R.string.inertitial_ad_unit_id));

		requestInterstitial();

		interstitialAd.setAdListener(new AdClosedListener(this));

		adView = (NativeExpressAdView)this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		// start loading ad in background
		adView.loadAd(adRequest);
		adView.setAdListener(new AdLoadListener(this));

		// Each button's behaviour lives in a listener object that holds a reference to this
		// activity.
		findViewById(R.id.iv_gal).setOnClickListener(new GalleryClickListener(this));
		findViewById(R.id.iv_cam).setOnClickListener(new CameraClickListener(this));
		findViewById(R.id.iv_done).setOnClickListener(new SaveClickListener(this));
		findViewById(R.id.iv_cancel).setOnClickListener(new PhotoCloseListener(this));

	}

    /**
     * Decodes the file at path, downsampled so its longer side is about screenHeight at most, then
     * rotated by its EXIF orientation. Returns null if the file cannot be opened or decoded, or the
     * rotated copy cannot be made.
     */
    Bitmap loadScaledBitmap(String path) {
        // Open the image file
        File f = new File(path);

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        FileInputStream fis = null;
        
        try {
			fis = new FileInputStream(f);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			return null;
		}

        BitmapFactory.decodeStream(fis, null, options); // will return null - used to determine outWidth & outHeight
        
        try {
			fis.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

        // The longer side of the photo is bounded by the screen height, not the width, so portrait
        // and landscape photos get the same cap.
        int outHeight = screenHeight;
        int sampleSize = 1;

        // Only an image whose width or height exceeds screenHeight is downsampled; a smaller one
        // decodes at full size with sampleSize 1.
        if(options.outHeight > outHeight || options.outWidth > outHeight) {
            // Calc inSampleSize to scale image, using lowest value:
            double heightCoeff = (double) outHeight/(double) Math.max(options.outHeight, options.outWidth);
            // edge is log base 2 of the shrink ratio, and rounding it up to a power of two keeps
            // the longer side at or below screenHeight. Example: screenHeight 1920 and a 4000x3000
            // photo give a coefficient of 0.48, edge about 1.06, ceiling 2 and sampleSize 4, so
            // the photo decodes at 1000x750.
            double edge = Math.log(heightCoeff) / Math.log(0.5);
            sampleSize = (int) Math.pow(2, (int) Math.ceil(edge));
        }

        // The second pass decodes real pixels, so the stream is reopened because the first one was
        // read and closed.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;

        // Get final bitmap
        try {
			fis = new FileInputStream(f);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
		Bitmap bmp = null;
		bmp = BitmapFactory.decodeStream(fis, null, options);
		try {
			fis.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// A failed decode returns null before any rotation is attempted.
		if (bmp == null) {
			return null;
		}
        
        //rotation
        Matrix matrix = new Matrix();
        // getExifRotation yields 0, 90, 180 or 270; at 0 the copy below keeps the bitmap's
        // orientation.
        float rotation = getExifRotation(path);
        matrix.postRotate(rotation);
        // The whole bitmap is copied with the rotation applied.
        int imgWidth = bmp.getWidth();
        int imgHeight = bmp.getHeight();
        try{
        	// Filtering smooths the rotated pixels; an exception during the copy makes the method
        	// return null.
        	bmp = Bitmap.createBitmap(bmp, 0, 0, imgWidth, imgHeight, matrix, true);
        }catch(Exception ex){
        	ex.printStackTrace();
        	bmp = null;
        }
        return bmp;
    }

	//Save image bitmap to internal storage
	final void saveBitmap(Bitmap image, String strFileName) {
	    // Writes to the app-private "profile" directory at JPEG quality 100 and replaces any file
	    // with the same name; errors are only printed, so the caller gets no sign of failure.
	    ContextWrapper cw = new ContextWrapper(getApplicationContext());
	    File directory = cw.getDir("profile", Context.MODE_PRIVATE);
	    if (!directory.exists()) {
	        directory.mkdir();
	    }

	    File path = new File(directory, strFileName);

	    FileOutputStream fos = null;
	    try {
	        fos = new FileOutputStream(path);
	        image.compress(Bitmap.CompressFormat.JPEG, 100, fos);
	        fos.close();
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	}
	//get rotation from exif data of image file
    private float getExifRotation(String filePath) {
	  // Only the three pure rotation orientations map to degrees; normal, flipped or missing tags
	  // and an unreadable file all give 0.
	  try {
	    ExifInterface exif = new ExifInterface(filePath);
	    int rotate = exif.getAttributeInt(
	        ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

	    int rotation = 0;
	    switch (rotate) {
	    case ExifInterface.ORIENTATION_ROTATE_90:
	      rotation = 90;
	      break;
	    case ExifInterface.ORIENTATION_ROTATE_180:
	      rotation = 180;
	      break;
	    case ExifInterface.ORIENTATION_ROTATE_270:
	      rotation = 270;
	      break;
	    }
	    return rotation;
	  	} catch (IOException e) { }
	 return 0.0f;
	}	
    
	// request new interstitial ad
	final void requestInterstitial(){
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	//set image file path
	final File createImageFile() throws IOException {
	    // Create an image file name
	    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
	    // createTempFile inserts a unique number between prefix and suffix, so two captures in the
	    // same second still get separate files.
	    String imageFileName = "JPEG_" + timeStamp + "_";
	    File storageDir = Environment.getExternalStoragePublicDirectory(
	            Environment.DIRECTORY_PICTURES);
	    File image = File.createTempFile(
	        imageFileName,  /* prefix */
	        ".jpg",         /* suffix */
	        storageDir      /* directory */
	    );
	    // The path is stored in appState because onActivityResult reads it back from there for
	    // request code 45 rather than from the result intent.
	    appState.setCameraPath(image.getAbsolutePath());
	    return image;
	}

	/**
	 * Reads the file path from the MediaStore DATA column of the first row; when the resolver
	 * gives no cursor it falls back to the URI's own path, and a null URI yields null.
	 */
	public String getRealPathFromUri(Uri contentUri) {
	    String [] proj={MediaStore.Images.Media.DATA};
	    String result = null;
	    if(contentUri != null){
		    Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
		    if(cursor != null){
			    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			    cursor.moveToFirst();
			    result = cursor.getString(column_index);
			    cursor.close();
		    }else{
		    	result = contentUri.getPath();
		    }
	    }
	    return result;
	}	
    
	/**
	 * Handles three request codes: 45 for the camera, 55 for the gallery and 65 for cropping;
	 * other codes, or any result other than RESULT_OK, leave the preview unchanged.
	 */
	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//Camera from snapshot
		if(requestCode == 45 && resultCode == RESULT_OK) {
			imagePath = appState.getCameraPath();
			selectedBitmap = loadScaledBitmap(imagePath);
			// FgCropActivity is started without extras, so the decoded bitmap travels through
			// appState and not through the intent.
			appState.setImage(selectedBitmap);
			Intent intent2 = new Intent(this, FgCropActivity.class);
			startActivityForResult(intent2, 65);
		}
		//Image from gallery
		if(requestCode == 55 && resultCode == RESULT_OK) {
				imagePath = getRealPathFromUri(data.getData());
				// imagePath has to be set before the task starts, since the task is given only
				// this activity.
				GalleryImageTask cropTask = new GalleryImageTask(this);
				cropTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
		//Cropping Image
		if(requestCode == 65 && resultCode == RESULT_OK){
			// The cropped image is read back from appState, not from the result intent.
			selectedBitmap = appState.getImage();
			previewImage.setImageBitmap(selectedBitmap);
		}
	}

	@Override protected void onDestroy() {
		// The native ad view is released before the activity is torn down.
		adView.destroy();
		super.onDestroy();
	}

	@Override public void onPause() {
		// The ad is paused before the superclass handles the pause.
		adView.pause();
		super.onPause();
	}
	
    /**
     * The back key does nothing here, so leaving this screen depends on the listeners wired up in
     * onCreate.
     */
    @Override
    public void onBackPressed() {
        //do nothing
    }
	
}
