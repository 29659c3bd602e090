/*
 * Turns the view's dismiss clicks into a route back to the primary activity and keeps no presenter
 * state of its own.
 */
package tv.twitch.android.feature.prime.linking.activity

import javax.inject.Inject

import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.feature.prime.linking.routers.InternalPrimeLinkingRouter

class PrimeLinkingActivityPresenter @Inject constructor(
    private val primeLinkingRouter: InternalPrimeLinkingRouter
) : RxPresenter<PresenterState, PrimeLinkingActivityViewDelegate>() {

    override fun attach(viewDelegate: PrimeLinkingActivityViewDelegate) {
        super.attach(viewDelegate)

        // Each DismissButtonClicked event calls the router; the view defines no other event type.
        directSubscribe(viewDelegate.eventObserver()) {
            when (it) {
                PrimeLinkingActivityViewDelegate.Event.DismissButtonClicked -> {
                    primeLinkingRouter.routeBackToPrimaryActivity()
                }
            }
        }
    }
}
