package dordador.flowers.livewallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.widget.ProgressBar;

import com.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;

/**
 * Crop screen: shows the image the app holds, and done (CropImageTask) hands the cropped part back
 * through the app with RESULT_OK.
 */
public class FgCropActivity extends AppCompatActivity {

	CropImageView cropView;
	Bitmap bitmap;
	AppCstVar app;
	ProgressBar progressBar;
	SharedPreferences.Editor preferencesEditor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crop);
		app = (AppCstVar) getApplicationContext();
		preferencesEditor = getSharedPreferences(StartActivity.PREFS_NAME, Context.MODE_PRIVATE).edit();
		progressBar = (ProgressBar) findViewById(R.id.pb);
		cropView = (CropImageView) findViewById(R.id.cropView);
		bitmap = app.getImage();
		cropView.setImageBitmap(bitmap);
		findViewById(R.id.iv_done).setOnClickListener(new CropDoneListener(this));
	}

	/**
	 * Shrinks the bitmap, keeping its aspect ratio, so it fits within width by height.
	 */
	Bitmap scaleBitmap(Bitmap source, int height, int width) {
		float scale = Math.min((float) width / source.getWidth(), (float) height / source.getHeight());
		return Bitmap.createScaledBitmap(source, Math.max(1, Math.round(source.getWidth() * scale)),
				Math.max(1, Math.round(source.getHeight() * scale)), true);
	}

	/**
	 * The bitmap as a Base64 PNG, a form that a preferences string can hold.
	 */
	static String encodeBitmap(Bitmap source) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		source.compress(Bitmap.CompressFormat.PNG, 100, bytes);
		return Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
	}
}
