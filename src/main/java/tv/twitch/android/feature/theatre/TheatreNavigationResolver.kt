/*
 * Turns a Theatre navigation destination into a concrete live, VOD or clip theatre destination, or
 * into null when a mini player already showing that item is expanded instead. The nav tag is
 * recorded first. Then the current fragment is checked: a mini player showing the same item is
 * expanded and resolution stops, and any other mini player is removed. A background-audio handler
 * is told to skip background audio on the coming transition. Finally the model's runtime type
 * picks the destination class.
 */
package tv.twitch.android.feature.theatre

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.models.ChannelNameOnlyFallbackStreamModel
import tv.twitch.android.models.PartialClipModel
import tv.twitch.android.models.PartialStreamModel
import tv.twitch.android.models.PartialVodModel
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.player.PlayableModelParser
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.navigator.FragmentType
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.NavigationResolver
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.routing.routers.NavTagManager
import tv.twitch.android.shared.player.routing.BackgroundAudioHandler
import tv.twitch.android.shared.player.routing.MiniPlayerHandler

class TheatreNavigationResolver @Inject constructor(
    private val fragmentRouter: IFragmentRouter,
    private val playableModelParser: PlayableModelParser,
) : NavigationResolver.Conditional<NavigationDestination.Theatre> {
    override val currentFragmentType: FragmentType = FragmentType.FullScreen

    override fun getDestination(
        activity: FragmentActivity,
        currentFragment: Fragment?,
        destination: NavigationDestination.Theatre,
    ): NavigationDestination? {
        // The tag is recorded before any early return, so the expand-only path below also records
        // it.
        val tag = destination.navTag
        if (tag != null) {
            NavTagManager.setOrAppend(tag)
        }

        when (currentFragment) {
            is MiniPlayerHandler -> {
                // Matching uses the isPlaying extension from the theatre router file, which
                // compares parsed item ids; returning null tells the caller there is no new
                // destination to open.
                if (currentFragment.isPlaying(destination.model, playableModelParser)) {
                    currentFragment.expandPlayer()
                    return null
                } else {
                    // A mini player showing a different item is dropped so it does not linger
                    // beside the new theatre.
                    fragmentRouter.removeFragment(activity, currentFragment)
                }
            }
            else -> {}
        }

        // This check is separate from the when above, so a removed mini player that is also a
        // BackgroundAudioHandler still gets the call.
        if (currentFragment is BackgroundAudioHandler) {
            currentFragment.disallowBackgroundAudioOnNextTransition()
        }
        // Only the live branch forwards fromDeeplink; for example, a PartialVodModel becomes a
        // VodTheatre with just the model and extra arguments.
        return when (destination.model) {
            is ChannelNameOnlyFallbackStreamModel, is StreamModel, is PartialStreamModel -> LiveTheatre(
                destination.model,
                destination.extraArguments,
                fromDeeplink = destination.fromDeeplink
            )
            is VodModel, is PartialVodModel -> VodTheatre(
                destination.model,
                destination.extraArguments
            )
            is ClipModel, is PartialClipModel -> ClipTheatre(
                destination.model,
                destination.extraArguments
            )
            else -> {
                // Any other Playable subtype ends here, so a new model type must be added to this
                // when and to the router's fragment provider.
                throw IllegalArgumentException("Trying to create a video presenter with unknown model : ${destination.model}")
            }
        }
    }

}
