/*
 * Integer view ids for the menu and settings screens. They cover the app settings footer (build
 * date, version, frame and logout button), dropdown rows, toggle rows, text input rows, section
 * headers, and generic slots such as title, description, icon, pill, button and message. Generic
 * names carry no prefix, so which view an id reaches depends on the layout it is looked up in.
 */
package tv.twitch.android.shared.ui.menus;

public final class R$id {
  public static int app_settings_build_date = 2131427716;
  
  public static int app_settings_footer = 2131427717;
  
  public static int app_settings_frame = 2131427718;
  
  public static int app_settings_logout_button = 2131427719;
  
  public static int app_settings_version = 2131427721;
  
  public static int auxiliary_text = 2131427785;
  
  public static int button = 2131428098;
  
  public static int description = 2131428848;
  
  /**
   * Ids for the parts of a dropdown row: the spinner, its title, and a warning icon with its
   * message.
   */
  public static int dropdown_spinner = 2131428955;
  
  public static int dropdown_title = 2131428957;
  
  public static int dropdown_warning_icon = 2131428958;
  
  public static int dropdown_warning_message = 2131428959;
  
  public static int header = 2131429620;
  
  public static int icon = 2131429711;
  
  public static int menu_item_description = 2131430058;
  
  public static int menu_item_root_view = 2131430059;
  
  public static int menu_item_title = 2131430060;
  
  public static int message = 2131430078;
  
  public static int pill = 2131430664;
  
  public static int radio_button = 2131431117;
  
  public static int section_header = 2131431479;
  
  public static int section_subtitle = 2131431484;
  
  public static int section_summary = 2131431485;
  
  public static int section_title = 2131431486;
  
  /**
   * These two ids pair a switch with its label in a simple toggle row; the plain toggle id is
   * separate.
   */
  public static int simple_toggle_switch = 2131431609;
  
  public static int simple_toggle_title = 2131431610;
  
  public static int spinner = 2131431683;
  
  public static int submit_button = 2131431907;
  
  public static int text_input = 2131432088;
  
  public static int text_input_leading_text = 2131432091;
  
  public static int title = 2131432140;
  
  public static int toggle = 2131432160;
}
