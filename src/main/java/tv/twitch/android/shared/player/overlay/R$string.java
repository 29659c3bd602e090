/*
 * Holds the two string resource ids named for overlay transitions.
 */
package tv.twitch.android.shared.player.overlay;

public final class R$string {
    public static int transition_hide_player_overlay = 2132087190;
    public static int transition_show_player_overlay = 2132087236;
}
