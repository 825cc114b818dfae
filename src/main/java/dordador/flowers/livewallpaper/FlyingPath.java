/*
 * Mutable moving point: reset() fixes a start point and a type, and each advance() moves y further
 * from startY.
 */
package dordador.flowers.livewallpaper;

public class FlyingPath {

	private int startX;
	private int startY;
	
	public int x;
	public int y;
	public int offset = 0;
	public int type = 0;
	
	public FlyingPath(int x, int y, int type){
		reset(x, y, type);
	}
	
	public synchronized void advance(){
		// Offset grows by two per call, so after three calls y is startY + 6.
		offset += 2;
		this.y = this.startY + offset;
	}
	
	public void reset(int _x, int _y, int type){
		this.offset = 0;
		this.x = _x;
		this.startX = _x;
		this.y = _y;
		this.startY = _y;
		this.type = type;
	}
}
