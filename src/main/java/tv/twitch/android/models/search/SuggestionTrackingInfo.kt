package tv.twitch.android.models.search

import android.os.Parcel
import android.os.Parcelable

data class SuggestionTrackingInfo(
    val suggestionId: String?,
    val suggestionTrackingId: String,
    val suggestionResponseId: String?,
    val suggestionModelId: String?,
    /**
     * Type of content suggested
     */
    val suggestionType: SuggestionTrackingType?,
    /**
     * Linked to search request
     */
    val suggestionRequestId: String,
    /**
     * True if eligible for explicit acceptance rule, false otherwise
     */
    val eligibleForExplicitAcceptance: Boolean,
    /**
     * Committed query type
     */
    val queryType: QueryType,
    /**
     * Query committed by user
     */
    val query: String?,
    /**
     * Selected suggested text
     */
    val suggestedText: String?,
    /**
     * Selected suggested channel id
     */
    val suggestedChannelId: String?,
    /**
     * Selected suggested category id
     */
    val suggestedCategoryId: String?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here is the wire format; createFromParcel reads positionally, so any reorder or
     * insertion must be made in both places.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(suggestionId)
        out.writeString(suggestionTrackingId)
        out.writeString(suggestionResponseId)
        out.writeString(suggestionModelId)
        // Presence flag for the nullable type, followed by its name when present
        if (suggestionType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Enums are parceled by name, so renaming a constant breaks valueOf on any parcel
            // written before the rename.
            out.writeString(suggestionType.name)
        }
        out.writeString(suggestionRequestId)
        // Booleans travel as an int, where 1 means true; the reader treats any nonzero value as
        // true.
        out.writeInt(if (eligibleForExplicitAcceptance) 1 else 0)
        // queryType is non-null, so it is written without a presence flag, unlike suggestionType.
        out.writeString(queryType.name)
        out.writeString(query)
        out.writeString(suggestedText)
        out.writeString(suggestedChannelId)
        out.writeString(suggestedCategoryId)
    }

    class Creator : Parcelable.Creator<SuggestionTrackingInfo> {
        override fun createFromParcel(parcel: Parcel): SuggestionTrackingInfo {

            return SuggestionTrackingInfo(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                // Read the presence flag; if nonzero, read the type name next
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // valueOf throws IllegalArgumentException if the name matches no constant.
                    SuggestionTrackingType.valueOf(parcel.readString()!!)
                },
                parcel.readString()!!,
                parcel.readInt() != 0,
                QueryType.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SuggestionTrackingInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SuggestionTrackingInfo> = Creator()
    }
}
