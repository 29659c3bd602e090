/*
 * Starts the picture-in-picture service with an intent carrying the chosen quality, the content
 * models, the playback position and the session ids, and stops it with an intent aimed at the same
 * service class.
 */
package tv.twitch.android.feature.pictureinpicture

import android.app.Activity
import android.content.Intent
import tv.twitch.android.feature.pictureinpicture.pub.PictureInPictureServiceStarter
import tv.twitch.android.models.CollectionVodModel
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.shared.playback.session.id.manager.PlaybackSessionIdManager

/** Starts and stops the picture-in-picture service. */
internal class PictureInPictureServiceStarterImpl : PictureInPictureServiceStarter {

    override fun start(
        activity: Activity,
        qualityName: String,
        channelModel: ChannelModel?,
        streamModel: StreamModel?,
        vodModel: VodModel?,
        collectionItemModel: CollectionVodModel?,
        position: Int,
        collectionSessionId: String?
    ) {
        // Read at start time, so the service gets whichever playback session id the manager holds
        // at the moment PiP is launched.
        val playbackSessionId = PlaybackSessionIdManager.playbackSessionId
        val intent =
            Intent(activity, PictureInPictureService::class.java).apply {
                action = "first_load"
                putExtra("quality_name", qualityName)
                putExtra("channel", channelModel)
                putExtra("vodModel", vodModel)
                putExtra("collectionItem", collectionItemModel)
                putExtra("stream", streamModel)
                // channelId is added only when a stream model is present, so a VOD-only launch
                // carries no channelId extra; the other extras are put even when their values are
                // null.
                streamModel?.let { putExtra("channelId", it.channelId) }
                putExtra("vodPosition", position)
                putExtra("collectionSessionId", collectionSessionId)
                putExtra("playbackSessionId", playbackSessionId)
            }
        activity.startService(intent)
    }

    override fun stop(activity: Activity) {
        // stopService matches on the component, so an intent with no action or extras is enough to
        // stop the running service.
        val intent = Intent(activity, PictureInPictureService::class.java)
        activity.stopService(intent)
    }

}
