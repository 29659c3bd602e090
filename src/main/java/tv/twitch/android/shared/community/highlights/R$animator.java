/*
 * Holds a single animator resource ID, for the new event pill animation.
 */
package tv.twitch.android.shared.community.highlights;

public final class R$animator {
    public static int new_event_pill = 2130837545;
}
