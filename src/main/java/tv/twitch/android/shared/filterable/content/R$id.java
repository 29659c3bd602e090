/*
 * Integer view identifiers for the filterable content screens. They cover the category page with
 * its filter button and badge, the view pager, the sort-and-filter sheet with its reset control,
 * the sort option rows and the tag selector pieces.
 */
package tv.twitch.android.shared.filterable.content;

public final class R$id {
  /**
   * Each value is a resource identifier resolved by name, so view lookups must use these fields
   * rather than the raw numbers.
   */
  public static int category_page_container = 2131428247;

  public static int category_page_filter_fab = 2131428248;

  public static int category_page_filter_fab_badge = 2131428249;

  public static int category_view_pager = 2131428272;

  public static int filter_sort_reset = 2131429288;

  public static int filterable_padding_view = 2131429299;

  public static int sort_and_filter_content_container = 2131431648;

  public static int sort_method_container_options_container = 2131431653;

  public static int sort_method_container_title = 2131431654;

  public static int sort_option_checkmark = 2131431657;

  public static int sort_option_description = 2131431658;

  public static int sort_option_display_name = 2131431659;

  public static int sort_option_icon = 2131431660;

  public static int tag_search_click_layout = 2131432034;

  public static int tag_selector_applied_tag_container = 2131432045;

  public static int tag_selector_container_title = 2131432046;

  public static int toolbar_title = 2131432178;
}
