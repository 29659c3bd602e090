/*
 * StreamModel holds one stream as Gson reads it from JSON and carries it between Android
 * components through a Parcel. Getters derived from the raw fields turn nullable values into the
 * non-null values that StreamModelBase and AdsPlayable expect, using empty strings or LIVE_VIDEO
 * as fallbacks. equals, hashCode and toString are written out by hand over every constructor
 * property, including the private ones. writeToParcel and CREATOR.createFromParcel must handle
 * fields in exactly the same order, and each nullable object is preceded by an int presence flag.
 */
package tv.twitch.android.models.streams

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import tv.twitch.android.models.FilterableContentTrackingInfo
import tv.twitch.android.models.ThumbnailProperties
import tv.twitch.android.models.ThumbnailUrlsModel
import tv.twitch.android.models.ads.AdsPlayable
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.util.CollectionUtils

@Keep
data class StreamModel(
    @SerializedName("_id") var id: Long = 0,
    var averageFps: Double = 0.0,
    var broadcastPlatform: String? = null,
    var channel: ChannelModel = ChannelModel(),
    var communityId: String? = null,
    var communityIds: List<String>? = null,

    var createdAt: String? = null,
    var delay: Int = 0,
    override var game: String? = null,
    override var gameId: String? = null,
    var isPlaylist: Boolean = false,
    @SerializedName("stream_type") private var streamTypeAsString: String? = null,
    @SerializedName("preview") var streamUrlThumbnails: ThumbnailUrlsModel? = null,
    var title: String? = null,
    var videoHeight: Int = 0,
    @SerializedName("viewers") override var viewerCount: Int = 0,
    override val tags: List<Tag> = emptyList(),
    override var isEncrypted: Boolean = false,
    var trackingInfo: FilterableContentTrackingInfo? = null,
    var trackingRequestId: String? = null,
    var canWatch: Boolean? = true,
    override val gameDisplayName: String? = null,
    private val thumbnailProperties: ThumbnailProperties = ThumbnailProperties()
) : StreamModelBase(), AdsPlayable {
    /**
     * Whenever StreamType.fromString returns null for the raw value, the type falls back to
     * LIVE_VIDEO, so callers never get a null stream type.
     */
    override val streamType: StreamType get() = StreamType.fromString(streamTypeAsString) ?: StreamType.LIVE_VIDEO

    override val channelName: String get() = channel.name

    override val channelDisplayName: String get() = channel.displayName

    /**
     * A missing title becomes an empty string, so the interface property can stay non-null.
     */
    override val broadcastTitle: String get() = title ?: ""

    /**
     * The result is empty when there are no thumbnails at all or when the thumbnails have no
     * preferred preview URL.
     */
    override val previewImageURL: String get() = streamUrlThumbnails?.preferredPreviewImageUrl ?: ""

    override val channelId: Int get() = channel.id

    /**
     * A channel with no logo gives an empty string instead of null.
     */
    override val channelLogoURL: String get() = channel.logo ?: ""

    override val channelIsPartner: Boolean get() = channel.isPartner

    override val channelIsParticipatingDJ: Boolean get() = channel.isParticipatingDJ

    override val blurReason: ThumbnailProperties.BlurReason get() =
        thumbnailProperties.blurReason

    // Joins the single community id and the id list into a comma separated string without duplicates
    fun getCommunityIdsAsString(): String {
        val builder = StringBuilder()
        // A HashSet removes duplicates but does not keep insertion order. For example, communityId
        // "a" with communityIds ["a","b"] gives "a,b" or "b,a", depending on hash iteration order.
        val communityIds = HashSet<String>()
        communityId?.let {
            communityIds.add(it)
        }
        // The let below also covers a null list, so this check only skips lists that
        // CollectionUtils treats as empty.
        if (!CollectionUtils.isEmpty(this.communityIds)) {
            this.communityIds?.let { communityIds.addAll(it) }
        }
        for (communityId in communityIds) {
            // A comma goes in front of every id except the first. With no ids at all, the method
            // returns an empty string.
            if (builder.isNotEmpty()) {
                builder.append(",")
            }
            builder.append(communityId)
        }
        return builder.toString()
    }

    /**
     * Returns 0 because none of the written fields are file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares all 23 constructor properties, including the private streamTypeAsString and
     * thumbnailProperties, so two models count as equal only when every raw value matches.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StreamModel) return false

        if (id != other.id) return false
        // Double.compareTo treats NaN as equal to NaN and tells 0.0 apart from -0.0. This agrees
        // with averageFps.hashCode() in hashCode, so equal models always hash the same.
        if (averageFps.compareTo(other.averageFps) != 0) return false
        if (broadcastPlatform != other.broadcastPlatform) return false
        if (channel != other.channel) return false
        if (communityId != other.communityId) return false
        if (communityIds != other.communityIds) return false
        if (createdAt != other.createdAt) return false
        if (delay != other.delay) return false
        if (game != other.game) return false
        if (gameId != other.gameId) return false
        if (isPlaylist != other.isPlaylist) return false
        if (streamTypeAsString != other.streamTypeAsString) return false
        if (streamUrlThumbnails != other.streamUrlThumbnails) return false
        if (title != other.title) return false
        if (videoHeight != other.videoHeight) return false
        if (viewerCount != other.viewerCount) return false
        if (tags != other.tags) return false
        if (isEncrypted != other.isEncrypted) return false
        if (trackingInfo != other.trackingInfo) return false
        if (trackingRequestId != other.trackingRequestId) return false
        if (canWatch != other.canWatch) return false
        if (gameDisplayName != other.gameDisplayName) return false
        return thumbnailProperties == other.thumbnailProperties
    }

    /**
     * Folds each property into a running total times 31, in the same order equals checks them. A
     * null property adds 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + averageFps.hashCode()
        result = 31 * result + (broadcastPlatform?.hashCode() ?: 0)
        result = 31 * result + channel.hashCode()
        result = 31 * result + (communityId?.hashCode() ?: 0)
        result = 31 * result + (communityIds?.hashCode() ?: 0)
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + delay
        result = 31 * result + (game?.hashCode() ?: 0)
        result = 31 * result + (gameId?.hashCode() ?: 0)
        result = 31 * result + isPlaylist.hashCode()
        result = 31 * result + (streamTypeAsString?.hashCode() ?: 0)
        result = 31 * result + (streamUrlThumbnails?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + videoHeight
        result = 31 * result + viewerCount
        result = 31 * result + tags.hashCode()
        result = 31 * result + isEncrypted.hashCode()
        result = 31 * result + (trackingInfo?.hashCode() ?: 0)
        result = 31 * result + (trackingRequestId?.hashCode() ?: 0)
        result = 31 * result + (canWatch?.hashCode() ?: 0)
        result = 31 * result + (gameDisplayName?.hashCode() ?: 0)
        result = 31 * result + thumbnailProperties.hashCode()
        return result
    }

    /**
     * Also prints the private fields, so logs show the raw stream type string and the thumbnail
     * properties.
     */
    override fun toString(): String {
        return "StreamModel(id=$id, averageFps=$averageFps, broadcastPlatform=$broadcastPlatform, channel=$channel, communityId=$communityId, communityIds=$communityIds, createdAt=$createdAt, delay=$delay, game=$game, gameId=$gameId, isPlaylist=$isPlaylist, streamTypeAsString=$streamTypeAsString, streamUrlThumbnails=$streamUrlThumbnails, title=$title, videoHeight=$videoHeight, viewerCount=$viewerCount, tags=$tags, isEncrypted=$isEncrypted, trackingInfo=$trackingInfo, trackingRequestId=$trackingRequestId, canWatch=$canWatch, gameDisplayName=$gameDisplayName, thumbnailProperties=$thumbnailProperties)"
    }

    /**
     * The write order here is the wire format. Adding, removing or reordering a field means
     * changing createFromParcel in the same way, or every field after it will be read wrongly.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeDouble(averageFps)
        out.writeString(broadcastPlatform)
        // channel is non-null, so it is written inline with no presence flag.
        channel.writeToParcel(out, flags)
        out.writeString(communityId)
        // writeStringList writes -1 for a null list, and createStringArrayList turns that back
        // into null, so null and empty lists stay distinct.
        out.writeStringList(communityIds)
        out.writeString(createdAt)
        out.writeInt(delay)
        out.writeString(game)
        out.writeString(gameId)
        // Booleans are stored as an int, 1 or 0, and read back as "not zero".
        out.writeInt(if (isPlaylist) 1 else 0)
        out.writeString(streamTypeAsString)
        // A presence flag of 0 means null and nothing follows. A flag of 1 is followed by the
        // object's own fields.
        if (streamUrlThumbnails == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            streamUrlThumbnails?.writeToParcel(out, flags)
        }
        out.writeString(title)
        out.writeInt(videoHeight)
        out.writeInt(viewerCount)
        // The count goes first so that the reader knows how many tags to read. writeParcelable
        // records each tag's class name along with its data.
        out.writeInt(tags.size)
        tags.forEach {
            out.writeParcelable(it, flags)
        }
        out.writeInt(if (isEncrypted) 1 else 0)
        if (trackingInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            trackingInfo?.writeToParcel(out, flags)
        }
        out.writeString(trackingRequestId)
        // canWatch has three states and so takes up to two ints: null is written as 0, true as 1,1
        // and false as 1,0.
        if (canWatch == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (canWatch == true) 1 else 0)
        }
        out.writeString(gameDisplayName)
        // thumbnailProperties is non-null and comes last, matching the final read in
        // createFromParcel.
        thumbnailProperties.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<StreamModel> {
        /**
         * The suppression covers the cast of the list of nullable tags to List<Tag> when the model
         * is built.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): StreamModel {
            val id = parcel.readLong()
            val averageFps = parcel.readDouble()
            val broadcastPlatform = parcel.readString()
            val channel = ChannelModel.CREATOR.createFromParcel(parcel)
            val communityId = parcel.readString()
            val communityIds = parcel.createStringArrayList()
            val createdAt = parcel.readString()
            val delay = parcel.readInt()
            val game = parcel.readString()
            val gameId = parcel.readString()
            val isPlaylist = parcel.readInt() != 0
            val streamTypeAsString = parcel.readString()
            // The flag is read first. The thumbnail fields are read only when the flag is not 0,
            // mirroring the write.
            val streamUrlThumbnails = if (parcel.readInt() == 0) null else ThumbnailUrlsModel.CREATOR.createFromParcel(parcel)
            val title = parcel.readString()
            val videoHeight = parcel.readInt()
            val viewerCount = parcel.readInt()
            val tagsSize = parcel.readInt()
            // The list is typed with nullable elements because readParcelable returns a nullable
            // Tag.
            val tags = ArrayList<Tag?>(tagsSize)
            repeat(tagsSize) {
                // The class loader of StreamModel is used to find the Tag class named in the
                // parcel.
                tags.add(parcel.readParcelable<Tag>(StreamModel::class.java.classLoader))
            }
            val isEncrypted = parcel.readInt() != 0
            val trackingInfo = if (parcel.readInt() == 0) null else FilterableContentTrackingInfo.CREATOR.createFromParcel(parcel)
            val trackingRequestId = parcel.readString()
            // The second int is read only when the first flag is not 0. For example, 1,0 reads
            // back as false and 0 reads back as null.
            val canWatch = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val gameDisplayName = parcel.readString()
            val thumbnailProperties = ThumbnailProperties.CREATOR.createFromParcel(parcel)

            // The arguments are passed by position, so their order must follow the constructor's
            // parameter order.
            return StreamModel(
                id,
                averageFps,
                broadcastPlatform,
                channel,
                communityId,
                communityIds,
                createdAt,
                delay,
                game,
                gameId,
                isPlaylist,
                streamTypeAsString,
                streamUrlThumbnails,
                title,
                videoHeight,
                viewerCount,
                tags as List<Tag>,
                isEncrypted,
                trackingInfo,
                trackingRequestId,
                canWatch,
                gameDisplayName,
                thumbnailProperties
            )
        }

        /**
         * Creates the array that Parcel needs when it reads a typed array of StreamModel.
         */
        override fun newArray(size: Int): Array<StreamModel?> {
            return arrayOfNulls(size)
        }
    }
}
