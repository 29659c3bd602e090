/*
 * Presenter for a dismissible callout with a title and description: show pushes the texts as state
 * and inflates the view through the factory, and hide detaches it again. Every event from the view
 * leads back to hide.
 */
package tv.twitch.android.feature.gueststar.callout

import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.StringResource

class GuestStarCalloutPresenter @Inject constructor(
    private val viewDelegateFactory: GuestStarCalloutViewDelegateFactory
) : RxPresenter<GuestStarCalloutPresenter.State, GuestStarCalloutViewDelegate>() {

    /**
     * Both texts are string resources, resolved against the view's Context only when rendered.
     */
    data class State(val title: StringResource, val description: StringResource) : PresenterState,
        ViewDelegateState

    init {
        registerWithContainer(viewDelegateFactory)
        renderViewOnStateChange()
        // The delegate's only event is the dismiss tap, so any emitted event closes the callout.
        directSubscribe(viewEventObserver()) { hide() }
    }

    fun hide() {
        viewDelegateFactory.detach()
    }

    fun show(title: StringResource, description: StringResource) {
        pushState(State(title, description))
        viewDelegateFactory.inflate()
    }
}
