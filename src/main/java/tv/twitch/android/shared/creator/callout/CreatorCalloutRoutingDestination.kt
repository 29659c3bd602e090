/*
 * Closed set of places a callout CTA can route to.
 */
package tv.twitch.android.shared.creator.callout

sealed class CreatorCalloutRoutingDestination {
    object CreateBrief : CreatorCalloutRoutingDestination()
}
