/*
 * Routes from the creator analytics stream summary to the theatre, handing the host activity and a
 * clip or a VOD to TheatreRouter.
 */
package tv.twitch.android.shared.creator.analytics.stream.summary

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.routing.routers.TheatreRouter

/**
 * Opens the stream summary's top clip and the stream's VOD in the theatre.
 */
class InternalCreatorAnalyticsStreamSummaryRouter @Inject constructor(
    private val activity: FragmentActivity,
    private val theatreRouter: TheatreRouter,
) {
    fun openClipInTheatre(clipModel: ClipModel) {
        theatreRouter.show(activity, clipModel)
    }

    /**
     * Differs from the clip case only in which TheatreRouter.show overload is chosen.
     */
    fun openVodInTheatre(vodModel: VodModel) {
        theatreRouter.show(activity, vodModel)
    }
}
