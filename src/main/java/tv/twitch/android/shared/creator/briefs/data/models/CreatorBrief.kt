/*
 * CreatorBrief holds one story with its creator, layers, assets and reaction counts, and parcels
 * itself by hand. writeToParcel and CREATOR.createFromParcel must handle the fields in exactly the
 * same order, because the parcel holds no field names. The query helpers look at the base layer
 * and the interactive layers to find clips, reshares and mentions that involve a given user. The
 * var fields views, reaction, aggregateReactionCounts and sourceType can change after construction
 * and are carried through the parcel.
 */
package tv.twitch.android.shared.creator.briefs.data.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import tv.twitch.android.shared.creator.reactions.network.AggregateReactionsCountModel
import tv.twitch.android.shared.creator.reactions.network.ReactionModel
import tv.twitch.android.util.NumberFormatUtil
import java.util.Date

/**
 * permissions is private, so outside code sees it only through canReshare.
 */
data class CreatorBrief(
    val id: String,
    val creator: CreatorBriefCreatorInfoModel,
    val audience: CreatorBriefTargetAudience,
    val visibilityStatus: VisibilityStatus,
    val createdAt: Date,
    val createdAtString: String,
    val expiredAt: Date,
    val expiredAtString: String,
    val description: String,
    val baseLayer: CreatorBriefBaseLayerData,
    val interactiveLayers: List<CreatorBriefInteractiveItemData>,
    val flattenedAsset: List<VideoAsset>,
    val thumbnailUrl: String?,
    val reshareCount: Int,
    var views: Int,
    var reaction: ReactionModel? = null,
    var aggregateReactionCounts: AggregateReactionsCountModel? = null,
    var sourceType: SourceType = SourceType.DEFAULT,
    private var permissions: StoryPermissions
) : Parcelable {
    fun canReshare(): Boolean {
        // Both conditions must hold: a story whose permissions allow resharing but whose audience
        // is not Public returns false.
        return permissions.canReshare() && audience is CreatorBriefTargetAudience.Public
    }

    /**
     * Will return true if the story's base layer is a clip broadcast by creatorId
     */
    fun containsClipOfUser(creatorId: Int): Boolean {
        // The safe cast gives null for any non-clip base layer or a missing clipModel, so the
        // comparison returns false instead of throwing.
        return (baseLayer as? CreatorBriefBaseLayerData.Clip)?.clipModel?.broadcasterId == creatorId
    }

    /**
     * Will run through the mentions on the story, and return true if displayName
     * case insensitively matches any of them.
     */
    fun containsMentionOfUser(displayName: String): Boolean {
        // Only MentionSticker layers are checked; with no layers or no stickers the result is
        // false.
        return interactiveLayers
            .filterIsInstance<CreatorBriefInteractiveItemData.MentionSticker>()
            .any { it.mentionedName.equals(displayName, ignoreCase = true) }
    }

    /**
     * Will return true if the story's base layer is a reshare of a story by creatorId
     */
    fun containsReshareOfUser(creatorId: Int): Boolean {
        // The reshared creator's id is converted with toInt before it is compared with creatorId;
        // any other base layer type yields null and so false.
        return (baseLayer as? CreatorBriefBaseLayerData.Reshare)?.creator?.id?.toInt() == creatorId
    }

    override fun describeContents() = 0

    fun isActive() = visibilityStatus == VisibilityStatus.ACTIVE

    fun isLive() = creator.streamStatus is StreamStatus.Live

    fun isPending() = visibilityStatus == VisibilityStatus.PENDING

    fun isUsersStory(currentUserId: Int): Boolean {
        // The creator id is converted with toInt, so it must hold a value that toInt accepts.
        return creator.id.toInt() == currentUserId
    }

    fun shareableLink(): String {
        return "https://www.twitch.tv/${creator.displayName}/stories/$id"
    }

    fun totalReactionsCountAbbreviated(): String? {
        // Returns null until aggregate counts are set, while viewCountAbbreviated always returns a
        // string.
        return aggregateReactionCounts
            ?.let { NumberFormatUtil.api24PlusLocalizedAbbreviation(it.totalCount) }
    }

    fun viewCountAbbreviated(): String {
        return NumberFormatUtil.api24PlusLocalizedAbbreviation(views)
    }

    /**
     * This order is the wire format, and every write has a matching read in createFromParcel.
     * creator, flattenedAsset items, sourceType and permissions write themselves inline with no
     * class marker, so the reader must call their creators directly. writeParcelable entries
     * record their class and allow null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        creator.writeToParcel(dest, flags)
        dest.writeParcelable(audience, flags)
        // The enum is stored by name, and valueOf on the reading side throws if the name is
        // unknown.
        dest.writeString(visibilityStatus.name)
        // Date is written as a Serializable and cast back to Date when read.
        dest.writeSerializable(createdAt)
        dest.writeString(createdAtString)
        dest.writeSerializable(expiredAt)
        dest.writeString(expiredAtString)
        dest.writeString(description)
        dest.writeParcelable(baseLayer, flags)
        // Each list is written as a count followed by its elements, so the reader knows how many
        // to read; an empty list writes only 0.
        dest.writeInt(interactiveLayers.size)
        interactiveLayers.forEach { dest.writeParcelable(it, flags) }
        dest.writeInt(flattenedAsset.size)
        flattenedAsset.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(thumbnailUrl)
        dest.writeInt(reshareCount)
        dest.writeInt(views)
        // These two may be null; writeParcelable records the null, and readParcelable returns it
        // without a !!.
        dest.writeParcelable(reaction, flags)
        dest.writeParcelable(aggregateReactionCounts, flags)
        sourceType.writeToParcel(dest, flags)
        permissions.writeToParcel(dest, flags)
    }

    enum class VisibilityStatus {
        ACTIVE, PENDING, EXPIRED
    }

    /**
     * trackingDetails gives each source type a fixed string, for example PROMOTED carries
     * "promoted_stories".
     */
    enum class SourceType(val trackingDetails: String) : Parcelable {
        DEFAULT("default_stories"),
        RECOMMENDED("recommended_stories"),
        PROMOTED("promoted_stories");

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Only the constant's name is written, so CREATOR can rebuild it with valueOf.
            dest.writeString(this.name)
        }

        companion object CREATOR : Parcelable.Creator<SourceType> {
            override fun createFromParcel(parcel: Parcel): SourceType {
                return SourceType.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<SourceType?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<CreatorBrief> {
        override fun createFromParcel(parcel: Parcel): CreatorBrief {
            val id = parcel.readString()!!
            val creator = CreatorBriefCreatorInfoModel.createFromParcel(parcel)
            // The !! requires that a non-null audience was written, which the non-null property
            // ensures.
            val audience = parcel.readParcelable<CreatorBriefTargetAudience>(this::class.java.classLoader)!!
            val visibilityStatus = VisibilityStatus.valueOf(parcel.readString()!!)
            val createdAt = parcel.readSerializable() as Date
            val createdAtString = parcel.readString()!!
            val expiredAt = parcel.readSerializable() as Date
            val expiredAtString = parcel.readString()!!
            val description = parcel.readString()!!
            val baseLayer = parcel.readParcelable<CreatorBriefBaseLayerData>(this::class.java.classLoader)!!
            // This reads the count written before the interactive layers; for example, 2 means two
            // readParcelable calls follow.
            val interactiveItemSize = parcel.readInt()
            val interactiveItemList = mutableListOf<CreatorBriefInteractiveItemData>()
            for (i in 0 until interactiveItemSize) {
                interactiveItemList.add(parcel.readParcelable(this::class.java.classLoader)!!)
            }
            val flattenedAssetSize = parcel.readInt()
            val flattenedAssetList = mutableListOf<VideoAsset>()
            for (i in 0 until flattenedAssetSize) {
                // VideoAsset was written inline with no class marker, so its generated creator is
                // used here instead of readParcelable.
                flattenedAssetList.add(parcelableCreator<VideoAsset>().createFromParcel(parcel))
            }
            // thumbnailUrl is nullable, so it is read without !! and may come back null.
            val thumbnailUrl = parcel.readString()
            val reshareCount = parcel.readInt()
            val views = parcel.readInt()
            val reaction = parcel.readParcelable<ReactionModel>(this::class.java.classLoader)
            val aggregateReactionCounts = parcel.readParcelable<AggregateReactionsCountModel>(this::class.java.classLoader)
            val sourceType = SourceType.createFromParcel(parcel)
            // permissions was written last, so it is read last; any change to the field order must
            // be made in both methods.
            val permissions = parcelableCreator<StoryPermissions>().createFromParcel(parcel)
            return CreatorBrief(
                id = id,
                creator = creator,
                audience = audience,
                visibilityStatus = visibilityStatus,
                createdAt = createdAt,
                createdAtString = createdAtString,
                expiredAt = expiredAt,
                expiredAtString = expiredAtString,
                description = description,
                baseLayer = baseLayer,
                interactiveLayers = interactiveItemList,
                flattenedAsset = flattenedAssetList,
                thumbnailUrl = thumbnailUrl,
                views = views,
                reshareCount = reshareCount,
                reaction = reaction,
                aggregateReactionCounts = aggregateReactionCounts,
                sourceType = sourceType,
                permissions = permissions
            )
        }

        override fun newArray(size: Int): Array<CreatorBrief?> {
            // newArray only allocates nulls, as the Parcelable.Creator contract expects.
            return arrayOfNulls(size)
        }
    }
}
