/*
 * Logs a tap on the edit-stream-info quick action as a UI interaction, tagged with the injected
 * screen name and medium. The presenter calls it just before routing to the editor.
 */
package tv.twitch.android.feature.creator.quick.action.edit.stream.info

import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.shared.analytics.PageViewTracker

class CreatorQuickActionsEditStreamInfoTracker @Inject constructor(
    private val pageViewTracker: PageViewTracker,
    @param:Named("screenName") private val screenName: String,
    @param:Named("medium") private val medium: String
) {
    fun trackQuickActionTapped() = pageViewTracker.uiInteraction(
        screenName = screenName,
        interactionType = "tap",
        itemName = "edit_stream_info",
        interactionMedium = medium
    )
}
