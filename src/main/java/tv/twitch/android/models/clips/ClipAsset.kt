/*
 * Describes one clip rendition and works out which playback URL and quality to use for it. Every
 * quality question goes to the private ClipQualityParser. getBestUrlForQuality gets the closest
 * URL from the parser and signs it with the optional access token. getClosestSupportedQuality and
 * hasQuality also read from that parser. Each date call parses createdAtString again and turns a
 * parse failure into null. The object is also a Parcelable, so writeToParcel and CREATOR must keep
 * the same field order.
 */
package tv.twitch.android.models.clips

import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.text.ParseException
import java.util.Date
import tv.twitch.android.core.strings.DateUtil
import tv.twitch.android.models.ThumbnailUrlsModel
import tv.twitch.android.util.CoreDateUtil

@Keep
data class ClipAsset(
    val aspectRatio: Double,
    val id: String,
    val type: ClipAssetType,
    val createdAtString: String,
    val thumbnails: ThumbnailUrlsModel,
    val curatorDisplayName: String?,
    val curatorLogo: String?,
    val clipCreationState: ClipCreationState,
    private val clipQualityParser: ClipQualityParser,
    private val playBackAccessTokenModel: ClipAccessTokenModel?
) : Parcelable {
    val thumbnailUrl: String?
        get() = thumbnails.medium

    /**
     * Returns null when the parser holds no qualities. A null request falls back to 480p, and the
     * parser then picks the nearest URL it has.
     */
    fun getBestUrlForQuality(quality: ClipQuality?): String? {
        if (hasAnyQuality().not()) return null
        var closest = getClosestQualityUrl(quality ?: ClipQuality.Quality480p)
        // When an access token is present, the URL gets token and sig query parameters added to
        // any query it already has. Without a token, the unsigned URL is returned.
        playBackAccessTokenModel?.let {
            closest = Uri.parse(closest).buildUpon()
                .appendQueryParameter("token", it.token)
                .appendQueryParameter("sig", it.signature)
                .build().toString() ?: closest
        }
        return closest
    }

    /**
     * Asks for 1080p, so a clip without 1080p gets the nearest quality the parser finds, signed
     * like any other playback URL.
     */
    val downloadUrl: String?
        get() = getBestUrlForQuality(ClipQuality.Quality1080p)

    /**
     * Anything narrower than square is vertical: PORTRAIT_ASPECT, 0.5625, gives Vertical, while
     * exactly 1.0 or 16/9 gives Horizontal.
     */
    val videoOrientation: VideoOrientation
        get() = if (aspectRatio < 1) VideoOrientation.Vertical else VideoOrientation.Horizontal

    /**
     * A null request retries once with 480p. The requested quality is kept only when the parser
     * reports it by its string form; otherwise the parser's closest match is returned.
     */
    fun getClosestSupportedQuality(quality: ClipQuality?): ClipQuality? {
        if (hasAnyQuality().not()) return null
        quality?.let {
            return if (clipQualityParser.hasQuality(it.toString())) {
                quality
            } else {
                clipQualityParser.getClosestMatchingQuality(quality)
            }
        } ?: return getClosestSupportedQuality(ClipQuality.Quality480p)
    }

    /**
     * A ParseException while standardizing createdAtString yields null instead of a date, and
     * getRelativeDate follows the same rule.
     */
    fun getLocalizedCreatedAtString(context: Context): String? {
        try {
            val clipTime = CoreDateUtil().getStandardizeDateString(createdAtString)
            return DateUtil.localizedDate(context, clipTime)
        } catch (e: ParseException) {
            return null
        }
    }

    fun getRelativeDate(context: Context): CharSequence? {
        try {
            val clipTime = CoreDateUtil().getStandardizeDateString(createdAtString)
            return DateUtil.getRelativeTimeDate(context, clipTime)
        } catch (e: ParseException) {
            return null
        }
    }

    fun hasQuality(quality: ClipQuality?): Boolean {
        return quality?.let { clipQualityParser.hasQuality(it) } ?: false
    }

    private fun getClosestQualityUrl(quality: ClipQuality): String? {
        if (hasAnyQuality().not()) return null
        return clipQualityParser.getClosestMatchingQualityUrl(quality)
    }

    fun hasAnyQuality(): Boolean = !clipQualityParser.hasNoQualities()

    fun getSupportedClipQualities() = clipQualityParser.getQualityKeySet()

    companion object {
        const val LANDSCAPE_ASPECT = 16.0 / 9.0
        const val PORTRAIT_ASPECT = 9.0 / 16.0

        @JvmField
        val CREATOR: Parcelable.Creator<ClipAsset> = object : Parcelable.Creator<ClipAsset> {
            // Reads fields in exactly the order writeToParcel writes them. Enum names go back
            // through valueOf, and the int before the token says whether a token follows.
            override fun createFromParcel(parcel: Parcel) = ClipAsset(
                parcel.readDouble(),
                parcel.readString()!!,
                ClipAssetType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                ThumbnailUrlsModel.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                ClipCreationState.valueOf(parcel.readString()!!),
                ClipQualityParser.CREATOR.createFromParcel(parcel),
                when (parcel.readInt()) {
                    0 -> null
                    else -> ClipAccessTokenModel.CREATOR.createFromParcel(parcel)
                }
            )

            override fun newArray(size: Int) = arrayOfNulls<ClipAsset?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeDouble(aspectRatio)
        writeString(id)
        writeString(type.name)
        writeString(createdAtString)
        thumbnails.writeToParcel(out, flags)
        writeString(curatorDisplayName)
        writeString(curatorLogo)
        writeString(clipCreationState.name)
        clipQualityParser.writeToParcel(out, flags)
        when (playBackAccessTokenModel) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                playBackAccessTokenModel.writeToParcel(out, flags)
            }
        }
    }
}
