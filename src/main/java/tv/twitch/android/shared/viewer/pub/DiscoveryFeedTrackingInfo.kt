/*
 * Carries the per-item tracking fields for a discovery feed entry so they can be written to and
 * rebuilt from an Android Parcel. writeToParcel and CREATOR.createFromParcel must handle the
 * fields in the same order and shape. equals, hashCode and toString cover all eleven constructor
 * properties, giving the class value semantics like a data class.
 */
package tv.twitch.android.shared.viewer.pub

import android.os.Parcel
import android.os.Parcelable

class DiscoveryFeedTrackingInfo(
    val channelId: String,
    val modelTrackingId: String,
    val itemTrackingId: String,
    val itemPositionOrganic: Int,
    val category: String,
    val categoryId: String,
    val freeFormTagSet: String?,
    val title: String,
    val contentType: String,
    val clipSlug: String?,
    val isClipFeatured: Boolean?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // Field order here is the parcel layout; createFromParcel reads in exactly this sequence,
        // so reordering or adding a field must change both sides together.
        dest.apply {
            writeString(channelId)
            writeString(modelTrackingId)
            writeString(itemTrackingId)
            writeInt(itemPositionOrganic)
            writeString(category)
            writeString(categoryId)
            writeString(freeFormTagSet)
            writeString(title)
            writeString(contentType)
            writeString(clipSlug)
            // A nullable Boolean has no direct Parcel form, so it is written as a presence flag
            // then the value: null becomes 0, false becomes 1 then 0, true becomes 1 then 1.
            isClipFeatured?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
        }
    }

    /**
     * Compares every property by value, nullable ones included, so two instances rebuilt from
     * separate parcels with the same fields are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DiscoveryFeedTrackingInfo) return false

        if (channelId != other.channelId) return false
        if (modelTrackingId != other.modelTrackingId) return false
        if (itemTrackingId != other.itemTrackingId) return false
        if (itemPositionOrganic != other.itemPositionOrganic) return false
        if (category != other.category) return false
        if (categoryId != other.categoryId) return false
        if (freeFormTagSet != other.freeFormTagSet) return false
        if (title != other.title) return false
        if (contentType != other.contentType) return false
        if (clipSlug != other.clipSlug) return false
        if (isClipFeatured != other.isClipFeatured) return false

        return true
    }

    /**
     * Folds the same fields equals checks with a multiplier of 31, so equal instances hash alike;
     * null optional fields add 0.
     */
    override fun hashCode(): Int {
        var result = channelId.hashCode()
        result = 31 * result + modelTrackingId.hashCode()
        result = 31 * result + itemTrackingId.hashCode()
        result = 31 * result + itemPositionOrganic
        result = 31 * result + category.hashCode()
        result = 31 * result + categoryId.hashCode()
        result = 31 * result + (freeFormTagSet?.hashCode() ?: 0)
        result = 31 * result + title.hashCode()
        result = 31 * result + contentType.hashCode()
        result = 31 * result + (clipSlug?.hashCode() ?: 0)
        result = 31 * result + (isClipFeatured?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DiscoveryFeedTrackingInfo(channelId=$channelId, modelTrackingId=$modelTrackingId, " +
            "itemTrackingId=$itemTrackingId, itemPositionOrganic=$itemPositionOrganic, category=$category, " +
            "categoryId=$categoryId, freeFormTagSet=$freeFormTagSet, title=$title, contentType=$contentType, " +
            "clipSlug=$clipSlug, isClipFeatured=$isClipFeatured)"
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiscoveryFeedTrackingInfo> = object : Parcelable.Creator<DiscoveryFeedTrackingInfo> {
            override fun createFromParcel(source: Parcel): DiscoveryFeedTrackingInfo = source.run {
                // Non-null strings are read with !!, so a parcel holding null for any of them
                // throws NullPointerException here; the read order mirrors writeToParcel.
                DiscoveryFeedTrackingInfo(
                    channelId = readString()!!,
                    modelTrackingId = readString()!!,
                    itemTrackingId = readString()!!,
                    itemPositionOrganic = readInt(),
                    category = readString()!!,
                    categoryId = readString()!!,
                    freeFormTagSet = readString(),
                    title = readString()!!,
                    contentType = readString()!!,
                    clipSlug = readString(),
                    isClipFeatured = if (readInt() != 0) {
                        // Reached only when the presence flag was nonzero; consumes the second int
                        // written for isClipFeatured, and any nonzero value becomes true.
                        readInt() != 0
                    } else null
                )
            }

            override fun newArray(size: Int): Array<DiscoveryFeedTrackingInfo?> = arrayOfNulls(size)
        }
    }
}
