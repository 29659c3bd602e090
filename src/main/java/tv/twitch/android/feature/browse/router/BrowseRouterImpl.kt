/*
 * Sends the app to the browse screen by building a Bundle of arguments for a new BrowseFragment
 * and handing it to the fragment router. The three entry points differ in how the fragment is
 * placed: added only when the container is empty, added or returned to, or, in showBrowse with a
 * specific tag, added or recreated. showBrowse also minimizes any visible player before routing.
 * All three use the same fragment tag string.
 */
package tv.twitch.android.feature.browse.router

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.feature.browse.BrowseFragment
import tv.twitch.android.models.Following
import tv.twitch.android.models.NavTag
import tv.twitch.android.models.analytics.VideoPlayArgBundle
import tv.twitch.android.models.browse.FilterableContentType
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.routing.routers.BrowseRouter
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.shared.player.routing.PlayerRouter

/**
 * Scoped as a singleton; it holds no state beyond the two injected routers.
 */
@Singleton
class BrowseRouterImpl @Inject constructor(
    private val fragmentRouter: IFragmentRouter,
    private val playerRouter: PlayerRouter
) : BrowseRouter {

    override fun addBrowseIfEmpty(activity: FragmentActivity, args: Bundle) {
        fragmentRouter.addFragmentIfEmpty(activity, BrowseFragment(), "BrowseFragment", args)
    }

    override fun deeplinkToBrowse(activity: FragmentActivity, args: Bundle) {
        fragmentRouter.addOrReturnToFragment(activity, BrowseFragment(), "BrowseFragment", args)
    }

    override fun showBrowse(
        activity: FragmentActivity,
        contentType: FilterableContentType?,
        specificTag: Tag?,
        initialNavTag: NavTag?,
        videoPlayBundle: VideoPlayArgBundle?
    ) {
        val args = Bundle()
        args.putSerializable("contentType", contentType)
        args.putParcelable("tagModel", specificTag)
        // With no initial nav tag, Following is used, so the nav tag argument is always present in
        // the Bundle.
        val navTag = initialNavTag ?: Following()
        args.putParcelable("parcelableNavTag", navTag)
        // The play arguments are written only when given, so the fragment sees no such key
        // otherwise.
        videoPlayBundle?.let { bundle ->
            args.putParcelable("parcelablevideoPlayArgsBundle", bundle)
        }
        // The player is minimized before the fragment transaction is requested.
        playerRouter.minimizePlayerIfVisible(activity)
        // A specific tag selects the recreate variant; without one, the add-or-return variant is
        // used.
        if (specificTag != null) {
            fragmentRouter.addOrRecreateFragment(activity, BrowseFragment(), "BrowseFragment", args)
        } else {
            fragmentRouter.addOrReturnToFragment(activity, BrowseFragment(), "BrowseFragment", args)
        }
    }
}
