/*
 * A closed set of four singleton events: duck or reset the audio level, and pause or resume an ad.
 */
package tv.twitch.android.models.player

sealed class AudioFocusEvent {
    object DuckAudioLevel : AudioFocusEvent()
    object ResetAudioLevel : AudioFocusEvent()
    object PauseAd : AudioFocusEvent()
    object ResumeAd : AudioFocusEvent()
}
