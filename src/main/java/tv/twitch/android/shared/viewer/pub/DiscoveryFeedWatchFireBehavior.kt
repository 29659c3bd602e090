/*
 * Sealed Parcelable hierarchy whose one shown subtype, Breakpoints, holds a list of interval and
 * duration pairs and an optional maximum stream watch time. Each class writes itself to a Parcel
 * and is rebuilt through its CREATOR. Breakpoints nests each Interval's parcel form inside its
 * own, so writer and reader must agree on order.
 */
package tv.twitch.android.shared.viewer.pub

import android.os.Parcel
import android.os.Parcelable

sealed class DiscoveryFeedWatchFireBehavior(
    open val maxStreamWatchMillis: Long?,
) : Parcelable {

    data class Breakpoints(
        val intervals: List<Interval>,
        override val maxStreamWatchMillis: Long?,
    ) : DiscoveryFeedWatchFireBehavior(maxStreamWatchMillis) {

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            dest: Parcel,
            flags: Int
        ) {
            dest.apply {
                // The list goes out as its size, then each Interval's two longs; the reader takes
                // the size first and builds exactly that many, so two intervals become 2 followed
                // by four longs.
                writeInt(intervals.size)
                intervals.forEach {
                    it.writeToParcel(this, flags)
                }
                // Null is written as a single 0, a value as 1 followed by the long, and the reader
                // checks that flag before reading.
                maxStreamWatchMillis?.let {
                    dest.writeInt(1)
                    dest.writeLong(it)
                } ?: dest.writeInt(0)
            }
        }

        data class Interval(
            val intervalMillis: Long,
            val durationMillis: Long
        ) : Parcelable {
            override fun describeContents(): Int = 0

            override fun writeToParcel(
                dest: Parcel,
                flags: Int
            ) {
                // intervalMillis must precede durationMillis to match the order createFromParcel
                // reads them.
                dest.writeLong(intervalMillis)
                dest.writeLong(durationMillis)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Interval> = object : Parcelable.Creator<Interval> {
                    override fun createFromParcel(source: Parcel): Interval {
                        return Interval(
                            intervalMillis = source.readLong(),
                            durationMillis = source.readLong()
                        )
                    }

                    override fun newArray(size: Int): Array<Interval?> = arrayOfNulls(size)
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Breakpoints> = object : Parcelable.Creator<Breakpoints> {
                override fun createFromParcel(source: Parcel): Breakpoints {
                    return Breakpoints(
                        intervals = List(source.readInt()) {
                            Interval.CREATOR.createFromParcel(source)
                        },
                        maxStreamWatchMillis = if (source.readInt() != 0) {
                            source.readLong()
                        } else {
                            null
                        }
                    )
                }

                override fun newArray(size: Int): Array<Breakpoints?> = arrayOfNulls(size)
            }
        }
    }
}
