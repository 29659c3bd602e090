/*
 * Integer view IDs for this feature's layouts. NotificationViewDelegate passes root,
 * unread_indicator, thumbnail, body, time_ago and the two category IDs to findViewById to find its
 * child views.
 */
package tv.twitch.android.feature.notification.center;

public final class R$id {
    public static int app_settings = 2131427714;
    public static int body = 2131427942;
    public static int creator_mode_toolbar = 2131428734;
    public static int hide_notification = 2131429643;
    public static int notification_category = 2131430379;
    public static int notification_category_separator = 2131430380;
    public static int notification_center = 2131430381;
    public static int notification_center_list_container = 2131430383;
    public static int root = 2131431353;
    public static int thumbnail = 2131432123;
    public static int time_ago = 2131432131;
    public static int unread_indicator = 2131432301;
}
