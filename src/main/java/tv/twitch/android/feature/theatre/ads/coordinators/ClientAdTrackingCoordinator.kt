/*
 * Groups the client ad tracking presenter, the theatre ad tracker and the GDPR properties provider
 * under one presenter. It registers all three for lifecycle events in the constructor and keeps no
 * reference to them, so it has no other behavior.
 */
package tv.twitch.android.feature.theatre.ads.coordinators

import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.shared.ads.tracking.ClientAdTrackingPresenter
import tv.twitch.android.shared.ads.tracking.GdprPropertiesProvider
import tv.twitch.android.shared.ads.tracking.TheatreAdTracker

class ClientAdTrackingCoordinator @Inject constructor(
    clientAdTrackingPresenter: ClientAdTrackingPresenter,
    adTracker: TheatreAdTracker,
    gdprPropertiesProvider: GdprPropertiesProvider
) : BasePresenter() {

    init {
        registerSubPresentersForLifecycleEvents(
            clientAdTrackingPresenter,
            adTracker,
            gdprPropertiesProvider
        )
    }
}
