/*
 * Describes a content label: localized name and description, enabled and selectable flags, an
 * offset in seconds and a lock state, all sent through a Parcel. writeToParcel and
 * Creator.createFromParcel must keep the same field order: three strings, three ints, then the
 * nested lock parcelable. Any change to one side has to be made to the other. The mature check
 * compares the id with a shared constant.
 */
package tv.twitch.android.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ContentLabel(
        val id: String,
        val localizedName: String,
        val localizedDescription: String,
        val isEnabled: Boolean,
        val enabledOffsetSeconds: Int = 0,
        val isSelectable: Boolean,
        val lock: ContentLabelLock
) : Parcelable {
    /**
     * True for a category or time lock, false for none. This when is an expression over a sealed
     * type, so a new lock subclass without a case here stops the build.
     */
    fun isLocked() = when (lock) {
        ContentLabelLock.CategoryLocked,
        is ContentLabelLock.TimeLocked -> true
        ContentLabelLock.NotLocked -> false
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(localizedName)
        out.writeString(localizedDescription)
        // Booleans go out as 1 or 0 and are read back with nonzero meaning true.
        out.writeInt(if (isEnabled) 1 else 0)
        out.writeInt(enabledOffsetSeconds)
        out.writeInt(if (isSelectable) 1 else 0)
        out.writeParcelable(lock, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentLabel> = Creator()
    }

    class Creator : Parcelable.Creator<ContentLabel> {
        /**
         * Reads the fields in the exact order writeToParcel wrote them. A null string throws
         * through the !!, and the lock is cast back from whatever the class loader restores.
         */
        override fun createFromParcel(parcel: Parcel) = ContentLabel (
            id = parcel.readString()!!,
            localizedName = parcel.readString()!!,
            localizedDescription = parcel.readString()!!,
            isEnabled = parcel.readInt() != 0,
            enabledOffsetSeconds = parcel.readInt(),
            isSelectable = parcel.readInt() != 0,
            lock = parcel.readParcelable<Parcelable>(ContentLabel::class.java.classLoader) as ContentLabelLock
        )

        override fun newArray(size: Int) = arrayOfNulls<ContentLabel>(size)
    }
}

val ContentLabel.isMatureContentLabel: Boolean
    get() = id == ContentLabelIds.MATURE_CONTENT_ID
