/*
 * Public static int layout ids for the list item and header layouts in this package.
 */
package tv.twitch.android.core.adapters;

public final class R$layout {
    public static int filter_by_header = 2131624375;
    public static int horizontal_list_recycler_item = 2131624511;
    public static int recycler_header_item = 2131624892;
}
