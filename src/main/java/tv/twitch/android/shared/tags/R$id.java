/*
 * Maps view names in the tags feature's layouts to integer identifiers, one public static int per
 * name, for code that finds views inside inflated layouts, for example through findViewById. The
 * class holds no logic and no methods. Each value is only an identifier, so its size says nothing
 * about the view, and code should compare it only for equality.
 */
package tv.twitch.android.shared.tags;

/**
 * The fields are static but not final, so they are not compile-time constants. Each use reads the
 * current value at run time, and reassigning one would redirect every later lookup by that name.
 */
public final class R$id {
    public static int add_tag_group = 2131427610;
    public static int custom_no_results_title = 2131428778;
    public static int custom_no_results_view = 2131428779;
    public static int empty_tags_text = 2131429125;
    public static int fft_container = 2131429274;
    public static int flow_layout_tag_container = 2131429343;
    public static int language_checkbox = 2131429857;
    public static int language_list_container = 2131429858;
    public static int language_search_container = 2131429860;
    public static int language_search_field = 2131429862;
    public static int language_tag_container = 2131429866;
    public static int list_container = 2131429926;
    public static int reset_button = 2131431280;
    public static int scrollable_row_tag_container = 2131431430;
    public static int search_results_list = 2131431450;
    public static int section_subtitle = 2131431484;
    public static int section_summary = 2131431485;
    public static int section_title = 2131431486;
    public static int selected_tags_container = 2131431516;
    public static int snackbar_view_container = 2131431631;
    public static int submit_button = 2131431907;
    public static int submit_tags = 2131431911;
    public static int tag_container = 2131432019;
    public static int tag_info_description = 2131432022;
    public static int tag_info_name = 2131432023;
    public static int tag_search_click_layout = 2131432034;
    public static int tag_search_container = 2131432036;
    public static int tag_search_field = 2131432037;
    public static int tag_search_info = 2131432040;
    public static int tag_search_name = 2131432041;
    public static int tag_search_result_clickable_region = 2131432042;
    public static int tag_search_select_tag = 2131432043;
    public static int tag_search_selector = 2131432044;
    public static int tag_selector_container_title = 2131432046;
    public static int tags_static_container = 2131432055;
    public static int text_input = 2131432088;
    public static int toolbar = 2131432173;
    public static int toolbar_title = 2131432178;
}
