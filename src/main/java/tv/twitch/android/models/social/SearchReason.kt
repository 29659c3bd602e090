/*
 * Two plain constants, CHANNEL and WHISPER, with no values or behavior attached.
 */
package tv.twitch.android.models.social

enum class SearchReason {
    CHANNEL,
    WHISPER
}
