/*
 * Int ids for layout resources; code inflates or references them by field name. Each value is
 * distinct and rises with the alphabetical order of the names.
 */
package tv.twitch.android.feature.viewer.landing;

public final class R$layout {
    public static int following_drawer_fragment = 2131624384;
    public static int following_drawer_section_all_empty = 2131624385;
    public static int following_drawer_section_channel = 2131624386;
    public static int following_drawer_section_channel_offline = 2131624387;
    public static int following_drawer_section_fetch_error = 2131624388;
    public static int following_drawer_section_header = 2131624389;
    public static int following_drawer_section_header_offline = 2131624390;
    public static int following_drawer_section_live_empty = 2131624391;
    public static int following_drawer_section_placeholder_live = 2131624392;
    public static int following_drawer_section_placeholder_offline = 2131624393;
    public static int following_drawer_sort_menu = 2131624394;
    /**
     * Same name as R$id.viewer_account_menu, but it holds a layout value. Since both fields are
     * plain ints, passing one where the other is expected still compiles.
     */
    public static int viewer_account_menu = 2131625196;
    public static int viewer_activity_tab = 2131625197;
    public static int viewer_landing = 2131625206;
}
