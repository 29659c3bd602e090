/*
 * Holds one player presenter and its companion components for background audio, so they can
 * outlive the activity that handed them over. The playback activity's destruction only marks them
 * for teardown. onDestroy then clears each one's background-audio flag, destroys it and drops the
 * references.
 */
package tv.twitch.android.shared.background.audio

import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.provider.background.audio.Backgroundable
import tv.twitch.android.shared.player.presenters.PlayerPresenter

@Singleton
class BackgroundAudioPlayerHolder @Inject constructor() {
    private var playerPresenter: PlayerPresenter? = null
    private var components: List<Backgroundable>? = null

    private var shouldDestroyComponents = false

    fun setComponentsForBackgroundPlayback(
        playerPresenter: PlayerPresenter,
        components: List<Backgroundable>
    ) {
        // Registering a new set resets the teardown mark, so freshly handed-over components
        // survive a following onDestroy.
        shouldDestroyComponents = false
        this.playerPresenter = playerPresenter
        this.components = components
    }

    fun getPlayerPresenter() = playerPresenter

    fun setShouldDestroyComponents(shouldDestroyComponents: Boolean) {
        this.shouldDestroyComponents = shouldDestroyComponents
    }

    fun onPlaybackActivityDestroyed() {
        shouldDestroyComponents = true
    }

    fun onDestroy() {
        // Without the mark, onDestroy does nothing and the references stay held.
        if (shouldDestroyComponents) {
            components?.forEach {
                it.setIsBeingUsedInBackgroundAudio(false)
                it.onDestroy()
            }
            playerPresenter?.let {
                it.setIsBeingUsedInBackgroundAudio(false)
                it.onDestroy()
            }
            clearComponents()
        }
    }

    fun clearComponents() {
        playerPresenter = null
        components = null
    }
}
