/*
 * Int ids for string resources this feature's code refers to by name.
 */
package tv.twitch.android.feature.viewer.landing;

public final class R$string {
    public static int activity_tab_notifications_page_tracking_value = 2132082744;
    public static int activity_tab_whispers_page_tracking_value = 2132082745;
}
