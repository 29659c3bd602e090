/*
 * Exposes whether the subs CTA leaderboard experiment is on, together with its current variant,
 * which may be null.
 */
package tv.twitch.android.provider.experiments.helpers

interface SubsCtaLeaderboardExperiment {
    val isExperimentEnabled: Boolean
    val currentExperimentVariant: SubsCtaLeaderboardExperimentVariants?
}
