package tv.twitch.android.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Root tag for navigation that starts outside the app, such as links and deeplinks with no more
 * specific medium.
 */
@Keep
object External : NavTag(name = "external"), NavRoot {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<External> = Creator()
    class Creator : Parcelable.Creator<External> {
        override fun createFromParcel(parcel: Parcel) = External.also {
            parcel.readInt()
        }

        override fun newArray(size: Int) = arrayOfNulls<External>(size)
    }
}
