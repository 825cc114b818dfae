/*
 * A square ImageView that measures as usual and then sets its height equal to its measured width.
 */
package dordador.flowers.livewallpaper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ItemView extends ImageView {
	public ItemView(Context context) {
		super(context);
	}

	public ItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The parent measure runs first so getMeasuredWidth holds the width allowed by
		// widthMeasureSpec; the height spec is then overridden.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Keep the view square
		setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
	}
}
