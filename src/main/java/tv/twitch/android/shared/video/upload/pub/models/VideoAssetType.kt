/*
 * Lists the video types an upload can declare; currently only MP4.
 */
package tv.twitch.android.shared.video.upload.pub.models

enum class VideoAssetType {
    MP4,
}
