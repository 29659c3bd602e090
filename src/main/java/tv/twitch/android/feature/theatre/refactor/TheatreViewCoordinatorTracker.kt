/*
 * Turns the coordinator's analytics actions into tracker calls. Tap and double-tap events go
 * straight to the player overlay tracker. A fling first reads the channel from the named channel
 * provider, because the swipe event needs the channel id.
 */
package tv.twitch.android.feature.theatre.refactor

import javax.inject.Inject
import javax.inject.Named

import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.shared.analytics.theatre.PlayerOverlayTracker
import tv.twitch.android.shared.chat.settings.tracking.ChatSettingsTracker

class TheatreViewCoordinatorTracker @Inject constructor(
    private val playerOverlayTracker: PlayerOverlayTracker,
    private val chatSettingsTracker: ChatSettingsTracker,
    @Named("streamChannelProvider") private val channelModelProvider: DataProvider<ChannelModel>
) : BasePresenter() {
    fun trackAction(action: TheatreViewCoordinatorPresenter.Action.Analytics) {
        // The branch is chosen by the action subtype, and each subtype maps to a single tracker
        // call.
        when (action) {
            is TheatreViewCoordinatorPresenter.Action.Analytics.TrackPlayerTap ->
                playerOverlayTracker.trackPlayerOverlayClicked(action.overlayVisible)
            is TheatreViewCoordinatorPresenter.Action.Analytics.TrackPlayerDoubleTap ->
                playerOverlayTracker.trackPlayerButtonClicked(
                    playerOverlayTracker.getItemNameForLandscapeChatMode(action.nextChatMode),
                    "double_tap",
                    playerOverlayTracker.getCellNameForLandscapeChatMode(action.currentChatMode)
                )
            is TheatreViewCoordinatorPresenter.Action.Analytics.TrackPlayerFling ->
                channelModelProvider.dataObserver().take(1).firstElement().directSubscribe {
                    // take(1).firstElement() waits for the first ChannelModel emission, so the
                    // event may fire after the fling. If the stream completes without emitting,
                    // chatSwipe is never called.
                    chatSettingsTracker.chatSwipe(it.id.toString(), action.isExpanded)
                }
        }
    }
}
