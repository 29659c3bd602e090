/*
 * Exposes one flag that gates message effects rendering in chat.
 */
package tv.twitch.android.provider.experiments.helpers

interface MessageEffectsExperiment {
    val isChatRenderingEnabled: Boolean
}
