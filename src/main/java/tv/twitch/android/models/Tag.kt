/*
 * Declares the singleton tag navigation step, marked as NavIntermediateStep. Parcelling writes one
 * int marker, and the creator consumes it and returns the same object.
 */
package tv.twitch.android.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
object Tag : NavTag(parent = null, name = "tag"), NavIntermediateStep {
    @JvmField val CREATOR = object : Parcelable.Creator<Tag> {
        override fun createFromParcel(parcel: Parcel): Tag {
            parcel.readInt()
            return Tag
        }
        override fun newArray(size: Int) = arrayOfNulls<Tag>(size)
    }
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
}
