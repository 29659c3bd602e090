/*
 * Declares the dashboard as a singleton navigation root tag. It parcels as one placeholder int,
 * and its creator reads and discards that int and returns the same object, so identity survives
 * parceling.
 */
package tv.twitch.android.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
object Dashboard : NavTag(name = "dashboard"), NavRoot {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Write a placeholder value.
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<Dashboard> = Creator()
    class Creator: Parcelable.Creator<Dashboard> {
        override fun createFromParcel(parcel: Parcel) = Dashboard.also {
            parcel.readInt()
        }

        override fun newArray(size: Int) = arrayOfNulls<Dashboard>(size)
    }
}
