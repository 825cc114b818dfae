/*
 * Holds a field of flakes for a canvas. setSize records the surface size, builds the flakes on its
 * first call, and advances every flake one step; draw paints each flake as an oval in the
 * preferred color. Each Flake reads height, width, speed, wind and context through its owner
 * reference. Movement happens only inside setSize, so that call acts as the per-frame step.
 */
package dordador.flowers.livewallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class FlakeSystem
{
    int height;
    
    int width;
    int speed;
    int wind;
    Context context;
    private List<Flake> flakes;
    /**
     * Loop counter of createFlakes that stays at count afterwards; setSize treats index 0 as
     * flakes not yet built.
     */
    private int index;
    private int count;
    private int minSize;
    private int maxSize;

    public FlakeSystem(int minSize, int maxSize, Context context)
    {
        index = 0;
        flakes = new ArrayList<Flake>();
        height = 800;
        width = 1100;
        count = 200;
        speed = 4;
        wind = 0;
        this.minSize = minSize;
        this.maxSize = maxSize;
        this.context = context;
    }

    private void createFlakes()
    {
        if(flakes == null)
        {
            flakes = new ArrayList<Flake>();
        }
        flakes.clear();
        for(index = 0; index < count; index++)
        {
            Random random = new Random();
            Flake flake = new Flake(this);
            flake.x = random.nextInt(width);
            flake.y = random.nextInt(height);
            // Angle is drawn from [-π, 0); move treats it as degrees, so each step adds between
            // about -0.055 and 0 radians.
            flake.angle = -Math.PI + Math.random() * Math.PI;
            // Alpha falls between 90 and 109.
            flake.alpha = 90 + random.nextInt(20);
            // nextInt needs a positive bound, so maxSize must exceed minSize; width and size then
            // fall in [minSize, maxSize).
            int i = maxSize - minSize;
            flake.width = minSize + random.nextInt(i);
            flake.size = minSize + random.nextInt(i);
            flakes.add(flake);
        }
    }

    public void setSize(int width, int height)
    {
        this.width = width;
        this.height = height;
        if(index == 0)
        {
            createFlakes();
        }
        if(flakes != null)
        {
            // Each flake's move runs in the loop's update clause.
            for(Iterator<Flake> iterator = flakes.iterator(); iterator.hasNext(); iterator.next().move());
        }
    }

    public void draw(Canvas canvas)
    {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        // Color is read from preferences on every draw, so a change shows on the next frame.
        paint.setColor(PreferenceUtils.readIntPref(context, "flakes_color"));
        if(flakes != null)
        {
            int i;
            int j;
            RectF rectf;
            for(Iterator<Flake> iterator = flakes.iterator(); iterator.hasNext(); canvas.drawOval(rectf, paint))
            {
                Flake flake = iterator.next();
                paint.setAlpha(flake.alpha);
                i = flake.size / 2;
                j = flake.width / 2;
                // The oval is centered on the flake, width by size pixels; x=100, y=50, width 6,
                // size 4 gives the box 97,48 to 103,52.
                rectf = new RectF((int)flake.x - j, (int)flake.y - i, (int)flake.x + j, (int)flake.y + i);
            }
        }
    }
}
