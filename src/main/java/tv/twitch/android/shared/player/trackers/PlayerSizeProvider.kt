/*
 * Holds the player size for analytics. The last pushed size wins, and until one is pushed, an
 * optional getter supplies it. Each push is also forwarded to the repository's observers.
 */
package tv.twitch.android.shared.player.trackers

import javax.inject.Inject
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.models.analytics.PlayerSize

class PlayerSizeProvider @Inject constructor() : StateObserverRepository<PlayerSize>() {
    private var _playerSize: PlayerSize? = null
    private var playerSizeGetter: (() -> PlayerSize)? = null

    /**
     * Returns null when no size was pushed and no getter is set; once a size is pushed, the getter
     * is never consulted again, since the cached value is never cleared.
     */
    fun getPlayerSize() = _playerSize ?: playerSizeGetter?.invoke()

    fun setPlayerSizeGetter(playerSizeGetter: (() -> PlayerSize)?) {
        this.playerSizeGetter = playerSizeGetter
    }

    override fun pushUpdate(newData: PlayerSize) {
        // Cached so getPlayerSize also reflects updates for callers that do not subscribe.
        _playerSize = newData
        super.pushUpdate(newData)
    }
}
