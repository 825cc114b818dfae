/*
 * One falling flake whose position move steps using its owner FlakeSystem's size, wind and speed,
 * wrapping at the edges.
 */
package dordador.flowers.livewallpaper;

class Flake
{
    final FlakeSystem owner;
    double x;
    double y;
    double radians;
    double angle;
    int alpha;
    int width;
    int size;

    Flake(FlakeSystem flakesystem)
    {
        owner = flakesystem;
    }

    public void move()
    {
        // Speed is re-read from preferences on every step and written into the shared owner, so
        // all flakes pick up a changed setting.
        owner.speed = PreferenceUtils.readIntPrefDefault(owner.context, "Snow_Flakes_speed");
        radians = radians + Math.PI * (angle / 180D);
        x = x - (Math.cos(radians) + (double)owner.wind);
        y = y + (double)owner.speed;
        // Past the bottom a flake restarts just above the top; horizontally it wraps between 1 and
        // width minus 1.
        if(y >= (double)owner.height) {
            y = -5D;
        }
        if(x >= (double)owner.width) {
            x = 1.0D;
        }
        if(x <= 0.0D) {
            x = owner.width - 1;
        }        
    }
}
