/*
 * Maps each search layout name to the integer handle that layout inflation takes, as public static
 * ints that are not final.
 */
package tv.twitch.android.search;

public final class R$layout {
    public static int search_follow_bottom_sheet = 2131624916;
    public static int search_fragment_view = 2131624917;
    public static int search_section_item_info_view = 2131624920;
    public static int search_section_item_thumbnail_view = 2131624921;
    public static int search_section_recycler_item = 2131624922;
    public static int search_section_recycler_item_vertical = 2131624923;
    public static int search_sections_view = 2131624924;
    public static int search_suggestion_item_view = 2131624925;
    public static int search_suggestion_recycler_item = 2131624926;
    /**
     * Names the layout itself, so it is a different handle from the view id of the same name in
     * R$id.
     */
    public static int search_toolbar_input_view = 2131624927;
}
