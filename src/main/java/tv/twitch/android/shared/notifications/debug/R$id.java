/*
 * Integer view ids for the notifications debug menu's close control and its three show actions.
 */
package tv.twitch.android.shared.notifications.debug;

public final class R$id {
  public static int notifications_debug_menu_close = 2131430405;

  public static int notifications_debug_show_channel_live_up = 2131430407;

  public static int notifications_debug_show_self_live_up = 2131430408;

  public static int notifications_debug_show_stream_summary = 2131430409;
}
