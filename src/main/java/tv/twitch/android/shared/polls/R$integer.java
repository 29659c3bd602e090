/*
 * Holds the Android resource id of the poll animation delay integer.
 */
package tv.twitch.android.shared.polls;

public final class R$integer {
  public static int poll_anim_delay_ms = 2131493023;
}
