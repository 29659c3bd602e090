/*
 * Describes media captured or picked for the composer: either an image, or a video with its
 * source, mute and fill flags, and trim range. Video helpers read the clip's duration and
 * first-frame thumbnail through MediaMetadataRetriever. The thumbnail is cached after its first
 * successful read.
 */
package tv.twitch.android.shared.creator.briefs.data.models

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import tv.twitch.android.shared.stories.storage.getSourceAspectRatio

sealed class CameraResult(fileUri: Uri) {
    abstract val fileUri: Uri

    data class Image(
        override val fileUri: Uri
    ) : CameraResult(fileUri)

    /**
     * The thumbnail is a constructor property, so copy() carries over any cached bitmap.
     */
    data class Video(
        override val fileUri: Uri,
        val videoSourceType: VideoSourceType,
        private var thumbnail: Bitmap? = null,
        val isMuted: Boolean = false,
        val isFilled: Boolean = false,
        val videoTrimmingInfo: VideoTrimmingInfo
    ) : CameraResult(fileUri) {

        /**
         * The trim range covers the whole clip. For example, a 12.5-second file gives
         * VideoTrimmingInfo(0, 12500), so trimmedVideoDurationMs is 12500. The duration is read
         * synchronously on the calling thread.
         */
        constructor(context: Context, fileUri: Uri, videoSourceType: VideoSourceType) : this(
            fileUri = fileUri,
            videoSourceType = videoSourceType,
            videoTrimmingInfo = VideoTrimmingInfo(
                0,
                getFullVideoDuration(context, fileUri)
            )
        )

        /**
         * Each trackingString is a fixed label for where the video came from.
         */
        sealed class VideoSourceType(val trackingString: String) {
            data object Recording : VideoSourceType("recording")
            data object Gallery : VideoSourceType("from_album")
            data object ShareSheet : VideoSourceType("share_sheet")
        }

        /**
         * Grabs the frame at time 0 and stores it in thumbnail only when a frame is returned. The
         * retriever is released on the success, null-frame and exception paths alike; the last two
         * return null.
         */
        private fun retrieveThumbnail(uri: Uri, context: Context): Bitmap? {
            val mediaMetaDataRetriever = MediaMetadataRetriever()
            try {
                mediaMetaDataRetriever.setDataSource(context, uri)
                val bitmap = mediaMetaDataRetriever.getFrameAtTime(0)
                if (bitmap != null) {
                    thumbnail = bitmap
                    mediaMetaDataRetriever.release()
                    return bitmap
                }
                mediaMetaDataRetriever.release()
            } catch (exception: Exception) {
                // Don't handle the exception, will just return null so just release the media metadata retriever.
                mediaMetaDataRetriever.release()
            }
            return null
        }

        fun getSourceAspectRatio(context: Context): Float {
            return fileUri.getSourceAspectRatio(context)
        }

        /**
         * A null result is never cached, so each call after a failed read tries the retriever
         * again.
         */
        fun getThumbnail(context: Context): Bitmap? {
            return thumbnail ?: retrieveThumbnail(fileUri, context)
        }

        /**
         * For example, start 2000 and end 7500 give 5500 ms.
         */
        val trimmedVideoDurationMs: Long
            get() = videoTrimmingInfo.endTimeMS - videoTrimmingInfo.startTimeMs

        companion object {
            /**
             * Parses the duration key in milliseconds. A missing key or a value that cannot be
             * parsed yields 0, which makes the trim range 0 to 0. The also block releases the
             * retriever after either branch.
             */
            fun getFullVideoDuration(context: Context, videoUri: Uri): Long {
                val retriever = MediaMetadataRetriever()
                retriever.setDataSource(context, videoUri)
                return try {
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
                } catch (_: Exception) {
                    0L
                }.also {
                    retriever.release()
                }
            }
        }
    }
}
