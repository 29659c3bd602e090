/*
 * Stand-in for the broadcast SDK's SystemCaptureBinder (the SDK is the app maker's own and is not used here):
 * the binder the screen capture service hands to the session that binds it. Only the members the project calls.
 */
package com.amazonaws.ivs.broadcast;

import android.app.Notification;
import android.content.Context;
import android.os.Binder;

class SystemCaptureBinder extends Binder implements ISystemCaptureService {
    private final SystemCaptureService service;

    SystemCaptureBinder(SystemCaptureService service) {
        this.service = service;
    }

    @Override
    public void prepare(Session session, Notification notification) {
        service.prepare(session, notification);
    }

    @Override
    public Context getContext() {
        return service.getContext();
    }
}
