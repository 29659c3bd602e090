/*
 * Switches the player between full and minimized layouts. It reads the active mode from the
 * player-mode repository and pushes the paired mode back to it. The two private mappings are
 * inverses of each other, with three pairs in all.
 */
package tv.twitch.android.feature.theatre.refactor.datasource

import dagger.hilt.android.scopes.FragmentScoped
import javax.inject.Inject
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.shared.theatre.data.pub.MiniPlayerStateUpdater

@FragmentScoped
class MiniPlayerStateRepository @Inject constructor(
    private val playerModeRepository: PlayerModeRepository
) : MiniPlayerStateUpdater {

    /**
     * Returns null for any mode that is not minimized, and a null here makes expandPlayer do
     * nothing.
     */
    private fun toExpanded(mode: PlayerMode) = when (mode) {
        PlayerMode.MINIMIZED -> PlayerMode.VIDEO_AND_CHAT
        PlayerMode.MINIMIZED_AUDIO_ONLY -> PlayerMode.AUDIO_AND_CHAT
        PlayerMode.MINIMIZED_CHAT_ONLY -> PlayerMode.CHAT_ONLY
        else -> null
    }

    private fun toMinimized(mode: PlayerMode) = when (mode) {
        PlayerMode.VIDEO_AND_CHAT -> PlayerMode.MINIMIZED
        PlayerMode.AUDIO_AND_CHAT -> PlayerMode.MINIMIZED_AUDIO_ONLY
        PlayerMode.CHAT_ONLY -> PlayerMode.MINIMIZED_CHAT_ONLY
        else -> null
    }

    /**
     * Returns true only when an update was pushed. For example, MINIMIZED_AUDIO_ONLY becomes
     * AUDIO_AND_CHAT, while a mode that is already full returns false and leaves the mode
     * unchanged.
     */
    override fun expandPlayer(): Boolean {
        return toExpanded(playerModeRepository.activePlayerMode)?.let {
            playerModeRepository.pushUpdate(it)
            true
        } ?: false
    }

    override fun shrinkPlayer(): Boolean {
        return toMinimized(playerModeRepository.activePlayerMode)?.let {
            playerModeRepository.pushUpdate(it)
            true
        } ?: false
    }
}
