package ir.rallevan.amatisco;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ServiceNotification extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
