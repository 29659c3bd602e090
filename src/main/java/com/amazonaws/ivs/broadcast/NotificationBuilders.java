/*
 * Wraps construction of a Notification.Builder for a given context and notification channel id in
 * one static factory method.
 */
package com.amazonaws.ivs.broadcast;

import android.app.Notification;
import android.content.Context;

public final class NotificationBuilders {

    public static Notification.Builder createBuilder(Context context, String id) {
        return new Notification.Builder(context, id);
    }
}
