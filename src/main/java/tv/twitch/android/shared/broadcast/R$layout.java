/*
 * Integer ids of the be right back overlay layout and the broadcast button layout, which the
 * bindings here inflate.
 */
package tv.twitch.android.shared.broadcast;

public final class R$layout {
    public static int be_right_back_overlay_view = 2131624003;
    public static int broadcast_button_layout = 2131624043;
}
