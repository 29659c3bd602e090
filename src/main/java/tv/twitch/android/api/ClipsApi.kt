/*
 * Fetches Twitch clips over GraphQL and turns each response into either a GetClipsResponse page or
 * a single ClipModel; it also records clip views. Channel, game and current-user listings each
 * build a query and parse its edges, and the cursor of the last edge is returned so that callers
 * can pass it back for the next page. Single-clip lookups all use ClipQuery. The callback overload
 * of requestClipForQuality polls until the wanted quality shows up, and the Single overload is
 * wrapped in exponentialBackoff(5). State lives only in the injected services and in locals scoped
 * to each call.
 */
package tv.twitch.android.api

import com.apollographql.apollo3.api.Optional
import io.reactivex.Maybe
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.core.apollo.schema.CoreClipModelParser
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.clips.ClipQuality
import tv.twitch.android.models.clips.ClipsDateFilter
import tv.twitch.android.models.clips.ClipsSort
import tv.twitch.android.network.KrakenApi
import tv.twitch.android.network.exponentialBackoff
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.network.repeatWithInterval
import tv.twitch.android.network.retrofit.ApiCallback
import tv.twitch.android.network.retrofit.ErrorResponseUtil
import tv.twitch.android.shared.api.pub.clips.GetClipsResponse
import tv.twitch.android.shared.api.pub.clips.IClipsApi
import tv.twitch.android.util.async
import tv.twitch.android.util.toMaybe
import tv.twitch.gql.ClipQuery
import tv.twitch.gql.ClipRecommendationsQuery
import tv.twitch.gql.ClipsByGameQuery
import tv.twitch.gql.ClipsByUserQuery
import tv.twitch.gql.UpdateClipViewCountMutation
import tv.twitch.gql.type.ClipsPeriod
import tv.twitch.gql.type.GameClipsInput
import tv.twitch.gql.type.UpdateClipViewCountInput
import tv.twitch.gql.type.UserClipsInput

/**
 * Implements IClipsApi. The account manager supplies the current user's display name, and
 * errorResponseUtil builds the failure responses for the callback path.
 */
class ClipsApi @Inject constructor(
    private val accountManager: TwitchAccountManager,
    internal val errorResponseUtil: ErrorResponseUtil,
    private val graphQlService: GraphQlService,
    private val clipModelParser: CoreClipModelParser,
) : IClipsApi {
    companion object {
        /**
         * Equals 2000 ms and is the gap passed to repeatWithInterval when polling for a clip's
         * quality.
         */
        private val REQUEST_INTERVAL_IN_MS = TimeUnit.SECONDS.toMillis(2)
    }

    /**
     * Pairs each period with its short API word and its ClipsPeriod. For example, LastWeek prints
     * as "week" and maps to ClipsPeriod.LAST_WEEK.
     */
    enum class TopClipsDateFilter constructor(
        private val mApiString: String,
        private val mTrackingString: String,
        val gqlEnum : ClipsPeriod
    ) {
        LastDay("day", "1day", ClipsPeriod.LAST_DAY),
        LastWeek("week", "1week", ClipsPeriod.LAST_WEEK),
        LastMonth("month", "1month", ClipsPeriod.LAST_MONTH),
        All("all", "all", ClipsPeriod.ALL_TIME);

        override fun toString(): String = mApiString
    }


    private fun getChannelClips(
        sort: ClipsSort.PublicSort,
        dateFilter: ClipsDateFilter,
        cursor: String?,
        limit: Int,
        channelName: String,
        isPromoted: Boolean?,
        isFeatured: Boolean
    ): Maybe<GetClipsResponse> {
        // isPromoted is wrapped in Optional.Present even when it is null, so it is always put in
        // the input. A null cursor is left absent, which requests the first page.
        return graphQlService
            .singleForQuery(
                ClipsByUserQuery(
                    name = Optional.presentIfNotNull(channelName),
                    input = Optional.Present(UserClipsInput(isFeatured = Optional.Present(isPromoted), period = Optional.Present(dateFilter.toGql().gqlEnum), sort = Optional.Present(sort.toGql()))),
                    limit = Optional.Present(limit),
                    cursor = Optional.presentIfNotNull(cursor),
                    includeClipIsFeatured = Optional.presentIfNotNull(isFeatured)
                ),
                ::parseClipsResponseForClipsByUserQuery,
            ).toMaybe()
    }

    private fun getGameClips(
        sort: ClipsSort,
        dateFilter: ClipsDateFilter,
        cursor: String?,
        limit: Int,
        gameName: String,
        isFeatured : Boolean
    ): Maybe<GetClipsResponse> {
        return graphQlService
            .singleForQuery(
                ClipsByGameQuery(
                    name = Optional.presentIfNotNull(gameName),
                    input = Optional.Present(GameClipsInput(period = Optional.Present(dateFilter.toGql().gqlEnum), sort = Optional.Present(sort.toGql()))),
                    limit = Optional.Present(limit),
                    cursor = Optional.presentIfNotNull(cursor),
                    includeClipIsFeatured = Optional.presentIfNotNull(isFeatured)
                ),
                { data ->
                    GetClipsResponse(
                        data.game?.clips?.edges?.mapNotNull {
                            // Null edges reach the parser as a null fragment, and whatever it
                            // returns as null is dropped by mapNotNull. A missing game or clips
                            // field gives an empty list and a null cursor.
                            clipModelParser.parseClipModel(it?.node?.clipModelFragment)
                        } ?: emptyList(),
                        data.game?.clips?.edges?.lastOrNull()?.cursor
                    )
                },
            ).toMaybe()
    }

    override fun getChannelTopClips(
        dateFilter: ClipsDateFilter,
        cursor: String?,
        limit: Int,
        channelName: String,
        isPromoted: Boolean?,
        isFeatured: Boolean
    ): Maybe<GetClipsResponse> {
        // Top clips are just the channel listing with the sort fixed to MostPopular.
        return getChannelClips(ClipsSort.PublicSort.MostPopular, dateFilter, cursor, limit, channelName, isPromoted, isFeatured)
    }

    override fun getGameTopClips(
        dateFilter: ClipsDateFilter,
        cursor: String?,
        limit: Int,
        game: String,
        isFeatured: Boolean
    ): Maybe<GetClipsResponse> {
        return getGameClips(ClipsSort.PublicSort.MostPopular, dateFilter, cursor, limit, game, isFeatured)

    }

    override fun getClipsForCurrentUser(
        clipsSort: ClipsSort,
        dateFilter: ClipsDateFilter,
        cursor: String?,
        limit: Int,
        excludeLikedClips: Boolean,
        excludeFeaturedClips: Boolean,
        selfProductGame: Boolean,
        cursorNoPagination: Boolean,
    ): Maybe<GetClipsResponse> {
        // This check uses the class type, so only the Trending public sort counts.
        val isTrending = clipsSort is ClipsSort.PublicSort.Trending

        // The featured filter combined with trending sort yields an empty page without a request
        if (excludeFeaturedClips && isTrending) {
            // Returns an empty page with a null cursor and sends no network request, so paging
            // stops there.
            return GetClipsResponse(emptyList(), null).toMaybe()
        } else {
            return graphQlService.singleForQuery(
                ClipsByUserQuery(
                    name = Optional.presentIfNotNull(accountManager.displayName),
                    input = Optional.Present(
                        // The criteria input has no liked-by or featured-by filter, so
                        // excludeLikedClips and excludeFeaturedClips only act through the
                        // trending check above.
                        UserClipsInput(
                            isFeatured = Optional.presentIfNotNull(
                                if (selfProductGame) {
                                    // With selfProductGame the isFeatured filter is sent as true.
                                    // Otherwise null turns into an absent value, so no featured
                                    // filter is applied.
                                    true
                                } else {
                                    null
                                },
                            ),
                            period = Optional.Present(dateFilter.toGql().gqlEnum),
                            sort = Optional.Present(clipsSort.toGql()),
                        ),
                    ),
                    limit = Optional.Present(limit),
                    cursor = Optional.presentIfNotNull(cursor),
                    includeClipIsFeatured = Optional.presentIfNotNull(cursorNoPagination),
                ),
                ::parseClipsResponseForClipsByUserQuery,
            ).toMaybe()
        }
    }

    override fun getTopRecommendedClips(
        clipId: String,
        includeRaw: Boolean
    ): Single<List<ClipModel>> {
        // Related clips come from the combined list, and any recommendation whose fragment parses
        // to null is dropped.
        return graphQlService.singleForQuery(
            ClipRecommendationsQuery(
                clipId,
                Optional.presentIfNotNull(includeRaw)
            ),
            { data ->
                data.clip?.relatedClips?.combined?.mapNotNull { clipRecommendation ->
                    clipModelParser.parseClipModel(clipRecommendation.clipModelFragment)
                }
            },
        )
    }

    override fun incrementClipViewCount(slugId: String): Single<Unit> {
        // The mutation's response data is thrown away, so the Single only signals that the call
        // succeeded or failed.
        return graphQlService.singleForMutation(
            UpdateClipViewCountMutation(
                UpdateClipViewCountInput(slugId)
            ),
            { }
        )

    }

    override fun requestClipForQuality(
        slugId: String,
        desiredQuality: ClipQuality,
        includeRaw: Boolean,
        callback: ApiCallback<ClipModel>
    ) {
        // retryCount counts every result that reaches the filter, including the rejected ones.
        // delivered lets the completion handler know whether success was already reported.
        var retryCount = 0
        var delivered = false

        graphQlService
            .singleForQuery(
                ClipQuery(
                    slugId,
                    Optional.presentIfNotNull(includeRaw)
                ),
                { data -> clipModelParser.parseClipModel(data.clip?.clipModelFragment) },
                true,
            )
            .toObservable()
            .repeatWithInterval(5, REQUEST_INTERVAL_IN_MS)
            .filter { clip ->
                retryCount++
                val videoQualities = clip.defaultAsset
                // Because && binds tighter than ||, a clip passes if it has desiredQuality, or if
                // this is the fifth result and it has any quality at all. For example, if the
                // wanted quality is missing in results 1 to 4, those are dropped, and the fifth
                // passes as long as it has any quality.
                videoQualities.hasQuality(desiredQuality) || retryCount == 5 && videoQualities.hasAnyQuality()
            }
            .takeUntil { clip ->
                val videoQualities = clip.defaultAsset
                // Uses the same predicate with the same retryCount, so the stream completes right
                // after the first clip that passes the filter. The callback therefore gets at most
                // one success.
                videoQualities.hasQuality(desiredQuality) || retryCount == 5 && videoQualities.hasAnyQuality()
            }
            .async()
            .subscribe({ clip ->
                delivered = true
                // The flag is set before the callback runs, so the completion handler cannot
                // report a failure as well.
                callback.onRequestSucceeded(clip)
            }, {
                // Every upstream error is reported as UnknownError, whatever its cause.
                callback.onRequestFailed(
                    errorResponseUtil.createErrorResponse(KrakenApi.ErrorType.UnknownError)
                )
            }, {
                // This covers the stream completing without any clip passing the filter, for
                // example when five results all had no quality.
                if (!delivered) {
                    callback.onRequestFailed(
                        errorResponseUtil.createErrorResponse(KrakenApi.ErrorType.UnknownError)
                    )
                }
            })
    }


    override fun requestClipInfo(
        slugId: String,
        includeRaw: Boolean
    ): Single<ClipModel> {
        if (slugId.isEmpty()) {
            // An empty slug fails at once without a request. The message then ends with an empty
            // value.
            return Single.error(IllegalArgumentException("Invalid clip slugId: $slugId"))
        }
        else {
            // The third argument, true, matches the one given to the other ClipQuery calls.
            return graphQlService
                .singleForQuery(
                    ClipQuery(
                        slugId,
                        Optional.presentIfNotNull(includeRaw)
                    ),
                    { data -> clipModelParser.parseClipModel(data.clip?.clipModelFragment) },
                    true,
                )
        }
    }

    /**
     * Returns a Single instead of taking a callback. The query is built the same way as in
     * requestClipInfo, and the result is wrapped in exponentialBackoff(5).
     */
    override fun requestClipForQuality(
        slugId: String,
        desiredQuality: ClipQuality,
        includeRaw: Boolean
    ): Single<ClipModel> = graphQlService.singleForQuery(
        ClipQuery(
            slugId,
            Optional.present(includeRaw)
        ),
        { data -> clipModelParser.parseClipModel(data.clip?.clipModelFragment)},
        true
    ).exponentialBackoff(5)

    /**
     * Shared by the channel and current-user listings, and parses them the same way getGameClips
     * does, but from data.user.
     */
    internal fun parseClipsResponseForClipsByUserQuery(data: ClipsByUserQuery.Data) = GetClipsResponse(
        models = data.user?.clips?.edges?.mapNotNull {
            clipModelParser.parseClipModel(it?.node?.clipModelFragment)
        } ?: emptyList(),
        cursor = data.user?.clips?.edges?.lastOrNull()?.cursor
    )

}
