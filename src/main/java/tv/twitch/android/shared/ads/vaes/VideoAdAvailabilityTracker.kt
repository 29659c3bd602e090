/*
 * Turns the ad event stream into availability reports for the VideoAds component, starting in the
 * constructor. AdsNotAvailable and client-side playback start both report Available. Request
 * errors, video ad errors and ad session context failures report Unavailable with a reason. Every
 * other event type is ignored.
 */
package tv.twitch.android.shared.ads.vaes

import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.shared.ads.models.AdEvent
import tv.twitch.android.shared.analytics.availability.Availability
import tv.twitch.android.shared.analytics.availability.AvailabilityComponent
import tv.twitch.android.shared.analytics.availability.AvailabilityTracker

class VideoAdAvailabilityTracker @Inject constructor(@param:Named("adEventsFlowable")
private val adEventsFlowable: Flowable<AdEvent>, private val availabilityTracker: AvailabilityTracker) : BasePresenter() {

    init {
        // Request and video ad errors pass their own text as the reason. Session-context failures
        // get a fixed message instead. The else branch exists so that new event types add no
        // report.
        directSubscribe(adEventsFlowable) { adEvent ->
            when (adEvent) {
                is AdEvent.AdErrorEvent.AdsNotAvailable, is AdEvent.ClientSide.AdPlaybackStarted -> availabilityTracker.trackAvailability(
                        AvailabilityComponent.VideoAds, Availability.Available)
                is AdEvent.AdErrorEvent.AdRequestError -> availabilityTracker.trackAvailability(AvailabilityComponent.VideoAds,
                        Availability.Unavailable(adEvent.description))
                is AdEvent.AdErrorEvent.VideoAdError -> availabilityTracker.trackAvailability(AvailabilityComponent.VideoAds,
                        Availability.Unavailable(adEvent.errorMessage))
                is AdEvent.AdErrorEvent.ErrorCreatingAdSessionContext -> availabilityTracker.trackAvailability(AvailabilityComponent.VideoAds,
                        Availability.Unavailable("Could not create ad session"))
                else -> Unit
            }
        }
    }
}
