/*
 * Integer view ids for the broadcast layouts. The view bindings in this document look up
 * be_right_back_text, profile_icon and the two broadcast button ids.
 */
package tv.twitch.android.shared.broadcast;

public final class R$id {
    public static int be_right_back_text = 2131427881;
    public static int broadcast_button_animation = 2131428012;
    public static int broadcast_button_disabled_indicator = 2131428014;
    public static int broadcast_viewer_count = 2131428067;
    public static int broadcast_viewer_icon = 2131428069;
    public static int profile_icon = 2131431018;
}
