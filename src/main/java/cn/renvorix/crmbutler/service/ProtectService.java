package cn.renvorix.crmbutler.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import cn.renvorix.crmbutler.IProtectService;
import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.activity.SplashActivity;

/**
 * 保护服务: while no screen is visible it stays in the foreground with a "running in the
 * background" notification, so the recording and upload services keep running.
 */
public class ProtectService extends Service {
    private static final int NOTIFICATION_ID = 1001;
    private static final String CHANNEL_ID = "protect";

    private final IProtectService.ProtectServiceStub binder = new IProtectService.ProtectServiceStub() {
        @Override
        public void reset() {
            // A screen is visible again: the notification goes away.
            stopForeground(true);
        }

        @Override
        public void update(String title, String content) {
            startForeground(NOTIFICATION_ID, buildNotification(title, content));
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    private android.app.Notification buildNotification(String title, String content) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        // A tap brings the app back through the launcher screen, which returns to the top screen.
        PendingIntent open = PendingIntent.getActivity(this, 0,
                new Intent(this, SplashActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(open)
                .setOngoing(true)
                .build();
    }
}
