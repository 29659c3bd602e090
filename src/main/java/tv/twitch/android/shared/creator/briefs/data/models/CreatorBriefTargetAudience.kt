/*
 * Two singleton audience choices that implement Parcelable. Each writes a single int marker, and
 * its Creator reads that int and returns the same singleton. Unparceling therefore gives back the
 * existing object rather than a copy. Which object comes back depends on which Creator does the
 * reading, not on the marker's value.
 */
package tv.twitch.android.shared.creator.briefs.data.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Target audience types of a [CreatorBrief].
 */
sealed class CreatorBriefTargetAudience : Parcelable {
    object Public : CreatorBriefTargetAudience() {
        @JvmField
        val CREATOR: Parcelable.Creator<Public> = Creator()

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        class Creator : Parcelable.Creator<Public> {
            override fun createFromParcel(parcel: Parcel): Public {
                // The int is read only to step past the marker written by writeToParcel. Its value
                // is ignored.
                parcel.readInt()
                return Public
            }

            override fun newArray(size: Int): Array<Public?> {
                return arrayOfNulls(size)
            }
        }
    }

    object SubscribersOnly : CreatorBriefTargetAudience() {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscribersOnly> = Creator()

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        class Creator : Parcelable.Creator<SubscribersOnly> {
            override fun createFromParcel(parcel: Parcel): SubscribersOnly {
                // The marker is consumed as in Public so the parcel position stays aligned with
                // what writeToParcel wrote.
                parcel.readInt()
                return SubscribersOnly
            }

            override fun newArray(size: Int): Array<SubscribersOnly?> {
                return arrayOfNulls(size)
            }
        }
    }
}
