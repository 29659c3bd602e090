/*
 * Adapts the viewability measurement calls onto two collaborators, a session creator and a session
 * tracker. prepare asks the creator for a session manager built from the ad pod, then hands it to
 * the tracker with the break position. Every other tracking call is forwarded to the tracker. The
 * only exception is fetchOmJsIfNeeded, which goes to the creator.
 */
package tv.twitch.android.shared.video.ads.sdk.viewability

import android.view.View
import coil.base2.R
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.models.ads.AdViewabilityModel
import tv.twitch.android.models.ads.Obstruction
import tv.twitch.android.shared.ads.models.AdPod
import tv.twitch.android.shared.ads.models.sdk.TrackingEvents
import tv.twitch.android.shared.ads.models.sdk.errors.AmazonVideoAdsError
import tv.twitch.android.shared.video.ads.sdk.RequestBuilder

class AdViewabilityPresenter @Inject constructor(
    private val sessionCreator: AdViewabilitySessionCreator,
    private val sessionTracker: AdViewabilitySessionTracker,
    private val clientViewabilityTracker: ClientViewabilityTracker
) : BasePresenter(), ViewabilityMeasurement {
    /**
     * Holds the subscription from the latest prepare call, and each prepare call reassigns it.
     */
    private var sessionManagerDisposable: Disposable? by AutoDisposeProperty()

    init {
        // Both collaborators get this presenter's lifecycle events, so destroy also reaches them
        // through onDestroy.
        registerSubPresentersForLifecycleEvents(sessionCreator, sessionTracker)
    }

    override fun onViewabilityTrackingModelEvent(event: TrackingEvents.Event, adModel: AdViewabilityModel) = sessionTracker.onTrackingEvent(event, adModel)

    override fun startAdSession(view: View, adModel: AdViewabilityModel) = sessionTracker.startAdSession(view, adModel)

    override fun addFriendlyObstructions(friendlyObstructions: List<Obstruction>?) {
        // A null list is ignored and nothing is forwarded.
        if (friendlyObstructions != null) {
            sessionTracker.addFriendlyObstructions(friendlyObstructions)
        }
    }

    /**
     * Serializes concurrent prepare calls so the subscription field is assigned by one call at a
     * time.
     */
    @Synchronized
    override fun prepare(position: RequestBuilder.AdBreakPosition, adPod: AdPod) {
        sessionManagerDisposable = sessionCreator.createAdSession(adPod).subscribe({ sessionManager ->
            sessionTracker.initializeAdSession(sessionManager, position)
        }, {
            // This path is taken for any session-creation failure, including when the OM script is
            // not yet loaded. The throwable is passed on, and the tracker receives no session.
            clientViewabilityTracker.trackAdVerificationError(
                null,
                104,
                R.string.failed_to_initialize_ad_session,
                it
            )
        })
    }

    override fun reportClickThrough() = sessionTracker.reportClickThrough()

    override fun onError(error: AmazonVideoAdsError, message: String) = sessionTracker.onError(error)

    override fun destroy() = onDestroy()

    override fun fetchOmJsIfNeeded() = sessionCreator.fetchOmJsIfNeeded()
}
