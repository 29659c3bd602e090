/*
 * Ad playback milestones in order, from the start through each quartile to the finish.
 */
package tv.twitch.android.models.ads

enum class CompletionRate {
    Start,
    FirstQuartile,
    Midpoint,
    ThirdQuartile,
    Finish
}
