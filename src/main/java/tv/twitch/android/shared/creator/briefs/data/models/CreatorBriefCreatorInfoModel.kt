/*
 * Holds a creator's id, display name, optional image and color, stream status and follow state. It
 * writes them to a Parcel in a fixed order, and CREATOR reads them back in that same order, so
 * both lists must change together.
 */
package tv.twitch.android.shared.creator.briefs.data.models

import android.os.Parcel
import android.os.Parcelable
import tv.twitch.android.models.FollowModelResponse

data class CreatorBriefCreatorInfoModel(
    val id: String,
    val displayName: String,
    val profileImageUrl: String?,
    val creatorColorHex: String?,
    val streamStatus: StreamStatus,
    var followingInfo: FollowModelResponse,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The two nullable strings go through writeString, which accepts null. The nested objects go
     * through writeParcelable, which also records their class for the reader.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(displayName)
        parcel.writeString(profileImageUrl)
        parcel.writeString(creatorColorHex)
        parcel.writeParcelable(streamStatus, flags)
        parcel.writeParcelable(followingInfo, flags)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<CreatorBriefCreatorInfoModel> {
        override fun createFromParcel(parcel: Parcel): CreatorBriefCreatorInfoModel {
            // A null id, display name, stream status or follow info read here throws a
            // NullPointerException through `!!`.
            return CreatorBriefCreatorInfoModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable<StreamStatus>(CreatorBriefCreatorInfoModel::class.java.classLoader)!!,
                parcel.readParcelable<FollowModelResponse>(CreatorBriefCreatorInfoModel::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<CreatorBriefCreatorInfoModel?> {
            return arrayOfNulls(size)
        }
    }

}
