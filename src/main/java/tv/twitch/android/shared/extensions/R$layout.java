/*
 * Integer layout identifiers for the extensions module: the Bits product row, the entry point
 * icons, the confirm-access panel, the info bottom sheet, the tab view and the extension views.
 */
package tv.twitch.android.shared.extensions;

public final class R$layout {
  public static int extension_bits_product = 2131624365;

  public static int extension_entry_point_icons = 2131624367;

  public static int extension_entry_point_single_icon = 2131624369;

  public static int panel_extension_confirm_access = 2131624739;

  public static int panel_extension_info_bottom_sheet = 2131624740;

  public static int panel_extension_tab_view = 2131624741;

  public static int panel_extension_view = 2131624742;

  public static int panel_extensions_view = 2131624743;
}
