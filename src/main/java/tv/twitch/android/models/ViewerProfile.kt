/*
 * Singleton navigation tag for the profile tab; writing it to a parcel stores one placeholder int,
 * and reading it back returns the same instance.
 */
package tv.twitch.android.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
object ViewerProfile : NavTag(null, "profile_tab"), NavRoot {

    @JvmField
    val CREATOR: Parcelable.Creator<ViewerProfile> = object : Parcelable.Creator<ViewerProfile> {
        override fun createFromParcel(source: Parcel): ViewerProfile {
            // Reads the int that writeToParcel writes, so the parcel's read position stays
            // aligned.
            source.readInt()
            return ViewerProfile
        }

        override fun newArray(size: Int): Array<ViewerProfile?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
