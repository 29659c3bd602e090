/*
 * Registers the client preroll allocator and the client video ad request allocator for lifecycle
 * events at construction, keeping no reference to either. Unlike the VOD coordinator, it registers
 * no midroll allocator.
 */
package tv.twitch.android.feature.theatre.ads.coordinators

import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.feature.theatre.ads.allocation.ClientPrerollAllocator
import tv.twitch.android.feature.theatre.ads.allocation.ClientVideoAdRequestAllocator

class LiveClientAdAllocationCoordinator @Inject constructor(
    clientPrerollAllocator: ClientPrerollAllocator,
    clientVideoAdRequestAllocator: ClientVideoAdRequestAllocator
) : BasePresenter() {

    init {
        registerSubPresentersForLifecycleEvents(
            clientPrerollAllocator,
            clientVideoAdRequestAllocator
        )
    }
}
