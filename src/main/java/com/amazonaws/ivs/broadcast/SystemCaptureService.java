/*
 * Runs as an Android service that hands out a SystemCaptureBinder on bind and, once prepare is
 * called, becomes a foreground service showing the given notification while it stores the session.
 * Start commands ask the system not to recreate the service after it is killed, and destruction
 * removes the foreground state along with its notification.
 */
package com.amazonaws.ivs.broadcast;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

/** Service that runs in the foreground while capturing and hands out a {@link SystemCaptureBinder} */
public class SystemCaptureService extends Service
{
    public static final int SERVICE_ID = 0x1000;

    private Session session;
    /**
     * This count is declared here, and no method shown in this class reads or writes it.
     */
    private int instanceCount;

    /**
     * Returns the application context, not the service instance, so callers cannot tie work to
     * this service's lifetime through it.
     */
    Context getContext()
    {
        return super.getApplicationContext();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A new binder wrapping this service is created for every bind request.
        return new SystemCaptureBinder(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // With START_NOT_STICKY the system does not restart the service after killing it unless
        // new start intents are pending.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Passing true also removes the foreground notification.
        stopForeground(true);
    }

    /**
     * The method is synchronized, so concurrent calls store the session one after another.
     */
    synchronized void prepare(Session session, Notification notification)
    {
        // startForeground is called only on API 26 and above; on older versions the session is
        // still stored but the service does not enter the foreground.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            startForeground(SERVICE_ID, notification);
        }

        this.session = session;
    }
}
