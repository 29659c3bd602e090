/*
 * No-op player mode source and sink: the mode is fixed at chat-only, the observer completes
 * without emitting, and pushed updates are discarded.
 */
package tv.twitch.android.shared.theatre.data.pub

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.models.player.PlayerMode

class EmptyPlayerModeRepository @Inject constructor() : PlayerModeProvider, DataUpdater<PlayerMode> {

    override val activePlayerMode: PlayerMode = PlayerMode.CHAT_ONLY
    override fun playerModeObserver(): Flowable<PlayerMode> = Flowable.empty()
    override fun pushUpdate(newData: PlayerMode) {}
}
