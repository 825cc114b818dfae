package dordador.flowers.livewallpaper;

import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Lets the user give the wallpaper's light particles a shape. OK saves the shaped light as the
 * profile dir's light.png, which the engine reads, and hands it to the app so a running engine
 * switches at once; the back arrow and Cancel close without saving.
 */
public class ShapeActivity extends AppCompatActivity {

	/** Masks: the light keeps its pixels where a mask is opaque. */
	Integer[] shapes = { R.drawable.shape_circle, R.drawable.shape_diamond, R.drawable.shape_triangle };
	int selectedIndex = 0;
	Bitmap shapeBitmap;
	final Handler handler = new ShapeUpdateHandler(this);
	ProgressBar progressBar;
	ImageView imageView;
	private AppCstVar app;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shape);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
		toolbar.setNavigationOnClickListener(new ShapeCloseListener(this));
		app = (AppCstVar) getApplicationContext();

		progressBar = (ProgressBar) findViewById(R.id.pb);
		imageView = (ImageView) findViewById(R.id.Image1);
		Gallery gallery = (Gallery) findViewById(R.id.gallery1);
		gallery.setAdapter(new ImageGalleryAdapter(this, shapes));
		gallery.setOnItemClickListener(new ShapeItemClickListener(this));
		loadShape();
	}

	/** Shapes the light for selectedIndex in the background; ShapeUpdateHandler shows it. */
	void loadShape() {
		progressBar.setVisibility(View.VISIBLE);
		new ShapeLoaderThread(this).start();
	}

	/** The light with the mask's alpha: transparent wherever the shape is. */
	Bitmap applyShape(Bitmap light, int shape) {
		Bitmap mask = BitmapFactory.decodeResource(getResources(), shape);
		Bitmap result = Bitmap.createBitmap(light.getWidth(), light.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		canvas.drawBitmap(light, 0, 0, null);
		Paint paint = new Paint();
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		canvas.drawBitmap(mask, null, new Rect(0, 0, light.getWidth(), light.getHeight()), paint);
		return result;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.ok_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.ok_done) {
			if (shapeBitmap != null) {
				File profileDir = (new ContextWrapper(getApplicationContext())).getDir("profile", MODE_PRIVATE);
				try {
					FileOutputStream fos = new FileOutputStream(new File(profileDir, "light.png"));
					shapeBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
					fos.close();
					app.setLightImage(shapeBitmap);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			finish();
			return true;
		}
		if (item.getItemId() == R.id.ok_cancel) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
