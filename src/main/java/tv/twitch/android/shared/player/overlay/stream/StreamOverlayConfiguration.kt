/*
 * Lists three overlay variants as singleton objects: single stream, and primary or secondary
 * multi-stream.
 */
package tv.twitch.android.shared.player.overlay.stream

sealed class StreamOverlayConfiguration {
    object SingleStream : StreamOverlayConfiguration()
    object MultiStreamPrimary : StreamOverlayConfiguration()
    object MultiStreamSecondary : StreamOverlayConfiguration()
}
