/*
 * Carries three optional values and parcels them by hand, writing the fields in constructor order
 * so the creator can read them back in exactly that order.
 */
package tv.twitch.android.models

import android.os.Parcel
import android.os.Parcelable

data class SettingsExtras(
    val properties: VerifyPhoneNumberOtherTrackingProperties? = null,
    val challengeGatesSettings: ChallengeGatesSettings? = null,
    val shouldSkipDmaBanner: Boolean? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SettingsExtras> {
            // Reads mirror writeToParcel: properties through readParcelable with this class's
            // loader, then a presence int ahead of challengeGatesSettings, then the two-int
            // Boolean.
            override fun createFromParcel(parcel: Parcel) = SettingsExtras(
                parcel.readParcelable(SettingsExtras::class.java.classLoader),
                if (parcel.readInt() == 0) null else ChallengeGatesSettings.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            )

            override fun newArray(size: Int) = arrayOfNulls<SettingsExtras?>(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(properties, flags)
        if (challengeGatesSettings != null) {
            out.writeInt(1)
            challengeGatesSettings.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
        // The Boolean takes two ints when present and one when null: true is written as 1,1, false
        // as 1,0, and null as 0.
        if (shouldSkipDmaBanner != null) {
            out.writeInt(1)
            out.writeInt(if (shouldSkipDmaBanner) 1 else 0)
        } else {
            out.writeInt(0)
        }
    }
}
