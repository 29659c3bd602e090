/*
 * Stand-in for the broadcast SDK's ISystemCaptureService (the SDK is the app maker's own and is not used here):
 * what the bound screen capture service offers the session. Only the members the project calls.
 */
package com.amazonaws.ivs.broadcast;

import android.app.Notification;
import android.content.Context;

interface ISystemCaptureService {
    void prepare(Session session, Notification notification);

    Context getContext();
}
