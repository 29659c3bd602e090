/*
 * Exposes two integer dimension identifiers for chat settings widths.
 */
package tv.twitch.android.shared.chat.settings;

public final class R$dimen {
  public static int chat_settings_badge_item_width = 2131165448;

  public static int chat_settings_bottom_sheet_width = 2131165449;
}
