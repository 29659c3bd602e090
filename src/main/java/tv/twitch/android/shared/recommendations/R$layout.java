/*
 * Holds resource IDs for the recommendation menu, the feedback bottom sheet, the not-interested
 * reasons view and a single feedback reason item.
 */
package tv.twitch.android.shared.recommendations;

public final class R$layout {
    public static int feedback_reason_item = 2131624373;
    public static int recommendation_menu_view = 2131624888;
    public static int recommendations_feedback_bottom_sheet = 2131624889;
    public static int recommendations_not_interested_reasons_view = 2131624890;
}
