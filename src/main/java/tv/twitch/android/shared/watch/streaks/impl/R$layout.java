/*
 * Holds the static integer resource identifier of one layout.
 */
package tv.twitch.android.shared.watch.streaks.impl;

public final class R$layout {
    public static int watch_streaks_theater_debug_menu = 2131625218;
}
