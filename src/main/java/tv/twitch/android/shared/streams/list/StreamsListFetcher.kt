/*
 * Fetches pages of live streams for the streams list, either for one game when a game name was
 * injected or across all games when it was not. Each response goes to the DynamicContentFetcher
 * base class in two ways. Its stream list is what gets cached under one fixed key, and its cursor
 * and more-content flag are passed on through setCursor and setHasMoreContent.
 */
package tv.twitch.android.shared.streams.list

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.fetchers.DynamicContentFetcher
import tv.twitch.android.core.fetchers.RefreshPolicy
import tv.twitch.android.models.streams.PaginatedStreamResponse
import tv.twitch.android.models.streams.StreamModelWithGuestStarInfoModel
import tv.twitch.android.shared.player.network.stream.IStreamApi
import tv.twitch.android.util.Optional

class StreamsListFetcher @Inject constructor(
    private val streamApi: IStreamApi,
    refreshPolicy: RefreshPolicy,
    @Named("game_name") private val gameName: Optional<String>
) :
    DynamicContentFetcher<PaginatedStreamResponse, String, StreamModelWithGuestStarInfoModel, StreamListArgBundle>(
        refreshPolicy
    ) {
    /**
     * Only the streams list of each response is handed on for caching; the cursor and more-content
     * parts are consumed in getQuerySingle instead.
     */
    override val transformToCache: (PaginatedStreamResponse) -> List<StreamModelWithGuestStarInfoModel>
        get() {
        return PaginatedStreamResponse::streams
    }

    override val cacheKey: String
        get() {
        return CACHE_KEY
    }

    override fun getQuerySingle(
        cursorMarker: String?,
        arg: StreamListArgBundle
    ): Single<PaginatedStreamResponse> {
        // When gameName.get() returns null, the elvis branch queries streams across all games.
        // Both branches ask for PAGE_LIMIT items starting at cursorMarker and pass the same sort,
        // tags and languages from arg.
        return (gameName.get()?.let { gameName ->
            streamApi.getStreamsForGameSingle(
                gameName,
                PAGE_LIMIT,
                cursorMarker,
                arg.sort.toStreamSort(),
                arg.tags,
                arg.languages
            )
        } ?: streamApi.getStreamsSingle(
            PAGE_LIMIT,
            cursorMarker,
            arg.sort.toStreamSort(),
            arg.tags,
            arg.languages
        )).doOnSuccess { (_, cursor, hasMoreContent) ->
            setHasMoreContent(hasMoreContent)
            // The response's second component is stored as the cursor and its third as the
            // more-content flag. On error only the flag is cleared and the cursor is left as it
            // was, so no further page is requested.
            setCursor(cursor)
        }.doOnError { setHasMoreContent(false) }
    }

    companion object {
        /**
         * Page size for both the per-game and the all-streams query.
         */
        private const val PAGE_LIMIT = 25
        private const val CACHE_KEY = "top_streams_cache_key"
    }
}
