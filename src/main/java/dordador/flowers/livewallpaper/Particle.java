/*
 * A particle that drifts linearly from its start by a random offset within ±20 on each axis, grows
 * to 1.5 times its start size, and fades in then out over lifetime frames.
 */
package dordador.flowers.livewallpaper;

public class Particle
{
	float x;
	float startX;
	float driftX;
	float y;
	float startY;
	float driftY;
	int color;
	int frame;
	int lifetime;
	float size;
	float startSize;
	float sizeGrowth;
	int alpha;

	public Particle(float startX, float startY, float startSize, int color, int lifetime)
	{
		this.startX = startX;
		this.x = startX;
		this.driftX = (float) (Math.random() * 40f - 20f);
		this.y = startY;
		this.startY = startY;
		this.driftY = (float) (Math.random() * 40f - 20f);
		this.startSize = startSize;
		this.size = startSize;
		this.sizeGrowth = startSize * 0.5f;
		this.color = color;
		this.alpha = 0;
		this.lifetime = lifetime;
	}

	void update()
	{
		frame++;
		// t is the life fraction; alpha rises over the first quarter, then falls to 0 at t=1; with
		// lifetime 100, frame 10 gives alpha 102 and frame 50 gives 170.
		float t = (float) frame / lifetime;
		size = startSize + sizeGrowth * t;
		x = startX + driftX * t;
		y = startY + driftY * t;
		if (t <= 0.25F) {
			alpha = (int)(t * 255 * 4);
		} else {
			alpha = (int)(-255f * (t - 1f) / 0.75F);
		}
	}

	/**
	 * Dead one frame after t passes 1.
	 */
	boolean isDead() {
		return frame > lifetime;
	}
}
