/*
 * Opens a creator's profile from a brief and passes along the interaction that led there for
 * tracking. Both public entry points feed the private routeToUser. One takes the live flag from
 * the model's stream status, and the other always passes false. The private method picks a nav
 * tag, hides the theatre with an animation, minimizes any player when not live, and then asks
 * ProfileRouter to show the profile with extras.
 */
package tv.twitch.android.shared.creator.briefs.creator.info.banner

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.models.NavRoot
import tv.twitch.android.models.NavTag
import tv.twitch.android.routing.routers.ProfileRouter
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefCreatorInfoModel
import tv.twitch.android.shared.creator.briefs.data.models.StreamStatus
import tv.twitch.android.shared.creator.briefs.theatre.data.CreatorBriefsTheatreEventsDispatcher
import tv.twitch.android.shared.creator.briefs.theatre.data.model.CreatorBriefsTheatreEvent
import tv.twitch.android.shared.creator.briefs.tracking.CreatorBriefsTrackingInteraction
import tv.twitch.android.shared.creator.briefs.tracking.getInteractionTrackingValue
import tv.twitch.android.shared.player.routing.PlayerRouter

class CreatorBriefsCreatorInfoRouter @Inject constructor(
    private val activity: FragmentActivity,
    private val playerRouter: PlayerRouter,
    private val profileRouter: ProfileRouter,
    private val theatreEventsDispatcher: CreatorBriefsTheatreEventsDispatcher,
    private val navTag: NavTag
) {

    fun routeToUser(
        creatorInfoModel: CreatorBriefCreatorInfoModel,
        interaction: CreatorBriefsTrackingInteraction?
    ) {
        val isLive = creatorInfoModel.streamStatus is StreamStatus.Live
        routeToUser(creatorInfoModel.displayName, isLive, interaction)
    }

    fun routeToUserProfile(
        creatorInfoModel: CreatorBriefCreatorInfoModel,
        interaction: CreatorBriefsTrackingInteraction?
    ) {
        // Passes false even for a live creator, so any existing player is minimized and the extras
        // do not force the player to launch.
        routeToUser(creatorInfoModel.displayName, isLive = false, interaction)
    }

    private fun routeToUser(displayName: String, isLive: Boolean, interaction: CreatorBriefsTrackingInteraction?) {
        // With an interaction, a new tag is built from the injected tag's parent and the
        // interaction's tracking value, and it also implements NavRoot. A null interaction reuses
        // the injected tag unchanged.
        val navTagToUse = interaction?.let {
            object : NavTag(navTag.parent, it.getInteractionTrackingValue()), NavRoot {}
        } ?: navTag

        // The theatre is always asked to hide with an animation before any player or profile
        // routing happens.
        theatreEventsDispatcher.pushUpdate(CreatorBriefsTheatreEvent.HideTheatreAnimated)

        if (!isLive) {
            // Not live: minimize any existing player before opening the profile
            playerRouter.minimizePlayerIfExists(activity)
        }

        // "forceLaunchPlayer" is true only on the live path. "content" holds the interaction's
        // tracking value, or null when there is no interaction.
        val bundle = Bundle().apply {
            putBoolean("forceLaunchPlayer", isLive)
            putString("content", interaction?.getInteractionTrackingValue())
        }
        profileRouter.showProfile(
            activity = activity,
            channelName = displayName,
            navTag = navTagToUse,
            extras = bundle
        )
    }
}
