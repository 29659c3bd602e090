/*
 * States for the whisper view. Some carry a user or display name, paging details (cache flag,
 * latest page, scroll position, message size) or whether the emote picker is visible.
 */
package tv.twitch.android.feature.social

sealed class WhisperState {
    data class SetPendingThread(val user: String) : WhisperState()
    data class SetThread(val displayName: String?) : WhisperState()
    object FetchUserInfoSuccess : WhisperState()
    object SetThreadId : WhisperState()
    data class FetchInitialPage(val isCached: Boolean) : WhisperState()
    data class FetchNextThreadPage(val latestPage: Boolean, val scrollPos: Int, val messageSize: Int) : WhisperState()
    data class ThreadUpdate(val displayName: String) : WhisperState()
    data class SetEmotePickerVisibility(val isVisible: Boolean): WhisperState()
}
