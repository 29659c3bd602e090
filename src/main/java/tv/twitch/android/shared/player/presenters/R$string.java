/*
 * Holds the Android resource id for the player-not-initialized string.
 */
package tv.twitch.android.shared.player.presenters;

public final class R$string {
  public static int base_player_is_not_initialized = 2132082944;
}
