/*
 * Gives the layout IDs for the community debug menu screen and the watch streaks debug menu
 * screen.
 */
package tv.twitch.android.shared.community.debug;

public final class R$layout {
    public static int community_debug_menu = 2131624148;
    public static int watch_streaks_debug_menu = 2131625217;
}
