/*
 * Exposes one read-only flag telling whether the multi-language selector is on.
 */
package tv.twitch.android.provider.experiments.helpers

interface MultiLanguageSelectorExperiment {
    val isMultiLanguageSelectorEnabled: Boolean
}
