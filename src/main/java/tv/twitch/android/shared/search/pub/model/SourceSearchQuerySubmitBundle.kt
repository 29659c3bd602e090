/*
 * Holds the details of a submitted search query and flattens them into a Parcel. The Parcel stores
 * no field names, so writeToParcel and Creator.createFromParcel must handle the same fields in the
 * same order.
 */
package tv.twitch.android.shared.search.pub.model

import android.os.Parcel
import android.os.Parcelable
import tv.twitch.android.models.search.QueryType
import tv.twitch.android.models.search.SuggestionTrackingInfo

data class SourceSearchQuerySubmitBundle(
    val suggestionTrackingInfo: SuggestionTrackingInfo?,
    val suggestionPosition: Int?,
    val explicitAcceptance: Boolean,
    val implicitAcceptance: Boolean,
    val queryType: QueryType
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(suggestionTrackingInfo, flags)
        // A null position is written as a single 0. A present one is written as 1 and then the
        // value, because the nested writeInt(1) runs while the outer argument is evaluated. For
        // position 3 the Parcel gets 1, then 3.
        out.writeInt(
            if (suggestionPosition == null) {
                0
            } else {
                out.writeInt(1)
                suggestionPosition
            }
        )
        out.writeInt(if (explicitAcceptance) 1 else 0)
        out.writeInt(if (implicitAcceptance) 1 else 0)
        // The enum is stored by name, so valueOf on read throws if the name matches no constant.
        out.writeString(queryType.name)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SourceSearchQuerySubmitBundle> = Creator()
    }

    class Creator : Parcelable.Creator<SourceSearchQuerySubmitBundle> {
        override fun createFromParcel(parcel: Parcel): SourceSearchQuerySubmitBundle =
            SourceSearchQuerySubmitBundle(
                parcel.readParcelable(SourceSearchQuerySubmitBundle::class.java.classLoader),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                QueryType.valueOf(parcel.readString()!!)
            )

        override fun newArray(size: Int) = arrayOfNulls<SourceSearchQuerySubmitBundle>(size)
    }
}
