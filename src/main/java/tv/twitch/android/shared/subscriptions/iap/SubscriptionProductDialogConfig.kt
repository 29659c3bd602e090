/*
 * Two singleton configurations for the subscription product dialog, differing only in their two
 * flags and made Parcelable by hand. Each object writes a single int to the parcel. Its CREATOR
 * reads that int back, ignores it and returns the same object, so unparceling never creates a new
 * instance.
 */
package tv.twitch.android.shared.subscriptions.iap

import android.os.Parcel
import android.os.Parcelable

/** Subscription product dialog configuration. */
sealed class SubscriptionProductDialogConfig(
    val canStopCommerceSessionTracking: Boolean,
    val isFullScreenOnly: Boolean,
) : Parcelable {

    /**
     * Used from settings, this config allows stopping commerce session tracking and does not
     * require full screen.
     */
    object WithinSettings : SubscriptionProductDialogConfig(
        canStopCommerceSessionTracking = true,
        isFullScreenOnly = false,
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The value is only a marker. `createFromParcel` discards it, and both objects write
            // the same 1.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<WithinSettings> =
            object : Parcelable.Creator<WithinSettings> {
                override fun createFromParcel(parcel: Parcel): WithinSettings {
                    parcel.readInt()
                    return WithinSettings
                }

                override fun newArray(size: Int): Array<WithinSettings?> = arrayOfNulls(size)
            }
    }

    /**
     * Used from a sub page, this config cannot stop commerce session tracking and is full-screen
     * only.
     */
    object WithinSubPage : SubscriptionProductDialogConfig(
        canStopCommerceSessionTracking = false,
        isFullScreenOnly = true,
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<WithinSubPage> =
            object : Parcelable.Creator<WithinSubPage> {
                override fun createFromParcel(parcel: Parcel): WithinSubPage {
                    // The int is consumed before returning so the parcel's read position matches
                    // what `writeToParcel` wrote.
                    parcel.readInt()
                    return WithinSubPage
                }

                override fun newArray(size: Int): Array<WithinSubPage?> = arrayOfNulls(size)
            }
    }
}
