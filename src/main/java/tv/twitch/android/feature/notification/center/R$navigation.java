/*
 * Holds the integer resource ID of the notification center navigation graph.
 */
package tv.twitch.android.feature.notification.center;

public final class R$navigation {
    public static int notification_center_navigation = 2131886088;
}
