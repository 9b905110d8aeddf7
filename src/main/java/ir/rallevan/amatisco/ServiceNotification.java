/*
 * Fetches notifications.json on a background thread and posts one notification per item on the
 * "shop" channel, with the item's title and text and a tap intent carrying its prd. Each item's
 * index is both its notification id and its PendingIntent request code. A later run reuses ids 0,
 * 1 and so on and so replaces earlier notifications. The service is only started, never bound.
 */
package ir.rallevan.amatisco;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.gson.JsonObject;

import ir.rallevan.amatisco.webService.shopApi;

import java.util.List;

/**
 * Posts the shop's notifications off the main thread, then stops itself. A tap opens splash
 * with the item's "prd", which splash forwards to MainActivity.
 */
public class ServiceNotification extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<JsonObject> items = shopApi.getList("notifications.json", JsonObject[].class);
                NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                // Creating a channel that already exists changes nothing but its name, so doing it
                // on each start is harmless; API 26 and later drop notifications without a
                // channel.
                manager.createNotificationChannel(new NotificationChannel("shop", getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
                for (int i = 0; i < items.size(); i++) {
                    Intent open = new Intent(getApplicationContext(), splash.class);
                    // Each item needs string members prd, title and text; for a missing one Gson's
                    // get returns null and getAsString throws, which ends this thread.
                    open.putExtra("prd", items.get(i).get("prd").getAsString());
                    open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Notification notification = new Notification.Builder(getApplicationContext(), "shop")
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setContentTitle(items.get(i).get("title").getAsString())
                            .setContentText(items.get(i).get("text").getAsString())
                            .setContentIntent(PendingIntent.getActivity(getApplicationContext(), i, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                            .setAutoCancel(true)
                            .build();
                    manager.notify(i, notification);
                }
                stopSelf();
            }
        }).start();
        // If the process dies, the system does not recreate the service to run the fetch again.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused; the service only works through startService.
        return null;
    }
}
