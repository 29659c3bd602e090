/*
 * Presenter that drives a live badge for the current user's broadcast. It seeds the state from
 * broadcastProvider.isBroadcasting(). It then turns each currentUserStatusUpdates emission into a
 * LiveStatusUpdated event and pushes it to a ProfileIconBadgeStateUpdater. That updater reduces
 * the event through ProfileIconBadgeUpdater into a new State.
 */
package tv.twitch.android.shared.profile.iconbadge

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.app.broadcast.BroadcastProvider
import tv.twitch.android.app.broadcast.LiveStatus
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState

/**
 * Profile icon badge tells us if the current user's channel is live/not-live
 */
class ProfileIconBadgePresenter @Inject constructor(
    broadcastProvider: BroadcastProvider,
    profileIconBadgeUpdater: ProfileIconBadgeUpdater,
) : RxPresenter<ProfileIconBadgePresenter.State, ProfileIconBadgeViewDelegate>() {

    private val stateUpdater: ProfileIconBadgeStateUpdater

    init {
        val initialState = State(
            params = ProfileIconBadgeParams(
                isLive = broadcastProvider.isBroadcasting()
            )
        )
        stateUpdater = ProfileIconBadgeStateUpdater(
            profileIconBadgeUpdater = profileIconBadgeUpdater,
            initialState = initialState,
        )
        renderViewOnStateChange()
        registerStateUpdater(stateUpdater)

        // Any status other than LiveStatus.Online, whatever its subtype, yields isLive = false.
        directSubscribe(broadcastProvider.currentUserStatusUpdates, onNext = {
            stateUpdater.pushStateUpdate(ProfileIconBadgeUpdateEvent.LiveStatusUpdated(isLive = it is LiveStatus.Online))
        })
    }

    data class State(
        val params: ProfileIconBadgeParams,
    ) : PresenterState, ViewDelegateState

    /**
     * Exposes the same state stream the updater emits, for callers outside the view delegate.
     */
    fun observeStateUpdateEvents(): Flowable<State> = stateUpdater.observeStateUpdates()
}
