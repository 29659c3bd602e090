/*
 * Integer ids that the portrait binding passes to findChildViewById to find each quick action
 * button.
 */
package tv.twitch.android.feature.creator.broadcast.overlay.quick.actions;

public final class R$id
{
    public static int edit_stream_info_quick_action = 2131429059;
    public static int share_stream_quick_action = 2131431559;
}
