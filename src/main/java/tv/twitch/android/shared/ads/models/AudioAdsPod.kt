/*
 * Wraps an ordered list of audio ads and parcels it as a count followed by each ad written inline.
 */
package tv.twitch.android.shared.ads.models

import android.os.Parcel
import android.os.Parcelable

data class AudioAdsPod(val audioAds: List<AudioAd>) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The leading count tells createFromParcel how many AudioAd records to read, so an empty
        // pod writes only 0.
        parcel.writeInt(audioAds.size)
        audioAds.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<AudioAdsPod> {
        override fun createFromParcel(parcel: Parcel): AudioAdsPod {
            val count = parcel.readInt()
            val audioAds = ArrayList<AudioAd>(count)
            repeat(count) { audioAds.add(AudioAd.createFromParcel(parcel)) }
            return AudioAdsPod(audioAds)
        }

        override fun newArray(size: Int): Array<AudioAdsPod?> {
            return arrayOfNulls(size)
        }
    }
}
