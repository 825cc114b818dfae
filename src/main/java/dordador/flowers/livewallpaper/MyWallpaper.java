/*
 * A live wallpaper service whose engines are WallpaperEngine objects built around this service.
 * Its package-visible fields hold the drawing state: drop bitmaps, butterfly frame lists for each
 * colour, particle sets, paints, feature toggles and the date text. Screen size is kept in static
 * fields, so every instance shares one value. updateDateText builds the clock string and drawDate
 * paints whatever was last built, so the text only changes after an update.
 */
package dordador.flowers.livewallpaper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.util.TypedValue;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class MyWallpaper extends WallpaperService {

    /**
     * These fields are static, so drawDate and every instance read the same screen size.
     */
    static int screenWidth;
    static int screenHeight;
    AppCstVar app;
    final Handler uiHandler = new Handler();
    public Typeface typeface;
    Context context;

    int timeColor, offsetX, clockMode;
    float textSize = 45f;
    int lastColorIndex = -1;
    private String pendingText = "";

    Bitmap dropSmallBitmap;
    Bitmap dropMidBitmap;
    Bitmap dropBigBitmap;
    Bitmap dropBigHBitmap;

    FlakeSystem flakeSystem;
    boolean showDrops = true;
    boolean showButterflies = true;
    boolean showFlakes = true;
    boolean showClock = false;
    /**
     * One-letter colour code, defaulting to white.
     */
    String selectedColor = "W";

    ArrayList<Bitmap> whiteFrames = new ArrayList<Bitmap>();
    ArrayList<Bitmap> yellowFrames = new ArrayList<Bitmap>();
    ArrayList<Bitmap> redFrames = new ArrayList<Bitmap>();
    ArrayList<Bitmap> blueFrames = new ArrayList<Bitmap>();
    ArrayList<Bitmap> pinkFrames = new ArrayList<Bitmap>();
    ArrayList<Bitmap> greenFrames = new ArrayList<Bitmap>();
    int butterflyCount = 20;
    int frameIndex = 0;
    /**
     * Six codes in the order of the six frame lists above; the M code has no entry here.
     */
    String[] colorCodes = {"W", "Y", "R", "B", "P", "G"};
    int visibleWidth, offsetY;

    Paint textPaint;
    ArrayList<Spark> butterflies = new ArrayList<Spark>();
    ArrayList<FlyingPath> drops = new ArrayList<FlyingPath>();
    String dateText = "";
    Paint fillPaint;
    boolean showLight = true;
    Set<Particle> lights = new HashSet<Particle>();
    int updateCount = 0;

    Paint paint = new Paint();

    /**
     * Converts dp to pixels with the display density and truncates toward zero, so 10 dp at
     * density 2.0 gives 20 px and 1 dp at density 0.75 gives 0.
     */
    final int dpToPx(Resources resources, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    public void updateDateText() {
        String time = (String) android.text.format.DateFormat.format("aaa", Calendar.getInstance().getTime());
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE, MMMM dd ");
        String currentDateandTime = sdf.format(new Date());
        // clockMode 0 gives 12-hour time with an upper-case AM/PM marker, and any other value
        // gives 24-hour time; both end with the weekday, month name and day, followed by a space.
        if (clockMode == 0) {
            dateText = new SimpleDateFormat("hh:mm").format(Calendar.getInstance().getTime()) + " " + time.toUpperCase() + ",  " + currentDateandTime;
        } else {
            dateText = new SimpleDateFormat("HH:mm").format(Calendar.getInstance().getTime()) + ", " + currentDateandTime;
        }
    }

    protected void drawDate(Canvas canvas) {
        Rect textBounds = new Rect();
        textPaint.getTextBounds(dateText, 0, dateText.length(), textBounds);
        // The x anchor is the horizontal middle of the canvas; where the text falls around it
        // depends on the alignment set in textPaint.
        int xPos = (canvas.getWidth() / 2);
        // The baseline is a quarter of the screen height less 50 px, for example 430 on a 1920 px
        // screen.
        int yPos = ((MyWallpaper.screenHeight / 4) - 50);
        canvas.drawText(dateText, xPos, yPos, textPaint);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public Engine onCreateEngine() {
        // Each engine the system asks for is a new WallpaperEngine bound to this service.
        return new WallpaperEngine(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
