/*
 * Registers the client preroll, VOD midroll and client video ad request allocators for lifecycle
 * events in the constructor. It keeps no reference to them and has no other behavior. The midroll
 * allocator is the only one the live coordinator does not register.
 */
package tv.twitch.android.feature.theatre.ads.coordinators

import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.feature.theatre.ads.allocation.ClientPrerollAllocator
import tv.twitch.android.feature.theatre.ads.allocation.ClientVideoAdRequestAllocator
import tv.twitch.android.feature.theatre.ads.allocation.VodMidrollAllocator

class VodClientAdAllocationCoordinator @Inject constructor(
    clientPrerollAllocator: ClientPrerollAllocator,
    vodMidrollAllocator: VodMidrollAllocator,
    clientVideoAdRequestAllocator: ClientVideoAdRequestAllocator
) : BasePresenter() {

    init {
        registerSubPresentersForLifecycleEvents(
            clientPrerollAllocator,
            vodMidrollAllocator,
            clientVideoAdRequestAllocator
        )
    }
}
