/*
 * One string resource id, read at run time.
 */
package tv.twitch.android.shared.resub;

public final class R$string {
  public static int transition_pinned_message_clear_resub = 2132087227;
}
