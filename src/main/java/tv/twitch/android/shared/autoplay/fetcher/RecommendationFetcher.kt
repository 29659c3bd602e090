package tv.twitch.android.shared.autoplay.fetcher

import io.reactivex.Maybe
import tv.twitch.android.models.Playable
import tv.twitch.android.shared.autoplay.models.PostPlayRecommendation

/**
 * A source of post-play recommendations for one kind of playable; implementations emit at most one
 * item and complete empty when none fits.
 */
interface RecommendationFetcher<T : Playable> {

    /**
     * Fetches the next item that could be recommended based on the initial playable
     * model provided. This is a best effort request. If no item is found, Maybe.empty
     * is returned.
     */
    fun fetchRecommendation(model: T): Maybe<PostPlayRecommendation<T>>
}
