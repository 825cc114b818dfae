/*
 * A broadcast receiver that, for each broadcast, posts a notification opening StartActivity, with
 * the default alarm sound, a custom layout and a blinking LED. It always uses notificationId 1, so
 * a new post replaces the one already shown instead of adding another.
 */
package dordador.flowers.livewallpaper;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

public class NRService extends BroadcastReceiver {

	private NotificationManager notificationManager;
	private PendingIntent pendingIntent;
	Notification notification;
	private static int notificationId = 1;

	@Override
	public void onReceive(Context context, Intent intent) {
	
		// Build a notification that opens StartActivity
		notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);  
		 Intent intent1 = new Intent(context, StartActivity.class);
		 // FLAG_UPDATE_CURRENT reuses an existing PendingIntent with request code 0 and updates
		 // its extras instead of creating another.
		 pendingIntent = PendingIntent.getActivity(context, 0, intent1,
		 PendingIntent.FLAG_UPDATE_CURRENT);
			
		 Uri path = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);

		 notification = new NotificationCompat.Builder(context)
		 	.setContentIntent(pendingIntent)
		 	.setSmallIcon(R.drawable.ic_launcher)
		 	.setTicker("")
		 	.setAutoCancel(true)
		 	.setDefaults(8)
		 	.setSound(path)
		 	.setContentTitle(context.getString(R.string.app_name))
		 	.setContentText(context.getString(R.string.notificationtext))
		 	.build();
		 
		 RemoteViews view = new RemoteViews(context.getPackageName(), R.layout.notiview);
		 // Setting contentView after build makes the notiview layout the shown content in place of
		 // the builder's title and text.
		 notification.contentView = view;  
			
		 // Hide the notification after its selected
		 notification.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
		 notification.defaults |= Notification.DEFAULT_SOUND;
		 // These LED values take effect only together with FLAG_SHOW_LIGHTS, set above; the LED
		 // cycles 800 ms on and 1000 ms off.
		 notification.ledARGB = 0xFFFFA500;
		 notification.ledOnMS = 800; //Set led blink
		 notification.ledOffMS = 1000; //Set led blink

		 notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
		// The fixed id means this replaces any earlier notification from this receiver.
		notificationManager.notify(notificationId, notification);
	}

}
