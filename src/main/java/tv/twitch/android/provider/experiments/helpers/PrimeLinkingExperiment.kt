/*
 * Exposes one argument-free Boolean flag that callers read to gate prime linking.
 */
package tv.twitch.android.provider.experiments.helpers

interface PrimeLinkingExperiment {
    fun isPrimeLinkingEnabled(): Boolean
}
