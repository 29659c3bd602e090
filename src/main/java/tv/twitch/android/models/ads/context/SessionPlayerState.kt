/*
 * Describes the ad player session as either a live stream or a VOD, and each form carries the
 * shared CommonSessionPlayerState. The getters branch on the subtype with a when expression and
 * read the game, game id and tags from the StreamModel or the VodModel. The class is sealed and
 * each when has no else branch, so adding a subtype stops the code from compiling until every
 * getter handles it.
 */
package tv.twitch.android.models.ads.context

import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.models.videos.VodModel

sealed class SessionPlayerState {
    data class LiveSessionPlayerState(
            override val commonSessionPlayerState: CommonSessionPlayerState,
            val pbypEnabled: Boolean,
            val streamModel: StreamModel,
            val liveLatency: Long?
    ) : SessionPlayerState()

    data class VodSessionPlayerState(
            override val commonSessionPlayerState: CommonSessionPlayerState,
            val vodModel: VodModel
    ) : SessionPlayerState()

    abstract val commonSessionPlayerState: CommonSessionPlayerState

    fun getGame(): String? {
        return when (this) {
            is LiveSessionPlayerState -> streamModel.game
            is VodSessionPlayerState -> vodModel.game
        }
    }

    fun getGameId(): String? {
        return when (this) {
            is LiveSessionPlayerState -> streamModel.gameId
            is VodSessionPlayerState -> vodModel.gameId
        }
    }

    /**
     * A VOD returns vodAndGameTags, while a live stream returns the stream's own tags.
     */
    fun getTags(): List<Tag> {
        return when (this) {
            is LiveSessionPlayerState -> streamModel.tags
            is VodSessionPlayerState -> vodModel.vodAndGameTags
        }
    }

    fun isLive(): Boolean {
        return when (this) {
            is LiveSessionPlayerState -> true
            is VodSessionPlayerState -> false
        }
    }
}
