/*
 * Wraps a video quality label, which may be null.
 */
package tv.twitch.android.shared.theatre.data.pub.model

data class VideoQuality(val qualityString: String?)
