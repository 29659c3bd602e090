/*
 * Names the two kinds of video ad: Client and SureStream.
 */
package tv.twitch.android.models.ads

enum class VideoAdType {
    Client,
    SureStream
}
