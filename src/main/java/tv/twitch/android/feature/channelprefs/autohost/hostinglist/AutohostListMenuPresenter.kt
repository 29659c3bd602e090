/*
 * Controls the visibility and enabled state of the edit item in the hosting list menu, and opens
 * the edit dialog when that item is tapped. State starts as Hidden and is switched to Enabled or
 * Disabled by setEditButtonEnabled. Each state is rendered on the attached menu delegate.
 */
package tv.twitch.android.feature.channelprefs.autohost.hostinglist

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxMenuPresenter
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.feature.channelprefs.ChannelPreferencesRouter

class AutohostListMenuPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val channelPrefsRouter: ChannelPreferencesRouter
) :
    RxMenuPresenter<AutohostListMenuPresenter.State, AutohostListMenuPresenter.State, AutohostListMenuViewDelegate.Event, AutohostListMenuViewDelegate>() {

    init {
        // Rendering happens only through this subscription, so the delegate is drawn solely from
        // states passed to pushState.
        directSubscribe(menuAndStateObserver()) { (menuDelegate, state) ->
            menuDelegate.render(state)
        }

        // The edit item stays invisible until setEditButtonEnabled is first called.
        pushState(State.Hidden)
    }

    fun setEditButtonEnabled(enabled: Boolean) {
        if (enabled) {
            pushState(State.Enabled)
        } else {
            pushState(State.Disabled)
        }
    }

    override fun attach(menuDelegate: AutohostListMenuViewDelegate) {
        super.attach(menuDelegate)
        // Subscribed on each attach; of the delegate's events, only EditHostingListRequested is
        // acted on.
        directSubscribe(menuDelegate.eventObserver()) {
            if (it is AutohostListMenuViewDelegate.Event.EditHostingListRequested) {
                channelPrefsRouter.openHostingListEditDialog(activity)
            }
        }
    }

    sealed class State : PresenterState, ViewDelegateState {
        object Hidden : State()
        object Enabled : State()
        object Disabled : State()
    }
}
