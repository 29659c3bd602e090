/*
 * Maps layout resource names for the tags feature to integer identifiers, which code hands to an
 * inflater to build the matching view tree.
 */
package tv.twitch.android.shared.tags;

/**
 * Each field names one layout, such as tag_pill or tag_search_fragment. The values are identifiers
 * only and imply no order.
 */
public final class R$layout {
    public static int freeform_tags_container = 2131624427;
    public static int freeform_tags_menu_item = 2131624429;
    public static int freeform_tags_search = 2131624430;
    public static int language_tag_search_recycler_item = 2131624560;
    public static int simple_tag_search_recycler_item = 2131624955;
    public static int tag_flow = 2131625097;
    public static int tag_pill = 2131625099;
    public static int tag_scrollable_row = 2131625101;
    public static int tag_search_fragment = 2131625102;
    public static int tag_static_row = 2131625104;
    public static int tag_stream_info_search_view = 2131625105;
    public static int tags_info_bottom_sheet_view = 2131625106;
    public static int tags_menu_item = 2131625107;
}
