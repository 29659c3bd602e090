/*
 * Enumerates the four states a video asset upload can report.
 */
package tv.twitch.android.shared.video.upload.pub.models

enum class VideoAssetUploadStatus {
    INCOMPLETE,
    COMPLETED,
    CANCELED,
    COMPLETED_FAILED,
}
