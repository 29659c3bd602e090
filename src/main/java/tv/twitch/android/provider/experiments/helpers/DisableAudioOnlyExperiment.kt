/*
 * Flag telling whether the audio-only playback option is disabled.
 */
package tv.twitch.android.provider.experiments.helpers

interface DisableAudioOnlyExperiment {
    val shouldDisableAudioOnly: Boolean
}
