/*
 * Holds ad-related flags and VOD archive midroll settings, and makes them Parcelable so they can
 * pass between Android components. writeToParcel and Creator.createFromParcel must write and read
 * the fields in exactly the same order, because a Parcel carries no field names. Booleans travel
 * as 1 or 0 ints.
 */
package tv.twitch.android.models.graphql

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import tv.twitch.android.models.videos.VodMidrollType

@Keep
data class AdProperties(var hasTurboDisabled: Boolean = false, @JvmField var hasVodAdsEnabled: Boolean = false, @JvmField var hasPrerollsDisabled: Boolean = false, var vodArchiveMidrollType: VodMidrollType = VodMidrollType.OFF, var vodArchiveMidrollBreakLengthSeconds: Int = 0, var vodArchiveMidrollFrequencyMinutes: Long = 0, var hasLoaded: Boolean = false, var requiredAge: Int? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (this.hasTurboDisabled) 1 else 0)
        out.writeInt(if (this.hasVodAdsEnabled) 1 else 0)
        out.writeInt(if (this.hasPrerollsDisabled) 1 else 0)
        // The enum is written by name, so createFromParcel rebuilds it with valueOf, and both
        // sides must share the same constant names.
        out.writeString(this.vodArchiveMidrollType.name)
        out.writeInt(this.vodArchiveMidrollBreakLengthSeconds)
        out.writeLong(this.vodArchiveMidrollFrequencyMinutes)
        out.writeInt(if (this.hasLoaded) 1 else 0)
        // The nullable Int becomes a 1 flag followed by the value, or a lone 0 when null; for
        // example, 18 writes 1 then 18.
        this.requiredAge?.let {
            out.writeInt(1)
            out.writeInt(it.toInt())
        } ?: out.writeInt(0)
    }

    class Creator : Parcelable.Creator<AdProperties> {
        override fun createFromParcel(inParcel: Parcel): AdProperties {
            val hasOptedOutOfTurbo = inParcel.readInt() != 0
            val hasVodAdsEnabled = inParcel.readInt() != 0
            val hasPrerollsDisabled = inParcel.readInt() != 0
            // The non-null assertion holds because writeToParcel always writes a name in this
            // slot.
            val vodArchiveMidrollType = VodMidrollType.valueOf(inParcel.readString()!!)
            val vodArchiveMidrollBreakLengthSeconds = inParcel.readInt()
            val vodArchiveMidrollFrequencyMinutes = inParcel.readLong()
            val hasLoaded = inParcel.readInt() != 0
            // Reads the presence flag written by writeToParcel; the age follows only when the flag
            // is nonzero.
            val requiredAge = if (inParcel.readInt() == 0) {
                null
            } else {
                inParcel.readInt()
            }
            return AdProperties(hasOptedOutOfTurbo, hasVodAdsEnabled, hasPrerollsDisabled, vodArchiveMidrollType, vodArchiveMidrollBreakLengthSeconds, vodArchiveMidrollFrequencyMinutes, hasLoaded, requiredAge)
        }

        override fun newArray(size: Int): Array<AdProperties?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdProperties> = Creator()
    }
}
