/*
 * Integer identifiers for three settings menu layouts, the kind of value a LayoutInflater takes.
 */
package tv.twitch.android.feature.settings.menu;

public final class R$layout {
  public static int settings_menu_group = 2131624939;

  public static int settings_menu_item = 2131624940;

  public static int settings_menu_layout = 2131624941;
}
