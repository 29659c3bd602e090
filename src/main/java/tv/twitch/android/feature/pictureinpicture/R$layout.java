/*
 * Static integer identifier of the picture-in-picture player layout.
 */
package tv.twitch.android.feature.pictureinpicture;

public final class R$layout {
  public static int pip_player_view_delegate = 2131624773;
}
