/*
 * Runs the wallpaper's animation loop on the wallpaper's uiHandler: drawFrame paints the enabled
 * layers, posts the canvas and, while visible, reposts FrameTask, which advances particles, calls
 * drawFrame, moves escaped drops back and updates the date text. All state lives on the
 * MyWallpaper instance: sprite, drop and particle lists, frame lists, paints, flags and screen
 * size. The constructor loads drop bitmaps, seeds a particle, registers for preference changes and
 * applies every preference once, which builds the sprites and drops. Visibility and surface
 * callbacks start or stop the loop.
 */
package dordador.flowers.livewallpaper;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.io.File;
import java.util.Iterator;
import java.util.Random;

/**
 * Engine for the live wallpaper. While visible it redraws every 18 ms: background image, the
 * flakes, animated butterflies, drops, an optional date and
 * fading colored particles. It also reacts to preference changes.
 */
class WallpaperEngine extends WallpaperService.Engine implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Kept so onDestroy can unregister the same listener that the constructor registered.
     */
    private SharedPreferences prefs = null;
    /**
     * One shared Runnable instance, so removeCallbacks can cancel a queued frame before drawFrame
     * posts the next one, leaving at most one frame pending.
     */
    private final Runnable frameTask = new FrameTask(this);
    /**
     * Set by onVisibilityChanged and cleared in onSurfaceDestroyed; drawFrame schedules the next
     * frame only while it is true.
     */
    private boolean visible;
    final MyWallpaper wallpaper;

    WallpaperEngine(MyWallpaper wallpaper) {
        // Engine is an inner class of WallpaperService, so its constructor needs the enclosing
        // service instance, passed with this qualified super call.
        wallpaper.super();
        this.wallpaper = wallpaper;
        DisplayMetrics displayMetrics = this.wallpaper.getApplicationContext().getResources().getDisplayMetrics();
        // Provisional size for the random placements made during construction; onSurfaceChanged
        // later overwrites both fields with the surface's own width and height.
        MyWallpaper.screenWidth = displayMetrics.heightPixels;
        MyWallpaper.screenHeight = displayMetrics.widthPixels;
        // The application object caches the background and particle bitmaps; drawFrame reads them
        // each frame and stores them once loaded.
        this.wallpaper.app = (AppCstVar) this.wallpaper.getApplicationContext();
        Resources res = this.wallpaper.getResources();
        // Passes dpToPx of 3 and of 6 as FlakeSystem's two size arguments, so the flake sizes
        // follow screen density.
        this.wallpaper.flakeSystem = new FlakeSystem(this.wallpaper.dpToPx(res, 3), this.wallpaper.dpToPx(res, 6), this.wallpaper);
        // Four drop bitmaps, chosen in drawDrops by drop type 0, 1, 2 and 3 in this order.
        this.wallpaper.dropSmallBitmap = BitmapFactory.decodeResource(this.wallpaper.getResources(), R.drawable.dropsmall);
        this.wallpaper.dropMidBitmap = BitmapFactory.decodeResource(this.wallpaper.getResources(), R.drawable.dropmid);
        this.wallpaper.dropBigBitmap = BitmapFactory.decodeResource(this.wallpaper.getResources(), R.drawable.dropbig);
        this.wallpaper.dropBigHBitmap = BitmapFactory.decodeResource(this.wallpaper.getResources(), R.drawable.dropbigh);
        // visibleWidth is the right edge of the horizontal window that drawLights culls against.
        this.wallpaper.visibleWidth = MyWallpaper.screenWidth;
        // Seeds one particle before the first frame. updateLights adds more on every eighth call.
        this.spawnRandomLight();
        // Preferences file named by StartActivity.appPackage; the listener stays registered until
        // onDestroy.
        prefs = this.wallpaper.getSharedPreferences(StartActivity.appPackage, Context.MODE_PRIVATE);
        prefs.registerOnSharedPreferenceChangeListener(this);
        // Both paints must exist before the preference call at the end of the constructor, which
        // sets textPaint's color and size.
        this.wallpaper.textPaint = new Paint();
        this.wallpaper.textPaint.setTextSize(this.wallpaper.textSize);
        this.wallpaper.textPaint.setTypeface(this.wallpaper.typeface);
        this.wallpaper.textPaint.setTextAlign(Paint.Align.CENTER);
        // Anti-aliasing, filtering and dithering smooth the background when drawFrame stretches it
        // to the canvas.
        this.wallpaper.fillPaint = new Paint();
        this.wallpaper.fillPaint.setAntiAlias(true);
        this.wallpaper.fillPaint.setFilterBitmap(true);
        this.wallpaper.fillPaint.setDither(true);
        this.wallpaper.context = this.wallpaper;
        // A null key applies every preference: it reads butterflyCount, builds the sprites, reads
        // the flags and spawns the drops, so the first frame has content.
        this.onSharedPreferenceChanged(prefs, null);
    }
    /**
     * Draws each particle twice with the given bitmap: a fill in its own color, then a stroke in a
     * lighter tint. It skips particles with alpha 0 and particles wholly outside the window from
     * -offsetX to -offsetX + visibleWidth, with the window widened by the particle's size.
     */
    private void drawLights(Bitmap bitmap, Canvas canvas) {
        // Locking the particle list keeps spawnLight and updateLights from changing it while this
        // loop iterates.
        synchronized (this.wallpaper.lights) {
            Iterator<Particle> it = this.wallpaper.lights.iterator();
            while (it.hasNext()) {
                Particle particle = it.next();
                // Example: offsetX -100, visibleWidth 1080, size 50 give a window of 100 to 1180;
                // a particle at startX 1200 passes (1150 <= 1180) and one at 40 fails (90 < 100).
                if (particle.alpha != 0 && particle.startX - particle.size <= -this.wallpaper.offsetX + this.wallpaper.visibleWidth && particle.startX + particle.size >= -this.wallpaper.offsetX) {
                    this.wallpaper.paint.setAntiAlias(true);
                    this.wallpaper.paint.setColor(Color.argb(particle.alpha, Color.red(particle.color), Color.green(particle.color), Color.blue(particle.color)));
                    this.wallpaper.paint.setStyle(Paint.Style.FILL_AND_STROKE);
                    // Drawing at startX + offsetX maps the window test above onto screen x from 0
                    // to visibleWidth.
                    canvas.drawBitmap(bitmap, particle.startX + this.wallpaper.offsetX, particle.y + this.wallpaper.offsetY, this.wallpaper.paint);
                    // Each channel becomes c * 3 / 4 + 63 in integer math, mapping 0..255 onto
                    // 63..254; pure red 255,0,0 gives 254,63,63 for the stroke.
                    this.wallpaper.paint.setColor(Color.argb(particle.alpha, (Color.red(particle.color) * 3) / 4 + 63, (Color.green(particle.color) * 3) / 4 + 63, (Color.blue(particle.color) * 3) / 4 + 63));
                    this.wallpaper.paint.setStyle(Paint.Style.STROKE);
                    this.wallpaper.paint.setStrokeWidth(3.0f);
                    canvas.drawBitmap(bitmap, particle.startX + this.wallpaper.offsetX, particle.y + this.wallpaper.offsetY, this.wallpaper.paint);
                }
            }
        }
    }
    /**
     * Advances and draws every sprite with one shared frameIndex, moves sprites that left the
     * screen to a random point, then steps frameIndex through 0 to 7 so all sprites flap in step.
     */
    private void drawButterflies(Canvas canvas) {
        // The lock covers advancing, drawing and repositioning, so spawning code locking this list
        // cannot interleave.
        synchronized (this.wallpaper.butterflies) {
            for (int i = 0; i < this.wallpaper.butterflies.size(); i++) {
                Spark spark = this.wallpaper.butterflies.get(i);
                // Advancing comes before the frame check, so sprites keep moving while their
                // frames are still loading.
                spark.advance();
                // A frame loader may still be filling the sprite's list; until its frame is there,
                // the sprite is not drawn.
                if (spark.colorCode.equalsIgnoreCase("W") && this.wallpaper.frameIndex < this.wallpaper.whiteFrames.size()) {
                    // The bitmap's corner is 10 px up and left of the sprite's position.
                    canvas.drawBitmap(this.wallpaper.whiteFrames.get(this.wallpaper.frameIndex), spark.x - 10, spark.y - 10, null);
                } else if (spark.colorCode.equalsIgnoreCase("Y") && this.wallpaper.frameIndex < this.wallpaper.yellowFrames.size()) {
                    canvas.drawBitmap(this.wallpaper.yellowFrames.get(this.wallpaper.frameIndex), spark.x - 10, spark.y - 10, null);
                } else if (spark.colorCode.equalsIgnoreCase("R") && this.wallpaper.frameIndex < this.wallpaper.redFrames.size()) {
                    canvas.drawBitmap(this.wallpaper.redFrames.get(this.wallpaper.frameIndex), spark.x - 10, spark.y - 10, null);
                } else if (spark.colorCode.equalsIgnoreCase("B") && this.wallpaper.frameIndex < this.wallpaper.blueFrames.size()) {
                    canvas.drawBitmap(this.wallpaper.blueFrames.get(this.wallpaper.frameIndex), spark.x - 10, spark.y - 10, null);
                } else if (spark.colorCode.equalsIgnoreCase("P") && this.wallpaper.frameIndex < this.wallpaper.pinkFrames.size()) {
                    canvas.drawBitmap(this.wallpaper.pinkFrames.get(this.wallpaper.frameIndex), spark.x - 10, spark.y - 10, null);
                } else if (spark.colorCode.equalsIgnoreCase("G") && this.wallpaper.frameIndex < this.wallpaper.greenFrames.size()) {
                    canvas.drawBitmap(this.wallpaper.greenFrames.get(this.wallpaper.frameIndex), spark.x - 10, spark.y - 10, null);
                }
            }
            for (Spark spark : this.wallpaper.butterflies) {
                Random random = new Random();
                // Only coordinates beyond the edges count as escaped, 0 and screenWidth themselves
                // stay; nextInt(screenWidth - 1) gives a new x from 0 to screenWidth - 2.
                if (spark.x < 0 || spark.x > MyWallpaper.screenWidth) {
                    spark.reset(random.nextInt(MyWallpaper.screenWidth - 1), random.nextInt(MyWallpaper.screenHeight - 1));
                }
                // Vertical test runs separately, so a sprite out on both axes is reset twice,
                // ending at the second random point.
                if (spark.y < 0 || spark.y > MyWallpaper.screenHeight) {
                    spark.reset(random.nextInt(MyWallpaper.screenWidth - 1), random.nextInt(MyWallpaper.screenHeight - 1));
                }
            }
            // Wraps after 7 to match the eight frames each loader adds, tw0 to tw7 and the like.
            this.wallpaper.frameIndex++;
            if (this.wallpaper.frameIndex > 7) {
                this.wallpaper.frameIndex = 0;
            }
        }
    }
    /**
     * Advances each drop and draws one of four bitmaps chosen by its type, 0 to 3. Other values
     * are not drawn. Drops that leave the screen are moved back in updateDrops, which runs
     * after this frame is posted.
     */
    private void drawDrops(Canvas canvas) {
        // Locked against other code that locks this list; each drop advances before it is drawn,
        // and updateDrops resets escaped drops after the frame is posted.
        synchronized (this.wallpaper.drops) {
            for (int i = 0; i < this.wallpaper.drops.size(); i++) {
                FlyingPath drop = this.wallpaper.drops.get(i);
                drop.advance();
                if (drop.type == 0) {
                    // Same 10 px offset as the sprites.
                    canvas.drawBitmap(this.wallpaper.dropSmallBitmap, drop.x - 10, drop.y - 10, null);
                } else if (drop.type == 1) {
                    canvas.drawBitmap(this.wallpaper.dropMidBitmap, drop.x - 10, drop.y - 10, null);
                } else if (drop.type == 2) {
                    canvas.drawBitmap(this.wallpaper.dropBigBitmap, drop.x - 10, drop.y - 10, null);
                } else if (drop.type == 3) {
                    canvas.drawBitmap(this.wallpaper.dropBigHBitmap, drop.x - 10, drop.y - 10, null);
                }
            }
        }
    }
    /**
     * Maps 0..1 onto the hue circle at full saturation and value; 0.5 gives hue 180, cyan, while 0
     * and 1 both give red.
     */
    int hueToColor(float f) {
        return Color.HSVToColor(new float[] { f * 360.0f, 1.0f, 1.0f });
    }
    /**
     * Draws one frame and, while visible, schedules the next one 18 ms later. Layer order is
     * background, flakeSystem, sprites, drops, date, particles. The background and particle bitmaps
     * load lazily: the frame that finds one missing skips that layer and loads it for later
     * frames.
     */
    void drawFrame() {
        Canvas canvas = null;
        // lockCanvas returns null when the surface isn't ready; then nothing is drawn or posted,
        // but the next frame is still scheduled below.
        SurfaceHolder holder = this.getSurfaceHolder();
        try {
            canvas = holder.lockCanvas(null);
            if (canvas != null) {
                synchronized (holder) {
                    if (this.wallpaper.app.getImage() != null) {
                        try {
                            // Stretches the whole background to the canvas without keeping aspect
                            // ratio; a draw failure is printed and the later layers still draw.
                            canvas.drawBitmap(this.wallpaper.app.getImage(), new Rect(0, 0, this.wallpaper.app.getImage().getWidth(), this.wallpaper.app.getImage().getHeight()), new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), this.wallpaper.fillPaint);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    } else {
                        // Decoding runs on this thread, so the frame that loads the background
                        // shows none and later frames use the cached bitmap.
                        this.wallpaper.app.setImage(loadBackgroundBitmap());
                    }
                    if (this.wallpaper.showFlakes && this.wallpaper.flakeSystem != null) {
                        this.wallpaper.flakeSystem.draw(canvas);
                    }
                    if (this.wallpaper.showButterflies) {
                        drawButterflies(canvas);
                    }
                    if (this.wallpaper.showDrops) {
                        drawDrops(canvas);
                    }
                    if (this.wallpaper.showClock) {
                        this.wallpaper.drawDate(canvas);
                    }
                    if (this.wallpaper.showLight) {
                        if (this.wallpaper.app.getLightImage() != null) {
                            drawLights(this.wallpaper.app.getLightImage(), canvas);
                        } else {
                            // Same lazy pattern as the background: this frame draws no particles,
                            // later ones use the cached bitmap.
                            this.wallpaper.app.setLightImage(loadLightBitmap());
                        }
                    }
                }
            }
        } finally {
            // Posting in finally releases a locked canvas even when a layer throws; a failed post
            // is logged and not rethrown.
            if (canvas != null) {
                try {
                    holder.unlockCanvasAndPost(canvas);
                } catch (Throwable tr) {
                    Log.e("draw", "unlockCanvasAndPost", tr);
                }
            }
        }
        // Removing first keeps one pending frame when drawFrame runs from both FrameTask and a
        // surface or visibility callback.
        this.wallpaper.uiHandler.removeCallbacks(this.frameTask);
        if (this.visible) {
            // 18 ms plus drawing time between frames, so at most about 55 frames per second.
            this.wallpaper.uiHandler.postDelayed(this.frameTask, 18L);
        }
    }
    /**
     * Builds a particle whose hue follows its height: y / screenHeight plus a random shift in
     * (-0.05, 0.05]; y 960 on a 1920 px screen gives hue 0.45 to 0.55, near cyan.
     */
    void spawnLight(int x, int y) {
        // Size falls in [40, 60), used by drawLights to widen its visibility window.
        float size = (float) (40.0D + Math.random() * 20.0D);
        float hue = (float) y / MyWallpaper.screenHeight + 0.05f - (float) (0.1f * Math.random());
        // Wrapping keeps hue in 0..1 at the top and bottom rows: y 0 with shift -0.03 becomes
        // 0.97.
        if (hue < 0.0f) {
            hue += 1.0f;
        }
        if (hue > 1.0f) {
            hue -= 1.0f;
        }
        int color = hueToColor(hue);
        // maxAge is an integer from 40 to 59.
        int maxAge = (int) (Math.random() * 20.0D) + 40;
        Particle light = new Particle(x, y, size, color, maxAge);
        // Locked because drawLights and updateLights iterate this list.
        synchronized (this.wallpaper.lights) {
            this.wallpaper.lights.add(light);
        }
    }
    /**
     * Replaces every sprite with butterflyCount new ones of the given code at random positions, and
     * starts the matching frame loader. "M" loads all six frame sets and gives each sprite a
     * random code from colorCodes. Any other code leaves the list unchanged.
     */
    void setButterflyType(String s) {
        int i;
        // Every branch clears the sprites before starting its loader, so the new sprites appear
        // once their frames arrive.
        if (s.equalsIgnoreCase("W")) {
            this.wallpaper.butterflies.clear();
            this.loadWhiteFrames();
            Random random = new Random();
            for (i = 0; i < this.wallpaper.butterflyCount; ++i) {
                // Start points run from 0 to screenWidth - 2 and 0 to screenHeight - 2.
                this.wallpaper.butterflies.add(new Spark(random.nextInt(MyWallpaper.screenWidth - 1), random.nextInt(MyWallpaper.screenHeight - 1), "W"));
            }
        } else if (s.equalsIgnoreCase("Y")) {
            this.wallpaper.butterflies.clear();
            this.loadYellowFrames();
            Random random = new Random();
            for (i = 0; i < this.wallpaper.butterflyCount; ++i) {
                this.wallpaper.butterflies.add(new Spark(random.nextInt(MyWallpaper.screenWidth - 1), random.nextInt(MyWallpaper.screenHeight - 1), "Y"));
            }
        } else if (s.equalsIgnoreCase("R")) {
            this.wallpaper.butterflies.clear();
            this.loadRedFrames();
            Random random = new Random();
            for (i = 0; i < this.wallpaper.butterflyCount; ++i) {
                this.wallpaper.butterflies.add(new Spark(random.nextInt(MyWallpaper.screenWidth - 1), random.nextInt(MyWallpaper.screenHeight - 1), "R"));
            }
        } else if (s.equalsIgnoreCase("B")) {
            this.wallpaper.butterflies.clear();
            this.loadBlueFrames();
            Random random = new Random();
            for (i = 0; i < this.wallpaper.butterflyCount; ++i) {
                this.wallpaper.butterflies.add(new Spark(random.nextInt(MyWallpaper.screenWidth - 1), random.nextInt(MyWallpaper.screenHeight - 1), "B"));
            }
        } else if (s.equalsIgnoreCase("P")) {
            this.wallpaper.butterflies.clear();
            this.loadPinkFrames();
            Random random = new Random();
            for (i = 0; i < this.wallpaper.butterflyCount; ++i) {
                this.wallpaper.butterflies.add(new Spark(random.nextInt(MyWallpaper.screenWidth - 1), random.nextInt(MyWallpaper.screenHeight - 1), "P"));
            }
        } else if (s.equalsIgnoreCase("G")) {
            this.wallpaper.butterflies.clear();
            this.loadGreenFrames();
            Random random = new Random();
            for (i = 0; i < this.wallpaper.butterflyCount; ++i) {
                this.wallpaper.butterflies.add(new Spark(random.nextInt(MyWallpaper.screenWidth - 1), random.nextInt(MyWallpaper.screenHeight - 1), "G"));
            }
        } else if (s.equalsIgnoreCase("M")) {
            this.wallpaper.butterflies.clear();
            this.loadWhiteFrames();
            this.loadYellowFrames();
            this.loadRedFrames();
            this.loadBlueFrames();
            this.loadPinkFrames();
            this.loadGreenFrames();
            Random random = new Random();
            for (i = 0; i < this.wallpaper.butterflyCount; ++i) {
                Random generator = new Random();
                // nextInt(6) picks an index from 0 to 5 of colorCodes for each sprite.
                this.wallpaper.butterflies.add(new Spark(random.nextInt(MyWallpaper.screenWidth - 1), random.nextInt(MyWallpaper.screenHeight - 1), this.wallpaper.colorCodes[generator.nextInt(6)]));
            }
        }
    }
    /**
     * Prefers light.png in the app's private profile directory and falls back to the bundled light
     * drawable; BitmapLoader decodes either against the current screen size.
     */
    public Bitmap loadLightBitmap() {
        File profileDir = (new ContextWrapper(this.wallpaper.getApplicationContext())).getDir("profile", Context.MODE_PRIVATE);
        if (!profileDir.exists()) {
            profileDir.mkdir();
        }
        File file = new File(profileDir, "light.png");
        if (file.exists()) {
            return BitmapLoader.decodeSampledFile(file, MyWallpaper.screenWidth, MyWallpaper.screenHeight);
        } else {
            return BitmapLoader.decodeSampledResource(wallpaper, R.drawable.light, MyWallpaper.screenWidth, MyWallpaper.screenHeight);
        }
    }
    /**
     * Runs once per tick before drawFrame: updates each particle, removes dead ones through the
     * iterator, which avoids ConcurrentModificationException, then adds a particle every eighth
     * call.
     */
    protected void updateLights() {
        synchronized (this.wallpaper.lights) {
            Iterator<Particle> it = this.wallpaper.lights.iterator();
            while (it.hasNext()) {
                Particle particle = it.next();
                particle.update();
                if (particle.isDead()) {
                    it.remove();
                }
            }
            // With 18 ms ticks, a new particle appears at most every 144 ms, eight ticks times 18
            // ms.
            this.wallpaper.updateCount++;
            if (this.wallpaper.updateCount % 8 == 0) {
                this.spawnRandomLight();
            }
        }
    }
    void spawnRandomLight() {
        // Picks a point in [0, screenWidth) by [0, screenHeight), truncated to int.
        this.spawnLight((int) (MyWallpaper.screenWidth * Math.random()), (int) (MyWallpaper.screenHeight * Math.random()));
    }
    /**
     * Same lookup as loadLightBitmap but with backimage.JPEG and drawable f1; drawFrame stretches
     * the result to the canvas.
     */
    public Bitmap loadBackgroundBitmap() {
        File profileDir = (new ContextWrapper(this.wallpaper.getApplicationContext())).getDir("profile", Context.MODE_PRIVATE);
        if (!profileDir.exists()) {
            profileDir.mkdir();
        }
        File file = new File(profileDir, "backimage.JPEG");
        if (file.exists()) {
            return BitmapLoader.decodeSampledFile(file, MyWallpaper.screenWidth, MyWallpaper.screenHeight);
        } else {
            return BitmapLoader.decodeSampledResource(wallpaper, R.drawable.f1, MyWallpaper.screenWidth, MyWallpaper.screenHeight);
        }
    }
    void loadWhiteFrames() {
        // Each call starts a new loader thread and returns at once; drawButterflies skips frames
        // the thread hasn't added yet.
        new WhiteFrameLoader(this).start();
    }
    void loadYellowFrames() {
        new YellowFrameLoader(this).start();
    }
    void loadRedFrames() {
        new RedFrameLoader(this).start();
    }
    void loadBlueFrames() {
        new BlueFrameLoader(this).start();
    }
    void loadPinkFrames() {
        new PinkFrameLoader(this).start();
    }
    void loadGreenFrames() {
        new GreenFrameLoader(this).start();
    }
    /**
     * Creates butterflyCount / 2 drops using integer division, so 20 gives 10 and 1 gives 0. Each
     * drop gets a random position and a random type from 0 to 3.
     */
    void spawnDrops() {
        // Clearing first makes each preference change replace the drops instead of adding more.
        this.wallpaper.drops.clear();
        Random random = new Random();
        for (int i = 0; i < this.wallpaper.butterflyCount / 2; ++i) {
            Random generator = new Random();
            // Type nextInt(4) is 0 to 3, each of which drawDrops draws.
            this.wallpaper.drops.add(new FlyingPath(random.nextInt(MyWallpaper.screenWidth - 1), random.nextInt(MyWallpaper.screenHeight - 1), generator.nextInt(4)));
        }
    }
    /**
     * Runs in each tick after drawFrame; uses the sprites' escape test but also gives a reset drop
     * a new random type.
     */
    void updateDrops() {
        for (FlyingPath drop : this.wallpaper.drops) {
            Random pos = new Random();
            if (drop.x < 0 || drop.x > MyWallpaper.screenWidth) {
                Random type = new Random();
                drop.reset(pos.nextInt(MyWallpaper.screenWidth - 1), pos.nextInt(MyWallpaper.screenHeight - 1), type.nextInt(4));
            }
            if (drop.y < 0 || drop.y > MyWallpaper.screenHeight) {
                Random type = new Random();
                drop.reset(pos.nextInt(MyWallpaper.screenWidth - 1), pos.nextInt(MyWallpaper.screenHeight - 1), type.nextInt(4));
            }
        }
    }
    @Override
    public void onCreate(SurfaceHolder surfaceHolder) {
        super.onCreate(surfaceHolder);
        // Touch events are delivered, but onTouchEvent only forwards them to the superclass.
        this.setTouchEventsEnabled(true);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering removes the preferences' reference to this engine.
        prefs.unregisterOnSharedPreferenceChangeListener(this);
    }
    @Override
    public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
    }
    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        Resources res = this.wallpaper.getResources();
        if(key == null) {
            // The count is stored as a string; Integer.valueOf throws NumberFormatException on a
            // non-numeric value.
            this.wallpaper.butterflyCount   = Integer.valueOf(prefs.getString(res.getString(R.string.preferences_bflyamt_key), "20"));
            // selectedColor still holds its value from before this call; the later rebuild uses
            // the newly read color.
            this.setButterflyType(this.wallpaper.selectedColor);
        } else if(key.equals(res.getString(R.string.preferences_bflyamt_key))) {
            this.wallpaper.butterflyCount   = Integer.valueOf(prefs.getString(key, "20"));
            this.setButterflyType(this.wallpaper.selectedColor);
        }
        // clockMode is also stored as a string, default 0.
        this.wallpaper.clockMode = Integer.parseInt(prefs.getString(this.wallpaper.getString(R.string.preferences_timeformat_key), "0"));
        this.wallpaper.timeColor = prefs.getInt("time_color", Color.WHITE);
        this.wallpaper.textPaint.setColor(this.wallpaper.timeColor);
        // Message_Size defaults to 45 and goes straight to textPaint.
        this.wallpaper.textSize = prefs.getInt("Message_Size", 45);
        this.wallpaper.textPaint.setTextSize(this.wallpaper.textSize);
        this.wallpaper.showFlakes = prefs.getBoolean("flakes_enable", true);
        this.wallpaper.showButterflies  = prefs.getBoolean("buterflyON", true);
        this.wallpaper.showDrops  = prefs.getBoolean("dropsON", true);
        this.wallpaper.showClock = prefs.getBoolean("TimeON", false);
        this.wallpaper.showLight = prefs.getBoolean("lightON", true);
        // Fly_Color defaults to W; a code other than W, Y, R, B, P, G or M leaves the current
        // sprites in place.
        this.wallpaper.selectedColor = prefs.getString("Fly_Color", "W");
        this.setButterflyType(this.wallpaper.selectedColor);
        // Drops are respawned on every change, sized from the possibly new butterflyCount.
        this.spawnDrops();
    }
    @Override
    public void onSurfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        super.onSurfaceChanged(surfaceHolder, format, width, height);
        // The surface's real size replaces the provisional values; later placements, escape checks
        // and flake sizing use it.
        MyWallpaper.screenWidth = width;
        MyWallpaper.screenHeight = height;
        // Draws at once; if visible, this also schedules the following frames.
        this.drawFrame();
    }
    @Override
    public void onSurfaceCreated(SurfaceHolder surfaceHolder) {
        super.onSurfaceCreated(surfaceHolder);
    }
    @Override
    public void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
        super.onSurfaceDestroyed(surfaceHolder);
        // Clearing visible and removing the pending task stops the loop until onVisibilityChanged
        // sets visible again.
        this.visible = false;
        this.wallpaper.uiHandler.removeCallbacks(this.frameTask);
    }
    @Override
    public void onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
    }
    @Override
    public void onVisibilityChanged(boolean isVisible) {
        this.visible = isVisible;
        if (isVisible) {
            // Becoming visible draws at once, which schedules the next frames; hiding cancels the
            // pending frame.
            this.drawFrame();
        } else {
            this.wallpaper.uiHandler.removeCallbacks(this.frameTask);
        }
    }
}
