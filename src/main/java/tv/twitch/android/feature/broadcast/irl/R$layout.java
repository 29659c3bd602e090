/*
 * Integer resource ids for the IRL broadcast layouts. These include the chat wrapper, the
 * controls, the overflow menu and its items, and a separate landscape variant of the main
 * broadcast layout.
 */
package tv.twitch.android.feature.broadcast.irl;

public final class R$layout {
    public static int irl_activity_feed_layout = 2131624551;
    public static int irl_broadcast_action_overflow_menu = 2131624552;
    public static int irl_broadcast_action_overflow_menu_item = 2131624553;
    public static int irl_broadcast_chat_wrapper = 2131624554;
    public static int irl_broadcast_controls = 2131624555;
    public static int irl_broadcast_layout = 2131624556;
    public static int irl_broadcast_layout_land = 2131624557;
}
