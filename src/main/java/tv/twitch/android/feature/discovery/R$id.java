/*
 * Integer resource ids for discovery views: broadcaster display name, game title and icon, page
 * label and sublabel, tags container and view pager item.
 */
package tv.twitch.android.feature.discovery;

public final class R$id {
    public static int broadcaster_display_name = 2131428072;
    public static int broadcaster_game_title = 2131428073;
    public static int broadcaster_icon = 2131428074;
    public static int page_label = 2131430559;
    public static int page_sublabel = 2131430562;
    public static int tags_container = 2131432053;
    public static int view_pager_item = 2131432462;
}
