/*
 * Records page views for a category's videos list under screen "browse_game" and subscreen
 * "videos", adding the injected category name and id. Its constants also name the bindings that
 * GameClipsFeedListTracker reads.
 */
package tv.twitch.android.feature.category

import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.shared.videos.list.sectioned.PagedVideoListTracker

class GamesPagedVideoListTracker @Inject constructor(
    pageViewTracker: PageViewTracker,
    @param:Named(GAME_NAME) private val gameName: String?,
    @param:Named(GAME_ID) private val gameId: String?
) : PagedVideoListTracker("browse_game", pageViewTracker) {
    /**
     * These strings key the Named injections, so changing GAME_NAME also requires changing the
     * literal "gameName" in CategoryVideosContentProvider.
     */
    companion object {
        const val GAME_NAME = "gameName"
        const val GAME_ID = "gameId"
    }

    /**
     * isRecommendationContext is forwarded unchanged and may be null.
     */
    override fun trackPageView(isRecommendationContext: Boolean?) {
        pageViewTracker.pageView(
            screenName,
            "videos",
            gameName,
            gameId,
            isRecommended = isRecommendationContext
        )
    }

}
