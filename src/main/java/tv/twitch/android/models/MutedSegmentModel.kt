/*
 * Models a muted span as a start offset plus a duration, moves it through a Parcel as two ints,
 * and checks whether a position falls inside any span of a list.
 */
package tv.twitch.android.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import tv.twitch.android.util.CollectionUtils

@Keep
data class MutedSegmentModel(
    var duration: Int = 0,
    var offset: Int = 0
) : Parcelable {

    /**
     * Inclusive end used by isInsideMutedSegment, so offset 10 with duration 5 covers positions 10
     * through 15.
     */
    val end: Int
        get() = offset + duration

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(duration)
        out.writeInt(offset)
    }

    class Creator : Parcelable.Creator<MutedSegmentModel> {
        /**
         * Reads duration then offset, matching the order in writeToParcel; reading them the other
         * way round would swap the two fields.
         */
        override fun createFromParcel(parcel: Parcel): MutedSegmentModel {
            return MutedSegmentModel(
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<MutedSegmentModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MutedSegmentModel> = Creator()

        @JvmStatic
        fun isInsideMutedSegment(offset: Int, segments: List<MutedSegmentModel>?): Boolean {
            return when {
                CollectionUtils.isEmpty(segments) -> false
                offset < 0 -> false
                offset < (segments?.first()?.offset ?: 0) -> false
                offset > (segments?.last()?.end ?: 0) -> false
                else -> segments?.any { offset <= it.end && offset >= it.offset } ?: false
            }
        }
    }
}
