/*
 * Holds a user's profile fields, with Gson names for id, display name, logo and email
 * verification, and serves as a ChannelInfo that reports no game. Parceling writes sixteen values
 * in constructor order, with booleans stored as ints. The creator reads them back positionally, so
 * any field added on one side must be added at the same position on the other.
 */
package tv.twitch.android.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import tv.twitch.android.models.channel.ChannelInfo

@Keep
class UserModel(
    @SerializedName("_id") override var id: Int = -1,
    override var name: String = "",
    @SerializedName("display_name") override var displayName: String = "",
    var bio: String? = null,
    @SerializedName("logo") var logoURL: String = "",
    var bannerURL: String? = null,
    var type: String = "user",
    var email: String = "",

    @SerializedName("email_verified") var isEmailVerified: Boolean = false,
    var createdAt: String? = null,
    var hasTurbo: Boolean = false,
    var phoneNumber: String? = null,
    var creatorColorHex: String? = null,
    var chatColorHex: String? = null,
    override var isPartner: Boolean = false,
    var isAffiliate: Boolean = false
) : ChannelInfo {

    /**
     * Only reads createdAt, so it is null whenever createdAt is.
     */
    val accountCreationDate: String?
        get() = createdAt

    /**
     * A user model never supplies a game, so ChannelInfo callers always get null here.
     */
    override val game: String?
        get() = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(displayName)
        dest.writeString(bio)
        dest.writeString(logoURL)
        dest.writeString(bannerURL)
        dest.writeString(type)
        dest.writeString(email)
        // Booleans are written as 1 or 0, and the creator treats any non-zero int as true.
        dest.writeInt((if (isEmailVerified) 1 else 0))
        dest.writeString(createdAt)
        dest.writeInt((if (hasTurbo) 1 else 0))
        dest.writeString(phoneNumber)
        dest.writeString(creatorColorHex)
        dest.writeString(chatColorHex)
        dest.writeInt((if (isPartner) 1 else 0))
        dest.writeInt((if (isAffiliate) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserModel> = object : Parcelable.Creator<UserModel> {
            override fun createFromParcel(`in`: Parcel): UserModel {
                // Arguments are read in the order writeToParcel writes them. The !! reads line up
                // with the five non-null String properties (name, displayName, logoURL, type,
                // email), while bio, bannerURL, createdAt, phoneNumber and both colour strings
                // come back nullable, as written.
                return UserModel(
                    `in`.readInt(),
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readString(),
                    `in`.readString()!!,
                    `in`.readString(),
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readInt() != 0,
                    `in`.readString(),
                    `in`.readInt() != 0,
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readInt() != 0,
                    `in`.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<UserModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
