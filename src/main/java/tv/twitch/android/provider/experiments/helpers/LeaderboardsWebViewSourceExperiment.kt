/*
 * Exposes leaderboards web view source flags: active, Tachyon and preloading.
 */
package tv.twitch.android.provider.experiments.helpers

interface LeaderboardsWebViewSourceExperiment {
    val isActive: Boolean
    val isTachyon: Boolean
    val isPreloadActive: Boolean
}
