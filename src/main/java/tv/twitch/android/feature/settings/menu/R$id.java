/*
 * Integer view identifiers for the settings menu screens, one constant per view name, matched
 * against views by value rather than by name.
 */
package tv.twitch.android.feature.settings.menu;

public final class R$id {
  public static int account_settings_container = 2131427500;

  public static int menu_profile_icon = 2131430064;

  public static int menu_profile_live_button = 2131430065;

  public static int menu_profile_live_button_text = 2131430066;

  public static int menu_profile_status_indicator = 2131430067;

  public static int menu_profile_summary_card = 2131430069;

  public static int menu_profile_username = 2131430070;

  public static int settings_menu_dismiss_button = 2131431543;
}
