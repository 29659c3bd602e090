/*
 * Holds the layout resource IDs for the activity feed bottom sheet and the activity feed list
 * item.
 */
package tv.twitch.android.shared.activityfeed;

public final class R$layout {
    public static int activity_feed_bottom_sheet;
    public static int activity_feed_item;

    static {
        R$layout.activity_feed_bottom_sheet = 2131623974;
        R$layout.activity_feed_item = 2131623975;
    }
}
