/*
 * Metadata for one commercial's ad format decision, written to and rebuilt from a Parcel by hand,
 * so writeToParcel and createFromParcel must handle the same fields in the same order.
 */
package tv.twitch.android.models.ads

import android.os.Parcel
import android.os.Parcelable
import tv.twitch.android.util.RandomUtil

/**
 * Unless a group id is passed in, each instance gets a fresh random one, so separately built
 * copies usually differ in equality; the fallback position defaults to 0.
 */
data class MultiAdFormatMetadata(
    val durationSeconds: Int,
    val commercialId: String,
    val adSessionId: String,
    val radsToken: String,
    val decision: String,
    val primaryFormat: MultiAdFormat?,
    val formatFallbackPosition: Int = 0,
    val metadataGroupId: String = RandomUtil.generateRandomHexadecimal32Characters()
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(durationSeconds)
        parcel.writeString(commercialId)
        parcel.writeString(adSessionId)
        parcel.writeString(radsToken)
        parcel.writeString(decision)
        // The nullable format is written as a flag, either 1 followed by the constant's name or 0
        // alone when null.
        primaryFormat?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: parcel.writeInt(0)
        parcel.writeInt(formatFallbackPosition)
        parcel.writeString(metadataGroupId)
    }

    companion object CREATOR : Parcelable.Creator<MultiAdFormatMetadata> {
        /**
         * Fields are read in write order; a null string fails the !! check, and an unknown format
         * name makes valueOf throw.
         */
        override fun createFromParcel(parcel: Parcel): MultiAdFormatMetadata {
            return MultiAdFormatMetadata(
                durationSeconds = parcel.readInt(),
                commercialId = parcel.readString()!!,
                adSessionId = parcel.readString()!!,
                radsToken = parcel.readString()!!,
                decision = parcel.readString()!!,
                primaryFormat = if (parcel.readInt() != 0) MultiAdFormat.valueOf(parcel.readString()!!) else null,
                formatFallbackPosition = parcel.readInt(),
                metadataGroupId = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MultiAdFormatMetadata?> {
            return arrayOfNulls(size)
        }
    }
}
