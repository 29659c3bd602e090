/*
 * Lists integer layout identifiers for the chat settings screens: bottom sheets, grid items for
 * badges and name colors, and row items holding an icon, a toggle, a value or a radio setting.
 */
package tv.twitch.android.shared.chat.settings;

public final class R$layout {
  public static int badge_grid_item = 2131623999;

  public static int chat_identity_view = 2131624106;

  public static int chat_settings_bottom_sheet = 2131624119;

  public static int checkable_radio_setting = 2131624127;

  public static int icon_row_item = 2131624533;

  public static int multi_option_settings_bottom_sheet = 2131624687;

  public static int name_color_grid_item = 2131624691;

  public static int toggle_row_item = 2131625122;

  public static int value_row_item = 2131625168;

  public static int wrapped_recyclerview_content_list = 2131625229;
}
