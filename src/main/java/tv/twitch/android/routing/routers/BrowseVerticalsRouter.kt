/*
 * Opens a browse vertical by id with its title and item page. The category, the video play
 * arguments and the extras bundle are the only nullable inputs.
 */
package tv.twitch.android.routing.routers

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import tv.twitch.android.models.NavTag
import tv.twitch.android.models.analytics.VideoPlayArgBundle

interface BrowseVerticalsRouter {
    fun showBrowseVertical( activity: FragmentActivity, verticalId: String, categoryId: String?, title: String, itemPage: String, navTag: NavTag, videoPlayArgsBundle: VideoPlayArgBundle?, extrasBundle: Bundle? )
}
