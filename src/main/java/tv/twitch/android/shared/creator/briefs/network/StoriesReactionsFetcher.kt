/*
 * Pages through the users who reacted to a story, twenty per request, and keeps the paging state
 * between calls. The cursor, the in-flight flag and the has-more flag belong to the instance and
 * are not tied to a storyId, so reset must be called before fetching for another story or
 * reaction. Once paging ends, or while a request is running, calls return an empty Maybe.
 */
package tv.twitch.android.shared.creator.briefs.network

import io.reactivex.Maybe
import javax.inject.Inject
import tv.twitch.android.shared.creator.briefs.data.models.CreatorStoriesReactorsFetchModel
import tv.twitch.android.shared.creator.reactions.network.ReactionModel
import tv.twitch.android.shared.creator.reactions.network.ReactionsApi
import tv.twitch.android.util.toMaybe

class StoriesReactionsFetcher @Inject constructor(
    private val reactionsApi: ReactionsApi
) {
    companion object {
        private const val PAGINATION_LIMIT = 20
    }
    /**
     * Starts as null for the first page and after that holds the cursor returned by the last
     * successful page.
     */
    private var cursor: String? = null
    private var requestInFlight: Boolean = false
    private var hasMoreReactions: Boolean = true

    fun fetchReactionNames(storyId: String, reaction: ReactionModel?): Maybe<CreatorStoriesReactorsFetchModel> {
        // A call that fails this check makes no request, so callers must treat completion without
        // a value as "nothing fetched".
        if (!requestInFlight && hasMoreReactions) {
            return reactionsApi.getReactionsByContentKeyForStory(storyId, reaction, cursor, PAGINATION_LIMIT)
                .doOnSubscribe {
                    // Set on subscription rather than when the Maybe is built, so the guard holds
                    // only once a request has actually started.
                    requestInFlight = true
                }
                .doOnSuccess {
                    cursor = it.first
                    // A returned cursor equal to the empty string marks the last page.
                    hasMoreReactions = it.first != ""
                }
                .doFinally {
                    // Runs on success, error and disposal, so a failed or cancelled page can be
                    // requested again.
                    requestInFlight = false
                }
                .flatMapMaybe {
                    // The doOnSuccess step above has already run, so the emitted flag already
                    // reflects this page.
                    CreatorStoriesReactorsFetchModel(hasMoreReactions, it.second).toMaybe()
                }
        }
        return Maybe.empty()
    }

    /**
     * Clears all paging state so the next fetch starts again from the first page.
     */
    fun reset() {
        requestInFlight = false
        cursor = null
        hasMoreReactions = true
    }
}
