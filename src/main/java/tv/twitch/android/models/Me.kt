/*
 * Defines the single "me" navigation tag, which is parcelled as one int marker and always restored
 * as the same object instance.
 */
package tv.twitch.android.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
object Me : NavTag(name = "me") , NavRoot {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    class Creator : Parcelable.Creator<Me> {
        override fun createFromParcel(parcel: Parcel): Me {
            // Reading the marker keeps the parcel position aligned with the single int written by
            // writeToParcel.
            parcel.readInt()
            return Me
        }

        override fun newArray(size: Int): Array<Me?> {
            return arrayOfNulls(size)
        }
    }

    @JvmField
    val CREATOR: Parcelable.Creator<Me> = Creator()
}
