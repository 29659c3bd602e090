/*
 * Pairs one Date with a double sample and parcels them as a serialized date followed by the value.
 * They are read back in that same order.
 */
package tv.twitch.android.shared.creator.analytics.pub.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.Date

@Keep
data class TimeSeriesEntry(
        val timestamp: Date,
        val value: Double
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeSerializable(timestamp)
            writeDouble(value)
        }
    }

    companion object {
        @JvmField
        @Keep
        val CREATOR = object : Parcelable.Creator<TimeSeriesEntry> {
            override fun createFromParcel(parcel: Parcel): TimeSeriesEntry {
                // The cast throws if the object read here is not a Date, which happens when read
                // order differs from the writer's.
                val timestamp = parcel.readSerializable() as Date
                val value = parcel.readDouble()
                return TimeSeriesEntry(timestamp, value)
            }

            override fun newArray(size: Int): Array<TimeSeriesEntry?> {
                return arrayOfNulls(size)
            }
        }
    }
}
