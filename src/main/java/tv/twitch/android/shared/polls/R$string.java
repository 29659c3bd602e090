/*
 * Holds Android string resource ids for the invalid-polls-state message and the polls info URL.
 */
package tv.twitch.android.shared.polls;

public final class R$string {
  public static int invalid_polls_state = 2132085081;

  public static int polls_info_url = 2132085888;
}
