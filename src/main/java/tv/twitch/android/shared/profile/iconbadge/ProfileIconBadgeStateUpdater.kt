/*
 * Reducer that builds each new presenter State by handing the params change to
 * ProfileIconBadgeUpdater, starting from the presenter's initial state.
 */
package tv.twitch.android.shared.profile.iconbadge

import tv.twitch.android.core.mvp.presenter.StateUpdater

internal class ProfileIconBadgeStateUpdater(
    private val profileIconBadgeUpdater: ProfileIconBadgeUpdater,
    initialState: ProfileIconBadgePresenter.State,
) : StateUpdater<ProfileIconBadgePresenter.State, ProfileIconBadgeUpdateEvent>(initialState) {
    override fun processStateUpdate(
        currentState: ProfileIconBadgePresenter.State,
        updateEvent: ProfileIconBadgeUpdateEvent,
    ): ProfileIconBadgePresenter.State {
        // A fresh State is built for each event, and currentState is left unchanged.
        return ProfileIconBadgePresenter.State(
            params = profileIconBadgeUpdater.updateProfileIconBadgeParams(currentState.params, updateEvent),
        )
    }
}
