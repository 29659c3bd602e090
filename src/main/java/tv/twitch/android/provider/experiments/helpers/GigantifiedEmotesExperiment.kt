/*
 * Exposes one flag that gates gigantified emote rendering in chat.
 */
package tv.twitch.android.provider.experiments.helpers

interface GigantifiedEmotesExperiment {
    val isChatRenderingEnabled: Boolean
}
