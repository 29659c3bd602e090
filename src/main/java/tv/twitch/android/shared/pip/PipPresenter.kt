/*
 * Lifecycle-aware contract for picture-in-picture presenters: attach a player view, request entry,
 * and get told when the PiP state changes.
 */
package tv.twitch.android.shared.pip

import tv.twitch.android.core.mvp.lifecycle.LifecycleAware
import tv.twitch.android.shared.player.viewdelegates.PlayerViewDelegate

interface PipPresenter : LifecycleAware {
    fun attachViewContainer(viewDelegate: PlayerViewDelegate)
    fun maybeEnterPipMode()

    fun onPipStateChanged(isInPip: Boolean)
}
