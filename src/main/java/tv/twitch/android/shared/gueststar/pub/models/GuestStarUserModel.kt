/*
 * Immutable user record that can be passed in an Android Parcel. writeToParcel writes the four
 * strings and then the optional colour, and the nested Creator reads them back in that same order.
 * equals and hashCode both work over the same five fields.
 */
package tv.twitch.android.shared.gueststar.pub.models

import android.os.Parcel
import android.os.Parcelable

data class GuestStarUserModel(
    val userId: String,
    val userName: String,
    val displayName: String,
    val profileImageUrl: String?,
    val creatorColour: Int?
) : Parcelable {

    @Suppress("MagicNumber")
    override fun hashCode(): Int {
        // Combines all five fields in declaration order with the usual multiply-by-31 step. A null
        // optional field adds 0, so objects that equals treats as equal always get equal hashes.
        var result = userId.hashCode()
        result = 31 * result + userName.hashCode()
        result = 31 * result + displayName.hashCode()
        result = 31 * result + (profileImageUrl?.hashCode() ?: 0)
        result = 31 * result + (creatorColour?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GuestStarUserModel) return false

        if (userId != other.userId) return false
        if (userName != other.userName) return false
        if (displayName != other.displayName) return false
        if (profileImageUrl != other.profileImageUrl) return false
        if (creatorColour != other.creatorColour) return false

        return true
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(userId)
            writeString(userName)
            writeString(displayName)
            writeString(profileImageUrl)
            // The nullable colour is written as a presence flag: 1 followed by the value, or just
            // 0. A plain Int slot cannot hold null.
            creatorColour?.run {
                writeInt(1)
                writeInt(this.toInt())
            } ?: writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<GuestStarUserModel> {
        override fun createFromParcel(parcel: Parcel): GuestStarUserModel {
            // Reads the fields in exactly the order writeToParcel wrote them; reordering either
            // side shifts every later field.
            return GuestStarUserModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
            )
        }

        override fun newArray(size: Int): Array<GuestStarUserModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GuestStarUserModel> = Creator()
    }
}
