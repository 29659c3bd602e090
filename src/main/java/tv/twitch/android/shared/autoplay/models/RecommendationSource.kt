/*
 * Lists the recommendation sources, each tagged with a lowercase name string.
 */
package tv.twitch.android.shared.autoplay.models

enum class RecommendationSource(val analyticsName: String) {
    SIMILAR("similar"),
    NEXT_CLIP("next_clip")
}
