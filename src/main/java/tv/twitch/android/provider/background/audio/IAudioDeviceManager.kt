package tv.twitch.android.provider.background.audio

/**
 * Provides helpers for background audio consumers.
 */
interface IAudioDeviceManager {
    /**
     * Whether audio should be played when the app is backgrounded.
     */
    fun shouldPlayBackgroundAudio(): Boolean
}
