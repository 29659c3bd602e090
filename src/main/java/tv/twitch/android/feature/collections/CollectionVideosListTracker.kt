/*
 * Sends analytics for a collection's video list: one page view tagged with the target user id, and
 * one tap interaction for each tapped video cell, carrying its position and content id. The screen
 * name and target user id are injected by name, and both events use the "collections" sub-screen.
 */
package tv.twitch.android.feature.collections

import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.shared.analytics.PageViewTracker

class CollectionVideosListTracker @Inject constructor(
    @param:Named(value = "screenName")
    private val screenName: String,
    @param:Named(value = "targetUserId")
    private val targetUserId: Int,
    private val pageViewTracker: PageViewTracker
) {

    fun trackVideoTapped(pos: Int, contentId: String, isResumeWatching: Boolean) {
        // Taps on a resume-watching cell add the "resume_watching" cell detail; other taps send
        // null in that slot.
        pageViewTracker.uiInteraction(screenName, "tap", SUB_SCREEN, ITEM_NAME, null, if (isResumeWatching) CELL_DETAIL else null, null, pos, 0, null, 0, contentId, null, null, null, null)
    }

    fun trackViewEvents() {
        pageViewTracker.pageView(screenName, SUB_SCREEN, null, null, null, null, null, targetUserId, null, null, null, null, null, null, null)
    }

    companion object {
        private const val SUB_SCREEN = "collections"
        private const val ITEM_NAME = "video_cell"
        private const val CELL_DETAIL = "resume_watching"
    }
}
