/*
 * Holds Android resource IDs for the views of the recommendation menu, the feedback sheet and the
 * reason list. toolbar has the same value as the toolbar ID in the report package's R$id.
 */
package tv.twitch.android.shared.recommendations;

public final class R$id {
    public static int check_icon = 2131428424;
    public static int feedback_reasons_container = 2131429272;
    public static int not_interested_action = 2131430365;
    public static int reason = 2131431171;
    public static int recommendation_item_subtitle = 2131431183;
    public static int recommendation_item_title = 2131431184;
    public static int recommendation_remove_button = 2131431185;
    public static int recommendation_thumbnail = 2131431186;
    public static int toolbar = 2131432173;
}
