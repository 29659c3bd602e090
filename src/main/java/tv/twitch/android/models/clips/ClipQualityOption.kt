/*
 * Describes one selectable clip quality with its source and an optional frame rate. isValid
 * rejects entries whose quality or source is empty.
 */
package tv.twitch.android.models.clips

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import tv.twitch.android.util.StringUtils

@Keep
data class ClipQualityOption(
    var quality: String = "",
    var source: String = "",
    var frameRate: Int? = 0
) : Parcelable {

    fun isValid() = !StringUtils.isEmpty(quality) && !StringUtils.isEmpty(source)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClipQualityOption> = object : Parcelable.Creator<ClipQualityOption> {
            override fun createFromParcel(parcel: Parcel) = ClipQualityOption(
                parcel.readString()!!,
                parcel.readString()!!,
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt()
                }
            )

            override fun newArray(size: Int) = arrayOfNulls<ClipQualityOption?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(quality)
        writeString(source)
        // The argument is evaluated before the outer writeInt. So a non-null frame rate writes
        // marker 1 and then the value, while null writes only 0. A frame rate of 0 is written as
        // 1, 0 and reads back as 0, not null.
        writeInt(
            when (val frameRate = frameRate) {
                null -> 0
                else -> {
                    writeInt(1)
                    frameRate
                }
            }
        )
    }
}
