/*
 * Holds the static integer resource identifier of one layout.
 */
package tv.twitch.android.shared.viewer.growth.debug;

public final class R$layout {
    public static int viewer_growth_debug_menu = 2131625205;
}
