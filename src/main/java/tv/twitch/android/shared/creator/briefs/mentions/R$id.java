/*
 * Integer view IDs for this package's layouts. The binding classes look up cancel_button,
 * horizontal_list, contents_wrapper, editable_mentions_sticker, mentions_search_results_container
 * and navigation_container by these names.
 */
package tv.twitch.android.shared.creator.briefs.mentions;

public final class R$id {
    public static int avatar = 2131427788;
    public static int cancel_button = 2131428154;
    public static int contents_wrapper = 2131428618;
    public static int display_name = 2131428919;
    public static int editable_mentions_sticker = 2131429061;
    public static int horizontal_list = 2131429682;
    public static int mentions_search_results_container = 2131430046;
    public static int navigation_container = 2131430310;
}
