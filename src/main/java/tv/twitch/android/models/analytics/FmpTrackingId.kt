/*
 * Builds the identifier used to track a piece of played content, pairing a content id and video
 * type with a screen name. Callers either use the Dagger assisted factory, which supplies the
 * screen name from the dependency graph, or call the companion's fromPlayable with an explicit
 * screen name. The content id comes from the playable's concrete type, from a channel name, or
 * from the BROADCAST-ID attribute of a stream manifest. The timerId property then joins the screen
 * name and content id.
 */
package tv.twitch.android.models.analytics

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.util.regex.Pattern
import javax.inject.Named
import tv.twitch.android.models.CollectionVodModel
import tv.twitch.android.models.PartialClipModel
import tv.twitch.android.models.PartialStreamModel
import tv.twitch.android.models.PartialVodModel
import tv.twitch.android.models.Playable
import tv.twitch.android.models.base.VodModelBase
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.player.VideoType
import tv.twitch.android.models.streams.MultiStreamLauncherModel
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.models.toVideoType

/**
 * contentId and videoType are passed by the caller through the factory, while screenName is filled
 * from the binding named screenName.
 */
data class FmpTrackingId @AssistedInject constructor(
    @Assisted val contentId: String?,
    @Assisted val videoType: VideoType?,
    @Named("screenName")
    val screenName: String
) {

    @AssistedFactory
    abstract class Factory internal constructor() {

        abstract fun create(contentId: String?, videoType: VideoType?): FmpTrackingId

        fun fromPlayable(playable: Playable): FmpTrackingId {
            return create(contentIdFromPlayable(playable), playable.toVideoType())
        }

        fun fromChannelName(channelName: String, videoType: VideoType): FmpTrackingId {
            return create(channelName, videoType)
        }

        fun fromStreamManifestString(manifestString: String?): FmpTrackingId {
            val broadcastId: String? =
                if (manifestString != null) {
                    // The lazy group captures the first quoted value after BROADCAST-ID=, so
                    // BROADCAST-ID="123" gives the content id "id_123"; later matches are ignored.
                    val manifestPattern = Pattern.compile("BROADCAST-ID=\"(.*?)\"")
                    val matcher = manifestPattern.matcher(manifestString)
                    if (matcher.find()) {
                        "$BROADCAST_ID_PREFIX${matcher.group(1)}"
                    } else {
                        null
                    }
                } else {
                    null
                }
            // A null manifest or one without the attribute still yields a LIVE id, but with a null
            // content id, so its timerId is null.
            return create(broadcastId, VideoType.LIVE)
        }
    }

    companion object {
        const val BROADCAST_ID_PREFIX = "id_"

        fun fromPlayable(playable: Playable, screenName: String): FmpTrackingId =
            FmpTrackingId(contentIdFromPlayable(playable), playable.toVideoType(), screenName)

        /**
         * Branches are tried in order and the first matching type decides; a PartialStreamModel
         * without a channel name falls back to its channel id as text.
         */
        private fun contentIdFromPlayable(playable: Playable): String? =
            when (playable) {
                is PartialStreamModel -> playable.channelName ?: "${playable.channelId}"
                is StreamModel -> playable.channelName
                is MultiStreamLauncherModel -> playable.primaryStreamModel.channelName
                is CollectionVodModel -> playable.collectionId
                is PartialVodModel -> playable.vodId
                is VodModelBase -> playable.id
                is PartialClipModel -> playable.clipId
                is ClipModel -> playable.clipSlugId
                else -> null
            }
    }

    /**
     * Screen name and content id joined by "#"; null when there is no content id.
     * */
    val timerId: String? = contentId?.let { listOfNotNull(screenName, it).joinToString("#") }
}
