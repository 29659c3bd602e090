/*
 * Sealed set of private callout updates, so a when over them can cover every case without an else
 * branch.
 */
package tv.twitch.android.shared.callouts.model

sealed class PrivateCalloutsUpdate {
    data class CalloutDisplayed(val calloutModel: PrivateCalloutsCommonModel) : PrivateCalloutsUpdate()
    data class CompleteCallout(val calloutModel: PrivateCalloutsCommonModel) : PrivateCalloutsUpdate()
    data class ShareCallout(val calloutModel: PrivateCalloutsCommonModel) : PrivateCalloutsUpdate()
    /**
     * Unlike the other cases it carries no callout, so one shared instance serves every use.
     */
    object BeginGuestStarParticipationFlow : PrivateCalloutsUpdate()
}
