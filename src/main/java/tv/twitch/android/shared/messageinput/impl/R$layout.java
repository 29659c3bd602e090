/*
 * Integer resource identifiers for the layouts of the message input package, passed to
 * LayoutInflater to build those views.
 */
package tv.twitch.android.shared.messageinput.impl;

public final class R$layout {
  /**
   * Inflated by AutoCompleteAdapter.getView for each dropdown row that is not recycled.
   */
  public static int autocomplete_dropdown_item = 0x7f0e003b;

  public static int chat_drawer_container = 0x7f0e00a7;

  public static int chat_message_input_view = 0x7f0e00ac;

  public static int chat_restrictions_bottom_sheet = 0x7f0e00b3;

  public static int chat_restrictions_label = 0x7f0e00b4;

  public static int chat_tray_view = 0x7f0e00b9;

  public static int message_input = 0x7f0e02b4;

  public static int viewer_alert_customization_accordion = 0x7f0e04ee;
}
