/*
 * Sends the boot-completed broadcast twice and checks that the receiver named in the manifest
 * leaves exactly one notification. That notification must open StartActivity, use the notiview
 * layout and cancel itself when tapped.
 */
package dordador.flowers.livewallpaper;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    @Test
    public void theBroadcastTheManifestNamesPostsOneNotificationThatOpensStartActivity() {
        Context context = RuntimeEnvironment.getApplication();
        // Sending the broadcast twice checks that a repeat does not add a second notification, and
        // idling the main looper delivers both broadcasts before the count.
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        assertEquals(1, notifications.size());
        Notification notification = notifications.get(0);
        // The saved intent of the pending intent shows which activity a tap would start.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(StartActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals(R.layout.notiview, notification.contentView.getLayoutId());
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
    }
}
