package tv.twitch.android.feature.pictureinpicture.pub

import android.app.Activity

import tv.twitch.android.models.CollectionVodModel
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.models.videos.VodModel

/**
 * Classes providing a "pip" API should implement this interface.
 * Gives other modules access to the start & stop API.
 */
interface PictureInPictureServiceStarter {

    /**
     * Every content argument is optional; position defaults to 0 and referrer to null.
     */
    fun start(
        activity: Activity,
        sourceName: String,
        channel: ChannelModel? = null,
        stream: StreamModel? = null,
        vod: VodModel? = null,
        collection: CollectionVodModel? = null,
        position: Int = 0,
        referrer: String? = null
    )

    /**
     * Counterpart to start for the same activity.
     */
    fun stop(activity: Activity)
}
