/*
 * Holds integer identifiers for three transition names: activity feed expand, chat expand and
 * reset.
 */
package tv.twitch.android.feature.stream.manager;

public final class R$string {
    public static int transition_stream_manager_activity_expand = 2132087237;
    public static int transition_stream_manager_chat_expand = 2132087238;
    public static int transition_stream_manager_reset = 2132087239;
}
