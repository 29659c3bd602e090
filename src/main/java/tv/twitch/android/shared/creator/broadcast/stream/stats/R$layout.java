/*
 * Resource IDs of the horizontal and vertical stream stats header layouts.
 */
package tv.twitch.android.shared.creator.broadcast.stream.stats;

public final class R$layout {
    public static int stream_stats_header_horizontal = 2131625030;
    public static int stream_stats_header_vertical = 2131625031;
}
