/*
 * Holds the Android resource id of the poll crystal ball drawable.
 */
package tv.twitch.android.shared.polls;

public final class R$drawable {
  public static int poll_crystal_ball = 2131232514;
}
