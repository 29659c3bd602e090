/*
 * Holds the explore layout resource ID values as static, non-final ints in name order: three sort
 * and filter menus, the category, search and video list views, the recent search item and the
 * explore tab.
 */
package tv.twitch.android.feature.explore;

public final class R$layout {
    public static int category_sort_and_filter_menu = 2131624084;

    public static int clips_sort_and_filter_menu = 2131624142;

    public static int explore_category_view = 2131624361;

    public static int explore_search = 2131624362;

    public static int explore_search_bar = 2131624363;

    public static int explore_video_list_view = 2131624364;

    public static int recent_search_item = 2131624887;

    public static int streams_sort_and_filter_menu = 2131625046;

    public static int viewer_explore_tab = 2131625204;
}
