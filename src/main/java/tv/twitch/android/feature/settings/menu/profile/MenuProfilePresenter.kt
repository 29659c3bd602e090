/*
 * Drives a profile header view: it keeps a State of badge params, the user model and go-live
 * button visibility, and renders that State to MenuProfileViewDelegate each time it changes. Every
 * change enters as an UpdateEvent, either forwarded from ProfileIconBadgePresenter or pushed by
 * updateGoLiveButtonVisibility, and processStateUpdates folds it into the current State. Clicks
 * from the view come back through the subscription made in attach, close the dialog and route to
 * the stream manager, the broadcast screen or the user's own profile. attach must run before the
 * badge presenter has a view to draw on or any click is handled.
 */
package tv.twitch.android.feature.settings.menu.profile

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.fragments.DialogDismissDelegate
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.StateUpdater
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.Me
import tv.twitch.android.models.UserModel
import tv.twitch.android.routing.routers.BroadcastRouter
import tv.twitch.android.routing.routers.ProfileRouter
import tv.twitch.android.routing.routers.StreamManagerRouter
import tv.twitch.android.shared.profile.iconbadge.ProfileIconBadgeParams
import tv.twitch.android.shared.profile.iconbadge.ProfileIconBadgePresenter

class MenuProfilePresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val dialogDismissDelegate: DialogDismissDelegate,
    private val userModel: UserModel,
    private val broadcastRouter: BroadcastRouter,
    private val streamManagerRouter: StreamManagerRouter,
    private val profileIconBadgePresenter: ProfileIconBadgePresenter,
    private val profileRouter: ProfileRouter,
) : RxPresenter<MenuProfilePresenter.State, MenuProfileViewDelegate>() {

    private val stateUpdater: StateUpdater<State, UpdateEvent>
    init {
        // Initial State holds badge params built from false and the current user, and shows the
        // go-live button until a caller says otherwise.
        stateUpdater = object : StateUpdater<State, UpdateEvent>(
            State(
                ProfileIconBadgeParams(false),
                userModel,
                true
            )
        ) {
            override fun processStateUpdate(currentState: State, event: UpdateEvent): State {
                return processStateUpdates(currentState, event)
            }
        }

        // Once the updater is registered, renderViewOnStateChange re-renders the attached view
        // with every State the updater emits.
        registerStateUpdater(stateUpdater)
        renderViewOnStateChange()
        // Ties the badge presenter to this presenter's lifecycle so it needs no separate lifecycle
        // wiring.
        registerSubPresenterForLifecycleEvents(profileIconBadgePresenter)
        // Copies each badge update into this State, which is how the view's live flag
        // (params.isLive) reaches the live button.
        profileIconBadgePresenter.observeStateUpdateEvents().directSubscribe { profileIconBadgeUpdate ->
            stateUpdater.pushStateUpdate(
                UpdateEvent.ProfileIconBadgeParamsUpdated(
                    profileIconBadgeUpdate.params
                )
            )
        }
    }

    /**
     * Goes through the updater instead of touching the view, so visibility survives later renders
     * and is applied on the next one.
     */
    fun updateGoLiveButtonVisibility(isGoLiveButtonVisible: Boolean) {
        stateUpdater.pushStateUpdate(UpdateEvent.GoLiveButtonVisibilityUpdated(isGoLiveButtonVisible))
    }

    override fun attach(viewDelegate: MenuProfileViewDelegate) {
        super.attach(viewDelegate)

        // The badge presenter draws into a child view owned by this view delegate.
        profileIconBadgePresenter.attach(viewDelegate.profileIconBadgeViewDelegate)

        viewDelegate.eventObserver().directSubscribe { event: MenuProfileViewDelegate.Event ->
            onViewEventReceived(
                event
            )
        }
    }

    private fun onViewEventReceived(event: MenuProfileViewDelegate.Event) {
        // Runs for every view event before routing, so the dialog is closed on both kinds of
        // click.
        dialogDismissDelegate.dismiss()
        // isLive is the value captured when the button was last rendered: true opens the stream
        // manager, false opens the broadcast flow; both pass the same "profile_own" string.
        if (event is MenuProfileViewDelegate.Event.LiveButtonClicked) {
            if (event.isLive) {
                streamManagerRouter.showStreamManager(
                    activity,
                    userModel,
                    "profile_own"
                )
            } else {
                broadcastRouter.showBroadcast(activity, "profile_own", null)
            }
        } else if (event == MenuProfileViewDelegate.Event.ProfileIconClicked) {
            // Opens the current user's own profile, using Me as the last argument.
            profileRouter.showProfile(
                activity,
                userModel.id,
                userModel.displayName,
                Me
            )
        }
    }

    /**
     * Each event replaces exactly one field through copy, and the other fields keep their values;
     * the when is exhaustive over the sealed UpdateEvent.
     */
    private fun processStateUpdates(state: State, event: UpdateEvent): State {
        return when (event) {
            is UpdateEvent.GoLiveButtonVisibilityUpdated -> {
                state.copy(isGoLiveButtonVisible = event.isGoLiveButtonVisible)
            }
            is UpdateEvent.ProfileIconBadgeParamsUpdated -> {
                state.copy(params = event.params)
            }
        }
    }

    sealed class UpdateEvent : StateUpdateEvent {
        data class ProfileIconBadgeParamsUpdated(val params: ProfileIconBadgeParams) : UpdateEvent()
        data class GoLiveButtonVisibilityUpdated(val isGoLiveButtonVisible: Boolean) : UpdateEvent()
    }

    data class State(
        val params: ProfileIconBadgeParams,
        val userModel: UserModel,
        val isGoLiveButtonVisible: Boolean
    ) : PresenterState, ViewDelegateState
}
