/*
 * Declares the social navigation root and its whispers child as parcelable tags. Each tag writes
 * one int marker, and its creator reads that int back and discards it so the parcel position stays
 * aligned.
 */
package tv.twitch.android.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class Social : NavTag(parent = null, name = "social"), NavRoot {

    companion object CREATOR : Parcelable.Creator<Social> {
        override fun createFromParcel(parcel: Parcel): Social {
            parcel.readInt()
            return Social()
        }
        override fun newArray(size: Int) = arrayOfNulls<Social>(size)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    /**
     * The parent is a separate Social instance, created once when this object is first
     * initialised.
     */
    object Whispers : NavTag(parent = Social(), name = "whispers") {
        @JvmField val CREATOR: Parcelable.Creator<Whispers> = object : Parcelable.Creator<Whispers> {
            override fun createFromParcel(source: Parcel): Whispers {
                source.readInt()
                return Whispers
            }
            override fun newArray(size: Int) = arrayOfNulls<Whispers>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }
}
