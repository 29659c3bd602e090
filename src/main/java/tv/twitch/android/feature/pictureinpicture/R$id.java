/*
 * Static integer identifiers for the views in the picture-in-picture layout, used to find child
 * views; the fields are not final.
 */
package tv.twitch.android.feature.pictureinpicture;

public final class R$id {
  public static int close_button = 2131428494;

  public static int expand_button = 2131429200;

  public static int pause_button = 2131430618;

  public static int pip_container = 2131430678;

  public static int pip_progress = 2131430679;

  public static int pip_vod_recommendation = 2131430682;

  public static int playback_view_container = 2131430695;

  public static int player_loading = 2131430701;
}
