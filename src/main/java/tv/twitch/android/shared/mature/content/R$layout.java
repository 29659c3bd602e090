/*
 * Holds integer identifiers for the layouts used by the mature-content screens, one static field
 * per layout, each distinct and rising in declaration order.
 */
package tv.twitch.android.shared.mature.content;

/**
 * The fields are not final, so callers read each value at run time.
 */
public final class R$layout {
    public static int dialog_mature_tag_selection = 2131624275;
    public static int list_item_mature_tag_selection = 2131624579;
    public static int mature_content_disclosure = 2131624611;
    public static int mature_content_disclosure_bottom_sheet = 2131624612;
    public static int mature_content_lock_bottom_sheet = 2131624613;
    public static int mature_content_stopsign_view = 2131624614;
    public static int mature_content_stopsign_view_land = 2131624615;
    public static int mature_content_stopsign_view_pip = 2131624616;
    public static int stream_info_mature_content_selector = 2131625020;
}
