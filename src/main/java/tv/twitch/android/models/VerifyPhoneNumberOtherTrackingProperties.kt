package tv.twitch.android.models

import android.os.Parcelable

/**
 * Exposes extra tracking properties for phone number verification.
 */
interface VerifyPhoneNumberOtherTrackingProperties : Parcelable {
    /**
     * Extra key-value pairs merged into phone verification tracking events.
     */
    val otherProperties: Map<String, Any>
}
