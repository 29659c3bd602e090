/*
 * Integer resource identifier for the featured clips channel home header cell layout.
 */
package tv.twitch.android.shared.featured.clips;

public final class R$layout {
  public static int featured_clips_channel_home_header_cell_layout = 2131624372;
}
