/*
 * Sends analytics for the picker. Each option method reports a tap under the screen name with one
 * constant element name. trackPageView reports a page view using the injected location, medium and
 * content, where medium and content may be null and are passed through unchanged.
 */
package tv.twitch.android.shared.creator.create.options.picker

import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.shared.analytics.PageViewTracker

class CreatorCreateOptionsPickerTracker @Inject constructor(
    private val pageViewTracker: PageViewTracker,
    @Named("trackingLocation") private val screenName: String,
    @Named("medium") private val medium: String?,
    @Named("content") private val content: String?
) {
    /**
     * These strings are the item names sent to analytics, so renaming one changes the reported
     * data.
     */
    companion object {
        const val elementBroadcastGames = "stream_games"
        const val elementBroadcastIrl = "stream_irl"
        const val elementStory = "story"
        const val elementManageStreamOption = "stream_manager"
        const val elementCreatorDashboard = "creator_dashboard"
        const val elementExitCreatorDashboard = "exit_creator_dashboard"
    }

    /**
     * Every option tap shares the interaction type "tap" and the screen name; only itemName tells
     * them apart.
     */
    private fun trackUiInteraction(element: String) {
        pageViewTracker.uiInteraction(
            screenName = screenName,
            interactionType = "tap",
            itemName = element
        )
    }

    fun trackExitCreatorDashboardOptionSelected() = trackUiInteraction(element = elementExitCreatorDashboard)

    /**
     * Unlike the tap methods, this uses location, medium and content, and is called from the
     * presenter's attach.
     */
    fun trackPageView() {
        pageViewTracker.pageView(
            location = screenName,
            medium = medium,
            content = content
        )
    }

    fun trackShowCreatorDashboardOptionSelected() = trackUiInteraction(element = elementCreatorDashboard)

    fun trackStoryOptionSelected() = trackUiInteraction(element = elementStory)

    fun trackStreamGamesOptionSelected() = trackUiInteraction(element = elementBroadcastGames)

    fun trackStreamIrlOptionSelected() = trackUiInteraction(element = elementBroadcastIrl)

    fun trackStreamManagerOptionSelected() = trackUiInteraction(element = elementManageStreamOption)
}
