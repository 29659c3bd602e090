/*
 * Fetches and caches the signed-in user's own story preview, and refuses to start overlapping
 * requests. fetchStoryPreview returns empty while a request runs, serves the cache when refresh is
 * false, and otherwise calls the API and stores the result. reset clears both the cache and the
 * flag.
 */
package tv.twitch.android.feature.stories.shelf.fetchers

import io.reactivex.Maybe
import javax.inject.Inject
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief
import tv.twitch.android.shared.creator.briefs.network.CreatorBriefsApi
import tv.twitch.android.util.Optional
import tv.twitch.android.util.toOptional

class StoriesShelfLoggedInUserCardFetcher @Inject constructor(
    private val storiesApi: CreatorBriefsApi,
) {
    private var cachedPreviewStory: CreatorBrief? = null

    private var requestInFlight = false

    fun fetchStoryPreview(refresh: Boolean): Maybe<Optional<CreatorBrief>> {
        // A second caller during a request gets an empty Maybe instead of waiting.
        if (requestInFlight) return Maybe.empty()
        // An empty result leaves the cache null, so with refresh=false a user with no story
        // triggers a new request each time.
        if (cachedPreviewStory != null && !refresh) return Maybe.just(cachedPreviewStory.toOptional())
        return storiesApi.fetchLoggedInUserBriefPreview()
            .doOnSubscribe { requestInFlight = true }
            .doOnSuccess { cachedPreviewStory = it.get() }
            .doFinally { requestInFlight = false }.toMaybe()
    }

    fun getCachedContent(): CreatorBrief? {
        return cachedPreviewStory
    }

    fun reset() {
        cachedPreviewStory = null
        requestInFlight = false
    }
}
