/*
 * Singleton events for clicks on a whisper view's name, settings, info and close controls.
 */
package tv.twitch.android.feature.social

sealed class WhisperEvent {
    object NameClick : WhisperEvent()
    object SettingsClick : WhisperEvent()
    object InfoButtonClick : WhisperEvent()
    object CloseButtonClick : WhisperEvent()
}
