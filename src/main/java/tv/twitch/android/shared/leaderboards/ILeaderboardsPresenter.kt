/*
 * Declares what a leaderboards presenter offers its host: attaching the pager display and header
 * containers, a stream of outward events, and calls for picture-in-picture and hiding.
 * LeaderboardsPresenter, LeaderboardsExperimentPresenter and the web view presenter implement it,
 * so a host can use any of them.
 */
package tv.twitch.android.shared.leaderboards

import io.reactivex.Flowable
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.shared.leaderboards.model.LeaderboardsChatViewContainers
import tv.twitch.android.shared.leaderboards.pager.LeaderboardsPagerDisplay

interface ILeaderboardsPresenter {
    /**
     * Events sent out to the host. GiftSubFlowRequested carries the text of the contribution
     * button that was clicked.
     */
    sealed class Event {
        object SendBitsFlowRequested : Event()
        data class GiftSubFlowRequested(val buttonText: StringResource) : Event()
        data class UsernameClicked(val username: String) : Event()
    }

    fun attachLeaderboardPagerDisplayer(viewDelegate: LeaderboardsPagerDisplay)
    fun attachLeaderboardsHeaderContainer(viewContainers: LeaderboardsChatViewContainers)
    fun observeLeaderboardEvents(): Flowable<Event>
    fun onPictureInPictureModeRequested()
    fun hide()
}
