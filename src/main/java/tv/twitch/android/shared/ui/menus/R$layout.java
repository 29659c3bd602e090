/*
 * Integer layout ids for the menu view, for section headers, for the settings logout footer and
 * for recycler item rows: dropdown, info, message, sub-menu, text-input and toggle.
 */
package tv.twitch.android.shared.ui.menus;

public final class R$layout {
  public static int drop_down_menu_recycler_item = 2131624309;
  
  public static int info_menu_recycler_item = 2131624543;
  
  public static int menu_section_header = 2131624624;
  
  public static int menu_view = 2131624626;
  
  public static int message_recycler_item = 2131624629;
  
  public static int settings_logout_footer = 2131624938;
  
  public static int simple_section_header_recycler_item = 2131624954;
  
  public static int sub_menu_recycler_item = 2131625050;
  
  public static int text_input_recycler_item = 2131625112;
  
  public static int toggle_menu_recycler_item = 2131625120;
}
