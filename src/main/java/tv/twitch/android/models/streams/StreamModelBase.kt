/*
 * Defines the properties every stream model must expose, such as channel identity, title, viewer
 * count, preview and logo URLs, tags and thumbnail blur reason, and leaves storage and parceling
 * to subclasses.
 */
package tv.twitch.android.models.streams

import androidx.annotation.Keep
import tv.twitch.android.models.Playable
import tv.twitch.android.models.ThumbnailProperties
import tv.twitch.android.models.tags.Tag

@Keep
abstract class StreamModelBase : Playable {
    abstract val streamType: StreamType

    abstract val channelId: Int

    abstract val channelName: String

    abstract val channelDisplayName: String

    abstract val gameDisplayName: String?

    abstract val broadcastTitle: String

    abstract val viewerCount: Int

    abstract val previewImageURL: String

    abstract val gameId: String?

    abstract val game: String?

    abstract val tags: List<Tag>

    abstract val channelLogoURL: String

    abstract val channelIsParticipatingDJ: Boolean

    abstract val channelIsPartner: Boolean

    abstract val isEncrypted: Boolean

    abstract val blurReason: ThumbnailProperties.BlurReason
}
