/*
 * Describes a recommended item the user gave feedback on and makes it Parcelable for passing
 * between Android components. writeToParcel writes the type name, a size-prefixed map of feedback
 * type to item id, the identifier and title, and then three optional values, each preceded by an
 * Int flag of 0 for absent or 1 for present. createFromParcel must read these back in exactly that
 * order. Nested tracking info and discovery metadata are handled by their own CREATOR and
 * writeToParcel.
 */
package tv.twitch.android.models.recommendationfeedback

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.Html
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.ItemImpressionTrackingInfo
import tv.twitch.android.models.RecommendationFeedbackType

data class RecommendationInfo(
    val type: RecommendationFeedbackType = RecommendationFeedbackType.UNSPECIFIED,
    val recommendationTypetoItemId: Map<RecommendationFeedbackType, String?> = emptyMap(),
    val itemIdentifier: String = "",
    val contentTitle: String = "",
    val trackingInfo: ItemImpressionTrackingInfo? = null,
    val adapterPosition: Int? = null,
    val discoveryFeedMetadata: RecommendationDiscoveryFeedMetadata? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<RecommendationInfo> {
        override fun createFromParcel(parcel: Parcel): RecommendationInfo {
            // Enum constants are stored by name and restored with valueOf, so a name unknown to
            // RecommendationFeedbackType throws IllegalArgumentException.
            val recommendationFeedbackType = RecommendationFeedbackType.valueOf(parcel.readString())

            val numOfRecommendationTypeItemIdMapPairs = parcel.readInt()

            var recommendationTypetoItemId = mutableMapOf<RecommendationFeedbackType, String?>()

            // Each entry is read key first and then value, matching the write loop, so a null
            // value comes back as null.
            for (i in 0 until numOfRecommendationTypeItemIdMapPairs) {
                with(parcel) {
                    recommendationTypetoItemId[RecommendationFeedbackType.valueOf(readString())] = readString()
                }
            }

            var sourceId = parcel.readString()
            var contentTitle = parcel.readString()

            // A flag of 0 means null was written and no nested payload follows.
            val recommendationInfoTrackingInfo = if (parcel.readInt() == 0) null else {
                ItemImpressionTrackingInfo.CREATOR.createFromParcel(parcel)
            }

            // For example, position 3 is written as 1 followed by 3, while a lone 0 restores null.
            val readAdapterPosition = if (parcel.readInt() == 0) null else parcel.readInt()

            val recommendationDiscoveryMetadata = if (parcel.readInt() == 0) null else {
                RecommendationDiscoveryFeedMetadata.CREATOR.createFromParcel(parcel)
            }

            return RecommendationInfo(recommendationFeedbackType, recommendationTypetoItemId, sourceId, contentTitle, recommendationInfoTrackingInfo, readAdapterPosition, recommendationDiscoveryMetadata)
        }

        override fun newArray(size: Int): Array<RecommendationInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * SHELF feedback has no source tracking id; every other type uses itemIdentifier.
     */
    val sourceTrackingId: String?
        get() = when (type) {
            RecommendationFeedbackType.SHELF -> null
            else -> itemIdentifier
        }

    /**
     * Inserts contentTitle into the removal string resource and parses the result as HTML, so any
     * markup in the resource becomes styled text.
     */
    fun getReasonString(context: Context): CharSequence {
        val itemRemovedReason = context.getString(
            R.string.rec_content_has_been_removed, contentTitle
        )

        return Html.fromHtml(itemRemovedReason)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type.name)

        // The count tells createFromParcel how many key-value pairs to read.
        out.writeInt(recommendationTypetoItemId.size)

        for (pair in recommendationTypetoItemId) {
            out.writeString(pair.key.name)
            out.writeString(pair.value)
        }

        out.writeString(itemIdentifier)
        out.writeString(contentTitle)

        if (trackingInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            trackingInfo.writeToParcel(out, flags)
        }

        if (adapterPosition == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(adapterPosition)
        }

        if (discoveryFeedMetadata == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            discoveryFeedMetadata.writeToParcel(out, flags)
        }
    }
}
