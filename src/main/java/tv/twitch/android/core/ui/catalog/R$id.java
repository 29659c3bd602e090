/*
 * Holds integer view ids for the catalog module as mutable static fields, one per named view. The
 * binding classes read them at run time: AccentColorDebugViewBinding.bind looks up accent_color_0
 * through accent_color_4, the r, g and b label and value pairs, input_color, title and
 * update_button. PatternMenuContentBinding.bind looks up checkmark, row_1 to row_3 and
 * row_4_checkmark. Because the fields are not final, each use reads the field's current value
 * rather than a value fixed into the calling code.
 */
package tv.twitch.android.core.ui.catalog;

/**
 * Each field name is the identifier a layout gives a view, and it is also the resource name the
 * bindings put in their missing-view error when they cannot find that id.
 */
public final class R$id {
  /**
   * The five accent-color ids are looked up in ascending suffix order by
   * AccentColorDebugViewBinding.bind, so if several are absent, the error names the
   * lowest-numbered one.
   */
  public static int accent_color_0 = 2131427453;
  public static int accent_color_1 = 2131427454;
  public static int accent_color_2 = 2131427455;
  public static int accent_color_3 = 2131427456;
  public static int accent_color_4 = 2131427457;
  public static int anchor_1 = 2131427672;
  public static int anchor_2 = 2131427673;
  public static int anchor_3 = 2131427674;
  public static int anchor_4 = 2131427675;
  public static int anchor_5 = 2131427676;
  public static int anchor_6 = 2131427677;
  public static int anchor_7 = 2131427678;
  public static int anchor_8 = 2131427679;
  public static int anchor_9 = 2131427680;
  public static int avatar_default_primary = 2131427792;
  public static int avatar_default_secondary = 2131427793;
  public static int avatar_extra_extra_large = 2131427794;
  public static int avatar_extra_large = 2131427795;
  public static int avatar_large = 2131427797;
  public static int avatar_large_none = 2131427798;
  public static int avatar_large_seen = 2131427799;
  public static int avatar_large_unseen = 2131427800;
  public static int avatar_larger_64_none = 2131427801;
  public static int avatar_larger_64_seen = 2131427802;
  public static int avatar_larger_64_unseen = 2131427803;
  public static int avatar_larger_72_none = 2131427804;
  public static int avatar_larger_72_seen = 2131427805;
  public static int avatar_larger_72_unseen = 2131427806;
  public static int avatar_tiny = 2131427809;
  public static int avatar_xlarge_none = 2131427810;
  public static int avatar_xlarge_seen = 2131427811;
  public static int avatar_xlarge_unseen = 2131427812;
  public static int avatar_xxlarge_none = 2131427813;
  public static int avatar_xxlarge_seen = 2131427814;
  public static int avatar_xxlarge_unseen = 2131427815;
  /**
   * b_label and b_value pair a TitleSmall heading with a TextInput in AccentColorDebugViewBinding.
   * The g_ and r_ pairs further down have the same shape, and bind checks them in the order b, g,
   * r, not r, g, b.
   */
  public static int b_label = 2131427820;
  public static int b_value = 2131427821;
  public static int catalog_drawer = 2131428192;
  public static int catalog_layout = 2131428198;
  public static int catalog_slider_overlay = 2131428214;
  public static int catalog_slider_overlay_modal = 2131428215;
  public static int catalog_snackbar_text_overflow = 2131428219;
  public static int catalog_snackbar_title = 2131428220;
  public static int catalog_snackbar_title_close_button = 2131428221;
  public static int catalog_snackbar_title_description = 2131428222;
  public static int catalog_snackbar_title_description_close_button = 2131428223;
  public static int catalog_snackbar_title_description_text_button = 2131428224;
  public static int catalog_snackbar_title_text_button = 2131428225;
  public static int cell_1 = 2131428281;
  /**
   * checkmark is the first id PatternMenuContentBinding.bind checks, ahead of all the rows.
   */
  public static int checkbox = 2131428425;
  public static int checkmark = 2131428433;
  public static int component_view = 2131428553;
  public static int custom_layout_double_cta = 2131428773;
  public static int custom_layout_single_cta = 2131428774;
  public static int date_input = 2131428791;
  public static int destructive_full_alert_button = 2131428859;
  public static int destructive_min_alert_button = 2131428860;
  public static int destructive_secondary_cta_alert_button = 2131428861;
  public static int destructive_title_alert_button = 2131428862;
  public static int full_alert_button = 2131429421;
  public static int full_image_double_cta = 2131429422;
  public static int full_image_single_cta = 2131429423;
  public static int g_label = 2131429430;
  public static int g_value = 2131429431;
  /**
   * input_color is bound as a Body text view and is checked between the g pair and the r pair.
   */
  public static int input_color = 2131429794;
  public static int menu_nested_item_container = 2131430062;
  public static int menu_nested_item_name = 2131430063;
  public static int menu_string_item_container = 2131430071;
  public static int menu_string_item_name = 2131430072;
  public static int min_alert_button = 2131430133;
  public static int open_menu_button = 2131430467;
  public static int overlay_image = 2131430548;
  public static int pattern_callout = 2131430601;
  public static int pattern_callout_double_cta = 2131430602;
  public static int pattern_callout_pill = 2131430603;
  public static int pattern_callout_pill_double_cta = 2131430604;
  public static int pattern_callout_pill_icon = 2131430605;
  public static int pattern_callout_pill_icon_double_cta = 2131430606;
  public static int pattern_callout_pill_icon_single_cta = 2131430607;
  public static int pattern_callout_pill_image = 2131430608;
  public static int pattern_callout_pill_image_double_cta = 2131430609;
  public static int pattern_callout_pill_image_single_cta = 2131430610;
  public static int pattern_callout_pill_single_cta = 2131430611;
  public static int pattern_callout_single_cta = 2131430612;
  public static int pattern_pagination = 2131430613;
  public static int pattern_pagination_back_button = 2131430614;
  public static int pattern_pagination_next_button = 2131430616;
  public static int pattern_pagination_view_pager = 2131430617;
  public static int primitive_checkbox_overlay_active_checkbox = 2131430814;
  public static int primitive_checkbox_overlay_modal_active_checkbox = 2131430822;
  public static int primitive_checkbox_themed_active_checkbox = 2131430830;
  public static int r_label = 2131431114;
  public static int r_value = 2131431115;
  /**
   * row_1 to row_3 are bound as ActionSheetTableRow views in PatternMenuContentBinding. The fourth
   * row that binding reads is row_4_checkmark rather than row_4.
   */
  public static int row_1 = 2131431360;
  public static int row_2 = 2131431361;
  public static int row_3 = 2131431362;
  public static int row_4 = 2131431363;
  public static int row_4_checkmark = 2131431364;
  public static int secondary_cta_alert_button = 2131431473;
  public static int show_action_sheet = 2131431578;
  public static int spot_double_cta = 2131431698;
  public static int spot_single_cta = 2131431699;
  public static int submit_url = 2131431912;
  public static int tag_1 = 2131432007;
  public static int tag_2 = 2131432008;
  public static int tag_3 = 2131432009;
  public static int tag_4 = 2131432010;
  public static int tag_5 = 2131432011;
  public static int tag_6 = 2131432012;
  public static int tag_7 = 2131432013;
  public static int tag_8 = 2131432014;
  /**
   * title is bound as a TitleDefault and update_button as a Button. update_button is the last id
   * the accent-color binding checks, so its absence is reported only when every earlier view was
   * found.
   */
  public static int title = 2131432140;
  public static int title_alert_button = 2131432142;
  public static int toggle = 2131432160;
  public static int toggle_overlay = 2131432166;
  public static int update_button = 2131432310;
  public static int url_input = 2131432322;
}
