/*
 * Holds the integer menu resource ID for guest star broadcast actions.
 */
package tv.twitch.android.feature.gueststar;

public final class R$menu {
    public static int guest_star_broadcast_actions = 2131755025;
}
