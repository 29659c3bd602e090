/*
 * Declares the stream lookups the player layer can call: single streams by id or channel name,
 * recommended and followed live streams, paged stream lists overall or for one game, and
 * resume-watching data. Each call returns an RxJava Single.
 */
package tv.twitch.android.shared.player.network.stream

import io.reactivex.Single
import java.util.UUID
import tv.twitch.android.models.BroadcasterLanguage
import tv.twitch.android.models.resumewatching.ResumeWatchingResponse
import tv.twitch.android.models.streams.PaginatedStreamResponse
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.models.streams.StreamModelWithGuestStarInfoModel
import tv.twitch.android.models.tags.Tag

interface IStreamApi {

    /**
     * Exception type for an offline stream, with no message or cause.
     */
    class StreamOfflineError : Exception()

    fun getRecommendedStreams(
            limit: Int,
            location: RecommendedStreamsLocation,
            ids: List<String>? = null
    ): Single<List<StreamModelWithGuestStarInfoModel>>

    fun getStream(streamId: Int): Single<StreamModel>

    fun getStreamFromChannelName(channelName: String): Single<StreamModel>

    /**
     * Default arguments are evaluated per call, so each call that omits requestId gets a new
     * random UUID string, and languages default to none.
     */
    fun getStreamsSingle(
        limit: Int,
        cursor: String?,
        sort: StreamSort,
        tags: List<Tag>,
        languages: List<BroadcasterLanguage> = emptyList(),
        requestId: String = UUID.randomUUID().toString()
    ): Single<PaginatedStreamResponse>

    fun getStreamsForGameSingle(
        gameName: String,
        limit: Int,
        cursor: String?,
        sort: StreamSort,
        tags: List<Tag>,
        languages: List<BroadcasterLanguage> = emptyList(),
        requestId: String = UUID.randomUUID().toString()
    ): Single<PaginatedStreamResponse>

    fun getResumeWatchingSingle(limit: Int): Single<ResumeWatchingResponse>

    fun getFollowedLiveChannelsSingle(limit: Int, cursor: String?): Single<PaginatedStreamResponse>
}
