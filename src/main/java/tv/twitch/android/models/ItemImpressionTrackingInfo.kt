/*
 * Defines a parcelable record of impression-tracking details for one displayed content item, which
 * can be sent between Android components. The class stores the values, and its writeToParcel
 * method flattens them into a Parcel in a fixed field order. The CREATOR companion reads them back
 * in that same order to rebuild an equal instance. Any change to one side's order or encoding must
 * be made identically on the other side.
 */
package tv.twitch.android.models

import android.os.Parcel
import android.os.Parcelable
import tv.twitch.android.models.streams.StreamGuestStarTrackingModel
import tv.twitch.android.models.tags.Tag

/**
 * Only itemTrackingId, section and navTag are required. Every other field defaults to null, or to
 * an empty list for tags. Five of the properties override members of DynamicContentTrackingInfo.
 */
data class ItemImpressionTrackingInfo(
    override val itemTrackingId: String,
    val section: String,
    val itemSubsection: String? = null,
    override val modelTrackingId: String? = null,
    val gameId: String? = null,
    val vodId: String? = null,
    val channelId: Int? = null,
    val itemPosition: Int? = null,
    val rowPosition: Int? = null,
    val contentType: ContentType? = null,
    val reasonType: String? = null,
    override val reasonTarget: String? = null,
    val reasonTargetType: String? = null,
    val rowName: String? = null,
    val itemPage: String? = null,
    override val streamCcu: Int? = null,
    val requestId: String? = null,
    override val navTag: NavTag,
    val promotionsCampaignId: String? = null,
    val sourceType: SourceType? = null,
    val categoryName: String? = null,
    val isNewGame: Boolean? = null,
    val guestStarTrackingModel: StreamGuestStarTrackingModel? = null,
    val tags: List<Tag> = emptyList(),
    val isClipFeatured: Boolean? = null,
    val location: String? = null,
    val isMatureContentBlurred: Boolean? = null,
    val isParticipatingDJ: Boolean? = null,
    val itemDetails: String? = null,
) : DynamicContentTrackingInfo, Parcelable {

    /**
     * Returning 0 tells the Parcelable framework that this object's flattened form carries no file
     * descriptors.
     */
    override fun describeContents() = 0

    /**
     * Writes each field in declaration order, which createFromParcel reads back position by
     * position.
     */
    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        out.writeString(itemTrackingId)
        out.writeString(section)
        out.writeString(itemSubsection)
        out.writeString(modelTrackingId)
        out.writeString(gameId)
        out.writeString(vodId)
        // A nullable Int is written as a presence flag followed by the value. For example,
        // channelId 42 writes 1 then 42, while null writes only 0.
        if (channelId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(channelId)
        }
        if (itemPosition == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(itemPosition)
        }
        if (rowPosition == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(rowPosition)
        }
        // Enums travel as their constant name and are rebuilt with valueOf. A name with no
        // matching constant makes valueOf throw IllegalArgumentException on read.
        if (contentType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(contentType.name)
        }
        out.writeString(reasonType)
        out.writeString(reasonTarget)
        out.writeString(reasonTargetType)
        out.writeString(rowName)
        out.writeString(itemPage)
        if (streamCcu == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(streamCcu)
        }
        out.writeString(requestId)
        // navTag is non-null, and the reader asserts this with !! after readParcelable.
        out.writeParcelable(navTag, flags)
        out.writeString(promotionsCampaignId)
        if (sourceType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(sourceType.name)
        }
        out.writeString(categoryName)
        // A nullable Boolean becomes a presence flag followed by 1 or 0. For example, false writes
        // 1 then 0, and null writes only 0.
        if (isNewGame == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isNewGame == true) 1 else 0)
        }
        if (guestStarTrackingModel == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The guest-star model writes its fields inline with no class name. For that reason
            // the reader calls StreamGuestStarTrackingModel.CREATOR directly rather than
            // readParcelable.
            guestStarTrackingModel.writeToParcel(out, flags)
        }
        // The tag count comes first so the reader knows how many tags to read. An empty list
        // writes just 0.
        out.writeInt(tags.size)
        tags.forEach { tag -> out.writeParcelable(tag, flags) }
        if (isClipFeatured == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isClipFeatured == true) 1 else 0)
        }
        out.writeString(location)
        if (isMatureContentBlurred == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isMatureContentBlurred == true) 1 else 0)
        }
        if (isParticipatingDJ == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isParticipatingDJ == true) 1 else 0)
        }
        // itemDetails is the last field. A new field must be added at matching positions in both
        // writeToParcel and createFromParcel.
        out.writeString(itemDetails)
    }

    /**
     * The companion is named CREATOR because the Parcelable framework looks up a static field with
     * that name to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<ItemImpressionTrackingInfo> {
        /**
         * Each conditional reads its flag before its value, which matches the write order. A null
         * itemTrackingId or section makes the !! throw NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): ItemImpressionTrackingInfo = ItemImpressionTrackingInfo(
            itemTrackingId = parcel.readString()!!,
            section = parcel.readString()!!,
            itemSubsection = parcel.readString(),
            modelTrackingId = parcel.readString(),
            gameId = parcel.readString(),
            vodId = parcel.readString(),
            channelId = if (parcel.readInt() == 0) null else parcel.readInt(),
            itemPosition = if (parcel.readInt() == 0) null else parcel.readInt(),
            rowPosition = if (parcel.readInt() == 0) null else parcel.readInt(),
            contentType = if (parcel.readInt() == 0) null else ContentType.valueOf(parcel.readString()!!),
            reasonType = parcel.readString(),
            reasonTarget = parcel.readString(),
            reasonTargetType = parcel.readString(),
            rowName = parcel.readString(),
            itemPage = parcel.readString(),
            streamCcu = if (parcel.readInt() == 0) null else parcel.readInt(),
            requestId = parcel.readString(),
            navTag = parcel.readParcelable<NavTag>(ItemImpressionTrackingInfo::class.java.classLoader)!!,
            promotionsCampaignId = parcel.readString(),
            sourceType = if (parcel.readInt() == 0) null else SourceType.valueOf(parcel.readString()!!),
            categoryName = parcel.readString(),
            isNewGame = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            guestStarTrackingModel = if (parcel.readInt() == 0) null else StreamGuestStarTrackingModel.CREATOR.createFromParcel(parcel),
            tags = mutableListOf<Tag>().apply {
                // repeat runs once per tag count read from the parcel, so a count of 0 leaves the
                // list empty.
                repeat(parcel.readInt()) { add(parcel.readParcelable<Tag>(ItemImpressionTrackingInfo::class.java.classLoader)!!) }
            },
            isClipFeatured = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            location = parcel.readString(),
            isMatureContentBlurred = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            isParticipatingDJ = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            itemDetails = parcel.readString()
        )

        /**
         * Returns an array of the requested size filled with nulls, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int) = arrayOfNulls<ItemImpressionTrackingInfo?>(size)
    }
}
