/*
 * Exposes the theatre overlay subscribe button experiment flag and its current variant, which may
 * be null.
 */
package tv.twitch.android.provider.experiments.helpers

interface TheatreOverlaySubscribeButtonExperiment {
    val isExperimentEnabled: Boolean
    val currentExperimentVariant: TheatreOverlaySubscribeButtonExperimentVariants?
}
