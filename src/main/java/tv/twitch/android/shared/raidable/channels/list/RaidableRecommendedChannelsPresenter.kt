/*
 * Fetches the channels the logged-in user can raid and exposes the latest result as a Flowable of
 * Optional lists. Each fetch is triggered by an event on an internal dispatcher: one at
 * construction and one for each refetch call. A failed fetch becomes Optional.empty, while a
 * logged-out user gets a present empty list once and no fetch ever runs. The username is read only
 * once, at construction, so later account changes are not picked up.
 */
package tv.twitch.android.shared.raidable.channels.list

import io.reactivex.Flowable
import io.reactivex.Single
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.util.Optional
import tv.twitch.android.util.async
import tv.twitch.android.util.toOptional
import javax.inject.Inject

class RaidableRecommendedChannelsPresenter @Inject constructor(
    twitchAccountManager: TwitchAccountManager,
    private val raidableChannelsApi: RaidableChannelsApi
) : RxPresenter<PresenterState, BaseViewDelegate>() {

    /**
     * Holds the latest recommendations state that observeRecommendations exposes to observers.
     */
    private val recommendationsEventDispatcher = StateObserver<Optional<List<StreamModel>>>()
    private val fetchRecommendationsEventDispatcher = EventDispatcher<Unit>()

    private val username = twitchAccountManager.getUsername()

    /**
     * The subscription is set up before the first event is pushed, so that initial fetch request
     * already has a subscriber.
     */
    init {
        observeRaidableRecommendedChannels()

        // We automatically want to fetch the recommended channels upon creation
        fetchRecommendationsEventDispatcher.pushEvent(Unit)
    }

    /**
     * Errors map to Optional.empty, which lets observers tell a failed fetch apart from a
     * successful fetch that returned an empty list.
     */
    private fun fetchOptionalRaidableChannels(username: String): Single<Optional<List<StreamModel>>> =
        raidableChannelsApi.fetchRaidableChannels(username)
            .map { channels -> channels.toOptional() }
            .onErrorReturn { Optional.empty() }
            .async()

    /**
     * Fetches the channels the user can raid each time a fetch event is pushed.
     */
    private fun observeRaidableRecommendedChannels() {
        if (username == null) {
            // if there is no username, we're logged out, so we can push 'empty' to the recommendationsEventDispatcher
            recommendationsEventDispatcher.pushState(emptyList<StreamModel>().toOptional())
            // Returning here leaves the fetch dispatcher without a subscriber, so refetch calls do
            // nothing while logged out.
            return
        }

        fetchRecommendationsEventDispatcher.eventObserver()
            .switchMapSingle { fetchOptionalRaidableChannels(username) }
            .directSubscribe { recommendations ->
                recommendationsEventDispatcher.pushState(recommendations)
            }
    }

    fun observeRecommendations(): Flowable<Optional<List<StreamModel>>> =
        recommendationsEventDispatcher.stateObserver()

    /**
     * Refetch the recommended channels.
     */
    fun refetch() {
        // Each call starts a new fetch and replaces any pending one. For a logged-out user the
        // call has no effect.
        fetchRecommendationsEventDispatcher.pushEvent(Unit)
    }

}
