package tv.twitch.android.shared.callouts.event

import tv.twitch.android.shared.callouts.PrivateCalloutsType

/**
 * Requests sent to the callouts presenter from outside it.
 */
sealed class PrivateCalloutsUpdateRequest {
    /**
     * Completes the callout on screen if it is of [type]; otherwise nothing happens.
     */
    data class CompleteActiveCallouts(val type: PrivateCalloutsType) : PrivateCalloutsUpdateRequest()
}
