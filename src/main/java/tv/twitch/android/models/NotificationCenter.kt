/*
 * Singleton navigation root whose parcel form is a single placeholder int, so reading it back
 * returns this same object and identity checks against NotificationCenter still hold after
 * parcelling.
 */
package tv.twitch.android.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
object NotificationCenter : NavTag(null, "notification-center"), NavRoot {

    @JvmField
    val CREATOR = object : Parcelable.Creator<NotificationCenter> {

        override fun createFromParcel(parcel: Parcel): NotificationCenter {
            // Consumes the int written by writeToParcel, keeping the parcel's read position in
            // step.
            parcel.readInt()
            return NotificationCenter
        }

        override fun newArray(size: Int): Array<NotificationCenter?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
}
