/*
 * Public static int ids for the views used by this package's list items and headers, including the
 * root, the horizontal list and action and header parts.
 */
package tv.twitch.android.core.adapters;

public final class R$id {
    public static int action_icon = 2131427526;
    public static int action_icon_container = 2131427527;
    public static int action_text = 2131427544;
    public static int action_wrapper = 2131427546;
    public static int filter_by_text = 2131429285;
    public static int header_container = 2131429624;
    public static int header_text = 2131429629;
    public static int horizontal_list = 2131429682;
    public static int root = 2131431353;
}
