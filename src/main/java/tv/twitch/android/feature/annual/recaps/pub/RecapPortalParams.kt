/*
 * Carries the ingress location and optional year to the recap dialog as a Parcelable;
 * writeToParcel and createFromParcel must keep the same order, location first, then year.
 */
package tv.twitch.android.feature.annual.recaps.pub

import android.os.Parcel
import android.os.Parcelable

/**
 * Public API type for recap dialog parameters.
 */
data class RecapPortalParams(
    val location: RecapIngressLocation,
    val year: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes the enum name, so USER_MENU goes in as "USER_MENU" rather than "user_dropdown",
        // which valueOf restores on read.
        parcel.writeString(location.name)
        parcel.writeString(year)
    }

    companion object CREATOR : Parcelable.Creator<RecapPortalParams> {
        override fun createFromParcel(parcel: Parcel): RecapPortalParams {
            // A null location string fails the !! check; year may come back null.
            return RecapPortalParams(RecapIngressLocation.valueOf(parcel.readString()!!), parcel.readString())
        }

        override fun newArray(size: Int): Array<RecapPortalParams?> {
            return arrayOfNulls(size)
        }
    }

}
