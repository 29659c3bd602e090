/*
 * Models a content label's lock state as a sealed Parcelable type with three cases: no lock, a
 * lock until a given date, and a category lock. Each case supplies its own CREATOR. The two
 * singleton objects write one int that their creators read and discard, so reading yields the same
 * instance. Locks compare by a private priority, so sorting places a category lock before a time
 * lock before no lock.
 */
package tv.twitch.android.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.Date
import tv.twitch.android.core.strings.DateUtil

@Keep
sealed class ContentLabelLock: Parcelable, Comparable<ContentLabelLock> {
    @Keep
    object NotLocked: ContentLabelLock() {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The int carries no data. It is written only so the creator has a value to read back.
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<NotLocked> = Creator()

        class Creator : Parcelable.Creator<NotLocked> {
            override fun createFromParcel(parcel: Parcel) = NotLocked.also {
                parcel.readInt()
            }

            override fun newArray(size: Int) = arrayOfNulls<NotLocked>(size)
        }
    }

    @Keep
    data class TimeLocked(val lockedUntil: Date): ContentLabelLock() {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The Date goes through Java serialization and is cast back to Date when read.
            out.writeSerializable(lockedUntil)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TimeLocked> = Creator()
        }

        class Creator : Parcelable.Creator<TimeLocked> {
            override fun createFromParcel(parcel: Parcel) = TimeLocked(parcel.readSerializable() as Date)

            override fun newArray(size: Int) = arrayOfNulls<TimeLocked>(size)
        }
    }

    @Keep
    object CategoryLocked: ContentLabelLock() {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CategoryLocked> = Creator()

        class Creator : Parcelable.Creator<CategoryLocked> {
            override fun createFromParcel(parcel: Parcel) = CategoryLocked.also {
                parcel.readInt()
            }

            override fun newArray(size: Int) = arrayOfNulls<CategoryLocked>(size)
        }
    }

    /**
     * Example: CategoryLocked.compareTo(NotLocked) is 1.compareTo(3), which is negative, so
     * CategoryLocked sorts first.
     */
    private val priority: Int
        get() = when (this) {
            CategoryLocked -> 1
            is TimeLocked -> 2
            NotLocked -> 3
        }

    /**
     * A member extension, callable only where a ContentLabelLock is in scope as receiver. It
     * passes lockedUntil to DateUtil for localized text.
     */
    fun TimeLocked.generateDurationString(context: Context) =
            DateUtil.largestWholeTimePeriodWithLocalizedUnit(context, lockedUntil)

    /**
     * Matches ContentLabel.isLocked, which treats the same two cases as locked.
     */
    fun isLocked(): Boolean = this is TimeLocked || this is CategoryLocked

    override fun compareTo(other: ContentLabelLock): Int = priority.compareTo(other.priority)
}
