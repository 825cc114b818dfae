package dordador.flowers.livewallpaper;

import java.util.Random;

/**
 * A spark moving outward from a start point along one of 400 evenly spaced random directions, 2
 * pixels per advance.
 */
public class Spark {
  private int startX;
  private int startY;
  private double angle;
  public int distance = 0;
  private double cosAngle;
  private double sinAngle;
  public String colorCode;
  public int x;
  public int y;

  public Spark(int x, int y, String colorCode)
  {
    reset(x, y);
    int direction = new Random().nextInt(400);
    // Direction 100 gives angle π/2, so x stays put and y grows by 2 each step.
    this.angle = (2 * Math.PI * direction / 400.0D);
    this.cosAngle = Math.cos(this.angle);
    this.sinAngle = Math.sin(this.angle);
    this.colorCode = colorCode;
  }

  public synchronized void advance() {
    this.distance += 2;
    // Position is recomputed from the start point each time rather than accumulated, so rounding
    // does not build up.
    this.x = (int)(this.startX + this.distance * this.cosAngle);
    this.y = (int)(this.startY + this.distance * this.sinAngle);
  }

  /**
   * Keeps the direction; only the start point and distance change.
   */
  public void reset(int x, int y) {
    this.distance = 0;
    this.x = (this.startX = x);
    this.y = (this.startY = y);
  }
}
