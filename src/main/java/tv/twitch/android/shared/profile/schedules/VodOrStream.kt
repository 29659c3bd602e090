package tv.twitch.android.shared.profile.schedules

import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.models.videos.VodModel

// that's a sealed class which makes it possible to pass either a Vod or a Stream model around
sealed class VodOrStream {

    /**
     * Both accessors return the underlying model's game fields, so "category" here means the game
     * of the Vod or Stream.
     */
    abstract fun categoryId(): String?
    abstract fun categoryName(): String?

    data class Vod(val vod: VodModel): VodOrStream() {
        override fun categoryId() = vod.gameId
        override fun categoryName() = vod.game
    }

    data class Stream(val stream: StreamModel): VodOrStream() {
        override fun categoryId() = stream.gameId
        override fun categoryName() = stream.game
    }
}
