/*
 * Three entry points into browse, each taking the hosting FragmentActivity: one keyed on the
 * screen being empty, one for deep links, and one that takes optional filters.
 */
package tv.twitch.android.routing.routers

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import tv.twitch.android.models.NavTag
import tv.twitch.android.models.analytics.VideoPlayArgBundle
import tv.twitch.android.models.browse.FilterableContentType
import tv.twitch.android.models.tags.Tag

interface BrowseRouter {
    fun addBrowseIfEmpty(activity: FragmentActivity, args: Bundle)
    fun deeplinkToBrowse(activity: FragmentActivity, args: Bundle)
    /**
     * Every filter defaults to null, so showBrowse(activity) alone is a valid call that passes no
     * content type, tag, nav tag or play bundle.
     */
    fun showBrowse( activity: FragmentActivity, contentType: FilterableContentType? = null, specificTag: Tag? = null, initialNavTag: NavTag? = null, videoPlayBundle: VideoPlayArgBundle? = null )
}
