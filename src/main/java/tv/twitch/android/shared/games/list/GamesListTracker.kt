/*
 * Reports analytics for a browse page listing games: a page-load latency timer, page views, and
 * impression and tap events for each game card or tag. Load timing is a start and stop pair keyed
 * by one timer name, so startLatencyTimers must run before stopLatencyTimers for any latency event
 * to be sent. Item events reuse the game's own tracking info and are skipped when that info is
 * null.
 */
package tv.twitch.android.shared.games.list

import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.models.FilterableContentTrackingInfo
import tv.twitch.android.models.discovery.TapTargetType
import tv.twitch.android.models.tags.CuratedTag
import tv.twitch.android.shared.analytics.LatencyTracker
import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.shared.analytics.TimeProfiler
import tv.twitch.android.shared.filterable.content.BrowseSortMethod
import tv.twitch.android.shared.filterable.content.tracking.FilterableImpressionClickTracker
import tv.twitch.android.shared.ui.cards.game.GameViewModel

class GamesListTracker @Inject constructor(
    private val pageViewTracker: PageViewTracker,
    private val latencyTracker: LatencyTracker,
    private val filterableImpressionClickTracker: FilterableImpressionClickTracker,
    @Named("screenName") private val screenName: String,
    private val timeProfiler: TimeProfiler
) {

    fun startLatencyTimers() {
        timeProfiler.startTimer(PAGE_LOADED_TIMER)
    }

    /**
     * The timer is ended on every call, whether or not the page is eligible; a latency event is
     * sent only when endTimer returns a result and the page is eligible.
     */
    fun stopLatencyTimers(pageEligibleForLatencyMetrics: Boolean) {
        val timerInfo = timeProfiler.endTimer(PAGE_LOADED_TIMER)
        if (timerInfo != null && pageEligibleForLatencyMetrics) {
            latencyTracker.latencyEventPageLoaded(
                timerInfo = timerInfo,
                screenName = "browse",
                subScreen = "browse_categories"
            )
        }
    }

    fun trackGameViewed(
        game: GameViewModel,
        pageEligibleForLatencyMetrics: Boolean,
        position: Int,
        sortType: BrowseSortMethod
    ) {
        // The tracking info is copied with isNewGame set from whether the card shows the new pill,
        // so the impression carries that flag; a game with no tracking info sends nothing.
        game.gameModel.trackingInfo
            ?.copy(isNewGame = game.showNewPill)
            ?.let {
                filterableImpressionClickTracker.onItemImpression(
                    it,
                    pageEligibleForLatencyMetrics,
                    position,
                    subScreen = "categories",
                    method = sortType
                )
            }
    }

    fun trackPageViewed() {
        pageViewTracker.pageView(screenName, "categories")
    }

    fun trackTapGame(
        game: GameViewModel,
        pageEligibleForLatencyMetrics: Boolean,
        position: Int,
        sortType: BrowseSortMethod
    ) {
        game.gameModel.trackingInfo
            ?.copy(isNewGame = game.showNewPill)
            ?.let {
                filterableImpressionClickTracker.onItemClicked(
                    trackingInfo = it,
                    tapTargetType = TapTargetType.GAME_BOXART,
                    filtered = pageEligibleForLatencyMetrics,
                    position = position,
                    subScreen = "categories",
                    method = sortType
                )
            }
    }

    fun trackTapTag(
        game: GameViewModel,
        tag: CuratedTag,
        pageEligibleForLatencyMetrics: Boolean,
        position: Int
    ) {
        // Unlike the game impression and tap, the tag tap sends the tracking info as it is,
        // without the new-pill flag and without a sort method.
        game.gameModel.trackingInfo?.let {
            filterableImpressionClickTracker.onTagClicked(
                trackingInfo = it,
                tag = tag,
                filtered = pageEligibleForLatencyMetrics,
                position = position,
                subScreen = "categories"
            )
        }
    }

    companion object {
        /**
         * Shared key that pairs startTimer and endTimer across the two latency methods.
         */
        private const val PAGE_LOADED_TIMER = "page_loaded_games"
    }
}
