/*
 * Actions a callout button can trigger; every case carries its callout id, so handlers can track
 * it and mark it seen.
 */
package tv.twitch.android.shared.creator.callout

sealed class CreatorCalloutAction {
    abstract val calloutId: String

    data class Dismiss(override val calloutId: String) : CreatorCalloutAction()

    data class GoToDestination(
        override val calloutId: String,
        val destination: CreatorCalloutRoutingDestination,
    ) : CreatorCalloutAction()
}
