/*
 * Exposes one flag telling whether the Turbo upsell during ads experiment is on.
 */
package tv.twitch.android.provider.experiments.helpers

interface TurboUpsellExperiment {
    val isTurboUpsellDuringAdsExperimentEnabled: Boolean
}
