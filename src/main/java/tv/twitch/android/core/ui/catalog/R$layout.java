/*
 * Maps each catalog layout name to an integer layout resource id held in a mutable static field.
 * The two binding classes pass accent_color_debug_view and pattern_menu_content to
 * LayoutInflater.inflate and then bind the resulting view tree.
 */
package tv.twitch.android.core.ui.catalog;

public final class R$layout {
  /**
   * Inflated by AccentColorDebugViewBinding.inflate, whose bind step casts the layout's root to
   * ConstraintLayout, so this layout must have a ConstraintLayout at its top for the binding to
   * succeed.
   */
  public static int accent_color_debug_view = 2131623965;
  public static int debug_screen = 2131624250;
  public static int fragment_catalog = 2131624408;
  public static int menu_nested_list_item = 2131624623;
  public static int menu_string_list_item = 2131624625;
  public static int pattern_action_sheet_container = 2131624747;
  public static int pattern_action_sheet_content = 2131624748;
  public static int pattern_alert = 2131624749;
  public static int pattern_callout = 2131624750;
  public static int pattern_menu = 2131624751;
  /**
   * Inflated by PatternMenuContentBinding.inflate, whose bind step casts the root to LinearLayout
   * and requires the checkmark, row_1, row_2, row_3 and row_4_checkmark views inside it.
   */
  public static int pattern_menu_content = 2131624752;
  public static int pattern_pagination = 2131624753;
  public static int pattern_picker = 2131624754;
  public static int pattern_snackbar = 2131624755;
  public static int pattern_snackbar_utility = 2131624756;
  public static int pattern_table_cell = 2131624757;
  public static int pattern_user_education_dialog = 2131624758;
  public static int pattern_user_education_dialog_custom_layout = 2131624759;
  public static int primitive_avatar = 2131624826;
  public static int primitive_avatar_stories = 2131624827;
  public static int primitive_button_icon = 2131624828;
  public static int primitive_button_overlay = 2131624829;
  public static int primitive_button_themed = 2131624830;
  public static int primitive_checkbox = 2131624831;
  public static int primitive_checkmark = 2131624832;
  public static int primitive_form_tag = 2131624833;
  public static int primitive_input = 2131624834;
  public static int primitive_loading_spinner = 2131624836;
  public static int primitive_pill = 2131624837;
  public static int primitive_placeholder = 2131624838;
  public static int primitive_popup_button = 2131624839;
  public static int primitive_progress_bar = 2131624840;
  public static int primitive_slider = 2131624842;
  public static int primitive_status_indicator = 2131624846;
  public static int primitive_tag = 2131624847;
  public static int primitive_toggle = 2131624848;
  public static int primitive_utility_button_overlay = 2131624849;
  public static int primitive_utility_button_themed = 2131624850;
  public static int principal_typography = 2131624851;
  public static int principle_corner_radius = 2131624852;
  public static int principle_elevation = 2131624853;
  public static int principle_spacing_and_grid = 2131624854;
}
