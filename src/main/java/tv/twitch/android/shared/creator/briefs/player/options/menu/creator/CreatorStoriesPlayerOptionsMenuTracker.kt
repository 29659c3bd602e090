/*
 * Reports actions in the creator's story options menu to the theatre interactions tracker, giving
 * each action its own interaction kind: delete tap, delete confirmation, and the more-options
 * request that the shared menu tracker declares. Each method passes the story id through
 * unchanged, so callers must pass the id of the story the menu is open for.
 */
package tv.twitch.android.shared.creator.briefs.player.options.menu.creator

import javax.inject.Inject
import tv.twitch.android.shared.creator.briefs.player.options.menu.CreatorBriefsPlayerOptionsMenuTracker
import tv.twitch.android.shared.creator.briefs.tracking.CreatorBriefsCreatorTheatreInteractionsTracker
import tv.twitch.android.shared.creator.briefs.tracking.CreatorBriefsTrackingInteraction

class CreatorStoriesPlayerOptionsMenuTracker @Inject constructor(
    private val creatorTheatreInteractionsTracker: CreatorBriefsCreatorTheatreInteractionsTracker,
) : CreatorBriefsPlayerOptionsMenuTracker() {

    fun trackDeleteConfirm(storyId: String) {
        creatorTheatreInteractionsTracker.trackStoriesManagerInteraction(
            storyId,
            CreatorBriefsTrackingInteraction.DeleteConfirm,
        )
    }

    fun trackDeleteTap(storyId: String) {
        creatorTheatreInteractionsTracker.trackStoriesManagerInteraction(
            storyId,
            CreatorBriefsTrackingInteraction.Delete,
        )
    }

    /**
     * Overrides the shared hook so that the creator menu logs More as a stories-manager
     * interaction.
     */
    override fun trackMoreOptionsRequested(storyId: String) {
        creatorTheatreInteractionsTracker.trackStoriesManagerInteraction(
            storyId,
            CreatorBriefsTrackingInteraction.More,
        )
    }
}
