/*
 * Contract for a lifecycle-aware presenter bound to a player-state stream, a chat-visibility
 * stream and the channel's stream model.
 */
package tv.twitch.android.shared.player

import io.reactivex.Flowable
import tv.twitch.android.core.mvp.lifecycle.LifecycleAware
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.shared.player.models.PlayerPresenterState

interface IBountyImpressionPresenter : LifecycleAware {
    fun bind(playerState: Flowable<PlayerPresenterState>, isChatVisible: Flowable<Boolean>, channelModel: StreamModel)
}
