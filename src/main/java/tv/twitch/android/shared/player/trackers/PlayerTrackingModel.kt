/*
 * Gives tracking code one set of channel and content fields for each kind of played media: VODs,
 * live streams, clips and stories videos. Each subtype maps the shared abstract fields onto its
 * own models. Vod and Live also expose a manifest through HasManifest, and Vod and Clip expose a
 * VodTrackingType through HasVodTrackingType, so callers can branch on those interfaces instead of
 * on the subtype.
 */
package tv.twitch.android.shared.player.trackers

import tv.twitch.android.models.ContentMode
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.clips.ClipAsset
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.manifest.ManifestModel
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.models.videos.VodTrackingType

sealed class PlayerTrackingModel {
    // common tracking fields
    abstract val channelId: Int
    /**
     * Null when the source model gives no partner status; StoriesVideo always returns null.
     */
    abstract val isPartner: Boolean?
    abstract val channelName: String?
    abstract val contentMode: ContentMode
    abstract val broadcasterSoftware: String?

    abstract val game: String?
    abstract val gameId: String?

    data class Vod(
        val channel: ChannelModel?,
        val vod: VodModel,
        override val manifest: ManifestModel
    ) : PlayerTrackingModel(), HasManifest, HasVodTrackingType {
        // A missing channel falls back to 0, so a VOD without a channel still yields a numeric id.
        override val channelId: Int
            get() = channel?.id ?: 0

        override val channelName: String?
            get() = channel?.name

        override val contentMode: ContentMode
            get() = ContentMode.VOD

        override val broadcasterSoftware: String?
            get() = channel?.broadcasterSoftware

        override val isPartner: Boolean?
            get() = channel?.isPartner

        // The VOD's own game wins, and the channel's game is used only when the VOD has none.
        override val game: String?
            get() = vod.game ?: channel?.game

        // Same precedence as game, with the channel's numeric gameId turned into a string to
        // match.
        override val gameId: String?
            get() = vod.gameId ?: channel?.gameId?.toString()

        // The VodModel is itself the VodTrackingType and is returned as is.
        override val vodTrackingType: VodTrackingType
            get() = vod
    }

    data class Live(val channel: ChannelModel, val stream: StreamModel, override val manifest: ManifestModel) : PlayerTrackingModel(),
        HasManifest {
        override val channelId: Int
            get() = channel.id

        override val channelName: String?
            get() = channel.name

        /**
         * A stream whose type reports vodcast content mode is tracked as VODCAST; every other
         * stream is tracked as LIVE.
         */
        override val contentMode: ContentMode
            get() = if (stream.streamType.isVodcastContentMode()) ContentMode.VODCAST else ContentMode.LIVE

        override val broadcasterSoftware: String?
            get() = channel.broadcasterSoftware

        override val isPartner: Boolean?
            get() = channel.isPartner

        override val game: String?
            get() = channel.game

        override val gameId: String?
            get() = channel.gameId?.toString()
    }

    data class Clip(val clip: ClipModel, val asset: ClipAsset) : PlayerTrackingModel(), HasVodTrackingType {
        override val channelId: Int
            get() = clip.broadcasterId

        override val channelName: String?
            get() = clip.broadcasterName

        override val contentMode: ContentMode
            get() = ContentMode.CLIP

        override val broadcasterSoftware: String?
            get() = null

        override val isPartner: Boolean?
            get() = clip.broadcasterIsPartner

        /**
         * The clip model doubles as the VodTrackingType, so addDefaultVideoEvents records clips
         * through its VOD branch.
         */
        override val vodTrackingType: VodTrackingType
            get() = clip

        override val game: String?
            get() = clip.game

        override val gameId: String?
            get() = clip.gameId
    }

    /**
     * Only channelId and channelName vary; contentMode is fixed to STORIES_VIDEO and every other
     * shared field is null.
     */
    data class StoriesVideo(val videoAssetId: String, override val channelId: Int, override val channelName: String?) :
        PlayerTrackingModel() {
        override val contentMode: ContentMode
            get() = ContentMode.STORIES_VIDEO
        override val broadcasterSoftware: String?
            get() = null
        override val isPartner: Boolean?
            get() = null
        override val game: String?
            get() = null
        override val gameId: String?
            get() = null
    }
}
