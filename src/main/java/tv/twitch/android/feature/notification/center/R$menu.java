/*
 * Holds the integer resource ID of the notification center container's menu.
 */
package tv.twitch.android.feature.notification.center;

public final class R$menu {
    public static int notification_center_container_menu = 2131755027;
}
