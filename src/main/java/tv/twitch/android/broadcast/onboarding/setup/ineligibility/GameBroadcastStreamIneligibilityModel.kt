/*
 * Carries the localized ineligibility message and its link URLs between screens as a hand-written
 * Parcelable.
 */
package tv.twitch.android.broadcast.onboarding.setup.ineligibility

import android.os.Parcel
import android.os.Parcelable

data class GameBroadcastStreamIneligibilityModel(val localizedMessage: String, val links: List<String>) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order must match createFromParcel: the message first, then the links.
        dest.writeString(localizedMessage)
        dest.writeStringList(links)
    }

    companion object CREATOR : Parcelable.Creator<GameBroadcastStreamIneligibilityModel> {
        override fun createFromParcel(parcel: Parcel): GameBroadcastStreamIneligibilityModel {
            // The !! asserts that both values are present. A parcel produced by writeToParcel from
            // a constructed model holds a non-null message and list.
            return GameBroadcastStreamIneligibilityModel(
                    localizedMessage = parcel.readString()!!,
                    links = parcel.createStringArrayList()!!)
        }

        override fun newArray(size: Int): Array<GameBroadcastStreamIneligibilityModel?> {
            return arrayOfNulls(size)
        }
    }
}
