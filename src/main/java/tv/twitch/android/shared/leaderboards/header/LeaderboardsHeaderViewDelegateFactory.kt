/*
 * Builds a LeaderboardsHeaderViewDelegate from the given container and adapter binder, leaving the
 * view binding and experience at their defaults.
 */
package tv.twitch.android.shared.leaderboards.header

import android.view.ViewGroup

import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

class LeaderboardsHeaderViewDelegateFactory(
    private val container: ViewGroup,
    private val adapterBinder: LeaderboardsHeaderAdapterBinder
) : ViewDelegateFactory<LeaderboardsHeaderViewDelegate>() {

    override fun createViewDelegate(): LeaderboardsHeaderViewDelegate = LeaderboardsHeaderViewDelegate(container, adapterBinder)
}
