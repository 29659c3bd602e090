/*
 * Singleton onboarding root that parcels as one placeholder int and always unparcels to the same
 * object instead of a copy.
 */
package tv.twitch.android.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
object Onboarding : NavTag(null, "onboarding"), NavRoot {

    @JvmField
    val CREATOR = object : Parcelable.Creator<Onboarding> {

        override fun createFromParcel(parcel: Parcel): Onboarding {
            // Skips the placeholder int so that later reads from the parcel stay aligned.
            parcel.readInt()
            return Onboarding
        }

        override fun newArray(size: Int): Array<Onboarding?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
}
