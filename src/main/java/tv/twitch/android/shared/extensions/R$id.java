/*
 * Holds integer view identifiers for the extensions screens. They cover the accept and decline
 * buttons, the extension web view, the pager and tabs, the grant-access controls and the Bits
 * product fields.
 */
package tv.twitch.android.shared.extensions;

public final class R$id {
  /**
   * Each value is a resource identifier matched by name against views in the layouts, so code
   * should use the field names rather than the literal numbers.
   */
  public static int accept_button = 2131427461;

  public static int bits_icon = 2131427916;

  public static int decline_button = 2131428823;

  public static int default_button = 2131428829;

  public static int extension_icons_container = 2131429244;

  public static int extension_overflow_icon = 2131429245;

  public static int extension_overlay_container = 2131429246;

  public static int extension_single_icon = 2131429247;

  public static int extension_title = 2131429248;

  public static int extension_webview = 2131429249;

  public static int extensions_close_button = 2131429250;

  public static int extensions_pager = 2131429252;

  public static int extensions_tabs = 2131429253;

  public static int grant_access = 2131429527;

  public static int grant_access_toggle = 2131429529;

  public static int more_extension_text = 2131430175;

  public static int price_amount = 2131430797;

  public static int product_title = 2131431011;

  public static int progress_indicator = 2131431064;

  public static int report = 2131431239;

  public static int title = 2131432140;

  public static int view_details = 2131432454;
}
