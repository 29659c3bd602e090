/*
 * Integer view identifiers for the featured clips channel home header cell: its color layer, its
 * default and emote icons, its title and the show-all button.
 */
package tv.twitch.android.shared.featured.clips;

public final class R$id {
  public static int fc_channel_home_header_cell_color_layer = 2131429266;

  public static int fc_header_cell_icon_default = 2131429267;

  public static int fc_header_cell_icon_emote_1 = 2131429268;

  public static int fc_header_cell_icon_emote_2 = 2131429269;

  public static int fc_header_cell_title = 2131429270;

  public static int show_all_button = 2131431579;
}
