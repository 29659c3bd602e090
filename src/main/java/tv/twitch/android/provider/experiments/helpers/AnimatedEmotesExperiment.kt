/*
 * Contract for reading whether animated emotes are on, plus an optional chat duration.
 */
package tv.twitch.android.provider.experiments.helpers

interface AnimatedEmotesExperiment {
    fun isAnimatedEmotesFeatureEnabled(): Boolean
    val getAnimatedEmotesDurationInChatMilliseconds: Int?
}
