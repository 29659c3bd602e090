/*
 * Drives the display of a single creator callout. show() asks the provider for the active callout,
 * then either renders it or detaches the view. Button taps arrive as view events carrying a
 * CreatorCalloutAction. The close path and the CTA path both mark the callout seen and detach it,
 * so the provider stops offering it. State is pushed before the view is inflated.
 */
package tv.twitch.android.shared.creator.callout

import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.util.Optional

class CreatorCalloutPresenter @Inject constructor(
    private val calloutProvider: CreatorCalloutProvider,
    private val calloutPreferences: CreatorCalloutPreferences,
    private val calloutTracker: CreatorCalloutTracker,
    private val router: CreatorCalloutRouter,
    private val viewFactory: CreatorCalloutViewDelegateFactory,
) : RxPresenter<CreatorCalloutPresenter.State, CreatorCalloutViewDelegate>() {

    data class State(val calloutModel: CreatorCalloutModel) : PresenterState, ViewDelegateState

    init {
        registerWithContainer(viewFactory)
        renderViewOnStateChange()

        directSubscribe(viewEventObserver()) { handleViewEvent(it) }
    }

    /**
     * Each call adds a new subscription. The provider's Single emits once, so each call decides
     * only once whether to show or hide.
     */
    fun show() {
        directSubscribe(calloutProvider.observeActiveCallout()) { maybeShowCallout(it) }
    }

    private fun maybeShowCallout(calloutOptional: Optional<CreatorCalloutModel>) {
        calloutOptional.ifPresentOrElse(
            {
                showCallout(it)
            },
            {
                hideCallout()
            },
        )
    }

    /**
     * An impression is tracked every time a model arrives, before its state is pushed and the view
     * is inflated.
     */
    private fun showCallout(calloutModel: CreatorCalloutModel) {
        calloutTracker.trackCalloutImpression(calloutModel.calloutId)
        pushState(State(calloutModel))
        viewFactory.inflate()
    }

    private fun hideCallout() {
        viewFactory.detach()
    }

    private fun handleViewEvent(viewEvent: CreatorCalloutViewDelegate.ViewEvent) {
        when (val action = viewEvent.calloutAction) {
            is CreatorCalloutAction.Dismiss -> {
                handleDismiss(action.calloutId, true)
            }

            is CreatorCalloutAction.GoToDestination -> {
                handleGoToDestination(action.calloutId, action.destination)
            }
        }
    }

    /**
     * isExplicitAction separates a close tap, which logs a close event, from a dismissal caused by
     * a CTA, which was already logged as a CTA click. In both cases the id is saved as seen before
     * hiding.
     */
    private fun handleDismiss(calloutId: String, isExplicitAction: Boolean) {
        if (isExplicitAction) {
            calloutTracker.trackCalloutClose(calloutId)
        }
        calloutPreferences.markAsSeen(calloutId)
        hideCallout()
    }

    private fun handleGoToDestination(calloutId: String, destination: CreatorCalloutRoutingDestination) {
        when (destination) {
            CreatorCalloutRoutingDestination.CreateBrief -> goToCreateBrief(calloutId)
        }
    }

    /**
     * The steps run in this order: track the CTA, save the seen flag and hide, then route. A later
     * show() therefore gets an empty result for this callout.
     */
    private fun goToCreateBrief(calloutId: String) {
        calloutTracker.trackCalloutCta(calloutId, "check_it_out")
        handleDismiss(calloutId, false)
        router.goToCreateBrief()
    }
}
