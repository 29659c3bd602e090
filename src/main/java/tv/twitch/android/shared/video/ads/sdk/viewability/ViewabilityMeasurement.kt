/*
 * Declares the contract for measuring ad viewability across an ad pod: preparing for a pod at its
 * break position, starting a session on an ad container view, registering friendly obstructions,
 * fetching OmJs when needed, and forwarding click-throughs and tracking events until destroy.
 * Implementers also receive error and lifecycle callbacks.
 */
package tv.twitch.android.shared.video.ads.sdk.viewability

import android.view.View
import tv.twitch.android.core.mvp.lifecycle.LifecycleAware
import tv.twitch.android.models.ads.AdViewabilityModel
import tv.twitch.android.models.ads.Obstruction
import tv.twitch.android.shared.ads.models.AdPod
import tv.twitch.android.shared.ads.models.sdk.TrackingEvents
import tv.twitch.android.shared.video.ads.sdk.OnErrorListener
import tv.twitch.android.shared.video.ads.sdk.RequestBuilder

interface ViewabilityMeasurement : OnErrorListener, LifecycleAware {

    fun prepare(adBreakPosition: RequestBuilder.AdBreakPosition, adPod: AdPod)
    fun startAdSession(adContainer: View, adInfo: AdViewabilityModel)
    fun fetchOmJsIfNeeded()
    fun addFriendlyObstructions(friendlyObstructions: List<Obstruction>?)
    fun reportClickThrough()
    fun onViewabilityTrackingModelEvent(event: TrackingEvents.Event, model: AdViewabilityModel)
    fun destroy()
}
