// Stand-in for the notification builder that NRService calls under this short name: each call
// hands on to the real NotificationCompat.Builder of support-compat 28.0.0, as its argument
// types imply; a() builds the Notification.
package android.support.v4.a;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

public class cb {
    private final NotificationCompat.Builder builder;

    public cb(Context context) {
        builder = new NotificationCompat.Builder(context);
    }

    public cb a(PendingIntent intent) {
        builder.setContentIntent(intent);
        return this;
    }

    public cb a(int icon) {
        builder.setSmallIcon(icon);
        return this;
    }

    public cb a(boolean autoCancel) {
        builder.setAutoCancel(autoCancel);
        return this;
    }

    public cb a(Uri sound) {
        builder.setSound(sound);
        return this;
    }

    public cb a(String title) {
        builder.setContentTitle(title);
        return this;
    }

    public cb b(int defaults) {
        builder.setDefaults(defaults);
        return this;
    }

    public cb b(String text) {
        builder.setContentText(text);
        return this;
    }

    public cb c(String ticker) {
        builder.setTicker(ticker);
        return this;
    }

    public Notification a() {
        return builder.build();
    }
}
