/*
 * On a gallery tap, records the position as the activity's selectedIndex. It then decodes the
 * matching colorPreviewIds resource, sampled to the screen width and height, into previewImage.
 * ColorAdClosedListener later stores this same index.
 */
package dordador.flowers.livewallpaper;

import android.view.View;
import android.widget.AdapterView;

class ColorItemClickListener implements AdapterView.OnItemClickListener {

    final FlyingColor activity;

    ColorItemClickListener(FlyingColor activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {
        activity.selectedIndex = position;
        activity.previewImage
                .setImageBitmap(BitmapLoader.decodeSampledResource(
                        activity, activity.colorPreviewIds[activity.selectedIndex],
                        activity.screenWidth, activity.screenHeight));
    }
}
