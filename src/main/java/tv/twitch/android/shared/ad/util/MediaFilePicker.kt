package tv.twitch.android.shared.ad.util

import javax.inject.Inject
import tv.twitch.android.shared.ads.models.MediaFile
import tv.twitch.android.shared.ads.models.MediaFileResult
import tv.twitch.android.shared.ads.models.VastMediaFileResult
import tv.twitch.android.shared.ads.models.VideoAd
import tv.twitch.android.shared.ads.models.sdk.LinearInlineType
import tv.twitch.android.shared.ads.models.sdk.VAST

/**
 * Handles selecting the correct ad file based on a bit rate and type of the ad file.
 */
class MediaFilePicker @Inject constructor(
    private val clientVideoAdSessionProperties: ClientAdSessionProperties,
) {
    private val bitRate: Int get() = clientVideoAdSessionProperties.bitRateLimit

    /**
     * Provides a sorted media file list filtered by type
     *
     * @param ad The VAST Ad object to get media files from.
     * @param type The type of file to use.
     */
    private fun getSortedMediaFileList(ad: VAST.Ad, type: FileType) =
        ad.inLine
            ?.linearCreative
            ?.mediaFiles
            ?.sorted()
            .orEmpty()
            .filter { it.type == type.typeName }

    /**
     * Selects the first media file whose bitrate is less than or equal to the provided bit rate.
     *
     * @param list The list of filtered media files.
     * @param bitRate The desired bit rate.
     * @return The selected media file result.
     */
    private fun selectMediaFileFromList(list: List<MediaFile>, bitRate: Int): MediaFileResult {
        // Relies on the list being sorted highest bit rate first, so the first match is the best
        // file that fits under the limit.
        val file = list.firstOrNull { it.bitrate <= bitRate }

        // When every file is over the limit, the last one, the lowest bit rate, is still returned,
        // along with both rates; NoFileFound is returned only for an empty list.
        return when {
            file != null -> MediaFileResult.FileFound(file)
            list.lastOrNull() != null -> MediaFileResult.FileFoundOverBitRate(
                list.last(),
                bitRate,
                list.last().bitrate
            )
            else -> MediaFileResult.NoFileFound
        }
    }

    /**
     * Selects the first media file whose bitrate is less than or equal to the provided bit rate.
     *
     * @param filteredMediaFiles The list of filtered media files.
     * @param bitRate The desired bit rate.
     * @return The selected media file result.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun selectLegacyMediaFileFromList(
        filteredMediaFiles: List<LinearInlineType.MediaFile>,
        bitRate: Int
    ): VastMediaFileResult {
        // The caller must pass files already sorted by descending bit rate, or this may not pick
        // the best file that fits.
        val file = filteredMediaFiles.firstOrNull { it.bitrate <= bitRate }

        return when {
            file != null -> VastMediaFileResult.FileFound(file)
            filteredMediaFiles.lastOrNull() != null -> VastMediaFileResult.FileFoundOverBitRate(
                filteredMediaFiles.last(),
                bitRate,
                filteredMediaFiles.last().bitrate
            )
            else -> VastMediaFileResult.NoFileFound
        }
    }

    /**
     * Get a VastMediaFileResult from a parsed VAST ad.
     * @see getSortedMediaFileList(ad: VideoAd, type: FileType)
     *
     * Filters the media files based on the type and selects the first file whose bitrate is less than or
     * equal to the provided bit rate.
     *
     * @param ad The VAST Ad object to get media files from.
     * @param fileType The type of file to use.
     * @param bitRate The desired bit rate.  Defaults to the bit rate from the client video ad session properties.
     * @return The selected media file result.
     */
    fun selectMediaFile(
        ad: VAST.Ad,
        fileType: FileType,
        bitRate: Int = this.bitRate
    ): VastMediaFileResult {
        // Sorting uses the media files' own natural order, so a correct pick assumes that order is
        // highest bit rate first; a missing inline, creative or file list gives an empty list and
        // NoFileFound.
        val sorted = getSortedMediaFileList(ad, fileType)

        return selectLegacyMediaFileFromList(sorted, bitRate)
    }

    private fun getSortedMediaFileList(
        ad: VideoAd,
        type: FileType
    ): List<MediaFile> {
        // Sorting before filtering keeps the descending bit rate order that
        // selectMediaFileFromList relies on.
        return ad.creative.mediaFiles
            .sortedByDescending { it.bitrate }
            .filter { it.type == type.typeName }
    }

    fun selectMediaFile(
        videoAd: VideoAd,
        fileType: FileType,
        bitRate: Int = this.bitRate
    ): MediaFileResult {
        val sorted = getSortedMediaFileList(videoAd, fileType)

        return selectMediaFileFromList(sorted, bitRate)
    }
}
