/*
 * Extends ExtensionModel with release and active flags, and parcels all six fields: the four base
 * strings first, then each flag as an int. Its own CREATOR must read a parcel this class wrote,
 * since the base CREATOR stops after the strings and would build a plain ExtensionModel.
 */
package tv.twitch.android.models.extensions

import android.os.Parcel
import android.os.Parcelable

data class GqlExtensionModel(
    override val id: String,
    override val version: String,
    override val name: String,
    override val iconUrl: String? = null,
    val isReleasedExtension: Boolean,
    val isActive: Boolean
) : ExtensionModel(
    id = id,
    version = version,
    name = name
) {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GqlExtensionModel> =
            object : Parcelable.Creator<GqlExtensionModel> {
                override fun createFromParcel(parcel: Parcel): GqlExtensionModel =
                    GqlExtensionModel(
                        id = parcel.readString()!!,
                        version = parcel.readString()!!,
                        name = parcel.readString()!!,
                        iconUrl = parcel.readString(),
                        isReleasedExtension = parcel.readInt() != 0,
                        isActive = parcel.readInt() != 0
                    )

                override fun newArray(size: Int): Array<GqlExtensionModel?> = arrayOfNulls(size)
            }
    }

    /**
     * Writes booleans as 1 or 0 so createFromParcel turns any nonzero int back into true; for
     * example, isActive false writes 0 and reads back as false.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(version)
        dest.writeString(name)
        dest.writeString(iconUrl)
        dest.writeInt(if (isReleasedExtension) 1 else 0)
        dest.writeInt(if (isActive) 1 else 0)
    }
}
