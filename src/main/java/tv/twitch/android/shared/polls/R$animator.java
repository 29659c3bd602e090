/*
 * Holds the Android resource id of the icon shake animator.
 */
package tv.twitch.android.shared.polls;

public final class R$animator {
  public static int icon_shake = 2130837515;
}
