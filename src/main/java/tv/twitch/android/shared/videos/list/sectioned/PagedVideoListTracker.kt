/*
 * Reports taps in a paged video list as UI interaction events. Subclasses define page-view
 * tracking. Both tap methods start from a "tap" event for screenName with subscreen "videos", then
 * add the item name, section header, cell index and content id. The built event is sent through
 * pageViewTracker.
 */
package tv.twitch.android.shared.videos.list.sectioned

import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.shared.analytics.UiInteractionEvent

abstract class PagedVideoListTracker(
    protected val screenName: String,
    protected val pageViewTracker: PageViewTracker
) {

    /**
     * Subclasses decide how a null isEmpty is reported.
     */
    abstract fun trackPageView(isEmpty: Boolean? = null)

    private fun createBaseBuilder(): UiInteractionEvent.Builder =
        UiInteractionEvent.Builder("tap", screenName)
            .setSubscreen("videos")

    private fun createCollectionTappedBuilder(
        cellIndex: Int,
        sectionHeader: String,
        contentId: String
    ): UiInteractionEvent.Builder =
        createBaseBuilder()
            .setItemName(ITEM_COLLECTION_CELL)
            .setSectionHeader(sectionHeader)
            .setCellIndex(cellIndex)
            .setContentId(contentId)

    /**
     * This is open so subclasses can add fields, and trackVideoTapped always builds through it.
     * The cell detail is "resume_watching" only when isResumeWatchingTapped is true, and null
     * otherwise.
     */
    protected open fun createVideoTappedBuilder(
        cellIndex: Int,
        sectionHeader: String,
        contentId: String,
        isResumeWatchingTapped: Boolean
    ): UiInteractionEvent.Builder =
        createBaseBuilder()
            .setItemName(ITEM_VIDEO_CELL)
            .setSectionHeader(sectionHeader)
            .setCellIndex(cellIndex)
            .setCellDetail(if (isResumeWatchingTapped) RESUME_WATCHING_DETAIL else null)
            .setContentId(contentId)

    fun trackCollectionTapped(cellIndex: Int, sectionHeader: String, contentId: String) {
        pageViewTracker.uiInteraction(createCollectionTappedBuilder(cellIndex, sectionHeader, contentId).build())
    }

    fun trackVideoTapped(cellIndex: Int, sectionHeader: String, contentId: String, isResumeWatchingTapped: Boolean) {
        pageViewTracker.uiInteraction(createVideoTappedBuilder(cellIndex, sectionHeader, contentId, isResumeWatchingTapped).build())
    }

    companion object {
        /**
         * These are internal, so other classes in the module can refer to these item names.
         */
        internal const val ITEM_COLLECTION_CELL = "collection_cell"
        internal const val ITEM_VIDEO_CELL = "video_cell"
        private const val RESUME_WATCHING_DETAIL = "resume_watching"
    }
}
