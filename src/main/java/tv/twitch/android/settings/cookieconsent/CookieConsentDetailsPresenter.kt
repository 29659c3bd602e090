/*
 * Drives the details list for the injected cookie consent item. The constructor registers a state
 * updater whose state stays Active with that item. It asks the adapter binder to bind the details
 * rows for the item and forwards the binder's item events into the updater. A LinkClicked event
 * leaves the state unchanged but reaches the side-effect subscription, which opens the link in a
 * browser from the activity.
 */
package tv.twitch.android.settings.cookieconsent

import androidx.fragment.app.FragmentActivity

import javax.inject.Inject

import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.StateUpdater
import tv.twitch.android.routing.routers.BrowserRouter
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate

class CookieConsentDetailsPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val cookieConsentAdapterBinder: CookieConsentAdapterBinder,
    private val browserRouter: BrowserRouter,
    private val cookieConsentItem: CookieConsentItem
) : RxPresenter<CookieConsentDetailsPresenter.State, ContentListViewDelegate>() {

    sealed class State : PresenterState {

        data class Active(
            val cookieConsentItem: CookieConsentItem
        ) : State()
    }

    sealed class UpdateEvent : StateUpdateEvent {

        data class LinkClicked(
            val link: String
        ) : UpdateEvent()
    }

    private val stateUpdater = object : StateUpdater<State, UpdateEvent>(
        State.Active(cookieConsentItem)
    ) {
        // A link click changes nothing in the state, so the current state is returned and the
        // browser is opened as a side effect instead.
        override fun processStateUpdate(currentState: State, updateEvent: UpdateEvent): State {
            return when (updateEvent) {
                is UpdateEvent.LinkClicked -> currentState
            }
        }
    }

    init {
        registerStateUpdater(stateUpdater)
        // The details rows are bound once here for the injected item. attachViewDelegate only sets
        // the adapter.
        cookieConsentAdapterBinder.bindDetailsPageState(cookieConsentItem)
        directSubscribe(stateUpdater.sideEffectObserver) { (_, _, updateEvent) ->
            when (updateEvent) {
                is UpdateEvent.LinkClicked -> {
                    browserRouter.launchBrowserWithUrl(activity, updateEvent.link)
                }
            }
        }
        // Each item event from the list rows is pushed into the updater as an update event, and
        // this is how a LinkClicked event reaches the side-effect subscription.
        directSubscribe(cookieConsentAdapterBinder.detailsPageItemEventObserver()) { itemEvent ->
            stateUpdater.pushStateUpdate(itemEvent)
        }
    }

    /**
     * This is called from the fragment's onCreateView, so each newly created list view gets the
     * binder's adapter.
     */
    fun attachViewDelegate(viewDelegate: ContentListViewDelegate) {
        viewDelegate.setAdapter(cookieConsentAdapterBinder.twitchAdapter)
    }

}
