/*
 * Ad media file formats, each holding the MIME type string that media files are matched against.
 */
package tv.twitch.android.shared.ad.util

enum class FileType(val typeName: String) {
    Mp4("video/mp4"),
    Mp3("audio/mp3"),
}
