/*
 * Keeps the browse router contract but sends every call to the viewer explore destination through
 * the Navigator instead of adding BrowseFragment. Arguments are translated into ViewerExplore
 * fields rather than passed on as a Bundle.
 */
package tv.twitch.android.feature.browse.router

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.models.NavTag
import tv.twitch.android.models.analytics.VideoPlayArgBundle
import tv.twitch.android.models.browse.FilterableContentType
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.Navigator
import tv.twitch.android.routing.routers.BrowseRouter
import tv.twitch.android.shared.player.routing.PlayerRouter

// Alternative version of BrowseRouterImpl which reroutes any calls to the explore destination
class ViewerLandingBrowseRouter @Inject constructor(
    private val navigator: Navigator,
    private val playerRouter: PlayerRouter
) : BrowseRouter {

    /**
     * The args are ignored; explore opens with its default fields.
     */
    override fun addBrowseIfEmpty(activity: FragmentActivity, args: Bundle) {
        navigator.navigateTo(activity, NavigationDestination.ViewerExplore())
    }

    override fun deeplinkToBrowse(activity: FragmentActivity, args: Bundle) {
        // Reads the same "contentType" and "tagModel" keys the fragment router writes, plus a
        // "tagId" string; a missing or differently typed content type becomes null through the
        // safe cast.
        navigator.navigateTo(
            activity,
            NavigationDestination.ViewerExplore(
                contentType = args.getSerializable("contentType") as? FilterableContentType,
                selectedTag = args.getParcelable("tagModel"),
                selectedTagId = args.getString("tagId", null)
            )
        )
    }

    override fun showBrowse(
        activity: FragmentActivity,
        contentType: FilterableContentType?,
        specificTag: Tag?,
        initialNavTag: NavTag?,
        videoPlayBundle: VideoPlayArgBundle?
    ) {
        // As in the fragment router, the player is minimized before navigating.
        playerRouter.minimizePlayerIfVisible(activity)
        // A null nav tag is passed through as is, with no Following default here.
        navigator.navigateTo(
            activity,
            NavigationDestination.ViewerExplore(
                contentType,
                initialNavTag,
                specificTag,
                videoPlayArgsBundle = videoPlayBundle
            )
        )
    }
}
