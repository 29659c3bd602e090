/*
 * Holds one clip's metadata as a parcelable value and picks which video asset to play for a given
 * display aspect. The assets list is built once at construction, and getBestAssetForAspect scans
 * it; the landscape and portrait helpers call that scan with fixed ratios. writeToParcel and
 * Creator.createFromParcel must handle fields in the same order. Each nullable number, flag or
 * object is preceded by an int marker, and each list by its size. equals and hashCode cover every
 * constructor property, including the private ones.
 */
package tv.twitch.android.models.clips

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import tv.twitch.android.models.ContentMode
import tv.twitch.android.models.Playable
import tv.twitch.android.models.ThumbnailProperties
import tv.twitch.android.models.tags.CuratedTag
import tv.twitch.android.models.videos.VodTrackingType
import tv.twitch.android.util.NumberFormatUtil

@Keep
data class ClipModel(
    val webClipUrl: String,
    val clipSlugId: String,
    var title: String?,
    private val trackingId: String,
    val duration: Long,
    val viewCount: Long,
    override var game: String?,
    var gameId: String?,
    val gameDisplayName: String?,
    val broadcasterDisplayName: String?,
    override var broadcasterName: String?,
    override var broadcasterId: Int,
    val broadcasterLogo: String?,
    val broadcasterIsPartner: Boolean,
    val vodId: String?,
    val videoOffsetSeconds: Long?,
    val isBroadcasterLive: Boolean,
    val liveStreamViewerCount: Int?,
    val playBackAccessTokenModel: ClipAccessTokenModel? = null,
    override val tags: List<CuratedTag> = emptyList(),
    override val vodAndGameTags: List<CuratedTag> = emptyList(),
    val isFeatured: Boolean?,
    val parentClipId: String? = null,
    val defaultAsset: ClipAsset,
    private val otherAssets: List<ClipAsset> = emptyList(),
    private val thumbnailProperties: ThumbnailProperties = ThumbnailProperties()
) : VodTrackingType, Playable {

    /**
     * defaultAsset is always at index 0, followed by otherAssets in their given order. The scan
     * below relies on this order to break ties, and toList leaves a read-only list.
     */
    val assets = mutableListOf<ClipAsset>().apply {
        add(defaultAsset)
        addAll(otherAssets)
    }.toList()

    // An aspect is only usable if both it and its inverse are positive
    private fun isValidAspect(aspect: Double) = 1 / aspect > 0 && aspect > 0

    /**
     * Returns the best clip asset to use for the aspect, or the default asset
     * if the aspect is invalid or no other asset matches better.
     */
    fun getBestAssetForAspect(aspect: Double): ClipAsset {
        val isValidAspect = isValidAspect(aspect)
        return when {
            // A zero, negative or NaN aspect fails the check. Positive infinity also fails,
            // because 1 / infinity is 0, so all of these return defaultAsset without scanning.
            !isValidAspect -> defaultAsset
            else -> {
                // Every asset that passes the filters scores above 0.0, so the first such asset
                // replaces the default. defaultAsset is returned unchanged only when nothing
                // passes the filters.
                var maxAssetMatchPercent = 0.0
                var bestAsset: ClipAsset = defaultAsset
                // A candidate needs at least one quality and a usable aspect ratio, and its type
                // must be Source or Recomposed. This applies to defaultAsset too, since it is in
                // the list.
                assets.asSequence()
                        .filter { it.hasAnyQuality() }
                        .filter { (isValidAspect(it.aspectRatio)) }
                        .filter { (it.type == ClipAssetType.Source || it.type == ClipAssetType.Recomposed) }
                        .forEach {
                            // The smaller ratio is divided by the larger, giving a score in (0, 1]
                            // where 1 is an exact match. For a 16:9 target (about 1.778), a 1.0
                            // asset scores 1.0 / 1.778 ≈ 0.5625. A 9:16 asset (0.5625) scores
                            // 0.5625 / 1.778 ≈ 0.316.
                            val matchPercent = if (it.aspectRatio < aspect) {
                                it.aspectRatio / aspect
                            } else {
                                aspect / it.aspectRatio
                            }
                            // Strict greater-than means an equal score keeps the earlier asset, so
                            // ties favour defaultAsset and then the order of otherAssets.
                            if (matchPercent > maxAssetMatchPercent) {
                                maxAssetMatchPercent = matchPercent
                                bestAsset = it
                            }
                        }
                bestAsset
            }
        }
    }

    /**
     * Returns the best clip asset that matches the landscape 16:9 aspect
     */
    fun getLandscapeAsset(): ClipAsset {
        // The 9.0 forces floating-point division; 16 / 9 in integers would be 1.
        return getBestAssetForAspect(16 / 9.0)
    }

    /**
     * Returns the best clip asset that matches the portrait 9:16 aspect
     */
    fun getPortraitAsset(): ClipAsset {
        return getBestAssetForAspect(9 / 16.0)
    }

    fun getFormattedViewCount(): String =
            NumberFormatUtil.api24PlusLocalizedAbbreviation(viewCount)

    /**
     * These are fixed values for every clip. broadcastId and videoId are always null here, while
     * vodId is a separate constructor property.
     */
    override val videoType: String
        get() = "clip"
    override val vodTrackingId: String
        get() = trackingId
    override val vodTrackingType: String
        get() = "clip"
    override val broadcastId: Long?
        get() = null
    override val videoId: String?
        get() = null
    override val contentMode: ContentMode
        get() = ContentMode.CLIP
    /**
     * Exposes the same private trackingId as vodTrackingId.
     */
    val clipTrackingId: String
        get() = trackingId
    val blurReason: ThumbnailProperties.BlurReason
        get() = thumbnailProperties.blurReason

    /**
     * Zero means none of the Parcelable special-content bits are set.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares every constructor property one by one. The derived assets list is not compared,
     * since it comes from defaultAsset and otherAssets. Because title, game, gameId,
     * broadcasterName and broadcasterId are var, the result follows their current values.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClipModel) return false

        if (webClipUrl != other.webClipUrl) return false
        if (clipSlugId != other.clipSlugId) return false
        if (title != other.title) return false
        if (trackingId != other.trackingId) return false
        if (duration != other.duration) return false
        if (viewCount != other.viewCount) return false
        if (game != other.game) return false
        if (gameId != other.gameId) return false
        if (gameDisplayName != other.gameDisplayName) return false
        if (broadcasterDisplayName != other.broadcasterDisplayName) return false
        if (broadcasterName != other.broadcasterName) return false
        if (broadcasterId != other.broadcasterId) return false
        if (broadcasterLogo != other.broadcasterLogo) return false
        if (broadcasterIsPartner != other.broadcasterIsPartner) return false
        if (vodId != other.vodId) return false
        if (videoOffsetSeconds != other.videoOffsetSeconds) return false
        if (isBroadcasterLive != other.isBroadcasterLive) return false
        if (liveStreamViewerCount != other.liveStreamViewerCount) return false
        if (playBackAccessTokenModel != other.playBackAccessTokenModel) return false
        if (tags != other.tags) return false
        if (vodAndGameTags != other.vodAndGameTags) return false
        if (isFeatured != other.isFeatured) return false
        if (parentClipId != other.parentClipId) return false
        if (defaultAsset != other.defaultAsset) return false
        if (otherAssets != other.otherAssets) return false
        if (thumbnailProperties != other.thumbnailProperties) return false

        return true
    }

    /**
     * Chains each property with the multiplier 31, and a null property adds 0. broadcasterId is an
     * Int, so it is added directly. Any property added to equals must be added here too, or equal
     * objects could hash differently.
     */
    override fun hashCode(): Int {
        var result = webClipUrl.hashCode()
        result = 31 * result + clipSlugId.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + trackingId.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + viewCount.hashCode()
        result = 31 * result + (game?.hashCode() ?: 0)
        result = 31 * result + (gameId?.hashCode() ?: 0)
        result = 31 * result + (gameDisplayName?.hashCode() ?: 0)
        result = 31 * result + (broadcasterDisplayName?.hashCode() ?: 0)
        result = 31 * result + (broadcasterName?.hashCode() ?: 0)
        result = 31 * result + broadcasterId
        result = 31 * result + (broadcasterLogo?.hashCode() ?: 0)
        result = 31 * result + broadcasterIsPartner.hashCode()
        result = 31 * result + (vodId?.hashCode() ?: 0)
        result = 31 * result + (videoOffsetSeconds?.hashCode() ?: 0)
        result = 31 * result + isBroadcasterLive.hashCode()
        result = 31 * result + (liveStreamViewerCount?.hashCode() ?: 0)
        result = 31 * result + (playBackAccessTokenModel?.hashCode() ?: 0)
        result = 31 * result + tags.hashCode()
        result = 31 * result + vodAndGameTags.hashCode()
        result = 31 * result + (isFeatured?.hashCode() ?: 0)
        result = 31 * result + (parentClipId?.hashCode() ?: 0)
        result = 31 * result + defaultAsset.hashCode()
        result = 31 * result + otherAssets.hashCode()
        result = 31 * result + thumbnailProperties.hashCode()
        return result
    }

    /**
     * The write order here is the read order in Creator.createFromParcel. Reordering, adding or
     * removing a write without the matching read shifts every later field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(webClipUrl)
        out.writeString(clipSlugId)
        out.writeString(title)
        out.writeString(trackingId)
        out.writeLong(duration)
        out.writeLong(viewCount)
        out.writeString(game)
        out.writeString(gameId)
        out.writeString(gameDisplayName)
        out.writeString(broadcasterDisplayName)
        out.writeString(broadcasterName)
        out.writeInt(broadcasterId)
        out.writeString(broadcasterLogo)
        // Booleans are written as ints, 1 for true and 0 for false.
        out.writeInt(if (broadcasterIsPartner) 1 else 0)
        out.writeString(vodId)
        // Nullable numbers are written as a 0 marker for null, or a 1 marker followed by the
        // value.
        if (videoOffsetSeconds == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(videoOffsetSeconds)
        }
        out.writeInt(if (isBroadcasterLive) 1 else 0)
        if (liveStreamViewerCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(liveStreamViewerCount)
        }
        // The token model is written through its own writeToParcel only after a 1 marker. The
        // reader uses ClipAccessTokenModel.CREATOR for it.
        if (playBackAccessTokenModel == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            playBackAccessTokenModel.writeToParcel(out, flags)
        }
        // A list is written as its size followed by each element, so an empty list is a single 0.
        out.writeInt(tags.size)
        for (tag in tags) {
            tag.writeToParcel(out, flags)
        }
        out.writeInt(vodAndGameTags.size)
        for (tag in vodAndGameTags) {
            tag.writeToParcel(out, flags)
        }
        // The three states of isFeatured become 0 for null, or 1 followed by 1 or 0 for true or
        // false.
        if (isFeatured == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isFeatured) 1 else 0)
        }
        out.writeString(parentClipId)
        // defaultAsset is non-null, so it is written with no marker, unlike the token model above.
        defaultAsset.writeToParcel(out, flags)
        out.writeInt(otherAssets.size)
        for (asset in otherAssets) {
            asset.writeToParcel(out, flags)
        }
        thumbnailProperties.writeToParcel(out, flags)
    }

    class Creator : Parcelable.Creator<ClipModel> {
        override fun createFromParcel(parcel: Parcel): ClipModel {
            // Arguments are read positionally in constructor order. The !! reads for webClipUrl,
            // clipSlugId and trackingId throw NullPointerException if the parcel holds null at
            // those positions.
            return ClipModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else ClipAccessTokenModel.CREATOR.createFromParcel(parcel),
                parcel.run {
                    // Reads the size, then that many tags. The readInt must run before the tag
                    // reads, because the parcel is consumed in order.
                    val length = this.readInt()
                    val list = mutableListOf<CuratedTag>()
                    repeat(length) { list.add(CuratedTag.CREATOR.createFromParcel(parcel)) }
                    list
                },
                parcel.run {
                    val length = this.readInt()
                    val list = mutableListOf<CuratedTag>()
                    repeat(length) { list.add(CuratedTag.CREATOR.createFromParcel(parcel)) }
                    list
                },
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                ClipAsset.CREATOR.createFromParcel(parcel),
                parcel.run {
                    // Rebuilds otherAssets in its written order. The constructor then rebuilds
                    // assets with defaultAsset first, as in the original object.
                    val length = this.readInt()
                    val list = mutableListOf<ClipAsset>()
                    repeat(length) { list.add(ClipAsset.CREATOR.createFromParcel(parcel)) }
                    list
                },
                ThumbnailProperties.CREATOR.createFromParcel(parcel))
        }

        /**
         * Returns an array of nulls of the requested size, for the Parcelable framework to fill.
         */
        override fun newArray(size: Int): Array<ClipModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ClipModel> = Creator()
    }
}
