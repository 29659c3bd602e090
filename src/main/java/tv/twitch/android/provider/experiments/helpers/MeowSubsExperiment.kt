/*
 * Declares the subs and gift subs experiment queries: enablement checks, whether animations are
 * allowed, and the exposure variant assigned to each.
 */
package tv.twitch.android.provider.experiments.helpers

interface MeowSubsExperiment {
    fun allowAnimations(): Boolean
    fun meowSubsOrGiftSubsEnabled(): Boolean
    fun meowGiftSubsEnabled(): Boolean
    fun meowSubsEnabled(): Boolean
    fun meowSubsExperimentGroup(): MeowSubsExperimentVariants
    fun meowGiftSubsExperimentGroup(): MeowGiftSubsExperimentVariants
    fun meowStandardGiftingEnabled(): Boolean
}
