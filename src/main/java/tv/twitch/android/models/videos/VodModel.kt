/*
 * Holds one video-on-demand record that Gson fills from JSON, where the "_id" and "preview" keys
 * map onto id and previewUrls, and that can be passed through an Android Parcel. Several getters
 * read the shared channel and previewUrls fields, so the broadcaster id, name, display name and
 * thumbnail all change when those fields are replaced. The type getter turns the free-form
 * broadcastType string into a VodType, and the tracking and ads getters reuse that result.
 * writeToParcel and CREATOR must read and write the same fields in the same order, since the
 * parcel carries no field names.
 */
package tv.twitch.android.models.videos

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.text.ParseException
import java.util.HashMap
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import tv.twitch.android.core.strings.DateUtil
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.ContentMode
import tv.twitch.android.models.MutedSegmentModel
import tv.twitch.android.models.ThumbnailProperties
import tv.twitch.android.models.ThumbnailUrlsModel
import tv.twitch.android.models.ads.AdsPlayable
import tv.twitch.android.models.base.VodModelBase
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.tags.CuratedTag
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.util.NumberFormatUtil

@Keep
data class VodModel @JvmOverloads constructor(
    @SerializedName(value="_id")
    override var id: String = "",
    override var broadcastId: Long = 0L,
    var broadcastType: String? = null,
    override var channel: ChannelModel? = null,
    override var createdAt: String? = null,
    var description: String? = null,
    var fps: HashMap<String, Double>? = null,
    override var game: String? = null,
    override var gameId: String? = null,
    override var length: Int = 0,
    var mutedSegments: List<MutedSegmentModel>? = null,
    @SerializedName(value="preview")
    var previewUrls: ThumbnailUrlsModel? = null,
    override var publishedAt: String? = null,
    var resolutions: HashMap<String, String>? = null,
    var status: String? = null,
    override var title: String = "",
    var views: Long = 0L,
    override val isRestricted: Boolean = false,
    override val tags: List<CuratedTag> = emptyList(),
    override val vodAndGameTags: List<CuratedTag> = emptyList(),
    var trackingId: String = UUID.randomUUID().toString(),
    override val restrictionOptions: List<VodModelBase.RestrictionOption> = emptyList(),
    val viewingHistoryPositionSec: Int? = null,
    override val gameDisplayName: String? = null,
    private val thumbnailProperties: ThumbnailProperties = ThumbnailProperties()
) : VodModelBase(), VodTrackingType, AdsPlayable {
    /**
     * Thumbnail url for the content.
     */
    override val thumbnailUrl: String
        get() = largePreviewUrl ?: ""

    /**
     * Large thumbnail preview image
     */
    val largePreviewUrl: String?
        get() = previewUrls?.large

    /**
     * Medium/standard thumbnail preview image
     */
    val mediumPreviewUrl: String?
        get() = previewUrls?.medium
    /**
     * Blur state is taken from the private thumbnailProperties, which defaults to
     * ThumbnailProperties() when not supplied.
     */
    override val blurReason: ThumbnailProperties.BlurReason
        get() = thumbnailProperties.blurReason

    /**
     * Falls back to -1 when no channel is attached, so callers get a non-null Int in every case.
     */
    override val broadcasterId: Int
        get() = channel?.id ?: -1

    override val broadcasterName: String?
        get() = channel?.name

    override val channelName: String?
        get() = channel?.name
    override val contentMode: ContentMode
        get() = ContentMode.VOD
    override val createdAtMus: Long?
        get() = null

    /**
     * Display name of the User streaming this content
     */
    override val displayName: String
        get() = channel?.displayName ?:""

    val formattedViewCount: String
        get() = NumberFormatUtil.api24PlusLocalizedAbbreviation(views)

    /**
     * True also when broadcastType is null or an unrecognised string, because type maps both to
     * PAST_BROADCAST.
     */
    val isArchive: Boolean
        get() = type == VodType.PAST_BROADCAST

    /**
     * Check if watching does so must be higher than X% to be considered watched
     */
    val isWatched: Boolean
        get() {
            // With no recorded viewing position the video counts as unwatched.
            val viewingHistoryPosition = viewingHistoryPositionSec ?: return false
            // A stored position of exactly 0 is treated as watched.
            if (viewingHistoryPosition == 0) return true
            // Thresholds in seconds: a 200 s VOD (under 300) needs 200; a 4000 s VOD (over 3000)
            // needs 400; a 1200 s VOD needs 300. Lengths of exactly 300 or 3000 fall into the
            // middle branch and need 300.
            return viewingHistoryPosition >= if (length < TimeUnit.MINUTES.toSeconds(SHORT_VOD_DURATION_IN_MINUTES)) {
                length // Short VODs need to be watched all the way through
            } else if (length > TimeUnit.MINUTES.toSeconds(LONG_VOD_DURATION_IN_MINUTES)) {
                (length * LONG_VOD_WATCHED_THRESHOLD).toInt() // 10% of a long VOD
            } else TimeUnit.MINUTES.toSeconds(SHORT_VOD_DURATION_IN_MINUTES).toInt() // 5 minutes of a medium length VOD
        }
    override val type: VodType
        get() {
            // Lowercasing with Locale.ROOT makes the match case-insensitive regardless of device
            // locale, so "Highlight" and "HIGHLIGHT" both give HIGHLIGHT. Any unmatched value,
            // like null, becomes PAST_BROADCAST.
            return when (broadcastType?.lowercase(Locale.ROOT)) {
                "highlight" -> VodType.HIGHLIGHT
                "upload" -> VodType.UPLOAD
                "past_premiere" -> VodType.PAST_PREMIERE
                "archive", null -> VodType.PAST_BROADCAST
                else -> VodType.PAST_BROADCAST
            }
        }

    override val videoId: String
        get() = id

    /**
     * Gives the same string as vodTrackingType, and videoId and vodTrackingId both return id, so
     * the ads and tracking interfaces see identical values.
     */
    override val videoType: String
        get() = type.toTrackingString()

    override val vodTrackingId: String
        get() = id

    override val vodTrackingType: String
        get() = type.toTrackingString()

    /**
     * Each constant pairs a string resource for display with the tracking text. The tracking texts
     * are the lowercase broadcastType values that type parses, so toTrackingString of a parsed
     * type reproduces the recognised input.
     */
    @Keep
    enum class VodType(private val mTextId: Int, private val mTrackingText: String) {
        HIGHLIGHT(R.string.channel_highlight, "highlight"),
        PAST_BROADCAST(R.string.channel_past_broadcast, "archive"),
        PAST_PREMIERE(R.string.channel_past_premiere, "past_premiere"),
        UPLOAD(R.string.upload, "upload");

        // Resolves the localized label through the given Context, so the result follows the app's
        // current resources.
        fun toString(context: Context): String {
            return context.getString(mTextId)
        }

        fun toTrackingString(): String {
            return mTrackingText
        }
    }

    override fun describeContents() = 0
    /**
     * Nullable objects and collections are preceded by an int flag, 0 for null and 1 for present,
     * and collections also write their size before the items. CREATOR reads these markers back in
     * the same sequence.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeLong(broadcastId)
        out.writeString(broadcastType)
        if (channel == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            channel!!.writeToParcel(out, flags)
        }
        out.writeString(createdAt)
        out.writeString(description)
        if (fps == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(fps!!.size)
            for ((key, value) in fps!!) {
                out.writeString(key)
                out.writeDouble(value)
            }
        }
        out.writeString(game)
        out.writeString(gameId)
        out.writeInt(length)
        if (mutedSegments == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(mutedSegments!!.size)
            for (segment in mutedSegments!!) {
                segment.writeToParcel(out, flags)
            }
        }
        if (previewUrls == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            previewUrls!!.writeToParcel(out, flags)
        }
        out.writeString(publishedAt)
        if (resolutions == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(resolutions!!.size)
            for ((key, value) in resolutions!!) {
                out.writeString(key)
                out.writeString(value)
            }
        }
        out.writeString(status)
        out.writeString(title)
        out.writeLong(views)
        // The boolean is stored as 1 or 0 and read back as "not equal to 0".
        out.writeInt(if (isRestricted) 1 else 0)
        out.writeInt(tags.size)
        for (tag in tags) {
            tag.writeToParcel(out, flags)
        }
        out.writeInt(vodAndGameTags.size)
        for (tag in vodAndGameTags) {
            tag.writeToParcel(out, flags)
        }
        out.writeString(trackingId)
        // Restriction options are written by enum name after a count. On read they go through
        // valueOf, which throws IllegalArgumentException for a name not present in the enum.
        out.writeInt(restrictionOptions.size)
        for (restrictionOption in restrictionOptions) {
            out.writeString(restrictionOption.name)
        }
        if (viewingHistoryPositionSec == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Smart cast to Int works here because viewingHistoryPositionSec is a val checked for
            // null just above.
            out.writeInt(viewingHistoryPositionSec)
        }
        out.writeString(gameDisplayName)
        // Written last with no presence flag because the field is non-null, so the reader calls
        // ThumbnailProperties.CREATOR directly.
        thumbnailProperties.writeToParcel(out, flags)
    }

    /**
     * Converts createdAt to the standardized form and then to a relative-time string. Returns null
     * when createdAt is null or when either step throws ParseException.
     */
    fun getRelativeCreatedAtString(context: Context): CharSequence? {
        try {
            val date = createdAt?.let { CoreDateUtil().getStandardizeDateString(it) }
            return date?.let { DateUtil.getRelativeTimeDate(context, it) }
        } catch (ignored: ParseException) {
        }
        return null
    }

    companion object {
        /**
         * Five minutes, or 300 seconds after conversion in isWatched, is the short-VOD cutoff and
         * the medium-VOD watch requirement.
         */
        private const val SHORT_VOD_DURATION_IN_MINUTES = 5L
        /**
         * Fifty minutes, or 3000 seconds; longer VODs use the fractional threshold.
         */
        private const val LONG_VOD_DURATION_IN_MINUTES = 50L
        /**
         * Fraction of a long VOD's length needed to count as watched, e.g. 0.1 × 4000 s = 400 s.
         */
        private const val LONG_VOD_WATCHED_THRESHOLD = 0.1
        /**
         * Builds the model from positional constructor arguments, so the argument order here must
         * match the write order in writeToParcel field for field.
         */
        @JvmField val CREATOR: Parcelable.Creator<VodModel> = object : Parcelable.Creator<VodModel> {
            override fun createFromParcel(parcel: Parcel): VodModel {
                return VodModel(
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else ChannelModel.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else {
                        // The entry count is read before the entries and also used as the
                        // HashMap's initial capacity.
                        parcel.readInt().let { HashMap<String, Double>(it).apply {
                            for (i in 0 until it) {
                                put(parcel.readString()!!, parcel.readDouble())
                            }
                        }}
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else {
                        // After the presence flag, the list size is read and that many segments
                        // are rebuilt with MutedSegmentModel.CREATOR.
                        parcel.readInt().let {
                            ArrayList<MutedSegmentModel>(it).apply {
                                for (i in 0 until it) {
                                    add(MutedSegmentModel.CREATOR.createFromParcel(parcel))
                                }
                            }
                        }
                    },
                    if (parcel.readInt() == 0) null else ThumbnailUrlsModel.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else {
                        // Same size-then-entries layout as the fps map, but with string values.
                        val size = parcel.readInt()
                        HashMap<String, String>(size).apply {
                            for (i in 0 until size) {
                                put(parcel.readString()!!, parcel.readString()!!)
                            }
                        }
                    },
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readInt() != 0,
                    parcel.readInt().let { size ->
                        ArrayList<CuratedTag>(size).apply {
                            // The first tag list fills tags and the second fills vodAndGameTags,
                            // matching their write order.
                            for (i in 0 until size) {
                                add(CuratedTag.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    parcel.readInt().let { size ->
                        ArrayList<CuratedTag>(size).apply {
                            for (i in 0 until size) {
                                add(CuratedTag.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    parcel.readString()!!,
                    parcel.readInt().let { size ->
                        ArrayList<VodModelBase.RestrictionOption>(size).apply {
                            for (i in 0 until size) {
                                // Rebuilds each option from the name written by writeToParcel.
                                add(VodModelBase.RestrictionOption.valueOf(parcel.readString()!!))
                            }
                        }
                    },
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    ThumbnailProperties.CREATOR.createFromParcel(parcel)
                )


            }
            // Returns an array of nulls of the requested size for the Parcelable framework to
            // fill.
            override fun newArray(size: Int): Array<VodModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
