package tv.twitch.android.shared.player.audiofocus

/**
 * What a player should do after a change of the app's audio focus.
 */
sealed class AudioFocusAction {
    /** Focus came back: restore the normal volume. */
    object ResetAudioLevel : AudioFocusAction()

    /** Focus came back: resume, if the pause came from the focus loss (not from the user). */
    data class MaybeResumePlayer(val isPausedFromAudioFocusLoss: Boolean) : AudioFocusAction()

    /** Focus was lost: pause if playing. */
    object MaybePausePlayer : AudioFocusAction()

    /** Another app may play over us for a short time: lower the volume. */
    object SetDuckAudioLevel : AudioFocusAction()

    /** Focus was given up. */
    object AbandonAudioFocus : AudioFocusAction()
}
