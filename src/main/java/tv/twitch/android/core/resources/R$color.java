/*
 * Lists color resource IDs that code resolves at run time through Resources.getColor,
 * ContextCompat.getColor or getColorStateList. Each field holds an identifier, not an ARGB color,
 * so passing a field straight to a setter such as setTextColor(int) paints with the ID's bits
 * instead of the color. The fields are static and not final, which keeps them out of switch case
 * labels and lets any code reassign them. Values rise in the same order as the field names.
 */
package tv.twitch.android.core.resources;

public final class R$color {
  public static int ad_tag_text_color = 2131099677;
  public static int background_accent = 2131099686;
  public static int background_accent_alt = 2131099687;
  public static int background_alt = 2131099689;
  public static int background_alt2 = 2131099690;
  /**
   * ContextCompat.getColor(context, id) resolves the color with the context's theme, so theme
   * attribute references inside the color resource resolve; Resources.getColor(id) without a theme
   * cannot resolve them.
   */
  public static int background_base = 2131099691;
  public static int background_body = 2131099692;
  public static int background_float = 2131099733;
  public static int background_overlay_alt = 2131099744;
  /**
   * The four bits_bundle gradient fields take consecutive IDs, 2131099757 through 2131099760, in
   * name order: back_0, back_1, border_0, border_1. Each one must be resolved on its own; no color
   * is derived from its neighbour's number.
   */
  public static int bits_bundle_price_gradient_back_color_0 = 2131099757;
  public static int bits_bundle_price_gradient_back_color_1 = 2131099758;
  public static int bits_bundle_price_gradient_border_color_0 = 2131099759;
  public static int bits_bundle_price_gradient_border_color_1 = 2131099760;
  public static int blue = 2131099762;
  public static int border_base = 2131099778;
  public static int bottom_bar_background = 2131099800;
  public static int bottom_tab_active = 2131099803;
  public static int bottom_tab_inactive = 2131099804;
  public static int button_background_disabled = 2131099836;
  public static int button_label_default = 2131099849;
  public static int button_label_disabled = 2131099852;
  public static int button_label_secondary = 2131099853;
  public static int button_secondary_active_text_color = 2131099866;
  public static int color_border_base = 2131099945;
  public static int data_axis = 2131099975;
  public static int data_grid = 2131099976;
  public static int data_indicator_positive = 2131099978;
  public static int data_series_a_base = 2131099979;
  public static int data_text_subtitle = 2131099980;
  public static int disabled_icon = 2131100027;
  public static int error = 2131100033;
  public static int fill_success_new = 2131100046;
  public static int generic_user_notice_accent = 2131100055;
  public static int gift_bundle_ghost_overlay = 2131100058;
  /**
   * The gift_bundle gradient fields repeat the same four-name pattern over the consecutive IDs
   * 2131100059 to 2131100062, and each is resolved separately from the bits_bundle set.
   */
  public static int gift_bundle_price_gradient_back_color_0 = 2131100059;
  public static int gift_bundle_price_gradient_back_color_1 = 2131100060;
  public static int gift_bundle_price_gradient_border_color_0 = 2131100061;
  public static int gift_bundle_price_gradient_border_color_1 = 2131100062;
  public static int green = 2131100063;
  public static int green_darker = 2131100079;
  public static int highlight_message_color = 2131100087;
  public static int hype_train_progress_fill = 2131100109;
  public static int hype_train_text_color_golden = 2131100115;
  public static int icon_clickable = 2131100116;
  public static int list_header_background = 2131100127;
  public static int message_input_button_off = 2131100746;
  public static int message_input_button_on = 2131100747;
  public static int number_picker_background = 2131100830;
  public static int orange = 2131100890;
  public static int overlay_text = 2131100906;
  public static int placeholder_color = 2131100966;
  public static int polls_item_background = 2131100967;
  public static int polls_item_progress = 2131100968;
  public static int prediction_blue = 2131100969;
  public static int prediction_pink = 2131100973;
  public static int pressed = 2131100977;
  /**
   * Whether this entry holds one color or a state list is decided by the resource, not by this
   * class. If it is a state list, getColor returns only its default color, and getColorStateList
   * keeps the per-state values a view needs to change color when pressed or disabled.
   */
  public static int primary_button_text_colors = 2131100980;
  public static int red = 2131101014;
  public static int red_darker = 2131101030;
  public static int secondary_button_text_colors = 2131101042;
  public static int slider_active = 2131101051;
  public static int slider_inactive = 2131101052;
  public static int special_user_notice_accent = 2131101057;
  /**
   * The same getColor and getColorStateList rule applies to this selector-named entry: only
   * getColorStateList keeps the per-state colors.
   */
  public static int subscribe_button_default_color_selector = 2131101063;
  public static int switch_thumb_color_active = 2131101069;
  public static int tab_text_colors = 2131101078;
  public static int tag_text_color = 2131101087;
  public static int text_alt = 2131101089;
  public static int text_alt_2 = 2131101090;
  public static int text_base = 2131101091;
  public static int text_chat_line_mentioning = 2131101106;
  public static int text_link = 2131101109;
  public static int text_menu_disabled = 2131101110;
  public static int text_tab_item_active = 2131101114;
  public static int transparent_background = 2131101127;
  public static int unread_notification = 2131101172;
  public static int viewer_alert_customization_icon = 2131101185;
  public static int volume_level_background = 2131101193;
  public static int warn = 2131101195;
  public static int yellow = 2131101198;
}
