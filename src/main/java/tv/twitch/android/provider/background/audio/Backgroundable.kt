package tv.twitch.android.provider.background.audio

import tv.twitch.android.core.mvp.lifecycle.LifecycleAware

/**
 * Can be used to indicate that a view, provider, or fragment will actually be used in background audio.
 */
interface Backgroundable : LifecycleAware {

    /**
     * Indicate whether or not this component is being used in background audio.
     */
    fun setIsBeingUsedInBackgroundAudio(isBeingUsed: Boolean)
}
