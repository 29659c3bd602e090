/*
 * Holds the single static layout id used to inflate the stream marker quick action button.
 */
package tv.twitch.android.feature.creator.quick.action.stream.marker;

public final class R$layout {
    public static int creator_quick_action_stream_marker = 2131624240;
}
