/*
 * Gives integer view identifiers for the chat settings screens. They cover the back and close
 * buttons, badge grids and rows, name colors, the identity preview, channel modes, toggles and the
 * loading spinner. Code finds each view through the named field, and like the other resource
 * holders here the fields are public, static and not final.
 */
package tv.twitch.android.shared.chat.settings;

public final class R$id {
  public static int back_button = 2131427823;

  public static int channel_badge_text = 2131428297;

  public static int channel_mode_title = 2131428304;

  public static int channel_modes_container = 2131428305;

  public static int chat_identity_preview_name = 2131428370;

  public static int close_button = 2131428494;

  public static int content_container = 2131428597;

  public static int content_header = 2131428600;

  public static int custom_badge_grid_title = 2131428766;

  public static int custom_badge_toggle_row = 2131428767;

  public static int custom_badges = 2131428768;

  public static int description = 2131428848;

  public static int empty_badge_row = 2131429122;

  /**
   * Custom badges, global badges and name colors each get a distinct grid identifier, so code can
   * reach each grid on its own.
   */
  public static int grid_custom_badges = 2131429540;

  public static int grid_global_badges = 2131429541;

  public static int grid_name_colors = 2131429542;

  public static int icon = 2131429711;

  public static int identity_container = 2131429721;

  public static int identity_text = 2131429722;

  public static int identity_title = 2131429723;

  public static int loading_spinner_container = 2131429949;

  public static int menu_item_title = 2131430060;

  public static int menu_title = 2131430073;

  public static int multi_option_settings = 2131430270;

  /**
   * The off option and the on options have separate containers, so the two groups can be filled
   * independently.
   */
  public static int off_option_container = 2131430417;

  public static int on_options_container = 2131430422;

  public static int preferences_container = 2131430779;

  public static int preferences_title = 2131430783;

  public static int role_badge_row = 2131431352;

  public static int sub_badge_row = 2131431867;

  public static int sub_flair_toggle_row = 2131431877;

  public static int subtitle = 2131431963;

  public static int title = 2131432140;

  public static int toggle = 2131432160;

  public static int wrapped_content_list_recycler = 2131432638;
}
