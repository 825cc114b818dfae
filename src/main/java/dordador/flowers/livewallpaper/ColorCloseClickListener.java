/*
 * Click handler that closes the owning FlyingColor activity by calling finish() when its view is
 * tapped.
 */
package dordador.flowers.livewallpaper;

import android.view.View;

class ColorCloseClickListener implements View.OnClickListener {

    final FlyingColor activity;

    ColorCloseClickListener(FlyingColor activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
