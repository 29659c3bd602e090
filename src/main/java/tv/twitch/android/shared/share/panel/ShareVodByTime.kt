/*
 * Chooses which point of a VOD a share starts from: the beginning, or the current time shown on
 * the panel's row.
 */
package tv.twitch.android.shared.share.panel

enum class ShareVodByTime {
    Beginning,
    CurrentTime
}
