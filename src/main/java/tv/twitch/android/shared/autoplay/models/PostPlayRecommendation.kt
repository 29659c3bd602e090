/*
 * Pairs a playable model with the source that recommended it; the factory tags any model as a
 * similar recommendation.
 */
package tv.twitch.android.shared.autoplay.models

import tv.twitch.android.models.Playable

data class PostPlayRecommendation<out T : Playable>(
    val model: T,
    val source: RecommendationSource
) {
    companion object {
        fun <T: Playable> withDefaultType(model: T): PostPlayRecommendation<T> {
            return PostPlayRecommendation(model, RecommendationSource.SIMILAR)
        }
    }
}
