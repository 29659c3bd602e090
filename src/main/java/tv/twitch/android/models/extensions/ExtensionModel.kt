/*
 * Carries an extension's id, version, name and optional icon URL across Android Parcel boundaries,
 * writing the four strings in a fixed order and reading them back through CREATOR in that same
 * order.
 */
package tv.twitch.android.models.extensions

import android.os.Parcel
import android.os.Parcelable

open class ExtensionModel(
    open val id: String,
    open val version: String,
    open val name: String,
    open val iconUrl: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExtensionModel> =
            object : Parcelable.Creator<ExtensionModel> {
                // Reads fields in the order writeToParcel writes them; a null id, version or name
                // makes the !! throw, while iconUrl may stay null.
                override fun createFromParcel(parcel: Parcel): ExtensionModel =
                    ExtensionModel(
                        id = parcel.readString()!!,
                        version = parcel.readString()!!,
                        name = parcel.readString()!!,
                        iconUrl = parcel.readString()
                    )

                override fun newArray(size: Int): Array<ExtensionModel?> = arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(version)
        dest.writeString(name)
        dest.writeString(iconUrl)
    }
}
