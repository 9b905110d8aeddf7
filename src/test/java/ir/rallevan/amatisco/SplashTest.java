package ir.rallevan.amatisco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest extends WithShopServer {

    @Test
    public void splashForwardsPrdToMainAndStartsNotifications() {
        handOff(new Intent(), "0");
        handOff(new Intent().putExtra("prd", "12"), "12");
    }

    private void handOff(Intent start, String prd) {
        splash screen = Robolectric.buildActivity(splash.class, start).setup().get();
        // Three simulated seconds in, splash still shows its ama view with img_site gone, and
        // nothing has been started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, screen.findViewById(R.id.img_site).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ama).getVisibility());
        // Back pressed during the wait must neither finish splash nor start anything.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // A further 500 ms passes the hand-off point, so splash has now started MainActivity and
        // ServiceNotification and is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent main = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(prd, main.getStringExtra("prd"));
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ServiceNotification.class.getName(), service.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void notificationServicePostsTheShopsItemsThatOpenSplash() throws Exception {
        // Flags 0 and startId 1; the fetch runs on the service's own thread, so the test must poll
        // rather than idle once.
        ServiceNotification service = Robolectric.buildService(ServiceNotification.class).create().startCommand(0, 1).get();
        idleUntil(() -> shadowOf(service).isStoppedBySelf());
        ShadowNotificationManager manager = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE));
        assertEquals(2, manager.size());
        Notification first = manager.getNotification(0);
        assertEquals("تخفیف ویژه", first.extras.getString(Notification.EXTRA_TITLE));
        // getSavedIntent returns the Intent inside the PendingIntent, so its extras show what a
        // tap will deliver.
        Intent tap = shadowOf(first.contentIntent).getSavedIntent();
        assertEquals(splash.class.getName(), tap.getComponent().getClassName());
        assertEquals("12", tap.getStringExtra("prd"));
    }
}
