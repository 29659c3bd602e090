/*
 * Integer layout identifiers for the category page and category view, the filter-and-sort sheet,
 * the sort method container and rows, and the tag selector container.
 */
package tv.twitch.android.shared.filterable.content;

public final class R$layout {
  public static int category_page_view = 2131624083;

  public static int category_view = 2131624085;

  public static int filter_and_sort_view = 2131624374;

  public static int sort_method_container_view = 2131624962;

  public static int sort_method_view = 2131624963;

  public static int tag_selector_container_view = 2131625103;
}
