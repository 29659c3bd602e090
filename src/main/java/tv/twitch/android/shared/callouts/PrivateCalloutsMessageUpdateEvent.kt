/*
 * Requests to hide a callout's call-to-action button, either for one callout id or for a callout
 * type.
 */
package tv.twitch.android.shared.callouts

sealed class PrivateCalloutsMessageUpdateEvent {
    data class HideCTAButton(val calloutId: String) : PrivateCalloutsMessageUpdateEvent()
    data class HideCTAButtonByType(val calloutType: PrivateCalloutsType) :
        PrivateCalloutsMessageUpdateEvent()
}
