/*
 * Launches a camera app to take a photo into a file made by the activity; the result comes back to
 * the activity under request code 45.
 */
package dordador.flowers.livewallpaper;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.IOException;

class CameraClickListener implements android.view.View.OnClickListener
{
    final FgWallpaperPhoto activity;

    CameraClickListener(FgWallpaperPhoto fgwallpaperphoto) {
        activity = fgwallpaperphoto;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Nothing happens when no installed app handles the capture intent.
        if(intent.resolveActivity(activity.getPackageManager()) != null) {
			File file = null;
            try {
				file = activity.createImageFile();
			} catch (IOException e) {
				file = null;
			}
            // If the file couldn't be created, the camera is not started.
            if(file != null) {
				// With EXTRA_OUTPUT the photo goes to the file rather than coming back as a thumbnail.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                activity.startActivityForResult(intent, 45);
			}
		}
    }
}
