/*
 * Opens the screen for one browse vertical by packing its ids, title, page, parent nav tag and
 * optional play arguments into a Bundle for BrowseVerticalFragment. The fragment tag ends in the
 * vertical id, so each vertical is placed under its own tag.
 */
package tv.twitch.android.feature.browse.router

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.feature.browse.vertical.BrowseVerticalFragment
import tv.twitch.android.models.NavTag
import tv.twitch.android.models.analytics.VideoPlayArgBundle
import tv.twitch.android.routing.routers.BrowseVerticalsRouter
import tv.twitch.android.routing.routers.IFragmentRouter

class BrowseVerticalsRouterImpl @Inject constructor(
    private val fragmentRouter: IFragmentRouter
) : BrowseVerticalsRouter {

    override fun showBrowseVertical(
        activity: FragmentActivity,
        verticalId: String,
        categoryId: String?,
        title: String,
        itemPage: String,
        navTag: NavTag,
        videoPlayArgsBundle: VideoPlayArgBundle?,
        extrasBundle: Bundle?
    ) {
        val args = Bundle()
        // Extras are copied first, so any named key written below overwrites an extra with the
        // same key.
        extrasBundle?.let {
            args.putAll(it)
        }
        args.putString("stringVerticalId", verticalId)
        // categoryId may be null; the key is still written, holding null.
        args.putString("categoryId", categoryId)
        args.putString("title", title)
        args.putString("stringVerticalItemPage", itemPage)
        args.putParcelable("parcelableParentNavTag", navTag)
        videoPlayArgsBundle?.let { bundle ->
            args.putParcelable("parcelablevideoPlayArgsBundle", bundle)
        }
        // For example, vertical id "abc" gives the tag "BrowseVerticalFragmentabc".
        fragmentRouter.addOrReturnToFragment(activity, BrowseVerticalFragment(), "BrowseVerticalFragment" + verticalId, args)
    }
}
