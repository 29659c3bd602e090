package tv.twitch.android.shared.broadcast

import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.shared.broadcast.preferences.BroadcastingSharedPreferences

/**
 * Whether the game broadcast stream tips were seen; kept in the broadcasting preferences so the
 * tips show once per install until the flag is cleared.
 */
@Singleton
class GameBroadcastStreamTipsRepository @Inject constructor(
    private val broadcastingSharedPreferences: BroadcastingSharedPreferences
) {
    private val streamTipsSeenObserver = StateObserver(broadcastingSharedPreferences.didShowGameBroadcastStreamTipsFragment)

    fun observeStreamTipsSeen(): Flowable<Boolean> = streamTipsSeenObserver.stateObserver()

    fun updateStreamTipsSeen(seen: Boolean) {
        broadcastingSharedPreferences.didShowGameBroadcastStreamTipsFragment = seen
        streamTipsSeenObserver.pushState(seen)
    }
}
