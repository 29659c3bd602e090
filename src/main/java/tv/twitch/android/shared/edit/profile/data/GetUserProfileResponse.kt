/*
 * Holds the user, hero preset and optional creator color loaded for profile editing. It is a
 * hand-written Parcelable, so writeToParcel and Creator.createFromParcel must stay in exactly the
 * same field order. It also gives value-based equals, hashCode and toString over the three fields.
 */
package tv.twitch.android.shared.edit.profile.data

import android.os.Parcel
import android.os.Parcelable
import tv.twitch.android.models.UserModel
import tv.twitch.android.models.profile.HeroPreset

class GetUserProfileResponse(
    val userModel: UserModel,
    val heroPreset: HeroPreset,
    val creatorColorInt: Int?
) : Parcelable {
    /**
     * Returns zero because no file descriptors are written to the parcel.
     */
    override fun describeContents() = 0

    /**
     * Writes in this order: user, preset name, color flag, then the color value only when the flag
     * is 1. The reader expects the same sequence.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(userModel, flags)
        // Only the enum constant's name is written, so renaming a HeroPreset constant breaks
        // reading parcels written under the old name.
        out.writeString(heroPreset.name)
        // The nullable color is encoded with a presence flag. Null writes just 0, while 5 writes 1
        // and then 5.
        creatorColorInt?.let {
            out.writeInt(1)
            out.writeInt(creatorColorInt)
        } ?: out.writeInt(0)
    }

    /**
     * Compares all three fields, treating two null colors as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetUserProfileResponse) return false

        if (userModel != other.userModel) return false
        if (heroPreset != other.heroPreset) return false
        if (creatorColorInt != other.creatorColorInt) return false

        return true
    }

    /**
     * Uses the same fields as equals with the usual multiplier of 31, and a null color contributes
     * 0.
     */
    override fun hashCode(): Int {
        var result = userModel.hashCode()
        result = 31 * result + heroPreset.hashCode()
        result = 31 * result + (creatorColorInt?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GetUserProfileResponse(userModel=$userModel, heroPreset=$heroPreset, creatorColorInt=$creatorColorInt)"
    }

    class Creator : Parcelable.Creator<GetUserProfileResponse> {
        override fun createFromParcel(parcel: Parcel): GetUserProfileResponse {
            // Reads the fields back in write order. Both the non-null assertions throw if the user
            // or preset name is missing.
            return GetUserProfileResponse(
                parcel.readParcelable(GetUserProfileResponse::class.java.classLoader)!!,
                enumValueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }
        /**
         * Returns a null-filled array of the requested size, as the Parcelable contract expects.
         */
        override fun newArray(size: Int): Array<GetUserProfileResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetUserProfileResponse> = Creator()
    }
}
