/*
 * Lists the five causes of buffering: first load, quality change, seek, empty buffer and replay.
 */
package tv.twitch.android.models.player

enum class BufferReason() {
    FIRST_LOAD,
    QUALITY_CHANGE,
    SEEK,
    BUFFER_EMPTY,
    REPLAY
}
