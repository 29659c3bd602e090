/*
 * Opens the theatre player for a playable item. It packs the item's impression tracking data,
 * optional video-play arguments and displayed tags into the Bundle handed to TheatreRouter, along
 * with the shared element and navigation tag.
 */
package tv.twitch.android.shared.verticals

import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentActivity

import java.util.ArrayList

import javax.inject.Inject

import tv.twitch.android.models.ItemImpressionTrackingInfo
import tv.twitch.android.models.analytics.VideoPlayArgBundle
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.routing.routers.TheatreRouter

class VerticalTheatreLauncher @Inject constructor(
    private val activity: FragmentActivity,
    private val theatreRouter: TheatreRouter,
    private val videoPlayArgBundle: VideoPlayArgBundle?
) {
    fun showTheatreForPlayable(
        theatrePlayableProvider: TheatrePlayableProvider,
        sharedElement: View?,
        displayedTags: List<Tag>
    ) {
        val trackingInfo: ItemImpressionTrackingInfo = theatrePlayableProvider.trackingInfo
        theatreRouter.show(
            activity = activity,
            model = theatrePlayableProvider.playable,
            bundle = Bundle().apply {
                putString("trackingId", trackingInfo.itemTrackingId)
                // Positions are added only when present and are narrowed to Int with toInt, so a
                // missing position leaves no key in the bundle.
                trackingInfo.itemPosition?.toInt()?.let { putInt("itemPosition", it) }
                trackingInfo.rowPosition?.toInt()?.let { putInt("rowPosition", it) }
                // The injected video-play arguments are optional; when they are null, this key is
                // absent.
                videoPlayArgBundle?.let {
                    putParcelable("parcelablevideoPlayArgsBundle", it)
                }
                // putParcelableArrayList needs a java.util.ArrayList, so the tags are copied into
                // one.
                putParcelableArrayList("displayedTags", ArrayList(displayedTags))
            },
            sourceThumbnail = sharedElement,
            tag = trackingInfo.navTag
        )
    }
}
