/*
 * Wraps the platform NotificationChannel constructor in a static helper that passes id, name and
 * importance through unchanged.
 */
package app.notification;

import android.app.NotificationChannel;

public final class NotificationChannels {

    public static NotificationChannel createChannel(String id, CharSequence name, int importance) {
        return new NotificationChannel(
                id,
                name,
                importance
        );
    }
}
