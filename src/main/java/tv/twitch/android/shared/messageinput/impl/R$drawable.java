/*
 * Integer resource identifiers for the drawables used by the message input package, one static
 * field per drawable, for Android resource lookups.
 */
package tv.twitch.android.shared.messageinput.impl;

public final class R$drawable {
  public static int chat_input_background = 0x7f08017b;

  public static int chat_input_background_highlight = 0x7f08017c;

  public static int default_viewer_alert_icon_background = 0x7f0801f6;

  public static int focused_viewer_alert_icon_background = 0x7f08033b;
}
