/*
 * Forwards each player mode change to the chat presenter's extensions pager presenter; when that
 * pager is null, the safe call makes this a no-op.
 */
package tv.twitch.android.feature.theatre.live

import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.shared.chat.ChatViewPresenter

internal class PlayerModeChangeListener(private val chatViewPresenter: ChatViewPresenter) : (PlayerMode) -> Unit {
    override fun invoke(playerMode: PlayerMode) {
        chatViewPresenter.extensionsPagerPresenter?.onPlayerModeChanged(playerMode)
    }
}
