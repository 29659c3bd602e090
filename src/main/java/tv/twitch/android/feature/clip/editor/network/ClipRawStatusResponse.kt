/*
 * Carries a clip's raw-media status (spritesheet and video URLs, film-strip frame count,
 * durations, frame size) and resolves a playable URL by quality through a ClipQualityParser built
 * from the quality options. It is Parcelable. writeToParcel writes the strings directly, each
 * nullable number as a 0/1 presence flag followed by its value, then the option list, then the
 * parser. The parcel constructor reads the same fields back in that exact order, so any change to
 * one side must be mirrored on the other.
 */
package tv.twitch.android.feature.clip.editor.network

import android.os.Parcel
import android.os.Parcelable
import tv.twitch.android.models.clips.ClipQuality
import tv.twitch.android.models.clips.ClipQualityOption
import tv.twitch.android.models.clips.ClipQualityParser

/**
 * Response class for parsing ClipRawStatusQuery
 */
data class ClipRawStatusResponse(val rawMediaSpritesheetUrl: String? = "",
                                 private val rawMediaVideoUrl: String?= "",
                                 val filmStripNumFrames: Int? = 0,
                                 val rawMediaDuration: Double? = 0.0,
                                 val defaultClipInitialOffset: Double? = 0.0,
                                 val defaultClipDuration: Long? = 0,
                                 val frameWidth: Int? = 0,
                                 val frameHeight: Int? = 0,

                                 private val qualityOptions: MutableList<ClipQualityOption>? = null,
                                 private val clipQualityParser: ClipQualityParser = ClipQualityParser(qualityOptions.orEmpty())) : Parcelable {

    // Entries are read as stored, including null ones
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else ArrayList<ClipQualityOption?>().apply {
            // The count is read only after the presence flag, matching the flag, size, items
            // layout written by writeToParcel.
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(parcel.readParcelable<ClipQualityOption>(ClipRawStatusResponse::class.java.classLoader))
            }
        } as MutableList<ClipQualityOption>,
        parcel.readParcelable<ClipQualityParser>(ClipRawStatusResponse::class.java.classLoader)!!
    )

    private fun getClosestMatchingQuality(matchQuality: ClipQuality): ClipQuality? =
            clipQualityParser.getClosestMatchingQuality(matchQuality)

    /**
     * Tries three sources in turn: the exact 480p URL, then the URL for the parser's closest
     * quality to 480p, then the raw video URL. If the raw video URL is null, the result is an
     * empty string.
     */
    fun getClosestTo480QualityUrl() =
            getUrlForQuality(ClipQuality.Quality480p.toString())
                    ?: getUrlForQuality(getClosestMatchingQuality(ClipQuality.Quality480p).toString())
                    ?: rawMediaVideoUrl.orEmpty()

    fun getUrlForQuality(qualityString: String) =
            clipQualityParser.getUrlForQuality(qualityString)

    /**
     * The write order here defines the parcel layout that the secondary constructor reads back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rawMediaSpritesheetUrl)
        parcel.writeString(rawMediaVideoUrl)

        // A null value writes only 0; a present value writes 1 and then the value. For example, a
        // frame count of 120 becomes 1, 120, while null becomes 0.
        filmStripNumFrames?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?:parcel.writeInt(0)

        rawMediaDuration?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?:parcel.writeInt(0)

        defaultClipInitialOffset?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?:parcel.writeInt(0)

        defaultClipDuration?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?:parcel.writeInt(0)

        frameWidth?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?:parcel.writeInt(0)

        frameHeight?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?:parcel.writeInt(0)

        // A present list is written as 1, its size, and then each option, so an empty list writes
        // 1, 0.
        qualityOptions?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach {
                parcel.writeParcelable(it, flags)
            }
        } ?:parcel.writeInt(0)

        // The parser is written last because the constructor reads it last and asserts it is
        // non-null.
        parcel.writeParcelable(clipQualityParser, flags)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClipRawStatusResponse> {
        override fun createFromParcel(parcel: Parcel): ClipRawStatusResponse {
            return ClipRawStatusResponse(parcel)
        }

        override fun newArray(size: Int): Array<ClipRawStatusResponse?> {
            return arrayOfNulls(size)
        }
    }
}
